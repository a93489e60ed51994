/*
 * Wires the withdrawal screen's views into the fields of a WithdrawWithPublicActivity and later
 * clears them again. The constructor finds each view by its id inside the given root view and
 * casts it to the field's type. unbind nulls the same fields. The two calls must run in that
 * order, and unbind can succeed only once per binding.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class WithdrawWithPublicActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind runs; after that a null here marks the binding as
     * cleared.
     */
    private WithdrawWithPublicActivity target;

    @UiThread
    public WithdrawWithPublicActivity_ViewBinding(WithdrawWithPublicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from the layout
        // or the view has another type. The layout must therefore contain every id below with the
        // matching widget class.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawAmount, "field 'tvWithdrawAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.etBankAccount, "field 'etBankAccount'", EditText.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.tvToHistory = Utils.findRequiredViewAsType(source, R.id.tvToHistory, "field 'tvToHistory'", TextView.class);
        target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawWithPublicActivity target = this.target;
        // A second unbind call lands here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding gives up its reference to the
        // activity even though the local copy is still used below.
        this.target = null;

        target.multiple_status_view = null;
        target.tvWithdrawAmount = null;
        target.tvName = null;
        target.etName = null;
        target.etBankAccount = null;
        target.etBankName = null;
        target.btnSubmit = null;
        target.tvToHistory = null;
        target.etYZCode = null;
        target.tvGetVerifyCode = null;
    }
}
