/*
 * Binds the view fields of an EnterView to the views in a layout and releases them again. The
 * constructor looks up each annotated field by its resource id and required type; unbind sets the
 * same fields to null so the views can be freed, and can be called once.
 */
package com.syririo.linahu.alidriver.module.enter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class EnterView_ViewBinding implements Unbinder {
    private EnterView target;

    @UiThread
    public EnterView_ViewBinding(EnterView target, View source) {
        this.target = target;

        target.cl_wj = Utils.findRequiredViewAsType(source, R.id.cl_wj, "field 'cl_wj'", ConstraintLayout.class);
        target.cl_ldd = Utils.findRequiredViewAsType(source, R.id.cl_ldd, "field 'cl_ldd'", ConstraintLayout.class);
        target.cl_qcd = Utils.findRequiredViewAsType(source, R.id.cl_qcd, "field 'cl_qcd'", ConstraintLayout.class);
        target.cl_td = Utils.findRequiredViewAsType(source, R.id.cl_td, "field 'cl_td'", ConstraintLayout.class);
        target.iv_wj_check = Utils.findRequiredViewAsType(source, R.id.iv_wj_check, "field 'iv_wj_check'", ImageView.class);
        target.iv_qcd_check = Utils.findRequiredViewAsType(source, R.id.iv_qcd_check, "field 'iv_qcd_check'", ImageView.class);
        target.iv_ldd_check = Utils.findRequiredViewAsType(source, R.id.iv_ldd_check, "field 'iv_ldd_check'", ImageView.class);
        target.iv_td_check = Utils.findRequiredViewAsType(source, R.id.iv_td_check, "field 'iv_td_check'", ImageView.class);
        target.tvWjCount=Utils.findRequiredViewAsType(source,R.id.tvWjCount,"field 'tvWjCount'",TextView.class);
        target.tvQCDCount=Utils.findRequiredViewAsType(source,R.id.tvQCDCount,"field 'tvQCDCount'",TextView.class);
        target.tvTDCount=Utils.findRequiredViewAsType(source,R.id.tvTDCount,"field 'tvTDCount'",TextView.class);
        target.tvLDDCount=Utils.findRequiredViewAsType(source,R.id.tvLDDCount,"field 'tvLDDCount'",TextView.class);
    }

    @Override
    public void unbind() {
        EnterView target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks these bindings as used up before the fields are
        // cleared.
        this.target = null;

        target.cl_wj = null;
        target.cl_ldd = null;
        target.cl_qcd = null;
        target.cl_td = null;
        target.iv_wj_check = null;
        target.iv_qcd_check = null;
        target.iv_ldd_check = null;
        target.iv_td_check = null;
        target.tvWjCount = null;
        target.tvQCDCount = null;
        target.tvTDCount = null;
        target.tvLDDCount = null;
    }

}
