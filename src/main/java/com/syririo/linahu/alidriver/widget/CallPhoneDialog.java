/*
 * Centered dialog that shows a phone number and, when confirmed, asks AppHelper2 to call it.
 * onCreate copies the number into tvInfo only once, so setPhone must be called before the dialog
 * is first shown.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.AppHelper2;

public class CallPhoneDialog extends Dialog{

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;


    private Context context;
    String phone;

    /**
     * The context is kept because the sure button casts it to Activity; any other kind of Context
     * makes that click throw ClassCastException.
     */
    public CallPhoneDialog(Context context) {
        super(context,R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaog_call_phone);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        tvInfo.setText(this.phone);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvSure.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onSureClick(View view) {
        // The call is started before the dialog is dismissed; the cancel button only dismisses.
        AppHelper2.callPhone((Activity) this.context,phone);
        this.dismiss();
    }

    /**
     * Only stores the number; a dialog that has already been created keeps showing the old one in
     * tvInfo.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
