/*
 * Connects the single-select row holder to its layout by looking up the row container, title text
 * and check icon by id and storing them in the holder's fields. unbind clears those fields and the
 * stored holder, and a second unbind call throws instead of running twice.
 */
package com.syririo.linahu.alidriver.module.common.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;

public final class SingleSelectAdapter$SingleSelectViewHolder_ViewBinding implements Unbinder {
    private SingleSelectAdapter.SingleSelectViewHolder target;

    @UiThread
    public SingleSelectAdapter$SingleSelectViewHolder_ViewBinding(SingleSelectAdapter.SingleSelectViewHolder target,
                                                                  View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the source view or
        // the view has a different type, so the layout must contain all three views.
        target.cl_select = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cl_select, "field 'cl_select'", ConstraintLayout.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        SingleSelectAdapter.SingleSelectViewHolder target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored holder is dropped before its fields are nulled, so the binding no longer
        // refers to the holder afterwards.
        this.target = null;

        target.cl_select = null;
        target.tvTitle = null;
        target.ivCheck = null;
    }

}
