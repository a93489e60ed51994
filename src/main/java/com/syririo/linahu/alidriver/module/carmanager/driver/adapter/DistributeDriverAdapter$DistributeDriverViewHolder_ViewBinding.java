/*
 * Fills the seven bound fields of a driver row from its item view and clears them on unbind. Each
 * lookup names its field in the message, so a missing or mistyped view in the row layout fails at
 * construction with that field's name.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DistributeDriverAdapter$DistributeDriverViewHolder_ViewBinding implements Unbinder {
    private DistributeDriverAdapter.DistributeDriverViewHolder target;

    @UiThread
    public DistributeDriverAdapter$DistributeDriverViewHolder_ViewBinding(DistributeDriverAdapter.DistributeDriverViewHolder target, View source) {
        this.target = target;

        target.tvDriverWeight = Utils.findRequiredViewAsType(source, R.id.tvDriverWeight, "field 'tvDriverWeight'", TextView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
        target.tvLastWorkTime = Utils.findRequiredViewAsType(source, R.id.tvLastWorkTime, "field 'tvLastWorkTime'", TextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
        // The checkbox only shows the selection; taps are taken on llCheck, the layout bound just
        // above.
        target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    }

    @Override
    public void unbind() {
        DistributeDriverAdapter.DistributeDriverViewHolder target = this.target;
        // A second unbind throws, because the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the row's views from the holder.
        target.tvDriverWeight = null;
        target.ivHeadImg = null;
        target.tvRealName = null;
        target.tvSkill = null;
        target.tvLastWorkTime = null;
        target.llCheck = null;
        target.cb_check = null;
    }
}
