/*
 * Binds the password page's eight view fields to views found by id in the inflated root, and nulls
 * them on unbind. ButterKnife.bind(this, root) in the fragment reaches this class by its name. Its
 * field names and types must therefore stay in step with the @BindView fields there.
 */
package com.syririo.linahu.alidriver.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class LoginByPwdFragment_ViewBinding implements Unbinder {
    private LoginByPwdFragment target;

    @UiThread
    public LoginByPwdFragment_ViewBinding(LoginByPwdFragment target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, makes binding fail
        // with a message naming the field, so the layout must contain all eight ids.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        // The radio group bound here is the one whose listener, set in setupViews, rewrites the
        // fragment's role field.
        target.rg_role_type = Utils.findRequiredViewAsType(source, R.id.rg_role_type, "field 'rg_role_type'", RadioGroup.class);
        target.rb_carowner = Utils.findRequiredViewAsType(source, R.id.rb_carowner, "field 'rb_carowner'", RadioButton.class);
        target.rb_driver = Utils.findRequiredViewAsType(source, R.id.rb_driver, "field 'rb_driver'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginByPwdFragment target = this.target;
        // Unbinding twice throws: the first call drops the target, so the second call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields removes the fragment's references to the old view tree; any use of
        // them after unbind meets null.
        target.tvRegister = null;
        target.tvForgetPassword = null;
        target.etMobile = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.rg_role_type = null;
        target.rb_carowner = null;
        target.rb_driver = null;
    }
}
