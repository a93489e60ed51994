/*
 * Shows short toasts through one shared ToastCompat built on the application context. The previous
 * toast is cancelled before the next is made, so new messages replace old ones instead of queuing
 * behind them; null or empty messages are ignored.
 */
package com.syririo.linahu.alidriver.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.syririo.linahu.alidriver.app.AliOwnerApplication;

public class ToastUtil {

    private static me.drakeet.support.toast.ToastCompat toast;

    @SuppressLint("ShowToast")
    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = me.drakeet.support.toast.ToastCompat.makeText(AliOwnerApplication.getContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = me.drakeet.support.toast.ToastCompat.makeText(AliOwnerApplication.getContext(), msg, Toast.LENGTH_SHORT);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        }
    }
}
