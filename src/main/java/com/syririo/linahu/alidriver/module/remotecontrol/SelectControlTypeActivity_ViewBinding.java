/*
 * Finds btnFree and btnCylinderPin for a SelectControlTypeActivity in the given root view and
 * nulls them on unbind. unbind is allowed once per binding.
 */
package com.syririo.linahu.alidriver.module.remotecontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectControlTypeActivity_ViewBinding implements Unbinder {
    private SelectControlTypeActivity target;

    @UiThread
    public SelectControlTypeActivity_ViewBinding(SelectControlTypeActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or is not a Button.
        target.btnFree = Utils.findRequiredViewAsType(source, R.id.btnFree, "field 'btnFree'", Button.class);
        target.btnCylinderPin = Utils.findRequiredViewAsType(source, R.id.btnCylinderPin, "field 'btnCylinderPin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectControlTypeActivity target = this.target;
        // Rejects a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFree = null;
        target.btnCylinderPin = null;
    }
}
