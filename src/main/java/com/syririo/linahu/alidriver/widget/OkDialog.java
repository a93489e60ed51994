/*
 * Centered dialog with a message, a sub message and one sure button, its window stretched to fill
 * the screen. setMessage and setSubMessage only store the text, which onCreate copies into the
 * views once, so they must be called before the dialog is first shown. The button dismisses and
 * then passes its view to the ConfirmClickListener.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class OkDialog extends Dialog {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvSubMessage)
    TextView tvSubMessage;
    @BindView(R.id.btnSure)
    TextView btnSure;
    private String message;
    private String subMessage;
    private Context context;

    /**
     * Called without a null check on every sure click, so it must be set before the dialog is
     * shown.
     */
    ConfirmClickListener listener;

    public OkDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        tvMessage.setText(message);
        // Unlike in ConfirmDialog, a null sub message is not hidden; the TextView stays in the
        // layout with no text.
        tvSubMessage.setText(subMessage);
        btnSure.setOnClickListener(this::onSureClick);

    }

    private void onSureClick(View v) {
        dismiss();
        listener.onClick(v);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }
}
