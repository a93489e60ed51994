/*
 * Connects the button and two text fields of DisagreeReasonDialog to the views in its layout, and
 * later clears them. The constructor finds each view by id. unbind nulls the fields and the dialog
 * reference, so it works once.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class DisagreeReasonDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled. It is set to null by unbind, which marks the binding as
     * cleared.
     */
    private DisagreeReasonDialog target;

    @UiThread
    public DisagreeReasonDialog_ViewBinding(DisagreeReasonDialog target, View source) {
        this.target = target;

        // If any of these ids is missing from the layout, or has another view type, this throws.
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisagreeReasonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSure = null;
        target.tvReason = null;
        target.tvInfo = null;

        this.target = null;
    }
}
