/*
 * Binds the single tvDesc TextView of a LoadingDialog from the source view by id, failing if it is
 * missing; unbind clears it.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        LoadingDialog target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;
    }
}
