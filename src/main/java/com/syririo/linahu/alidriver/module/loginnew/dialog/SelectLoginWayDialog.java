/*
 * Builds the sheet once in onCreate from the three values given to the constructor. They are
 * final, so which rows show cannot change after the dialog is made. Each way row goes through
 * onItemClick, while Cancel only dismisses and never reaches the listener.
 */
package com.syririo.linahu.alidriver.module.loginnew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;

/**
 * Bottom sheet of the other login ways: SMS code, password, and face or fingerprint when the
 * account has them; the way in use is left out. A tap tells the listener (with the tapped row,
 * whose id names the way) and closes the sheet.
 */
public class SelectLoginWayDialog extends Dialog {

    TextView tvFace;
    TextView tvFinger;
    TextView tvVerificationCode;
    TextView tvPassword;
    TextView tvCancel;

    private final int loginWay; // 0==>人脸，1==>指纹，2==>验证码，3==>密码
    private final boolean hasFace;
    private final boolean hasFingerprint;
    /**
     * Null until set, and read at tap time, so it may be set before or after show().
     */
    private View.OnClickListener onItemClickListener;

    public SelectLoginWayDialog(Activity context, int loginWay, boolean hasFace, boolean hasFingerprint) {
        super(context, R.style.MyDialogStyle);
        this.loginWay = loginWay;
        this.hasFace = hasFace;
        this.hasFingerprint = hasFingerprint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_login_way);
        tvFace = findViewById(R.id.tvFace);
        tvFinger = findViewById(R.id.tvFinger);
        tvVerificationCode = findViewById(R.id.tvVerificationCode);
        tvPassword = findViewById(R.id.tvPassword);
        tvCancel = findViewById(R.id.tvCancel);
        // The window is pinned to the bottom at full width so it shows as a bottom sheet; a tap
        // outside closes it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // A row is hidden when it is the way in use, and face and fingerprint also need their
        // flag. Example: loginWay 1 with both flags true shows face, code and password, and hides
        // fingerprint. A loginWay outside 0 to 3 hides no row on its own account, so code and
        // password both show then.
        tvFace.setVisibility(hasFace && loginWay != 0 ? View.VISIBLE : View.GONE);
        tvFinger.setVisibility(hasFingerprint && loginWay != 1 ? View.VISIBLE : View.GONE);
        tvVerificationCode.setVisibility(loginWay != 2 ? View.VISIBLE : View.GONE);
        tvPassword.setVisibility(loginWay != 3 ? View.VISIBLE : View.GONE);
        tvFace.setOnClickListener(this::onItemClick);
        tvFinger.setOnClickListener(this::onItemClick);
        tvVerificationCode.setOnClickListener(this::onItemClick);
        tvPassword.setOnClickListener(this::onItemClick);
        tvCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Dismisses first, then hands the tapped row to the listener; with no listener a tap just
     * closes the sheet.
     */
    private void onItemClick(View view) {
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onClick(view);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
