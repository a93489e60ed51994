/*
 * Looks up the three TextViews of a CallPhoneDialog by id in the source view and stores them in
 * its fields, failing if any is missing. unbind clears those fields and drops the dialog.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
    private CallPhoneDialog target;

    @UiThread
    public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
        this.target = target;

        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        CallPhoneDialog target = this.target;
        // Unbinding works once: the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;
        target.tvCancel = null;
        target.tvSure = null;
    }
}
