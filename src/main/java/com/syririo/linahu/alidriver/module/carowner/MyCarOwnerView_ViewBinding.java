/*
 * Binds the view fields of MyCarOwnerView to the widgets in an inflated layout and later clears
 * them. The constructor looks up each id in source with Utils.findRequiredViewAsType, which throws
 * if a view is missing or has another class, and keeps the target for unbind. unbind nulls the
 * same eleven fields and may run once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.syririo.linahu.alidriver.module.carowner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class MyCarOwnerView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its nullness acts as the already-unbound
     * flag.
     */
    private MyCarOwnerView target;

    @UiThread
    public MyCarOwnerView_ViewBinding(MyCarOwnerView target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the view is missing or has
        // the wrong class.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvContractTerm = Utils.findRequiredViewAsType(source, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
        target.tvCarPlateNum = Utils.findRequiredViewAsType(source, R.id.tvCarPlateNum, "field 'tvCarPlateNum'", TextView.class);
        target.tvHasSafe = Utils.findRequiredViewAsType(source, R.id.tvHasSafe, "field 'tvHasSafe'", TextView.class);
        target.llToSafePicture = Utils.findRequiredViewAsType(source, R.id.llToSafePicture, "field 'llToSafePicture'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.btnComplain = Utils.findRequiredViewAsType(source, R.id.btnComplain, "field 'btnComplain'", Button.class);
        target.tvOperateTonnageModel = Utils.findRequiredViewAsType(source, R.id.tvOperateTonnageModel, "field 'tvOperateTonnageModel'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCarOwnerView target = this.target;
        // Guards against a second unbind, which would otherwise silently null already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so after unbind the binding no longer references the
        // delegate.
        this.target = null;

        // Nulls exactly the fields the constructor set, dropping the delegate's references to the
        // layout's widgets.
        target.multiple_status_view = null;
        target.ivHeadImg = null;
        target.tvMobile = null;
        target.tvRealName = null;
        target.tvContractTerm = null;
        target.tvCarPlateNum = null;
        target.tvHasSafe = null;
        target.llToSafePicture = null;
        target.tvStatus = null;
        target.btnComplain = null;
        target.tvOperateTonnageModel = null;
    }
}
