/*
 * Connects SetActivity's fourteen view fields to their views by id and clears them again. The
 * constructor assigns each field with a required, type-checked lookup. So a layout missing any of
 * these ids, or holding one under another view type, fails at bind time rather than at first use.
 * unbind takes the target, nulls the stored reference and then every field. A second call finds
 * the target null and throws.
 */
package com.syririo.linahu.alidriver.module.set;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Its null state is how a repeated unbind is
     * detected.
     */
    private SetActivity target;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        // The quoted field name is only used to describe the field in the error raised when the
        // lookup fails.
        target.cl_modifypwd = Utils.findRequiredViewAsType(source, R.id.cl_modifypwd, "field 'cl_modifypwd'", ConstraintLayout.class);
        target.cl_feedback = Utils.findRequiredViewAsType(source, R.id.cl_feedback, "field 'cl_feedback'", ConstraintLayout.class);
        target.cl_aboutus = Utils.findRequiredViewAsType(source, R.id.cl_aboutus, "field 'cl_aboutus'", ConstraintLayout.class);
        target.cl_clear = Utils.findRequiredViewAsType(source, R.id.cl_clear, "field 'cl_clear'", ConstraintLayout.class);
        target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.llFace = Utils.findRequiredViewAsType(source, R.id.llFace, "field 'llFace'", LinearLayout.class);
        target.llFinger = Utils.findRequiredViewAsType(source, R.id.llFinger, "field 'llFinger'", LinearLayout.class);
        target.switchBtnFace = Utils.findRequiredViewAsType(source, R.id.switchBtnFace, "field 'switchBtnFace'", Switch.class);
        target.switchBtnFinger = Utils.findRequiredViewAsType(source, R.id.switchBtnFinger, "field 'switchBtnFinger'", Switch.class);
        target.cl_delete_account = Utils.findRequiredViewAsType(source, R.id.cl_delete_account, "field 'cl_delete_account'", ConstraintLayout.class);
        target.cl_private = Utils.findRequiredViewAsType(source, R.id.cl_private, "field 'cl_private'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call fails even though the
        // fields have already been reset.
        this.target = null;

        // Each field assigned in the constructor is nulled here. A field added to one list must be
        // added to the other, or the activity keeps holding that view after unbind.
        target.cl_modifypwd = null;
        target.cl_feedback = null;
        target.cl_aboutus = null;
        target.cl_clear = null;
        target.tvLoginOut = null;
        target.tvCache = null;
        target.switchBtn = null;
        target.tvVersion = null;
        target.llFace = null;
        target.llFinger = null;
        target.switchBtnFace = null;
        target.switchBtnFinger = null;
        target.cl_delete_account = null;
        target.cl_private = null;
    }

}
