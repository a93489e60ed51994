/*
 * Butter Knife binding for the date-row view holder: the constructor looks up each annotated view
 * by resource id inside the row's root view and stores it in the holder's field, and unbind sets
 * those fields back to null. Each lookup uses Utils.findRequiredViewAsType, which throws an
 * exception naming the field when the id is missing from the inflated layout or the view has
 * another type. A binding can be unbound only once.
 */
package com.syririo.linahu.alidriver.module.order.makeup.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DayRentDateAdapter$DayRentDateAdapterViewHolder_ViewBinding implements Unbinder {
  private DayRentDateAdapter.DayRentDateAdapterViewHolder target;

  @UiThread
  public DayRentDateAdapter$DayRentDateAdapterViewHolder_ViewBinding(
      DayRentDateAdapter.DayRentDateAdapterViewHolder target, View source) {
    // The target is kept so that unbind can clear the same holder's fields later.
    this.target = target;

    // Lookups follow the holder's field order, and the quoted text only names the field in the
    // exception raised when the view cannot be found or cast.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.cl_date = Utils.findRequiredViewAsType(source, R.id.cl_date, "field 'cl_date'", ConstraintLayout.class);
    target.cl_am = Utils.findRequiredViewAsType(source, R.id.cl_am, "field 'cl_am'", ConstraintLayout.class);
    target.cl_pm = Utils.findRequiredViewAsType(source, R.id.cl_pm, "field 'cl_pm'", ConstraintLayout.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.etAmTime = Utils.findRequiredViewAsType(source, R.id.etAmTime, "field 'etAmTime'", EditText.class);
    target.etPmTime = Utils.findRequiredViewAsType(source, R.id.etPmTime, "field 'etPmTime'", EditText.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.ivRight2, "field 'ivRight2'", ImageView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.ivRight3, "field 'ivRight3'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.ivDelete2, "field 'ivDelete2'", ImageView.class);
    target.ivDelete3 = Utils.findRequiredViewAsType(source, R.id.ivDelete3, "field 'ivDelete3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRentDateAdapter.DayRentDateAdapterViewHolder target = this.target;
    // A second unbind call hits this check, because the first call has already cleared the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even if a later step fails.
    this.target = null;

    target.ivAdd = null;
    target.ivDelete = null;
    target.cl_date = null;
    target.cl_am = null;
    target.cl_pm = null;
    target.etDate = null;
    target.ivRight = null;
    target.etAmTime = null;
    target.etPmTime = null;
    target.ivRight2 = null;
    target.ivRight3 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
  }
}
