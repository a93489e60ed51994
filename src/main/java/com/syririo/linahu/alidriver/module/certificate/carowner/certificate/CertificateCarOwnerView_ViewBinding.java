/*
 * Binds the certification screen's identity widgets. The constructor looks up each required view
 * by id under source and stores it in the matching field of the target, and unbind sets those
 * fields back to null. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class CertificateCarOwnerView_ViewBinding implements Unbinder{
    private CertificateCarOwnerView target;

    @UiThread
    public CertificateCarOwnerView_ViewBinding(CertificateCarOwnerView target, View source) {
        this.target = target;
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.llPersonal, "field 'llPersonal'", LinearLayout.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
        target.rg_identity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'rg_identity'", RadioGroup.class);
        target.rb_personal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rb_personal'", RadioButton.class);
        target.rb_company = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    }

    @Override
    public void unbind() {
        CertificateCarOwnerView target = this.target;
        // The target reference is dropped on the first unbind, before the fields are cleared, so a
        // second call throws here instead of touching a released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPersonal = null;
        target.llCompany = null;
        target.rg_identity = null;
        target.rb_personal = null;
        target.rb_company = null;
    }
}
