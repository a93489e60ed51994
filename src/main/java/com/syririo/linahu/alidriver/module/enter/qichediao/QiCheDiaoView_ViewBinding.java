/*
 * Looks up each of the fifteen @BindView fields of QiCheDiaoView in the given root view and
 * assigns it, then sets them all back to null on unbind. The constructor must run before the
 * delegate touches any bound field, and unbind may run only once.
 */
package com.syririo.linahu.alidriver.module.enter.qichediao;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class QiCheDiaoView_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also uses it to detect a second call.
   */
  private QiCheDiaoView target;

  @UiThread
  public QiCheDiaoView_ViewBinding(QiCheDiaoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change surfaces here at bind time rather than later as a null
    // field.
    target.llSuperUp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSuperUp, "field 'llSuperUp'", LinearLayout.class);
    target.llTowerCondition =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTowerCondition, "field 'llTowerCondition'", LinearLayout.class);
    target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.etPlateNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
    target.etWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etWorkWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etWorkWeight, "field 'etWorkWeight'", EditText.class);
    target.etSuperUp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etSuperUp, "field 'etSuperUp'", EditText.class);
    target.etTowerCondition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etTowerCondition, "field 'etTowerCondition'", EditText.class);
    target.gv_coverImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_coverImage, "field 'gv_coverImage'", MyGridView.class);
    target.gv_swImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_swImage, "field 'gv_swImage'", MyGridView.class);
    target.gv_driverCerImage =
            butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_driverCerImage, "field 'gv_driverCerImage'", MyGridView.class);
    target.btnSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.gv_safeImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_safeImage, "field 'gv_safeImage'", MyGridView.class);
  }

  @Override
  public void unbind() {
    QiCheDiaoView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // delegate.
    this.target = null;

    // Clearing every field means the delegate no longer holds the views; any handler that runs
    // after this sees null fields.
    target.llSuperUp = null;
    target.llTowerCondition = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.llMap = null;
    target.etPlateNo = null;
    target.etWeight = null;
    target.etWorkWeight = null;
    target.etSuperUp = null;
    target.etTowerCondition = null;
    target.gv_coverImage = null;
    target.gv_swImage = null;
    target.gv_driverCerImage = null;
    target.btnSubmit = null;
    target.gv_safeImage = null;
  }
}
