/*
 * Shows a confirmation sheet pinned to the bottom of the screen, with a sure button and a cancel
 * button. onCreate inflates the layout and binds both TextViews through ButterKnife. It then
 * stretches the window to full width and content height, writes the two labels and wires the
 * clicks. The sure button closes the dialog and then hands its view to the ConfirmClickListener;
 * the cancel button only closes it.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class BottomConfirmDialog extends Dialog {

    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    private String sureText;
    private String cancelText;

    ConfirmClickListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_comfirm);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画效果
        tvSure.setText(sureText);
        tvSure.setOnClickListener(this::onSureClick);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * The dialog is cancelled before the callback, so the listener runs once the dialog is already
     * closing.
     */
    private void onSureClick(View v) {
        cancel();
        listener.onClick(v);
    }

    private void onCancelClick(View v) {
        cancel();
    }

    protected BottomConfirmDialog() {
        super(null);
    }

}
