/*
 * Links AddSaleCarView's widget fields to the inflated layout. The constructor looks up each id
 * under the given root and stores the result in the matching field of the target, and unbind sets
 * those fields back to null. Each lookup fails at once if the id is missing or the view is of
 * another type, so a layout change that breaks a field shows up as soon as the screen binds
 * instead of as a later null.
 */
package com.syririo.linahu.alidriver.module.salecar.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;

public class AddSaleCarView_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; the check in unbind relies on this, so a
     * second unbind throws.
     */
    private AddSaleCarView target;

    @UiThread
    public AddSaleCarView_ViewBinding(AddSaleCarView target, View source) {
        this.target = target;
        target.rg_car_type = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'rg_car_type'", RadioGroup.class);
        target.etTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        target.etMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
        target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.btnSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.gv_sw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_sw, "field 'gv_sw'", GridView.class);
    }


    @Override

    public void unbind() {

    
    AddSaleCarView target = this.target;

    
    // Guards against a repeated unbind, which would otherwise run on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;


    
    // Nulling each field lets the views go once the delegate no longer needs them; the delegate
    // must not touch them afterwards.
    target.rg_car_type = null;

    
    target.etTitle = null;

    
    target.etPrice = null;

    
    target.etMobile = null;

    
    target.etMessage = null;

    
    target.tvCount = null;

    
    target.btnSubmit = null;

    
    target.gv_sw = null;

    }


}
