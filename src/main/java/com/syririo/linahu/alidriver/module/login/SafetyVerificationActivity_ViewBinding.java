/*
 * Looks up SafetyVerificationActivity's four widget fields by id under a source view and assigns
 * them, then nulls them all in unbind. findRequiredViewAsType throws, naming the field, when a
 * view is missing or has the wrong type.
 */
package com.syririo.linahu.alidriver.module.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SafetyVerificationActivity_ViewBinding implements Unbinder {
    private SafetyVerificationActivity target;

    @UiThread
    public SafetyVerificationActivity_ViewBinding(SafetyVerificationActivity target, View source) {
        this.target = target;

        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        SafetyVerificationActivity target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGetVerifyCode = null;
        target.etMobile = null;
        target.etYZCode = null;
        target.btnSubmit = null;
    }
}
