/*
 * Connects each form field of AddSaleCarNewView to its view in the screen layout, and releases
 * those fields on unbind. The constructor finds twenty-four required views by id in source. unbind
 * clears the target reference and then nulls the same fields, so it can run only once per binding.
 */
package com.syririo.linahu.alidriver.module.salecarnew.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class AddSaleCarNewView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value means the bindings are
   * gone.
   */
  private AddSaleCarNewView target;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes
   * findRequiredViewAsType throw. The form layout must therefore define all twenty-four ids with
   * exactly these types.
   */
  @UiThread
  public AddSaleCarNewView_ViewBinding(AddSaleCarNewView target, View source) {
    this.target = target;

    // The status container is bound with its own class, MultipleStatusView, not as a plain View.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    // The five ConstraintLayout rows are bound as whole containers, separately from the inputs
    // inside them.
    target.clIsPaymentByInstalments = Utils.findRequiredViewAsType(source, R.id.clIsPaymentByInstalments, "field 'clIsPaymentByInstalments'", ConstraintLayout.class);
    target.clCardTime = Utils.findRequiredViewAsType(source, R.id.clCardTime, "field 'clCardTime'", ConstraintLayout.class);
    target.clVehicleRegisterAddress = Utils.findRequiredViewAsType(source, R.id.clVehicleRegisterAddress, "field 'clVehicleRegisterAddress'", ConstraintLayout.class);
    target.clParkAddress = Utils.findRequiredViewAsType(source, R.id.clParkAddress, "field 'clParkAddress'", ConstraintLayout.class);
    target.clDownPayment = Utils.findRequiredViewAsType(source, R.id.clDownPayment, "field 'clDownPayment'", ConstraintLayout.class);
    // Car type and instalment choice are bound as RadioGroups; no single RadioButton is bound
    // here.
    target.rg_car_type = Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'rg_car_type'", RadioGroup.class);
    // Every text input, including brand, tonnage, dates, addresses and contact fields, is bound as
    // an EditText.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.rg_paymentbyinstalments = Utils.findRequiredViewAsType(source, R.id.rg_paymentbyinstalments, "field 'rg_paymentbyinstalments'", RadioGroup.class);
    target.etDownPayment = Utils.findRequiredViewAsType(source, R.id.etDownPayment, "field 'etDownPayment'", EditText.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.etCarBrand, "field 'etCarBrand'", EditText.class);
    target.etVehicleType = Utils.findRequiredViewAsType(source, R.id.etVehicleType, "field 'etVehicleType'", EditText.class);
    target.etEquipmentModel = Utils.findRequiredViewAsType(source, R.id.etEquipmentModel, "field 'etEquipmentModel'", EditText.class);
    target.etVehicleTonnage = Utils.findRequiredViewAsType(source, R.id.etVehicleTonnage, "field 'etVehicleTonnage'", EditText.class);
    target.etFactoryTime = Utils.findRequiredViewAsType(source, R.id.etFactoryTime, "field 'etFactoryTime'", EditText.class);
    target.etCardTime = Utils.findRequiredViewAsType(source, R.id.etCardTime, "field 'etCardTime'", EditText.class);
    target.etVehicleRegisterAddress = Utils.findRequiredViewAsType(source, R.id.etVehicleRegisterAddress, "field 'etVehicleRegisterAddress'", EditText.class);
    target.etParkAddress = Utils.findRequiredViewAsType(source, R.id.etParkAddress, "field 'etParkAddress'", EditText.class);
    target.etUseDuration = Utils.findRequiredViewAsType(source, R.id.etUseDuration, "field 'etUseDuration'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.etContactPhone, "field 'etContactPhone'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    // gv_sw is bound as a GridView and ivVideo as an ImageView.
    target.gv_sw = Utils.findRequiredViewAsType(source, R.id.gv_sw, "field 'gv_sw'", GridView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    // btnSubmit is the last lookup, and unbind below clears the fields in this same order.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSaleCarNewView target = this.target;
    // A second unbind fails here instead of acting on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer references the view while its fields
    // are cleared.
    this.target = null;

    // Each field assigned in the constructor is nulled, so AddSaleCarNewView no longer holds these
    // views.
    target.multiple_status_view = null;
    target.clIsPaymentByInstalments = null;
    target.clCardTime = null;
    target.clVehicleRegisterAddress = null;
    target.clParkAddress = null;
    target.clDownPayment = null;
    target.rg_car_type = null;
    target.etPrice = null;
    target.rg_paymentbyinstalments = null;
    target.etDownPayment = null;
    target.etCarBrand = null;
    target.etVehicleType = null;
    target.etEquipmentModel = null;
    target.etVehicleTonnage = null;
    target.etFactoryTime = null;
    target.etCardTime = null;
    target.etVehicleRegisterAddress = null;
    target.etParkAddress = null;
    target.etUseDuration = null;
    target.etContactPhone = null;
    target.etMessage = null;
    target.gv_sw = null;
    target.ivVideo = null;
    target.btnSubmit = null;
  }
}
