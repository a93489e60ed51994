/*
 * Abstract full-width dialog that offers an update, with name and info text plus update and cancel
 * buttons; subclasses supply onUpdate. The views are looked up in onCreate, which runs when the
 * dialog is first shown. Until then the text and visibility setters find null views and return
 * without effect, so they must be called after showing.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;

public abstract class UpdateDialog extends Dialog implements View.OnClickListener {

    private ImageView cancelButton, updateButton;
    private TextView nameView, infoView;

    private void initViews() {
        nameView = findViewById(R.id.tv_name);
        infoView = findViewById(R.id.tv_info);
        updateButton = findViewById(R.id.iv_updata);
        updateButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.iv_cancle);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vision);
        initViews();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is widened to the screen; the height keeps the value the window already
        // had.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only closes the dialog, while the update button closes it and then calls
            // onUpdate.
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.iv_updata:
                dismiss();
                onUpdate();
                break;
        }
    }

    public abstract void onUpdate();

    public void setName(String apkname) {
        if (nameView == null) return;
        nameView.setText(apkname);
    }

    public void setInfo(String updateInfo) {
        if (infoView == null) return;
        infoView.setText(updateInfo);
    }

    public void setVersionText(String versionText) { setName(versionText); }

    public void setContent(String content) { setInfo(content); }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setCancelVisibility(int visibilty) {
        if (cancelButton == null) return;
        cancelButton.setVisibility(visibilty);

    }
}
