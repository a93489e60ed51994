package com.syririo.linahu.alidriver.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;

/**
 * WarnDialog whose icon can be chosen (a success or a check mark, say); the views are bound
 * through WarnDialog's binding.
 */
public class TipDialog extends WarnDialog {

    @DrawableRes
    private int iconRes;

    public TipDialog(Context context, boolean showIcon) {
        super(context, showIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An icon set before the dialog was created is applied once the views are bound.
        showIcon();
    }

    private void showIcon() {
        // img is bound only in onCreate; before that the id is just stored.
        if (img != null && iconRes != 0) {
            img.setImageResource(iconRes);
        }
    }

    public void setIcon(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        showIcon();
    }

    /**
     * Same as setIcon.
     */
    public void setIconRes(@DrawableRes int iconRes) {
        setIcon(iconRes);
    }
}
