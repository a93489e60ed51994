/*
 * Shows a bottom sheet listing pay ways and reports the one the user taps. The list is built in
 * onCreate: a balance entry with code 0 only when showBalance is true, then codes 1, 2 and 3.
 * Tapping an item forwards it to the listener and dismisses, so setListener must be called before
 * the dialog is shown.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.PayWay;
import com.syririo.linahu.alidriver.module.pay.adapter.PayWayAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectPayWayDialog extends Dialog {

    @BindView(R.id.rcv_payway)
    RecyclerView rcv_payway;
    private PayWayAdapter payWayAdapter;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    OnPayWaySelectedListener listener;
    private boolean showBalance = true;
    /**
     * Passed to the adapter as the initially marked way; code 1 is the first entry when the
     * balance option is off.
     */
    private int selectedWay = 1;
    private List<PayWay> payWays = new ArrayList<>();

    public SelectPayWayDialog(Context context,boolean showBalance) {
        super(context, R.style.MyDialogStyle);
        this.showBalance = showBalance;
    }

    public void setListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_way);
        ButterKnife.bind(this);
        // Lets a tap outside close the sheet without choosing, which leaves the caller's previous
        // choice unchanged.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Bottom gravity, full width and wrap-content height place it as a sheet along the
        // screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogstyle);
        rcv_payway.setLayoutManager(new LinearLayoutManager(getContext()));
        payWayAdapter = new PayWayAdapter();
        payWayAdapter.setSelectedWay(selectedWay);
        payWayAdapter.setOnPayWaySelectedListener(new PayWayAdapter.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(PayWay way) {
                listener.selectPayWay(way);
                dismiss();
            }
        });
        ivClose.setOnClickListener(this::onCloseClick);
        rcv_payway.setAdapter(payWayAdapter);
        loadPayWays();
    }

    private void onCloseClick(View view) {
        dismiss();
    }


    /**
     * Appends to the existing list before handing it to the adapter; with showBalance false the
     * result is three entries, codes 1 to 3.
     */
    public void loadPayWays() {

        if (showBalance){
            payWays.add(new PayWay(0, R.drawable.ic_balance, "余额支付", false));
        }
        payWays.add(new PayWay(1, R.drawable.ic_alipay, "支付宝支付", false));
        payWays.add(new PayWay(2, R.drawable.ic_wechat, "微信支付", false));
        payWays.add(new PayWay(3,R.drawable.ic_public_payment,"对公支付(仅工作日支持对公支付)",false));
        payWayAdapter.setData(payWays);
    }

    public interface OnPayWaySelectedListener {

        void selectPayWay(PayWay payWay);
    }
}
