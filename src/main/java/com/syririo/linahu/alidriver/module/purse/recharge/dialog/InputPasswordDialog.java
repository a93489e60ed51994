/*
 * Shows a full-screen pay password dialog with the operation text, the amount and, when enabled, a
 * procedures fee line. Keys from the custom keyboard edit a buffer that is passed to the password
 * view; once the buffer reaches the view's six-digit count, the listener receives the amount and
 * the password. The fee setters must run before the dialog is created, or refreshViews must be
 * called again, since only refreshViews reads them.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.view.PasswordKeyboard;
import com.syririo.linahu.alidriver.view.PasswordView;

public class InputPasswordDialog extends Dialog {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.password_keyboard)
    PasswordKeyboard password_keyboard;
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    /**
     * Holds the keys typed so far; it is passed to the password view after every key.
     */
    private StringBuffer password = new StringBuffer();
    OnPasswordCompleteListener callback;
    private String operateText;
    double amount;
    @BindView(R.id.llProceduresMoney)
    LinearLayout llProceduresMoney;
    @BindView(R.id.tvProceduresMoney)
    TextView tvProceduresMoney;
    private double proceduresMoney;
    private boolean showProcedures = false;
    /**
     * Read only when showProcedures is true: true shows the bare fee, false adds the third-party
     * note after it.
     */
    private boolean thirdPartyFee = false;

    public InputPasswordDialog(Context context, String operateText, double amount) {
        super(context, R.style.MyDialogStyle);
        this.operateText = operateText;
        this.amount = amount;
    }

    public void setProceduresMoney(double proceduresMoney) {
        this.proceduresMoney = proceduresMoney;
    }

    public void setShowProcedures(boolean showProcedures) {
        this.showProcedures = showProcedures;
    }

    public void setThirdPartyFee(boolean thirdPartyFee) {
        this.thirdPartyFee = thirdPartyFee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_pay_pwd);
        ButterKnife.bind(this);

        Window window = getWindow();
        // MATCH_PARENT in both directions makes the dialog cover the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        refreshViews();
    }

    public void refreshViews() {
        tvOperate.setText(operateText);
        tvAmount.setText("￥" + AppHelper.formatTwoDecimals(amount));
        // Sets the completion length to six; the length check below compares against this count.
        passwordView.setPasswordCount(6);
        ivClose.setOnClickListener(this::onCloseClick);
        password_keyboard.setOnPasswordInputListener(new PasswordKeyboard.OnKeyInputListener() {
            @Override
            public void onKeyInput(String key) {
                if ("删除".equals(key)) {
                    //监听用户删除密码的动作
                    if (password.length() > 0) {
                        // Removes only the last character, and an empty buffer is left as is.
                        password.delete(password.length() - 1, password.length());
                    }
                } else if ("OK".equals(key)) {
                    dismiss();
                } else {
                    password.append(key);
                }
                passwordView.setPassword(password);

                // Example: after six digit keys, e.g. 1 to 6, the length equals the count and the
                // callback gets the amount and the password read back from the view.
                if (password.length() == passwordView.getPasswordCount()) {
                    String payPassword = passwordView.getPassword().toString();
                    callback.onPasswordComplete(amount, payPassword);
                }
            }
        });
        // When showProcedures is false the visibility is left as the layout sets it.
        if (showProcedures) {
            llProceduresMoney.setVisibility(View.VISIBLE);
            if (thirdPartyFee) {
                tvProceduresMoney.setText("￥" + AppHelper.formatTwoDecimals(proceduresMoney));
            } else {
                tvProceduresMoney.setText("￥" + AppHelper.formatTwoDecimals(proceduresMoney) + "（因第三方支付收取）");
            }
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setCallback(OnPasswordCompleteListener callback) {
        this.callback = callback;
    }

    /**
     * Lets a caller reset input without recreating the dialog; passwordView is bound in onCreate,
     * so the dialog must have been shown first.
     */
    public void clearPassword() {
        // Clears the password buffer and the view.
        password.setLength(0);
        passwordView.clear();
    }

    public interface OnPasswordCompleteListener {
        void onPasswordComplete(double amount, String password);
    }
}
