/*
 * Binds the view fields of an AddressMapActivity to views found under a source view, and clears
 * them again. The constructor looks up each of the thirteen ids with findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type. unbind nulls the same fields so the activity
 * no longer holds the views; it may run only once per binding.
 */
package com.syririo.linahu.alidriver.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.syririo.linahu.alidriver.R;

/**
 * Holds the bound activity between construction and unbind; the null check in unbind depends on
 * this reference.
 */
public class AddressMapActivity_ViewBinding implements Unbinder {
    private AddressMapActivity target;

    @UiThread
    public AddressMapActivity_ViewBinding(AddressMapActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_local, "field 'mapView'", MapView.class);
        target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", ListView.class);
        target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tvCurrentAddress, "field 'tvCurrentAddress'", TextView.class);
        target.tvCurrentAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvCurrentAddressDetail, "field 'tvCurrentAddressDetail'", TextView.class);
        target.allAddress = Utils.findRequiredViewAsType(source, R.id.allAddress, "field 'allAddress'", TextView.class);
        target.eat = Utils.findRequiredViewAsType(source, R.id.eat, "field 'eat'", TextView.class);
        target.leisure = Utils.findRequiredViewAsType(source, R.id.leisure, "field 'leisure'", TextView.class);
        target.trip = Utils.findRequiredViewAsType(source, R.id.trip, "field 'trip'", TextView.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
        target.llLocationFail = Utils.findRequiredViewAsType(source, R.id.llLocationFail, "field 'llLocationFail'", LinearLayout.class);
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding drops its own reference even though
        // the activity fields follow.
        this.target = null;

        target.mapView = null;
        target.mapList = null;
        target.tvCurrentAddress = null;
        target.tvCurrentAddressDetail = null;
        target.allAddress = null;
        target.eat = null;
        target.leisure = null;
        target.trip = null;
        target.btnSearch = null;
        target.llInfo = null;
        target.llLocationFail = null;
        target.tvSet = null;
        target.tvRetry = null;
    }
}
