/*
 * Binds the tonnage view's status container and list fields to views found by ID under the given
 * root view, and releases them through ButterKnife's Unbinder contract.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class SelectWeightView_ViewBinding implements Unbinder {
    private SelectWeightView target;

    @UiThread
    public SelectWeightView_ViewBinding(SelectWeightView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the ID is absent or the view has another type, so both
        // IDs must exist in the bound layout.
        target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.rcv_weight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_weight, "field 'rcv_weight'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWeightView target = this.target;
        // A second unbind call throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.rcv_weight = null;
    }
}
