/*
 * Connects an AcceptProjectAdapterViewHolder to its row layout. The constructor looks up eight
 * views by id under the given root and stores each one in the matching holder field, and unbind
 * releases them. The constructor must run before bindItem touches any field, and unbind may run
 * only once for each binding.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.ExpandableTextView;

public final class AcceptProjectAdapter$AcceptProjectAdapterViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
     */
    private AcceptProjectAdapter.AcceptProjectAdapterViewHolder target;

    @UiThread
    public AcceptProjectAdapter$AcceptProjectAdapterViewHolder_ViewBinding(AcceptProjectAdapter.AcceptProjectAdapterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // under source or the view is not of the given class.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandableTextView.class);
        target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tvAccepter, "field 'tvAccepter'", TextView.class);
        target.tvStaffCount = Utils.findRequiredViewAsType(source, R.id.tvStaffCount, "field 'tvStaffCount'", TextView.class);
        target.tvAcceptRange = Utils.findRequiredViewAsType(source, R.id.tvAcceptRange, "field 'tvAcceptRange'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcceptProjectAdapter.AcceptProjectAdapterViewHolder target = this.target;
        // A second call throws here instead of clearing the fields of a holder that is already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvAccepter = null;
        target.tvStaffCount = null;
        target.tvAcceptRange = null;
        target.tvAddress = null;
        target.tvCreatedOn = null;
        target.ivMore = null;
        target.ivPhone = null;
    }
}
