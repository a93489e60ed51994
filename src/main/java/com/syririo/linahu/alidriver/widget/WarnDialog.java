/*
 * Texts are kept in fields and pushed into the views by showTexts, which does nothing until
 * ButterKnife has bound the views in onCreate. That is why setInfo and setButtonText work both
 * before and after the first show. onCreate also stretches the window over the screen and shows or
 * hides the icon by the constructor flag. The button dismisses first, then calls the listener with
 * the clicked view.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

/**
 * Centered notice with one line of text, an optional icon and one button that closes it (and then
 * tells the listener, if any). Same layout as WarnDialogWithOperation.
 */
public class WarnDialog extends Dialog {

    /**
     * Bound in onCreate and null before it, which showTexts and TipDialog's icon code check for.
     */
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.img)
    ImageView img;

    ConfirmClickListener listener;
    private String info;
    /**
     * Default label until setButtonText or setConfirmText replaces it.
     */
    private String buttonText = "知道了";
    private boolean showIcon;

    public WarnDialog(Context context, boolean showIcon) {
        super(context, R.style.MyDialogStyle);
        this.showIcon = showIcon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn_info);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen in both directions, and gravity centres its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        btnSure.setOnClickListener(this::onSureClick);
        img.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        showTexts();
    }

    private void showTexts() {
        // tvInfo stands for all the bound views: ButterKnife.bind sets them together, so btnSure
        // is also non-null here.
        if (tvInfo != null) {
            tvInfo.setText(info);
            btnSure.setText(buttonText);
        }
    }

    private void onSureClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * The text may be set before or after the first show.
     */
    public void setInfo(String info) {
        this.info = info;
        showTexts();
    }

    public void setMessage(String message) {
        setInfo(message);
    }

    public void setContent(String content) {
        setInfo(content);
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        showTexts();
    }

    public void setConfirmText(String confirmText) {
        setButtonText(confirmText);
    }
}
