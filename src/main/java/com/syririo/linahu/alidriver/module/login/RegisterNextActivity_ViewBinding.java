/*
 * Fills RegisterNextActivity's eight widget fields from views found by id under a source view, and
 * nulls them again in unbind. Each lookup goes through Butter Knife's findRequiredViewAsType,
 * whose description string names the field in the exception thrown when a view is absent or has
 * another type.
 */
package com.syririo.linahu.alidriver.module.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class RegisterNextActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private RegisterNextActivity target;

    @UiThread
    public RegisterNextActivity_ViewBinding(RegisterNextActivity target, View source) {
        this.target = target;

        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
        target.cb_check = Utils.findRequiredViewAsType(source,R.id.cb_check,"field 'cb_check'",CheckBox.class);
    }

    @Override
    public void unbind() {
        RegisterNextActivity target = this.target;
        // unbind works only once. A repeat call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRegister = null;
        target.etMobile = null;
        target.etYZCode = null;
        target.tvGetVerifyCode = null;
        target.etPassword = null;
        target.etPassword2 = null;
        target.tvAgreement = null;
        target.cb_check = null;
    }
}
