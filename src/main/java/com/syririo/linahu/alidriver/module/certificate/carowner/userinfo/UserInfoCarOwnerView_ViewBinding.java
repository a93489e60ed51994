/*
 * Wires the profile screen's eight widgets into UserInfoCarOwnerView. The constructor finds each
 * required view by id under source and assigns it to the matching field, and unbind sets those
 * fields back to null. The quoted field text is used only in the error raised when a view is
 * missing or has another type.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.userinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class UserInfoCarOwnerView_ViewBinding implements Unbinder {
    private UserInfoCarOwnerView target;

    @UiThread
    public UserInfoCarOwnerView_ViewBinding(UserInfoCarOwnerView target, View source) {
        this.target = target;
        target.btnCertificate = Utils.findRequiredViewAsType(source, R.id.btnCertificate, "field 'btnCertificate'", Button.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tvCertificate, "field 'tvCertificate'", TextView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoCarOwnerView target = this.target;
        // The target is dropped before the fields are cleared, so calling unbind twice throws
        // instead of touching a released delegate.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCertificate = null;
        target.tvRealName = null;
        target.tvCertificate = null;
        target.ivHeadImg = null;
        target.tvMobile = null;
        target.tvName = null;
        target.llCompanyName = null;
        target.tvCompanyName = null;
    }
}
