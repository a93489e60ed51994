/*
 * Wires a skill row's views to its holder. The constructor looks up four required views in the
 * row's root by id and casts each one into the holder's field. unbind later nulls those fields and
 * forgets the holder.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SwitchSkillAdapter$SwitchSkillAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind clears the fields of the same holder. When null, the binding has already been
   * released.
   */
  private SwitchSkillAdapter.SwitchSkillAdapterViewHolder target;

  @UiThread
  public SwitchSkillAdapter$SwitchSkillAdapterViewHolder_ViewBinding(
      SwitchSkillAdapter.SwitchSkillAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType stops binding at once if the row layout lacks an id or the view has
    // another type, and names the quoted field in the error.
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tvCertificate, "field 'tvCertificate'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSkillAdapter.SwitchSkillAdapterViewHolder target = this.target;
    // A second unbind fails fast here instead of nulling the fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkill = null;
    target.llCheck = null;
    target.tvCertificate = null;
    target.cb_check = null;
  }
}
