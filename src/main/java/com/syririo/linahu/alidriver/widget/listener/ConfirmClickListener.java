/*
 * Receives the pressed button's view after the warning dialog dismisses itself.
 */
package com.syririo.linahu.alidriver.widget.listener;

import android.view.View;

public interface ConfirmClickListener {
    void onClick(View v);
}
