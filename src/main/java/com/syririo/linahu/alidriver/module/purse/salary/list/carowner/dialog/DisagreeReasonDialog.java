/*
 * Shows a full-screen, centred dialog with a message and the reason recorded for a refused salary,
 * plus one button that closes it. Callers pass the message and reason through the two setters.
 * onCreate copies them into the views once, when the dialog is first shown. Both setters must
 * therefore run before the first show for their values to appear.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;

public class DisagreeReasonDialog extends Dialog {

    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    private Context context;
    private String info;
    /**
     * Refusal text shown in tvReason. A null reason leaves the view empty.
     */
    String reason;

    public DisagreeReasonDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_disagree_reason);
        // Binding must come after setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        tvInfo.setText(info);
        tvReason.setText(reason);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        btnSure.setOnClickListener(this::onSureClick);
    }

    private void onSureClick(View view) {
        // cancel, rather than dismiss, also runs any cancel listener, just as a touch outside the
        // dialog does.
        cancel();
    }

}
