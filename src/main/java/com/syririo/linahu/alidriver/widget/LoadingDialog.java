/*
 * Blocking progress dialog that shows a message in tvDesc, using a fixed default text when none is
 * passed.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;

public class LoadingDialog extends Dialog {

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    private String message;
    Context context;

    public LoadingDialog(Context context) {
        super(context,R.style.my_dialog);
        this.context = context;
        this.message = "加载中...";
    }

    public LoadingDialog(Context context, String message) {
        super(context,R.style.my_dialog);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_layout);
        ButterKnife.bind(this);
        // Neither an outside touch nor back closes it, so it stays until code calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The text is set only here; message is private with no setter, so it cannot change after
        // construction.
        tvDesc.setText(message);

    }
    @Override
    public void dismiss() {
        // Prints a line to standard output on every dismiss before closing.
        System.out.println("dialog dismiss...");
        super.dismiss();

    }
}
