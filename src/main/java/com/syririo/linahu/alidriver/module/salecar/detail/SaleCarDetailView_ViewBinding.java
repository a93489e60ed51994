/*
 * Links SaleCarDetailView's widget fields to the inflated detail layout. The constructor looks up
 * each id under the given root, checks its type and stores it in the matching field of the target;
 * unbind sets the same fields back to null. Each lookup fails at once if the id is missing or the
 * view has another type, so a layout change breaks the screen when it binds, not later when a
 * handler touches a null field. The status view and the grid are looked up as their own widget
 * classes, so the layout must use those classes for these ids.
 */
package com.syririo.linahu.alidriver.module.salecar.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class SaleCarDetailView_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; the check in unbind relies on this, so a second
     * unbind throws.
     */
    private SaleCarDetailView target;

    @UiThread
    public SaleCarDetailView_ViewBinding(SaleCarDetailView target, View source) {
        this.target = target;
        target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvCarDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarDetail, "field 'tvCarDetail'", TextView.class);
        target.tvCarType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.gv_car_picture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_car_picture, "field 'gv_car_picture'", MyGridView.class);
        target.btnPullOffShelves = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnPullOffShelves, "field 'btnPullOffShelves'", Button.class);
        target.llMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMobile, "field 'llMobile'", LinearLayout.class);
        target.llCall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    }


    @Override

    public void unbind() {

    
    SaleCarDetailView target = this.target;

    
    // Guards against a repeated unbind, which would otherwise run on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;


    
    // Nulling each field lets the views go once the delegate is done; any handler that runs later
    // would see null here.
    target.multiple_status_view = null;

    
    target.tvTitle = null;

    
    target.tvPrice = null;

    
    target.tvMobile = null;

    
    target.tvCarDetail = null;

    
    target.tvCarType = null;

    
    target.gv_car_picture = null;

    
    target.btnPullOffShelves = null;

    
    target.llMobile = null;

    
    target.llCall = null;

    }


}
