/*
 * Full-screen, centered warning dialog with a message, a confirm button and an optional icon. The
 * message, button text and icon flag are kept in fields and copied into the views in onCreate,
 * which runs on first show. Setters must therefore be called before showing, because later changes
 * never reach the views. Pressing the button dismisses the dialog and then hands the view to the
 * listener.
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

public class WarnDialogWithOperation extends Dialog {

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnSure)
    Button btnSure;

    ConfirmClickListener listener;
    private String message;
    private String sureText="知道了";
    private Context context;
    private boolean showIcon;

    @BindView(R.id.img)
    ImageView img;

    public WarnDialogWithOperation(Context ctx, boolean showIcon) {
        super(ctx, R.style.MyDialogStyle);
        this.context = ctx;
        this.showIcon=showIcon;
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn_info);

        // This must come after setContentView, because the binding looks up the annotated views in
        // the content just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        btnSure.setOnClickListener(view -> onSureClick(view));
        tvInfo.setText(this.message);
        btnSure.setText(sureText);
        // GONE, unlike INVISIBLE, also frees the icon's space in the layout.
        if (showIcon){
            img.setVisibility(View.VISIBLE);
        }else {
            img.setVisibility(View.GONE);
        }



    }

    private void onSureClick(View view) {
        this.dismiss();
        // The listener is called without a null check, so one must be set before the button is
        // pressed.
        listener.onClick(view);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSureText(String sureText){
        this.sureText=sureText;
    }

    public void setContent(String content) { setMessage(content); }

    public void setConfirmText(String confirmText) { setSureText(confirmText); }

    public void setOnConfirmListener(ConfirmClickListener listener) { setListener(listener); }
}
