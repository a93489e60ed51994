/*
 * Binds LocationMapActivity's back button, navigation button, address text and map view from a
 * source view, and clears them on unbind. Each lookup throws if its id is missing or has the wrong
 * type, and a second unbind throws IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.syririo.linahu.alidriver.R;

public class LocationMapActivity_ViewBinding implements Unbinder {
    private LocationMapActivity target;

    @UiThread
    public LocationMapActivity_ViewBinding(LocationMapActivity target, View source) {
        this.target = target;

        // Every field must be bound before LocationMapActivity's initData and bindListeners run,
        // since both dereference these views.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields are cleared; the activity's MapView lifecycle is still driven by
        // the activity itself.
        target.ivBack = null;
        target.ivNavigation = null;
        target.tvAddress = null;
        target.mapView = null;
    }
}
