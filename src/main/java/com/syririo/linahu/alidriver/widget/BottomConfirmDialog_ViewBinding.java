/*
 * Fills and clears the two view fields of a BottomConfirmDialog. The constructor finds tvSure and
 * tvCancel in the source view by id and casts them to TextView, failing if either is absent.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class BottomConfirmDialog_ViewBinding implements Unbinder {
    private BottomConfirmDialog target;

    @UiThread
    public BottomConfirmDialog_ViewBinding(BottomConfirmDialog target, View source) {
        this.target = target;

        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomConfirmDialog target = this.target;
        // The first call nulls target, so a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;
        target.tvCancel = null;
    }
}
