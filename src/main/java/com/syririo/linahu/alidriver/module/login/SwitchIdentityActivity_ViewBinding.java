/*
 * Wires the activity's three view fields to views found by id in a given root, and clears them
 * again on unbind. ButterKnife.bind in the activity reaches this class by its name, so each field
 * assigned here must match an @BindView field there in name and type.
 */
package com.syririo.linahu.alidriver.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SwitchIdentityActivity_ViewBinding implements Unbinder {
    private SwitchIdentityActivity target;

    @UiThread
    public SwitchIdentityActivity_ViewBinding(SwitchIdentityActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is of another class; the quoted string
        // names the field in that error.
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchIdentityActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIdentity = null;
        target.tvBack = null;
        target.btnSwitch = null;
    }
}
