/*
 * Connects the reason field, the counter and the two action views of DisagreeSendSalaryDialog to
 * its layout, and later clears them. The constructor finds each view by id. unbind nulls those
 * fields and the dialog reference, so it works once.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class DisagreeSendSalaryDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled. It is set to null by unbind, which marks the binding as
     * cleared.
     */
    private DisagreeSendSalaryDialog target;

    @UiThread
    public DisagreeSendSalaryDialog_ViewBinding(DisagreeSendSalaryDialog target, View source) {
        this.target = target;

        // If any of these ids is missing from the layout, or has the wrong view type, this throws
        // instead of leaving a field null.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisagreeSendSalaryDialog target = this.target;
        // A second unbind call finds target already null and stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etReason = null;
        target.tvCount = null;
        target.tvCancel = null;
        target.tvSure = null;

        this.target = null;
    }
}
