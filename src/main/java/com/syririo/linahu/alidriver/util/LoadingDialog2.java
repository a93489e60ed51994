package com.syririo.linahu.alidriver.util;

import android.app.Activity;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.LoadingDialog;

/**
 * One app-wide LoadingDialog whose text can change while it shows, e.g. a download's "42%".
 */
public class LoadingDialog2 {

    private static final LoadingDialog2 INSTANCE = new LoadingDialog2();

    private LoadingDialog dialog;

    private LoadingDialog2() {
    }

    public static LoadingDialog2 getInstance() {
        return INSTANCE;
    }

    /**
     * Shows a new dialog with the message over the activity, closing any earlier one.
     */
    public void show(Activity activity, String message) {
        // Any earlier dialog is closed first, so at most one is tracked.
        dismiss(activity);
        // This check comes after the dismiss, so a finishing activity still has its earlier dialog
        // closed but gets no new one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new LoadingDialog(activity, message);
        dialog.show();
    }

    public void updateMessage(String message) {
        // Does nothing when no dialog is showing; tvDesc is looked up in the dialog's own view.
        if (dialog != null && dialog.isShowing()) {
            TextView tvDesc = dialog.findViewById(R.id.tvDesc);
            if (tvDesc != null) {
                tvDesc.setText(message);
            }
        }
    }

    /**
     * Closes the dialog shown over the activity; one whose window has already gone with its
     * activity is only forgotten.
     */
    public void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException windowGone) {
                // the activity's window was removed first
            }
        }
        // Cleared in every case, so updateMessage stops reaching a dialog that is closed or whose
        // window is gone.
        dialog = null;
    }
}
