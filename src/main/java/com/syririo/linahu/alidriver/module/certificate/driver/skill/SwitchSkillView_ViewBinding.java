/*
 * Binds SwitchSkillView's two @BindView fields: the constructor looks up rcv_skill and btnSubmit
 * in the source view and assigns them, and unbind clears them once.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SwitchSkillView_ViewBinding implements Unbinder {
  private SwitchSkillView target;

  @UiThread
  public SwitchSkillView_ViewBinding(SwitchSkillView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so the layout must
    // contain both views.
    target.rcv_skill = Utils.findRequiredViewAsType(source, R.id.rcv_skill, "field 'rcv_skill'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    SwitchSkillView target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_skill = null;
    target.btnSubmit = null;
  }
}
