/*
 * Connects a history row's view holder to its layout. The constructor looks up five views by id in
 * the given source view and stores them in the holder's package-visible fields, and unbind
 * releases them. The holder's @BindView fields name the same ids, so adding or renaming a view
 * means editing both places.
 */
package com.syririo.linahu.alidriver.module.carowner.history.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class HistoryCarOwnerAdapter$HistoryCarOwnerAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind runs; a null value here is how a repeated unbind is detected.
   */
  private HistoryCarOwnerAdapter.HistoryCarOwnerAdapterViewHolder target;

  @UiThread
  public HistoryCarOwnerAdapter$HistoryCarOwnerAdapterViewHolder_ViewBinding(HistoryCarOwnerAdapter.HistoryCarOwnerAdapterViewHolder target,
                                                                             View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view has the
    // wrong type; the quoted name only labels that error.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(source, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
    target.tvRelieveType = Utils.findRequiredViewAsType(source, R.id.tvRelieveType, "field 'tvRelieveType'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);

  }

  /**
   * Clears the target and its view fields; a second call throws.
   */
  @Override
  public void unbind() {
    HistoryCarOwnerAdapter.HistoryCarOwnerAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvContractTerm = null;
    target.tvRelieveType = null;
    target.btnDelete = null;
  }
}
