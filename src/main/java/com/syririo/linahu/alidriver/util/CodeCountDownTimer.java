/*
 * Drives a verification-code button through a countdown: while ticking it shows the off
 * background, is disabled and displays the seconds left, and on finish it restores the get-code
 * text, re-enables it and shows the on background.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView button;
    private Context context;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setBackground(context.getResources().getDrawable(R.drawable.bg_yzcode_off));
        button.setEnabled(false);
        // Integer division drops the fraction, so 59800 ms left shows as 59.
        button.setText(millisUntilFinished/1000+"秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setEnabled(true);
        button.setBackground(context.getResources().getDrawable(R.drawable.bg_yzcode_on));
    }
}
