/*
 * Wires the dialog's two view fields to views found by id in a source view, failing if either is
 * missing or of the wrong type, and clears them again on unbind.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class NavHeaderSaleCarNewDialog_ViewBinding implements Unbinder {
    private NavHeaderSaleCarNewDialog target;

    @UiThread
    public NavHeaderSaleCarNewDialog_ViewBinding(NavHeaderSaleCarNewDialog target, View source) {
        this.target = target;

        // Both lookups must succeed before the dialog can use its status view and list.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.rcvBrand = Utils.findRequiredViewAsType(source, R.id.rcvBrand, "field 'rcvBrand'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NavHeaderSaleCarNewDialog target = this.target;
        // A second unbind throws because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.rcvBrand = null;
    }
}
