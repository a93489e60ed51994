/*
 * View delegate for the pay-code screen. After binding, it sets up a toolbar with a back action
 * and a title, and it opens a pay-way selection dialog when the pay-way row is tapped. It uses the
 * activity_pay_code layout and returns itself as the view contract.
 */
package com.syririo.linahu.alidriver.module.purse.paycode;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.SelectPayWayDialog;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class PayCodeView extends ActivityDelegate implements PayCodeContract.View {
    @BindView(R.id.clPayWay)
    ConstraintLayout clPayWay;

    /**
     * Built once in onViewBound and reused, so every tap on clPayWay shows the same dialog
     * instance.
     */
    SelectPayWayDialog payWayDialog;

    public PayCodeView(Activity activity) {
        super(activity);
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();

        // Done in onViewBound, so the root view and the bound clPayWay are available.
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(this::onBackClick)
                .setTitle("付款码");

        payWayDialog = new SelectPayWayDialog(getActivity(), true);
        clPayWay.setOnClickListener(this::onPayWayClick);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onPayWayClick(View view) {
        payWayDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_code;
    }

    public PayCodeContract.View asView() {
        return this;
    }
}
