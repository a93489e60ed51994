/*
 * Centered confirmation dialog whose window fills the screen, showing a main text, an optional
 * second line, an optional image and two buttons. The constructor fixes the button labels and
 * whether the image shows. setInfo, setSubInfo and setListener supply the rest before onCreate
 * copies them into the views. Both buttons dismiss and then call the same ConfirmClickListener
 * with the clicked view, so the listener tells the buttons apart by that view.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class ConfirmDialog extends Dialog {

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvSubInfo)
    TextView tvSubInfo;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.img)
    ImageView img;
    private String info;
    private String sureText;
    private String cancelText;
    /**
     * Both buttons call this without a null check, so it has to be set before the dialog can be
     * clicked.
     */
    ConfirmClickListener listener;
    private Context context;
    private boolean showImage;

    String subInfo;

    public ConfirmDialog(Context context, String sure, String cancel,boolean showImage) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.sureText = sure;
        this.cancelText = cancel;
        this.showImage = showImage;
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // GONE is used rather than INVISIBLE, so a hidden image takes up no space.
        if(showImage){
            img.setVisibility(View.VISIBLE);
        }else{
            img.setVisibility(View.GONE);
        }
        tvSure.setText(sureText);
        tvSure.setOnClickListener(this::onSureClick);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvInfo.setText(info);
        // A null value hides tvSubInfo entirely; an empty string leaves the line visible but
        // blank.
        if (subInfo != null) {
            tvSubInfo.setVisibility(View.VISIBLE);
            tvSubInfo.setText(subInfo);
        }else {
            tvSubInfo.setVisibility(View.GONE);
        }

    }

    private void onSureClick(View v) {
        dismiss();
        listener.onClick(v);
    }

    private void onCancelClick(View v) {
        dismiss();
        listener.onClick(v);
    }

    public void setInfo(String info) {
        this.info = info;
        // A dialog already shown once has its views, and shows the new text from now on.
        if (tvInfo != null) {
            tvInfo.setText(info);
        }
    }

    /**
     * Unlike setInfo, this only stores the value, so it takes effect only if called before the
     * dialog is first created.
     */
    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }

    /**
     * setContent, setMessage and the two listener setters below forward to setInfo and setListener
     * under other names.
     */
    public void setContent(String content) { setInfo(content); }

    public void setMessage(String message) { setInfo(message); }

    public void setOnButtonClickListener(ConfirmClickListener listener) { setListener(listener); }

    public void setOnViewClickListener(ConfirmClickListener listener) { setListener(listener); }

}
