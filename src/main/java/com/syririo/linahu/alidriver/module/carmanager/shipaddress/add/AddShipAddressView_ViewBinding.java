/*
 * Connects the address form's four text fields to the views with matching IDs under the given
 * root, and releases them through ButterKnife's Unbinder contract.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;

public class AddShipAddressView_ViewBinding implements Unbinder {
    private AddShipAddressView target;

    @UiThread
    public AddShipAddressView_ViewBinding(AddShipAddressView target, View source) {
        this.target = target;

        // Each lookup is required, so the layout must hold all four IDs as EditText widgets, or
        // binding fails at construction.
        target.etRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
        target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etAddressDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddShipAddressView target = this.target;
        // Rejects a second unbind, since the first call nulls the stored target before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references, so any later use of them on the target
        // fails.
        target.etRealName = null;
        target.etPhone = null;
        target.etAddress = null;
        target.etAddressDetail = null;
    }
}
