/*
 * Finds the five views of one bank account row inside that row's root view and stores them on the
 * view holder. unbind nulls them again. Each binding serves a single holder and can be unbound
 * only once; a second call throws.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class BankAcountAdapter$BankAcountAdapterViewHolder_ViewBinding implements Unbinder {
    private BankAcountAdapter.BankAcountAdapterViewHolder target;

    @UiThread
    public BankAcountAdapter$BankAcountAdapterViewHolder_ViewBinding(BankAcountAdapter.BankAcountAdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has a different class, so
        // item_bank_account must provide all five.
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tvBankCardNo, "field 'tvBankCardNo'", TextView.class);
        target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankAcountAdapter.BankAcountAdapterViewHolder target = this.target;
        // target is null only after an earlier unbind, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCheck = null;
        target.tvBankName = null;
        target.tvBankCardNo = null;
        target.cb_check = null;
        target.tvDelete = null;
    }
}
