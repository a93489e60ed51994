/*
 * Looks up the dialog's leader list view by id in the given root view and stores it in the
 * dialog's field. unbind clears that field and throws if it is called twice.
 */
package com.syririo.linahu.alidriver.module.order.detail.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class MoreLeaderDialog_ViewBinding implements Unbinder {
    private MoreLeaderDialog target;

    @UiThread
    public MoreLeaderDialog_ViewBinding(MoreLeaderDialog target, View source) {
        this.target = target;

        target.rcv_leader = Utils.findRequiredViewAsType(source, R.id.rcv_leader, "field 'rcv_leader'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreLeaderDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind fail.
        this.target = null;

        target.rcv_leader = null;
    }
}
