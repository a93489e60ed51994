/*
 * Connects each view field of the consultative-history row holder to its view inside the row, and
 * later clears those fields. The constructor looks up every id under the given source view and
 * stores the result in the matching holder field. unbind sets all the same fields to null and
 * drops the holder reference. The two must run in that order, and unbind only once, because a
 * second call finds target already null and throws.
 */
package com.syririo.linahu.alidriver.module.order.consultative.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class ConsultativeHistoryAdapter$ConsultativeHistoryAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private ConsultativeHistoryAdapter.ConsultativeHistoryAdapterViewHolder target;

  /**
   * Must run on the main thread, with source being the row's root view that contains every id
   * looked up below.
   */
  @UiThread
  public ConsultativeHistoryAdapter$ConsultativeHistoryAdapterViewHolder_ViewBinding(
      ConsultativeHistoryAdapter.ConsultativeHistoryAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is not of the given
    // class, the call fails rather than leaving the field null. The quoted text only names the
    // field in that failure message.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvConsultDesc = Utils.findRequiredViewAsType(source, R.id.tvConsultDesc, "field 'tvConsultDesc'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvContentOnePre = Utils.findRequiredViewAsType(source, R.id.tvContentOnePre, "field 'tvContentOnePre'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tvContentOne, "field 'tvContentOne'", TextView.class);
    // The line containers are bound as LinearLayout because the holder shows or hides each line as
    // a whole, while the TextViews inside carry its label and value.
    target.llContentOne = Utils.findRequiredViewAsType(source, R.id.llContentOne, "field 'llContentOne'", LinearLayout.class);
    target.llContentTwo = Utils.findRequiredViewAsType(source, R.id.llContentTwo, "field 'llContentTwo'", LinearLayout.class);
    target.tvContentTwoPre = Utils.findRequiredViewAsType(source, R.id.tvContentTwoPre, "field 'tvContentTwoPre'", TextView.class);
    target.tvContentTwo = Utils.findRequiredViewAsType(source, R.id.tvContentTwo, "field 'tvContentTwo'", TextView.class);
    target.llContentThree = Utils.findRequiredViewAsType(source, R.id.llContentThree, "field 'llContentThree'", LinearLayout.class);
    target.tvContentThreePre = Utils.findRequiredViewAsType(source, R.id.tvContentThreePre, "field 'tvContentThreePre'", TextView.class);
    target.tvContentThree = Utils.findRequiredViewAsType(source, R.id.tvContentThree, "field 'tvContentThree'", TextView.class);
    target.llContentFour = Utils.findRequiredViewAsType(source, R.id.llContentFour, "field 'llContentFour'", LinearLayout.class);
    target.tvContentFourPre = Utils.findRequiredViewAsType(source, R.id.tvContentFourPre, "field 'tvContentFourPre'", TextView.class);
    target.tvContentFour = Utils.findRequiredViewAsType(source, R.id.tvContentFour, "field 'tvContentFour'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first so it can be nulled before the holder's views are
    // released.
    ConsultativeHistoryAdapter.ConsultativeHistoryAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer references the
    // row's views; adding a binding above needs a matching line here.
    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvConsultDesc = null;
    target.tvCreatedOn = null;
    target.tvContentOnePre = null;
    target.tvContentOne = null;
    target.llContentOne = null;
    target.llContentTwo = null;
    target.tvContentTwoPre = null;
    target.tvContentTwo = null;
    target.llContentThree = null;
    target.tvContentThreePre = null;
    target.tvContentThree = null;
    target.llContentFour = null;
    target.tvContentFourPre = null;
    target.tvContentFour = null;
  }
}
