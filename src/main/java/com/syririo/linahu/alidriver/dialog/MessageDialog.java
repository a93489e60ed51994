package com.syririo.linahu.alidriver.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Plain message box with one button that closes it. The type says which flow opened it (5 for a
 * recharge, 6 for a QR code application) and is kept for the caller.
 */
public class MessageDialog extends AlertDialog {

    private final int type;

    public MessageDialog(int type, Activity activity, String message) {
        super(activity);
        this.type = type;
        setMessage(message);
        // Back also closes the dialog, without running the button listener.
        setCancelable(true);
        // The button only dismisses; nothing else runs when it is tapped.
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> dialog.dismiss());
    }

    public int getType() {
        return type;
    }
}
