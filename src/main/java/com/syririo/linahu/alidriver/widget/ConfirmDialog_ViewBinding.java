/*
 * Looks up the five views of a ConfirmDialog by id in the source view and stores them in its
 * fields, failing if any is missing.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
        this.target = target;

        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        // img and tvSubInfo must exist in the layout even when the dialog later hides them,
        // because every lookup here is required.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvSubInfo = Utils.findRequiredViewAsType(source, R.id.tvSubInfo, "field 'tvSubInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmDialog target = this.target;
        // The first unbind nulls target, so any later call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;
        target.tvSure = null;
        target.tvCancel = null;
        target.img = null;
        target.tvSubInfo = null;
    }
}
