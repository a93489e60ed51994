/*
 * Connects each widget field of MakeUpOrderView to the view with the matching R.id inside a given
 * root View, and later clears those fields. The constructor looks up every id with ButterKnife's
 * Utils.findRequiredViewAsType. That call throws an exception naming the field if the id is absent
 * or the widget is not an instance of the requested class. unbind reverses the constructor field
 * by field and may run only once. The two lists must stay in step: a field assigned in the
 * constructor but not nulled in unbind keeps its widget reachable after unbinding.
 */
package com.syririo.linahu.alidriver.module.order.makeup;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class MakeUpOrderView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind relies on the null to detect
     * a repeated call.
     */
    private MakeUpOrderView target;

    @UiThread
    public MakeUpOrderView_ViewBinding(MakeUpOrderView target, View source) {
        // Stored so that unbind can reach the same MakeUpOrderView and null its fields.
        this.target = target;

        // actPlate is requested as TextView while actPlate2 further down is requested as EditText;
        // an EditText also passes a TextView check, so the layout may use either widget for
        // actPlate.
        target.actPlate = Utils.findRequiredViewAsType(source, R.id.actPlate, "field 'actPlate'", TextView.class);
        target.clOwnerInfo = Utils.findRequiredViewAsType(source, R.id.clOwnerInfo, "field 'clOwnerInfo'", ConstraintLayout.class);
        target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tvCarOwnerName, "field 'tvCarOwnerName'", TextView.class);
        target.tvTonnageModel = Utils.findRequiredViewAsType(source, R.id.tvTonnageModel, "field 'tvTonnageModel'", TextView.class);
        // This and the other RecyclerView lookups (rcv_weight, rcv_day_date, rcv_tools) only fetch
        // the widgets; no adapter or layout manager is set in this class.
        target.rcvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rcvVehicleInfo, "field 'rcvVehicleInfo'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // rg_is_enter, rg_pay_type and rg_rent_type are fetched as RadioGroup containers, while
        // selected buttons such as rb_day and rb_month are bound on their own as RadioButton
        // fields further down.
        target.rg_is_enter = Utils.findRequiredViewAsType(source, R.id.rg_is_enter, "field 'rg_is_enter'", RadioGroup.class);
        target.llSelectUser = Utils.findRequiredViewAsType(source, R.id.llSelectUser, "field 'llSelectUser'", LinearLayout.class);
        target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
        target.clPayType = Utils.findRequiredViewAsType(source, R.id.clPayType, "field 'clPayType'", ConstraintLayout.class);
        target.rg_pay_type = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rg_pay_type'", RadioGroup.class);
        target.flSelWeight = Utils.findRequiredViewAsType(source, R.id.flSelWeight, "field 'flSelWeight'", FrameLayout.class);
        target.clFront = Utils.findRequiredViewAsType(source, R.id.clFront, "field 'clFront'", ConstraintLayout.class);
        target.clBack = Utils.findRequiredViewAsType(source, R.id.clBack, "field 'clBack'", ConstraintLayout.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.clReckonWeight = Utils.findRequiredViewAsType(source, R.id.clReckonWeight, "field 'clReckonWeight'", ConstraintLayout.class);
        target.clSelWeight = Utils.findRequiredViewAsType(source, R.id.clSelWeight, "field 'clSelWeight'", ConstraintLayout.class);
        target.tvToReckonWeight = Utils.findRequiredViewAsType(source, R.id.tvToReckonWeight, "field 'tvToReckonWeight'", TextView.class);
        target.tvReckon = Utils.findRequiredViewAsType(source, R.id.tvReckon, "field 'tvReckon'", TextView.class);
        target.tvWeightBack = Utils.findRequiredViewAsType(source, R.id.tvWeightBack, "field 'tvWeightBack'", TextView.class);
        target.rcv_weight = Utils.findRequiredViewAsType(source, R.id.rcv_weight, "field 'rcv_weight'", RecyclerView.class);
        // tvUnder100, tv100To200, tv200To300 and tvUp300 are four independent TextView lookups;
        // nothing in this class links them to each other or to rcv_weight.
        target.tvUnder100 = Utils.findRequiredViewAsType(source, R.id.tvUnder100, "field 'tvUnder100'", TextView.class);
        target.tv100To200 = Utils.findRequiredViewAsType(source, R.id.tv100To200, "field 'tv100To200'", TextView.class);
        target.tv200To300 = Utils.findRequiredViewAsType(source, R.id.tv200To300, "field 'tv200To300'", TextView.class);
        target.tvUp300 = Utils.findRequiredViewAsType(source, R.id.tvUp300, "field 'tvUp300'", TextView.class);
        target.clSuperUp = Utils.findRequiredViewAsType(source, R.id.clSuperUp, "field 'clSuperUp'", ConstraintLayout.class);
        target.clTowerCondition = Utils.findRequiredViewAsType(source, R.id.clTowerCondition, "field 'clTowerCondition'", ConstraintLayout.class);
        target.rcv_day_date = Utils.findRequiredViewAsType(source, R.id.rcv_day_date, "field 'rcv_day_date'", RecyclerView.class);
        target.clRentType = Utils.findRequiredViewAsType(source, R.id.clRentType, "field 'clRentType'", ConstraintLayout.class);
        target.rlDayDate = Utils.findRequiredViewAsType(source, R.id.rlDayDate, "field 'rlDayDate'", RelativeLayout.class);
        target.llMonthDate = Utils.findRequiredViewAsType(source, R.id.llMonthDate, "field 'llMonthDate'", LinearLayout.class);
        target.rg_rent_type = Utils.findRequiredViewAsType(source, R.id.rg_rent_type, "field 'rg_rent_type'", RadioGroup.class);
        // Each need/unneed pair from here on is bound as two separate RadioButtons; which
        // RadioGroup, if any, contains them is set by the layout, not by this class.
        target.rb_day = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rb_day'", RadioButton.class);
        target.rb_month = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
        target.rb_commander_need = Utils.findRequiredViewAsType(source, R.id.rb_commander_need, "field 'rb_commander_need'", RadioButton.class);
        target.rb_commander_unneed = Utils.findRequiredViewAsType(source, R.id.rb_commander_unneed, "field 'rb_commander_unneed'", RadioButton.class);
        target.rb_night_shift_need = Utils.findRequiredViewAsType(source, R.id.rb_night_shift_need, "field 'rb_night_shift_need'", RadioButton.class);
        target.rb_night_shift_unneed = Utils.findRequiredViewAsType(source, R.id.rb_night_shift_unneed, "field 'rb_night_shift_unneed'", RadioButton.class);
        target.rb_superup_need = Utils.findRequiredViewAsType(source, R.id.rb_superup_need, "field 'rb_superup_need'", RadioButton.class);
        target.rb_superup_unneed = Utils.findRequiredViewAsType(source, R.id.rb_superup_unneed, "field 'rb_superup_unneed'", RadioButton.class);
        target.rb_tower_condition_need = Utils.findRequiredViewAsType(source, R.id.rb_tower_condition_need, "field 'rb_tower_condition_need'", RadioButton.class);
        target.rb_tower_condition_unneed = Utils.findRequiredViewAsType(source, R.id.rb_tower_condition_unneed, "field 'rb_tower_condition_unneed'", RadioButton.class);
        target.clCommander = Utils.findRequiredViewAsType(source, R.id.clCommander, "field 'clCommander'", ConstraintLayout.class);
        target.clNightShift = Utils.findRequiredViewAsType(source, R.id.clNightShift, "field 'clNightShift'", ConstraintLayout.class);
        target.tvSelType = Utils.findRequiredViewAsType(source, R.id.tvSelType, "field 'tvSelType'", TextView.class);
        target.clMonthDate = Utils.findRequiredViewAsType(source, R.id.clMonthDate, "field 'clMonthDate'", ConstraintLayout.class);
        // etMonthDate, etMonthEndDate and etPmTime are requested as TextView, while etMonthTime
        // and etAmTime are requested as EditText; swapping any of these for a widget outside the
        // requested class hierarchy makes this constructor throw.
        target.etMonthDate = Utils.findRequiredViewAsType(source, R.id.etMonthDate, "field 'etMonthDate'", TextView.class);
        target.etMonthEndDate = Utils.findRequiredViewAsType(source, R.id.etMonthEndDate, "field 'etMonthEndDate'", TextView.class);
        target.cl_month_time = Utils.findRequiredViewAsType(source, R.id.cl_month_time, "field 'cl_month_time'", ConstraintLayout.class);
        target.etMonthTime = Utils.findRequiredViewAsType(source, R.id.etMonthTime, "field 'etMonthTime'", EditText.class);
        target.llSelectWorkTime = Utils.findRequiredViewAsType(source, R.id.llSelectWorkTime, "field 'llSelectWorkTime'", LinearLayout.class);
        target.etAmTime = Utils.findRequiredViewAsType(source, R.id.etAmTime, "field 'etAmTime'", EditText.class);
        target.etPmTime = Utils.findRequiredViewAsType(source, R.id.etPmTime, "field 'etPmTime'", TextView.class);
        target.rcv_tools = Utils.findRequiredViewAsType(source, R.id.rcv_tools, "field 'rcv_tools'", RecyclerView.class);
        target.clTools = Utils.findRequiredViewAsType(source, R.id.clTools, "field 'clTools'", ConstraintLayout.class);
        target.ivTools = Utils.findRequiredViewAsType(source, R.id.ivTools, "field 'ivTools'", ImageView.class);
        target.ivRight5 = Utils.findRequiredViewAsType(source, R.id.ivRight5, "field 'ivRight5'", ImageView.class);
        target.ivRight6 = Utils.findRequiredViewAsType(source, R.id.ivRight6, "field 'ivRight6'", ImageView.class);
        target.ivDelete5 = Utils.findRequiredViewAsType(source, R.id.ivDelete5, "field 'ivDelete5'", ImageView.class);
        target.ivDelete6 = Utils.findRequiredViewAsType(source, R.id.ivDelete6, "field 'ivDelete6'", ImageView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
        target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvHistoryAddress = Utils.findRequiredViewAsType(source, R.id.tvHistoryAddress, "field 'tvHistoryAddress'", TextView.class);
        target.clPrice = Utils.findRequiredViewAsType(source, R.id.clPrice, "field 'clPrice'", ConstraintLayout.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        // Group is a ConstraintLayout helper that applies its visibility to every view it
        // references, so changing groupDownPayment's visibility affects several widgets at once.
        target.groupDownPayment = Utils.findRequiredViewAsType(source, R.id.groupDownPayment, "field 'groupDownPayment'", Group.class);
        target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tvDownPayment, "field 'tvDownPayment'", TextView.class);
        target.tvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tvPriceDetail, "field 'tvPriceDetail'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvSureRent = Utils.findRequiredViewAsType(source, R.id.tvSureRent, "field 'tvSureRent'", TextView.class);
        target.llVehicleInfo = Utils.findRequiredViewAsType(source, R.id.llVehicleInfo, "field 'llVehicleInfo'", LinearLayout.class);
        // NestedScrollView does not extend ScrollView, so the field must be declared as
        // NestedScrollView or one of its supertypes, such as FrameLayout.
        target.scContent = Utils.findRequiredViewAsType(source, R.id.scContent, "field 'scContent'", NestedScrollView.class);
        target.actPlate2 = Utils.findRequiredViewAsType(source, R.id.actPlate2, "field 'actPlate2'", EditText.class);
        target.tvCancel2 = Utils.findRequiredViewAsType(source, R.id.tvCancel2, "field 'tvCancel2'", TextView.class);
    }

    /**
     * Reads target into a local, fails if it is already null, and clears the stored reference
     * before nulling the fields, so any second call throws instead of repeating the work.
     */
    @Override
    public void unbind() {
        MakeUpOrderView target = this.target;
        // Thrown on every call after the first, so callers must unbind exactly once per binding
        // instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each widget field lets the widgets, and the Context they hold, be
        // garbage-collected even while MakeUpOrderView itself is still referenced; the order of
        // these assignments does not matter.
        target.actPlate = null;
        target.clOwnerInfo = null;
        target.tvCarOwnerName = null;
        target.tvTonnageModel = null;
        target.rcvVehicleInfo = null;
        target.llContent = null;
        target.rg_is_enter = null;
        target.llSelectUser = null;
        target.etUser = null;
        target.clPayType = null;
        target.rg_pay_type = null;
        target.flSelWeight = null;
        target.clFront = null;
        target.clBack = null;
        target.tvBack = null;
        target.clReckonWeight = null;
        target.clSelWeight = null;
        target.tvToReckonWeight = null;
        target.tvReckon = null;
        target.tvWeightBack = null;
        target.rcv_weight = null;
        target.tvUnder100 = null;
        target.tv100To200 = null;
        target.tv200To300 = null;
        target.tvUp300 = null;
        target.clSuperUp = null;
        target.clTowerCondition = null;
        target.rcv_day_date = null;
        target.clRentType = null;
        target.rlDayDate = null;
        target.llMonthDate = null;
        target.rg_rent_type = null;
        target.rb_day = null;
        target.rb_month = null;
        target.rb_commander_need = null;
        target.rb_commander_unneed = null;
        target.rb_night_shift_need = null;
        target.rb_night_shift_unneed = null;
        target.rb_superup_need = null;
        target.rb_superup_unneed = null;
        target.rb_tower_condition_need = null;
        target.rb_tower_condition_unneed = null;
        target.clCommander = null;
        target.clNightShift = null;
        target.tvSelType = null;
        target.clMonthDate = null;
        target.etMonthDate = null;
        target.etMonthEndDate = null;
        target.cl_month_time = null;
        target.etMonthTime = null;
        target.llSelectWorkTime = null;
        target.etAmTime = null;
        target.etPmTime = null;
        target.rcv_tools = null;
        target.clTools = null;
        target.ivTools = null;
        target.ivRight5 = null;
        target.ivRight6 = null;
        target.ivDelete5 = null;
        target.ivDelete6 = null;
        target.etAddress = null;
        target.etAddressDetail = null;
        target.llMap = null;
        target.rlAddress = null;
        target.etRemark = null;
        target.tvHistoryAddress = null;
        target.clPrice = null;
        target.tvTotalAmount = null;
        target.groupDownPayment = null;
        target.tvDownPayment = null;
        target.tvPriceDetail = null;
        target.tvSubmit = null;
        target.tvSureRent = null;
        target.llVehicleInfo = null;
        target.scContent = null;
        target.actPlate2 = null;
        // Every field assigned in the constructor is nulled in this list; a field added to one
        // list must be added to the other as well.
        target.tvCancel2 = null;
    }

}
