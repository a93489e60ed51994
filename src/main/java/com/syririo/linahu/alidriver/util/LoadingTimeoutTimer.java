/*
 * Hides a LoadingDialog and shows a timeout toast when its countdown runs out; ticks only log the
 * seconds left.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.syririo.linahu.alidriver.widget.LoadingDialog;

public class LoadingTimeoutTimer extends CountDownTimer {


    private LoadingDialog dialog;
    private Context context;

    public LoadingTimeoutTimer(long millisInFuture, long countDownInterval, LoadingDialog dialog, Context context) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("onTick", millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        dialog.hide();
        ToastUtil.show("开启超时，请重试");
    }

    /**
     * Call this once loading succeeds, so that onFinish does not run and the timeout no longer
     * hides the dialog.
     */
    public void cancelTimeout(){
        cancel();
    }
}
