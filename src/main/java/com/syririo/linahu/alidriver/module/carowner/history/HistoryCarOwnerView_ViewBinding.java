/*
 * Binds the three view fields of HistoryCarOwnerView and releases them. The constructor resolves
 * each id in source with Utils.findRequiredViewAsType, which throws if a view is missing or has
 * another class. unbind nulls the same fields once; a second call throws IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.carowner.history;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryCarOwnerView_ViewBinding implements Unbinder {
    private HistoryCarOwnerView target;

    @UiThread
    public HistoryCarOwnerView_ViewBinding(HistoryCarOwnerView target, View source) {
        this.target = target;

        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rcv_car_owner = Utils.findRequiredViewAsType(source, R.id.rcv_car_owner, "field 'rcv_car_owner'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryCarOwnerView target = this.target;
        // target doubles as the bound flag, and null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.refresh_layout = null;
        target.rcv_car_owner = null;
    }
}
