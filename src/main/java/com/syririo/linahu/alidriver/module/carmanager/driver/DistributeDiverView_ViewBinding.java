/*
 * Fills the two bound fields of the driver screen from its layout and clears them again on unbind.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class DistributeDiverView_ViewBinding implements Unbinder {
    private DistributeDiverView target;

    @UiThread
    public DistributeDiverView_ViewBinding(DistributeDiverView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type.
        target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.rcv_driver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcv_driver'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DistributeDiverView target = this.target;
        // Unbinding a second time throws, since the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.rcv_driver = null;
    }
}
