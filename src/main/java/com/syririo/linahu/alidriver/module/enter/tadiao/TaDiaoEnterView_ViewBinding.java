/*
 * Connects the delegate's view fields to the layout: the constructor looks up each of the fifteen
 * required views by id in source and stores it, typed, in the matching field of TaDiaoEnterView,
 * and unbind sets all of them back to null. The target is held only between these two calls, and
 * the view fields must stay non-private for these assignments to compile.
 */
package com.syririo.linahu.alidriver.module.enter.tadiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;

public class TaDiaoEnterView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private TaDiaoEnterView target;

    @UiThread
    public TaDiaoEnterView_ViewBinding(TaDiaoEnterView target, View source) {
        this.target = target;

        // Each lookup names its field in the description string, which findRequiredViewAsType uses
        // in its error when the id is missing or the view has another type.
        target.tvArmLength = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvArmLength, "field 'tvArmLength'", TextView.class);
        target.tvRatedWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRatedWeight, "field 'tvRatedWeight'", TextView.class);
        target.tvArmendWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvArmendWeight, "field 'tvArmendWeight'", TextView.class);
        target.tvHighestHeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHighestHeight, "field 'tvHighestHeight'", TextView.class);
        target.tvBasicHeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBasicHeight, "field 'tvBasicHeight'", TextView.class);
        target.etCertificateNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etCertificateNo, "field 'etCertificateNo'", EditText.class);
        target.etCarTypeNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etCarTypeNo, "field 'etCarTypeNo'", EditText.class);
        target.gv_coverImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_coverImage, "field 'gv_coverImage'", GridView.class);
        target.gv_certificate_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_certificate_img, "field 'gv_certificate_img'", GridView.class);
        target.gv_sw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_sw, "field 'gv_sw'", GridView.class);
        target.btnSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.etAddressDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
        target.llMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
        // llTowerDetail is bound last though declared first in the view; the order of these
        // lookups does not change the result.
        target.llTowerDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTowerDetail, "field 'llTowerDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaDiaoEnterView target = this.target;
        // A second unbind fails at once instead of clearing a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        // From here on, code in the view that reads these fields, such as submit or showTower,
        // would find null.
        target.tvArmLength = null;
        target.tvRatedWeight = null;
        target.tvArmendWeight = null;
        target.tvHighestHeight = null;
        target.tvBasicHeight = null;
        target.etCertificateNo = null;
        target.etCarTypeNo = null;
        target.gv_coverImage = null;
        target.gv_certificate_img = null;
        target.gv_sw = null;
        target.btnSubmit = null;
        target.tvAddress = null;
        target.etAddressDetail = null;
        target.llMap = null;
        target.llTowerDetail = null;
    }
}
