/*
 * Counts down on a code button like CodeCountDownTimer, but signals state through selected instead
 * of swapping backgrounds: unselected and disabled while ticking, selected and enabled on finish.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TextCountDownTimer extends CountDownTimer {

    private TextView button;
    private Context context;

    public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setSelected(false);
        button.setEnabled(false);
        // Shows whole seconds left, so 4999 ms gives 4.
        button.setText(millisUntilFinished/1000+"秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setEnabled(true);
        button.setSelected(true);
    }
}
