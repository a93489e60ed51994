/*
 * Binds and releases the fifteen view fields of SalaryDetailActivity. The constructor looks up
 * each id in the given root view and assigns the result to the matching field, and unbind sets the
 * same fields back to null.
 */
package com.syririo.linahu.alidriver.module.purse.salary.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

/**
 * Implements Unbinder so the owner can release all fifteen fields through a single call.
 */
public class SalaryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind runs; its null value afterwards is how a repeated unbind is detected.
     */
    private SalaryDetailActivity target;

    @UiThread
    public SalaryDetailActivity_ViewBinding(SalaryDetailActivity target, View source) {
        this.target = target;

        // Each lookup passes a description of its field so that a failure names the broken
        // binding, and passes the class so the found view is checked against the field's type;
        // findRequiredViewAsType throws when the id is absent or the view has another type.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
        target.tvDriverAccount = Utils.findRequiredViewAsType(source, R.id.tvDriverAccount, "field 'tvDriverAccount'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
        target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tvCarOwner, "field 'tvCarOwner'", TextView.class);
        target.tvToLeaveRecord = Utils.findRequiredViewAsType(source, R.id.tvToLeaveRecord, "field 'tvToLeaveRecord'", TextView.class);
        target.tvToOverTimeRecord = Utils.findRequiredViewAsType(source, R.id.tvToOverTimeRecord, "field 'tvToOverTimeRecord'", TextView.class);
        target.tvBaseSalary = Utils.findRequiredViewAsType(source, R.id.tvBaseSalary, "field 'tvBaseSalary'", TextView.class);
        target.tvOverTimeSalary = Utils.findRequiredViewAsType(source, R.id.tvOverTimeSalary, "field 'tvOverTimeSalary'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tvSalary, "field 'tvSalary'", TextView.class);
        target.tvRealSalary = Utils.findRequiredViewAsType(source, R.id.tvRealSalary, "field 'tvRealSalary'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llRealSalary = Utils.findRequiredViewAsType(source, R.id.llRealSalary, "field 'llRealSalary'", ConstraintLayout.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a second unbind finds null and throws IllegalStateException instead of running again.
        SalaryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The views are nulled in the same order the constructor assigned them, so the two lists
        // stay easy to keep in step.
        target.multiple_status_view = null;
        target.ivBack = null;
        target.tvDriverName = null;
        target.tvDriverAccount = null;
        target.tvCar = null;
        target.tvCarOwner = null;
        target.tvToLeaveRecord = null;
        target.tvToOverTimeRecord = null;
        target.tvBaseSalary = null;
        target.tvOverTimeSalary = null;
        target.tvSalary = null;
        target.tvRealSalary = null;
        target.tvDate = null;
        target.llRealSalary = null;
        target.llDate = null;
    }
}
