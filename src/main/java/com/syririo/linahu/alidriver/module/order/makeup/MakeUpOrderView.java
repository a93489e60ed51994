/*
 * Drives a screen for entering an order for one vehicle on a user's behalf. The maintainer finds
 * the vehicle by plate, picks a tonnage model through a flip-card panel, chooses day or month
 * rental with working times, optional tools, an address, a user and a pay type, and then submits.
 * Click, radio and picker listeners write shared fields such as hireType, nightShift, payType,
 * userId and addressJson, and each change they record hides the price area. submitOrder checks
 * those fields and builds orderParams, buildOrderJson turns that into orderJson, and the presenter
 * receives the wrapped request. Presenter results come back through the show* callbacks, and
 * showMaxCount must run before the pay-type, enter and submit paths, because it creates
 * dayRentAdapter. On start the device location is also read and posted to the presenter together
 * with the device IP.
 */
package com.syririo.linahu.alidriver.module.order.makeup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.DayRentDate;
import com.syririo.linahu.alidriver.bean.RentCart;
import com.syririo.linahu.alidriver.bean.ToolsWithMakeUpOrder;
import com.syririo.linahu.alidriver.bean.VehicleInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.module.order.makeup.adapter.DayRentDateAdapter;
import com.syririo.linahu.alidriver.module.order.makeup.adapter.SelectWeightAdapter;
import com.syririo.linahu.alidriver.module.order.makeup.adapter.ToolsRentAdapter;
import com.syririo.linahu.alidriver.module.order.makeup.adapter.VehicleInfoAdapter;
import com.syririo.linahu.alidriver.module.order.makeup.historyaddress.HistoryAddressActivity;
import com.syririo.linahu.alidriver.module.order.makeup.selectuser.SelectUserActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.JsonUtil;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.SpaceItemDecoration;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the View2 side of the contract: it forwards user actions to the presenter and receives
 * loaded vehicles, tools, tonnage models, sign state and the new order id through the overridden
 * callbacks.
 */
public class MakeUpOrderView extends ActivityDelegate implements MakeUpOrderContract.View2 {

    /**
     * Set once by the constructor; every load, check and submit request in this class goes through
     * it.
     */
    private MakeUpOrderContract.Presenter presenter;

    @BindView(R.id.ivRight5)
    ImageView ivRight5;
    @BindView(R.id.ivDelete5)
    ImageView ivDelete5;
    @BindView(R.id.ivRight6)
    ImageView ivRight6;
    @BindView(R.id.ivDelete6)
    ImageView ivDelete6;

    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.clFront)
    ConstraintLayout clFront;
    @BindView(R.id.tvSureRent)
    TextView tvSureRent;
    @BindView(R.id.tvToReckonWeight)
    TextView tvToReckonWeight;
    @BindView(R.id.rcv_weight)
    RecyclerView rcv_weight;
    @BindView(R.id.rcv_day_date)
    RecyclerView rcv_day_date;
    @BindView(R.id.rb_day)
    RadioButton rb_day;
    @BindView(R.id.rb_month)
    RadioButton rb_month;
    @BindView(R.id.rb_commander_need)
    RadioButton rb_commander_need;
    @BindView(R.id.rb_commander_unneed)
    RadioButton rb_commander_unneed;
    @BindView(R.id.rlDayDate)
    RelativeLayout rlDayDate;
    @BindView(R.id.llMonthDate)
    LinearLayout llMonthDate;
    @BindView(R.id.cl_month_time)
    ConstraintLayout cl_month_time;
    @BindView(R.id.rb_night_shift_need)
    RadioButton rb_night_shift_need;
    @BindView(R.id.rb_night_shift_unneed)
    RadioButton rb_night_shift_unneed;
    @BindView(R.id.rb_superup_need)
    RadioButton rb_superup_need;
    @BindView(R.id.rb_superup_unneed)
    RadioButton rb_superup_unneed;
    @BindView(R.id.rb_tower_condition_need)
    RadioButton rb_tower_condition_need;
    @BindView(R.id.rb_tower_condition_unneed)
    RadioButton rb_tower_condition_unneed;
    @BindView(R.id.llSelectWorkTime)
    LinearLayout llSelectWorkTime;
    @BindView(R.id.etPmTime)
    TextView etPmTime;
    @BindView(R.id.tv100To200)
    TextView tv100To200;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvPriceDetail)
    TextView tvPriceDetail;
    @BindView(R.id.clPrice)
    ConstraintLayout clPrice;

    @BindView(R.id.tvUnder100)
    TextView tvUnder100;
    @BindView(R.id.tv200To300)
    TextView tv200To300;
    @BindView(R.id.tvUp300)
    TextView tvUp300;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.rg_pay_type)
    RadioGroup rg_pay_type;
    @BindView(R.id.rg_is_enter)
    RadioGroup rg_is_enter;
    @BindView(R.id.rg_rent_type)
    RadioGroup rg_rent_type;
    @BindView(R.id.clNightShift)
    ConstraintLayout clNightShift;
    @BindView(R.id.clSuperUp)
    ConstraintLayout clSuperUp;
    @BindView(R.id.clTowerCondition)
    ConstraintLayout clTowerCondition;
    @BindView(R.id.clCommander)
    ConstraintLayout clCommander;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.tvWeightBack)
    TextView tvWeightBack;

    @BindView(R.id.clBack)
    ConstraintLayout clBack;
    @BindView(R.id.tvReckon)
    TextView tvReckon;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.clSelWeight)
    ConstraintLayout clSelWeight;
    @BindView(R.id.clReckonWeight)
    ConstraintLayout clReckonWeight;
    @BindView(R.id.etMonthTime)
    EditText etMonthTime;
    @BindView(R.id.clPayType)
    ConstraintLayout clPayType;

    @BindView(R.id.flSelWeight)
    FrameLayout flSelWeight;
    @BindView(R.id.etMonthDate)
    TextView etMonthDate;
    @BindView(R.id.etMonthEndDate)
    TextView etMonthEndDate;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.etAmTime)
    EditText etAmTime;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.rcv_tools)
    RecyclerView rcv_tools;
    @BindView(R.id.ivTools)
    ImageView ivTools;
    @BindView(R.id.clTools)
    ConstraintLayout clTools;
    @BindView(R.id.clOwnerInfo)
    ConstraintLayout clOwnerInfo;
    @BindView(R.id.tvSelType)
    TextView tvSelType;

    @BindView(R.id.scContent)
    NestedScrollView scContent;

    @BindView(R.id.clRentType)
    ConstraintLayout clRentType;
    @BindView(R.id.clMonthDate)
    ConstraintLayout clMonthDate;
    @BindView(R.id.groupDownPayment)
    Group groupDownPayment;
    @BindView(R.id.tvDownPayment)
    TextView tvDownPayment;

    /**
     * Both sets are inflated once in initAnimators and retargeted on each flip, so the same out
     * and in animations serve both directions.
     */
    private AnimatorSet frontOutAnimator;
    private AnimatorSet backInAnimator;
    /**
     * Read by the in-animation's end listener to decide which face to hide once a flip finishes;
     * each flip method sets it before starting the animators.
     */
    private boolean showingFront = true;


    /**
     * Backs the day-rental list; showMaxCount adds one empty DayRentDate and hands the list to
     * dayRentAdapter.
     */
    List<DayRentDate> dayRentDates  = new ArrayList<>();
    DayRentDateAdapter dayRentAdapter;

    /**
     * The start-date, time and both half-day pickers are built once during onViewBound;
     * monthEndDatePicker is rebuilt on every open because its range depends on the chosen start
     * date.
     */
    DoublePicker amTimePicker;
    DoublePicker pmTimePicker;
    DatePicker monthDatePicker;
    DatePicker monthEndDatePicker;
    SinglePicker monthTimePicker;

    /**
     * Written only when a half-day pick passes both checks; submitOrder reads them for a month
     * rental without night shift.
     */
    String amBeginTime;
    String amEndTime;
    String pmBeginTime;
    String pmEndTime;

    /**
     * Zero means no user has been chosen; it is set from the select-user result and required for
     * signed orders and when isEnter is true.
     */
    private long userId;
    /**
     * 0 is immediate pay and 1 is signed order; it is sent as both order_pay_type and
     * orderPayType.
     */
    private int payType;

    @BindView(R.id.actPlate)
    TextView actPlate;
    @BindView(R.id.actPlate2)
    EditText actPlate2;
    @BindView(R.id.tvCancel2)
    TextView tvCancel2;
    @BindView(R.id.rcvVehicleInfo)
    RecyclerView rcvVehicleInfo;
    @BindView(R.id.llMap)
    LinearLayout llMap;
    @BindView(R.id.llVehicleInfo)
    LinearLayout llVehicleInfo;

    /**
     * Empty until a model is picked in the weight grid, and submitOrder refuses to continue while
     * it is empty.
     */
    private String tonnageModel = "";
    /**
     * 0 selects day rental with per-date times and 1 selects month rental; it is written only by
     * the rb_day and rb_month handlers.
     */
    private int hireType = 0;
    private boolean nightShift = false;
    private boolean superLift = false;
    private boolean towerCondition = false;
    private boolean commander = false;
    /**
     * Minutes of the morning and afternoon picks; their sum is kept at or under 480, and clearing
     * a field resets its value to 0.
     */
    long amDuration, pmDuration;
    private VehicleInfo selectedVehicle;
    /**
     * Only the tonnage-model listener writes this field; the vehicle listener parses into a local
     * of the same name. As a result, submitOrder's 300-ton rule follows the chosen model.
     */
    private int weightTons;
    private int defaultDistance = 5;
    private String distanceLabel = defaultDistance + "公里以内";

    VehicleInfoAdapter vehicleAdapter;


    /**
     * Flipped by toggleTools to show or hide the tools list and swap the arrow icon.
     */
    private boolean toolsExpanded = false;
    ToolsRentAdapter toolsAdapter;


    SelectWeightAdapter weightAdapter;

    private LocationHelper locationHelper;
    /**
     * Parsed from the address screen's result; submitOrder reads its prov, city, dist, longitude,
     * latitude and address keys, and the title comes from getTitle.
     */
    private JsonObject addressJson;

    /**
     * Starts true, so a user is required at submit until the maintainer switches the enter option
     * off.
     */
    private boolean isEnter = true;
    /**
     * orderParams is filled by submitOrder and then read by buildOrderJson, which writes
     * orderJson; the two must be used in that order.
     */
    private JsonArray orderJson;
    JsonObject orderParams;

    /**
     * Created in onViewBound and receives presenter subscriptions through addDisposable; onPause
     * clears it.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;
    @BindView(R.id.tvHistoryAddress)
    TextView tvHistoryAddress;
    @BindView(R.id.tvCarOwnerName)
    TextView tvCarOwnerName;
    @BindView(R.id.tvTonnageModel)
    TextView tvTonnageModel;


    @Override
    public BaseView getBaseView() {
        // asPresenter returns this object, so the base view is this delegate itself.
        return asPresenter();
    }

    public MakeUpOrderView(Activity activity, MakeUpOrderContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }


    @Override
    protected void onViewBound() {
        // The setup order matters: adapters and animators exist before setListeners references
        // them, and the pickers are built before their click handlers can show them.
        super.onViewBound();

        ToolBarHelper.create(getRootView())
                .setTitle("我要补单")
                .setOnBackClickListener(this::onBackClick);


        // This screen submits through tvSubmit, with its confirmation dialog; tvSureRent stays
        // hidden.
        tvSubmit.setVisibility(View.VISIBLE);
        tvSureRent.setVisibility(View.GONE);
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        //车辆信息
        vehicleAdapter = new VehicleInfoAdapter();
        actPlate.clearFocus();


        rcvVehicleInfo.setAdapter(vehicleAdapter);
        rcvVehicleInfo.setNestedScrollingEnabled(false);

        weightAdapter  = new SelectWeightAdapter();
        // Lays out the tonnage models three per row, with 30 px of bottom spacing added by the
        // decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);

        HashMap<String, Integer> map = new HashMap<>();
        map.put(SpaceItemDecoration.BOTTOM_DECORATION, 30);
        rcv_weight.addItemDecoration(new SpaceItemDecoration(map));
        rcv_weight.setLayoutManager(layoutManager);
        rcv_weight.setAdapter(weightAdapter);




        // The flip animators have to exist before any weight-range button can start a flip.
        initAnimators();
        initCameraDistance();



        // Cleared so that the single empty entry showMaxCount adds is the list's only entry.
        dayRentDates.clear();


        // The reply arrives at showMaxCount, which creates dayRentAdapter; until then the
        // pay-type, enter and submit paths that read the adapter cannot run.
        presenter.loadMaxCount();

        //租用工具

        toolsAdapter = new ToolsRentAdapter();
        rcv_tools.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_tools.setAdapter(toolsAdapter);


        // If AppHelper2 returns no month-time options, showMonthTimePicker shows a toast and
        // leaves monthTimePicker null.
        showMonthTimePicker();
        showMonthDatePicker();
        showAmTimePicker();
        showPmTimePicker();

        setListeners();




        // Reads the device position once and posts it with the device IP through uploadLocation.
        startLocating();


        KeyboardUtils.showSoftInput(getActivity());

    }


    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void setListeners() {

        // The plate field only opens the search panel, which hides the scrolling form while the
        // maintainer types into actPlate2.
        actPlate.setOnClickListener(view -> {
            llVehicleInfo.setVisibility(View.VISIBLE);
            scContent.setVisibility(View.GONE);
            actPlate2.setFocusable(true);
            KeyboardUtils.showSoftInput(actPlate2);
        });


        actPlate2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change sends a new search and the results arrive at showVehicles;
                // clearing the text sends nothing and leaves the last results shown.
                if (!s.toString().isEmpty()) {
                    presenter.loadVehicles(s.toString());
                }

            }
        });

        // Closes the search without choosing, empties the result list and restores the form;
        // selectedVehicle keeps its earlier value.
        tvCancel2.setOnClickListener(view -> {

            llVehicleInfo.setVisibility(View.GONE);
            scContent.setVisibility(View.VISIBLE);
            vehicleAdapter.getData().clear();
            vehicleAdapter.notifyDataSetChanged();

            KeyboardUtils.hideSoftInput(actPlate2);

        });


        // A pick stores the vehicle for submit, mirrors its plate into both fields, shows the
        // owner and tonnage, and requests that owner's tools.
        vehicleAdapter.setOnItemClickListener((adapter, view, position) -> {

            VehicleInfo vehicleInfo = vehicleAdapter.getItem(position);
            selectedVehicle = vehicleInfo;

            actPlate2.setText(vehicleInfo.getLicencePlate());
            actPlate.setText(vehicleInfo.getLicencePlate());

            clOwnerInfo.setVisibility(View.VISIBLE);
            tvCarOwnerName.setText(vehicleInfo.getOwnerName());
            tvTonnageModel.setText(vehicleInfo.getVehicleTonnage());

            actPlate2.clearFocus();

            llVehicleInfo.setVisibility(View.GONE);
            scContent.setVisibility(View.VISIBLE);


            KeyboardUtils.hideSoftInput(actPlate2);

            // Takes the digits before the first 吨 character, so a tonnage of 50吨 gives 50; text
            // with no leading number throws NumberFormatException.
            int weightTons = Integer.parseInt(vehicleInfo.getVehicleTonnage().split("吨")[0]);
            // Vehicles of 300 tons or more show the super-lift and tower options; smaller ones
            // hide them.
            if(weightTons>=300){

                clSuperUp.setVisibility(View.VISIBLE);
                clTowerCondition.setVisibility(View.VISIBLE);
            }else{
                clSuperUp.setVisibility(View.GONE);
                clTowerCondition.setVisibility(View.GONE);
            }


            hidePriceDetail();
            // The tools arrive at showTools, which replaces the list and shows the tools section
            // only if any came back.
            presenter.loadTools(vehicleInfo.getOwnerId());

        });

        // Each button passes a tonnage range to onWeightRangeSelected, which loads the matching
        // models and flips to the selection grid.
        tvUnder100.setOnClickListener(this::selectWeightUnder100);
        tv100To200.setOnClickListener(this::selectWeight100To200);
        tv200To300.setOnClickListener(this::selectWeight200To300);
        tvUp300.setOnClickListener(this::selectWeightOver300);

        // Flips to the reckon panel instead of the model grid, using the same card animation.
        tvToReckonWeight.setOnClickListener(this::showReckonPanel);

        tvBack.setOnClickListener(this::onWeightBackClick);
        tvWeightBack.setOnClickListener(this::onReckonBackClick);


        weightAdapter.setListener(new SelectWeightAdapter.OnWeightSelectListener() {
            @Override
            public void onWeightSelected(int position) {

                // The model text is kept as-is for the tonnage_model parameter and is also parsed
                // below for the 300-ton rule, for example 350吨 gives 350.
                tonnageModel = (String) weightAdapter.getModel(position);
                String selText = (String) weightAdapter.getModel(position);
                weightTons = Integer.parseInt(selText.split("吨")[0]);

                // Same 300-ton visibility rule as for a picked vehicle, but here it is driven by
                // the model and stored in the weightTons field.
                if (weightTons >= 300) {
                    clSuperUp.setVisibility(View.VISIBLE);
                    clTowerCondition.setVisibility(View.VISIBLE);
                } else {
                    clSuperUp.setVisibility(View.GONE);
                    clTowerCondition.setVisibility(View.GONE);
                }
                hidePriceDetail();
            }
        });



        // One RadioCheckedListener instance per button; each one dispatches on the button id, so
        // they all share the same logic.
        rb_day.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_month.setOnCheckedChangeListener(new RadioCheckedListener());

        rb_commander_need.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_commander_unneed.setOnCheckedChangeListener(new RadioCheckedListener());

        rb_night_shift_need.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_night_shift_unneed.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_superup_need.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_superup_unneed.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_tower_condition_need.setOnCheckedChangeListener(new RadioCheckedListener());
        rb_tower_condition_unneed.setOnCheckedChangeListener(new RadioCheckedListener());

        etMonthDate.setOnClickListener(this::onMonthDateClick);
        etMonthEndDate.setOnClickListener(this::onMonthEndDateClick);
        etMonthTime.setOnClickListener(this::onMonthTimeClick);
        etAmTime.setOnClickListener(this::onAmTimeClick);
        etPmTime.setOnClickListener(this::onPmTimeClick);



        etAmTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the arrow while the field is empty and the delete icon once a time is
                // filled, so only a filled field can be cleared.
                if (editable.toString().isEmpty()) {
                    ivRight5.setVisibility(View.VISIBLE);
                    ivDelete5.setVisibility(View.GONE);

                } else {
                    ivRight5.setVisibility(View.GONE);
                    ivDelete5.setVisibility(View.VISIBLE);
                }
            }
        });
        etPmTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    ivRight6.setVisibility(View.VISIBLE);
                    ivDelete6.setVisibility(View.GONE);

                } else {
                    ivRight6.setVisibility(View.GONE);
                    ivDelete6.setVisibility(View.VISIBLE);
                }
            }
        });


        ivDelete5.setOnClickListener(this::clearAmTime);
        ivDelete6.setOnClickListener(this::clearPmTime);

        // The tools section only expands after a vehicle is chosen, as toggleTools checks.
        clTools.setOnClickListener(this::toggleTools);
        // The radio-group lambdas forward to handlers that may re-check a different button to
        // reject a choice.
        rg_pay_type.setOnCheckedChangeListener((radioGroup, i) -> onPayTypeChanged(radioGroup, i));
        rg_is_enter.setOnCheckedChangeListener((radioGroup, i) -> onEnterChanged(radioGroup, i));

        rlAddress.setOnClickListener(this::openAddressMap);
        etUser.setOnClickListener(this::openSelectUser);





        tvSureRent.setOnClickListener(MakeUpOrderView::onSureRentClick);
        tvSubmit.setOnClickListener(this::onSubmitClick);



        // Counts change in place on the adapter's items; submitOrder serializes those items, so
        // the counts shown are the ones sent.
        toolsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.clMinus:
                        // Counts stop at 0; there is no upper limit in the plus branch.
                        if (toolsAdapter.getItem(position).getCount() == 0) {
                            ToastUtils.showShort("数量不能再减少了");
                            return;
                        }
                        toolsAdapter.getItem(position).setCount(toolsAdapter.getItem(position).getCount() - 1);
                        toolsAdapter.notifyDataSetChanged();
                        hidePriceDetail();
                        break;
                    case R.id.clPlus:
                        toolsAdapter.getItem(position).setCount(toolsAdapter.getItem(position).getCount() + 1);
                        toolsAdapter.notifyDataSetChanged();
                        hidePriceDetail();
                        break;
                }
            }
        });

        tvHistoryAddress.setOnClickListener(this::openHistoryAddress);
    }

    private void selectWeightUnder100(View view) {
        onWeightRangeSelected(0,100);
    }
    private void selectWeight100To200(View view) {
        onWeightRangeSelected(100,200);
    }

    private void selectWeight200To300(View view) {
        onWeightRangeSelected(200,300);
    }

    private void selectWeightOver300(View view) {
        // 10000 serves as the open upper bound for the 300-tons-and-above button.
        onWeightRangeSelected(300,10000);
    }


    /**
     * Targets the front card for the out-animation and the back card for the in-animation, with
     * the reckon panel shown instead of the model grid.
     */
    private void showReckonPanel(View view) {
        frontOutAnimator.setTarget(clFront);
        backInAnimator.setTarget(clBack);
        clSelWeight.setVisibility(View.GONE);
        clReckonWeight.setVisibility(View.VISIBLE);
        showingFront = false;
        frontOutAnimator.start();
        backInAnimator.start();
    }

    /**
     * Both back buttons run the same reverse flip.
     */
    private void onWeightBackClick(View view) {
        showFrontPanel();
    }

    private void onReckonBackClick(View view) {
        showFrontPanel();
    }

    private void onMonthDateClick(View view) {
        monthDatePicker.show();
    }
    private void onMonthEndDateClick(View view) {
        // The end picker's range is derived from the start date, so the start has to be filled
        // first.
        if (etMonthDate.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请先选择作业开始日期");
            return;
        }
        showMonthEndDatePicker();
    }
    private void onMonthTimeClick(View view) {
        monthTimePicker.show();
    }
    private void onAmTimeClick(View view) {
        amTimePicker.show();
    }
    private void onPmTimeClick(View view) {
        pmTimePicker.show();
    }
    /**
     * Resetting amDuration keeps a cleared morning out of the 8-hour sum; amBeginTime remains, but
     * submitOrder skips it because the field text is empty.
     */
    private void clearAmTime(View view) {
        etAmTime.setText("");
        amDuration = 0;
        hidePriceDetail();
    }
    private void clearPmTime(View view) {
        etPmTime.setText("");
        pmDuration = 0;
        hidePriceDetail();
    }
    /**
     * The tools list comes from the chosen vehicle's owner, so expanding needs a vehicle.
     */
    private void toggleTools(View view) {
        if (selectedVehicle == null) {
            ToastUtils.showShort("请先输入车牌号码");
            return;
        }
        toolsExpanded = !toolsExpanded;
        rcv_tools.setVisibility(toolsExpanded ? View.VISIBLE : View.GONE);
        ivTools.setImageResource(toolsExpanded ? R.drawable.ic_up : R.drawable.ic_down);
    }
    /**
     * Reads dayRentAdapter, so it relies on showMaxCount having run.
     */
    private void onPayTypeChanged(RadioGroup group, int checkedId) {
        // Choosing immediate pay also runs when the rejection branches below re-check
        // rb_immediately, which resets payType to 0.
        if (checkedId == R.id.rb_immediately) {
            payType = 0;
            dayRentAdapter.setOrderType(payType);
            hidePriceDetail();
        } else if (checkedId == R.id.rb_sign_order) {
            // The user check runs before payType is set, so a rejection here leaves payType at its
            // earlier value.
            if (userId == 0) {
                ToastUtils.showShort("请先选择用户");
                ((RadioButton) rg_pay_type.findViewById(R.id.rb_immediately)).setChecked(true);
                return;
            }
            // Set before the checks below; if one of them rejects, re-checking rb_immediately
            // re-enters this method and sets payType back to 0.
            payType = 1;

            // A signed order allows only one rental date: with two dates selected it is refused.
            if (dayRentAdapter.getDates().size()>1) {

                ToastUtils.showShort(getActivity().getString(R.string.sign_order_day_limit));
                ((RadioButton) rg_pay_type.findViewById(R.id.rb_immediately)).setChecked(true);
                return;
            }

            // A signed order needs a chosen vehicle whose install state is not 0.
            if (selectedVehicle == null || selectedVehicle.getInstallState() == 0) {

                ToastUtils.showShort(getActivity().getString(R.string.sign_order_need_equipment));
                ((RadioButton) rg_pay_type.findViewById(R.id.rb_immediately)).setChecked(true);
                return;
            }
            // The final switch to the signed order type waits for handleSignState to confirm that
            // the user is certified.
            presenter.checkUserSignState(userId);

        }
    }
    /**
     * Switching enter on makes the user and pay-type sections visible and tells the date adapter
     * that user orders are allowed.
     */
    private void onEnterChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_enter_yes) {
            isEnter = true;
            dayRentAdapter.setUserOrderAllowed(true);
            clPayType.setVisibility(View.VISIBLE);
            llSelectUser.setVisibility(View.VISIBLE);
        } else {

            // Turning enter off is allowed only with a single rental date; otherwise rb_enter_yes
            // is re-checked, which re-enters this method through its first branch.
            if (dayRentAdapter.getDates().size()>1) {

                ToastUtils.showShort(getActivity().getString(R.string.no_user_order_day_limit));
                ((RadioButton) rg_is_enter.findViewById(R.id.rb_enter_yes)).setChecked(true);
                return;
            }

            isEnter = false;
            dayRentAdapter.setUserOrderAllowed(false);
            clPayType.setVisibility(View.GONE);
            llSelectUser.setVisibility(View.GONE);
        }
    }
    /**
     * Uses request code 99, the same as the history-address screen; onActivityResult picks out the
     * address by a result code of 99.
     */
    private void openAddressMap(View view) {
        Intent intent = new Intent(getActivity(), AddressMapActivity.class);
        getActivity().startActivityForResult(intent, 99);
    }
    private void openSelectUser(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM", 1);
        // Request code 222 pairs with the user branch in onActivityResult, which also needs
        // RESULT_OK.
        ActivityUtils.startActivityForResult(bundle, getActivity(), SelectUserActivity.class, 222);
    }
    /**
     * Nothing is submitted until the maintainer confirms in the dialog.
     */
    private void onSubmitClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        dialog.setInfo("您确定要下单吗?");
        dialog.setListener(this::onConfirmSubmit);
        dialog.show();
    }

    private void onConfirmSubmit(View view) {
        // Only the tvSure button goes on to submitOrder; any other button in the dialog does
        // nothing here.
        int id = view.getId();
        if (id == R.id.tvSure) {
            submitOrder();
        }
    }

    private void openHistoryAddress(View view) {
        Intent intent = new Intent(getActivity(), HistoryAddressActivity.class);
        getActivity().startActivityForResult(intent,99);
    }

    @Override
    public void showSignState(Integer signState) {
        // Both sign-state callbacks share the same handling.
        handleSignState(signState);
    }

    /**
     * Only a value of exactly 1 accepts the signed order type; any other value switches the pay
     * type back to immediate pay.
     */
    @Override
    public void handleSignState(Integer signState) {

        // A null signState throws on unboxing here. Re-checking rb_immediately re-enters
        // onPayTypeChanged, which resets payType to 0.
        if(signState!=1){
            ToastUtils.showShort("该用户还未通过签单认证，无法签单");
            ((RadioButton) rg_pay_type.findViewById(R.id.rb_immediately)).setChecked(true);
        }else{
            // payType is 1 at this point, set by onPayTypeChanged before the check was sent.
            dayRentAdapter.setOrderType(payType);
            hidePriceDetail();
        }



    }

    /**
     * Validates in order (vehicle, user when entering, model, address, then per-rental-type
     * times), builds the flat parameters, reshapes them through buildOrderJson and submits a
     * single order. The first failed check shows a toast and returns without sending anything.
     */
    public void submitOrder() {

        if (selectedVehicle == null) {
            ToastUtil.show("请输入车牌号吗");

            return;
        }

        if(isEnter){
            if (userId == 0) {
                ToastUtils.showShort("请选择用户");

                return;
            }
        }

        if (tonnageModel.isEmpty()) {
            ToastUtil.show("请选择型号");

            return;
        }

        if (addressJson == null) {
            ToastUtil.show("请选择作业地址");
            return;
        }

        JsonObject params = new JsonObject();

        params.addProperty("is_enter",isEnter?1:0);
        params.addProperty("user_id",userId);
        params.addProperty("vehicle_type_id",selectedVehicle.getVehicleTypeId());
        params.addProperty("vehicle_id",selectedVehicle.getVehicleId());
        params.addProperty("tonnage_model", tonnageModel);
        params.addProperty("hire_type", hireType);

        // The address screen's dist key is sent as area.
        params.addProperty("province", addressJson.get("prov").getAsString());
        params.addProperty("city", addressJson.get("city").getAsString());
        params.addProperty("area", addressJson.get("dist").getAsString());
        params.addProperty("longitude",addressJson.get("longitude").getAsString());
        params.addProperty("latitude",addressJson.get("latitude").getAsString());

        params.addProperty("address", addressJson.get("address").getAsString());



        // commander, superLift and towerCondition go out as JSON booleans, while is_enter goes out
        // as 1 or 0.
        params.addProperty("is_commander",commander);
        params.addProperty("other_demand",etRemark.getText().toString().trim());


        params.addProperty("location",etAddressDetail.getText().toString().trim());
        params.addProperty("isInvoice",0);


        // For models under 300 tons, both keys are left out of the request entirely rather than
        // sent as false.
        if (weightTons >= 300) {

            params.addProperty("is_superlift", superLift);
            params.addProperty("is_takuang", towerCondition);

        }

        if (hireType == 0) {
            List<DayRentDate> list = dayRentAdapter.getDates();
            System.out.println(new com.google.gson.Gson().toJson(list)+"=========list");
            // Serializing with Gson and parsing back gives an editable JsonArray; Gson leaves out
            // null fields by default, so a day with no morning time has no amBeginTime key.
            String str = new com.google.gson.Gson().toJson(list);

            JsonParser jp = new JsonParser();
            JsonArray jarry = jp.parse(str).getAsJsonArray();

            for (int i=0;i<jarry.size();i++){

                JsonObject jo = jarry.get(i).getAsJsonObject();


                // Only the first and last days must have a morning or afternoon time; days in
                // between may have neither. With a single date, index 0 is both first and last.
                if(i==0||i==jarry.size()-1){

                    if(jo.get("amBeginTime")==null&&jo.get("pmBeginTime")==null){
                        ToastUtil.show("第一天或最后一天的作业时间不能都为空");
                        return;
                    }
                }
                if(jo.get("amBeginTime")!=null){
                    // Prefixes the bare time with the day's date and appends seconds, so a morning
                    // start of 08:00 becomes workDate, a space, then 08:00:00.
                    jo.addProperty("amBeginTime",jo.get("workDate").getAsString()+" "+jo.get("amBeginTime").getAsString()+":00");
                    jo.addProperty("amEndTime",jo.get("workDate").getAsString()+" "+jo.get("amEndTime").getAsString()+":00");
                }
                if(jo.get("pmBeginTime")!=null){
                    jo.addProperty("pmBeginTime",jo.get("workDate").getAsString()+" "+jo.get("pmBeginTime").getAsString()+":00");
                    jo.addProperty("pmEndTime",jo.get("workDate").getAsString()+" "+jo.get("pmEndTime").getAsString()+":00");
                }
            }

            params.add("hire_times",jarry);

        } else {
            // is_night is sent only for month rentals; during day rental the flag is kept but not
            // read.
            params.addProperty("is_night", nightShift);
            String monthDate = etMonthDate.getText().toString().trim();
            if (monthDate.isEmpty()) {

                ToastUtil.show("请选择作业开始日期");
                return;
            }
            String monthEndDate = etMonthEndDate.getText().toString().trim();
            if (monthEndDate.isEmpty()) {

                ToastUtil.show("请选择作业结束日期");
                return;
            }
            // Night shift uses one picked clock time on both the start and end dates, with seconds
            // appended.
            if (nightShift) {
                String monthTime = etMonthTime.getText().toString();
                if (monthTime.isEmpty()) {
                    ToastUtil.show("请选择作业开始时间");
                    return;
                }

                params.addProperty("month_begin_time", monthDate + " " + monthTime + ":00");
                params.addProperty("month_end_time", monthEndDate + " " + monthTime + ":00");
            } else {

                // Without night shift, both bounds are midnight, and the working hours go in a
                // single hire_time object for the start date, built from the stored picker values.
                params.addProperty("month_begin_time", monthDate + " " + "00:00:00");
                params.addProperty("month_end_time", monthEndDate+ " " + "00:00:00");

                String amTime = etAmTime.getText().toString().trim();
                String pmTime = etPmTime.getText().toString().trim();
                if(amTime.isEmpty()&&pmTime.isEmpty()){
                    ToastUtil.show("上午时间和下午时间不能都为空");
                    return;
                }



                JsonObject hireTime = new JsonObject();
                hireTime.addProperty("workDate",monthDate);
                if(!amTime.isEmpty()){
                    hireTime.addProperty("amBeginTime", monthDate+ " " + amBeginTime + ":00");
                    hireTime.addProperty("amEndTime", monthDate+ " " + amEndTime + ":00");
                }
                if(!pmTime.isEmpty()){
                    hireTime.addProperty("pmBeginTime", monthDate+ " " + pmBeginTime + ":00");
                    hireTime.addProperty("pmEndTime", monthDate+ " " + pmEndTime + ":00");
                }
                params.add("hire_time",hireTime);


            }
        }

        Gson gson  = new Gson();

        // The Gson round trip turns the tool beans into a JsonArray; zero-count tools are still
        // present here and buildOrderJson removes them.
        params.add("tools", gson.fromJson(gson.toJson(toolsAdapter.getData()), JsonArray.class));

        params.addProperty("order_pay_type", payType);



        // buildOrderJson reads this field, so it must be assigned before that call.
        orderParams = params;



        JsonObject submitParams  = new JsonObject();

        // Fills orderJson from orderParams, mutating the tools array in place.
        buildOrderJson();

        // Copies orderJson into a separate JsonArray through a serialize-and-parse round trip.
        String jsonStr = new com.google.gson.Gson().toJson(orderJson);


        JsonParser jp = new JsonParser();
        JsonArray jarry = jp.parse(jsonStr).getAsJsonArray();

        submitParams.add("orders",jarry);
        submitParams.addProperty("orderPayType",payType);
        // A constant 1 is sent on every submission from this screen.
        submitParams.addProperty("orderCreateType",1);
        //0 否 1是
        submitParams.addProperty("isEnter",isEnter?1:0);
        submitParams.addProperty("userId",userId);

        // On success the presenter calls showOrderId.
        presenter.submitOrder(submitParams);



    }

    @Override
    public void showOrderId(long id) {
        // Closes the screen and posts refreshOrderList through EventBus, so subscribers can reload
        // their order list.
        getActivity().finish();
        EventBus.getDefault().post(new MessageEvent("refreshOrderList"));
    }

    /**
     * Keeps only tools with a non-zero count, copies Id and name into tools_id and tools_name,
     * maps the parameters onto RentCart and wraps the result as a one-element orderJson array.
     */
    public void buildOrderJson() {

        JsonArray jsonArray = orderParams.get("tools").getAsJsonArray();
        Iterator<JsonElement> iterator = jsonArray.iterator();
        // Removes through the iterator so the array can be edited while it is walked; removing
        // directly from the array during the loop would throw ConcurrentModificationException.
        while (iterator.hasNext()){
            JsonObject jo = (JsonObject) iterator.next();

            if(jo.get("count").getAsInt()==0){

                iterator.remove();
            }else{
                jo.addProperty("tools_id", jo.get("Id").getAsInt());
                jo.addProperty("tools_name", jo.get("name").getAsString());
            }

        }

        // Gson fills only RentCart fields whose names match keys in orderParams, and ignores the
        // other keys.
        RentCart rentCart = new com.google.gson.Gson().fromJson(orderParams, RentCart.class);

        // Each order from this screen is for exactly one vehicle.
        rentCart.setVehicle_num(1);

        JsonObject jsonObject = JsonUtil.parseObject(JsonUtil.toJson(rentCart));

        orderJson = new JsonArray();
        orderJson.add(jsonObject);

    }

    @Override
    public void showVehicles(List<VehicleInfo> vehicleList) {
        // Replaces the previous search results instead of adding to them.
        vehicleAdapter.replaceData(vehicleList);
    }

    @Override
    public void showTools(List<ToolsWithMakeUpOrder> tools) {

        toolsAdapter.replaceData(tools);

        // tools.size() means a null list would throw here; an empty list hides the whole tools
        // section.
        clTools.setVisibility(tools.size()>0?View.VISIBLE:View.GONE);


    }
    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Collected here so that onPause can cancel outstanding presenter work in one call.
        compositeDisposable.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoading();
    }


    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }


    @Override
    public int getLayoutId() {
       return R.layout.activity_make_up_order;
    }

    /**
     * Returns this delegate typed as View2, which getBaseView uses.
     */
    public MakeUpOrderContract.View2 asPresenter() {
        return this;
    }



    private static void onSureRentClick(View view) {
    }



    /**
     * Each direction starts both sets together: the out set's start listener makes both faces
     * visible and blocks clicks, and the in set's end listener restores clicks and hides the face
     * not in view.
     */
    private void initAnimators() {
        frontOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_out);
        backInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_in);
        frontOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                flSelWeight.setClickable(false);
                clBack.setVisibility(View.VISIBLE);
                clFront.setVisibility(View.VISIBLE);
            }
        });
        backInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flSelWeight.setClickable(true);
                // showingFront true means the front card has come back, so the back card is
                // hidden; otherwise the front card is hidden.
                if (showingFront) {
                    clBack.setVisibility(View.GONE);
                } else {
                    clFront.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initCameraDistance() {

        int distance = 16000;
        // Scales by screen density, so a density of 2 gives 32000. A larger camera distance limits
        // perspective distortion while the cards rotate.
        float scale = getActivity().getResources().getDisplayMetrics().density * distance;
        clFront.setCameraDistance(scale);
        clBack.setCameraDistance(scale);
    }

    public void showFrontPanel() {
        // Reverses the targets of showReckonPanel and onWeightRangeSelected, so the back card
        // leaves and the front card returns.
        frontOutAnimator.setTarget(clBack);
        backInAnimator.setTarget(clFront);
        showingFront = true;
        frontOutAnimator.start();
        backInAnimator.start();
    }
    public void onWeightRangeSelected(int min,int max) {

        // The models arrive at showTonnageModels while the flip to the grid plays.
        presenter.loadTonnageModels(min,max);
        frontOutAnimator.setTarget(clFront);
        backInAnimator.setTarget(clBack);
        clSelWeight.setVisibility(View.VISIBLE);
        clReckonWeight.setVisibility(View.GONE);
        showingFront = false;
        frontOutAnimator.start();
        backInAnimator.start();
    }


    @Override
    public void showTonnageModels(List<String> tonnageModels) {

        // Clears the selection before loading the new range, so no highlight carries over from the
        // previous range.
        weightAdapter.setSelectedPosition(-1);
        weightAdapter.setTonnageModels(tonnageModels);
    }

    /**
     * Radio buttons also fire when unchecked, so every case acts only on isChecked, and the state
     * comes from the button that became checked.
     */
    class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            switch (buttonView.getId()){

                case R.id.rb_tower_condition_need:
                    if(isChecked){
                        towerCondition = true;
                        hidePriceDetail();
                    }
                    break;
                case R.id.rb_tower_condition_unneed:
                    if(isChecked){
                        towerCondition = false;
                        hidePriceDetail();
                    }
                    break;
                case R.id.rb_superup_need:
                    if(isChecked){
                        superLift = true;
                        hidePriceDetail();
                    }
                    break;
                case R.id.rb_superup_unneed:
                    if(isChecked){
                        superLift = false;
                        hidePriceDetail();
                    }
                    break;
                case R.id.rb_month:
                    // Switching to month rental shows the work-time picker only when night shift
                    // is off; otherwise it keeps that picker hidden, so switching back and forth
                    // keeps the earlier night-shift choice.
                    if(isChecked){

                        rlDayDate.setVisibility(View.GONE);
                        llMonthDate.setVisibility(View.VISIBLE);
                        clNightShift.setVisibility(View.VISIBLE);
                        hireType = 1;

                        if(!nightShift){

                            llSelectWorkTime.setVisibility(View.VISIBLE);

                        }else{
                            llSelectWorkTime.setVisibility(View.GONE);


                        }
                        hidePriceDetail();
                    }
                    break;
                case R.id.rb_day:
                    if(isChecked){

                        rlDayDate.setVisibility(View.VISIBLE);
                        llMonthDate.setVisibility(View.GONE);
                        // Only the night-shift section is hidden; nightShift keeps its value for
                        // when month rental is chosen again.
                        clNightShift.setVisibility(View.GONE);
                        hireType = 0;
                        hidePriceDetail();

                    }
                    break;
                case R.id.rb_commander_need:
                    if(isChecked){
                        commander = true;
                        hidePriceDetail();
                    }
                    break;
                case R.id.rb_commander_unneed:
                    if(isChecked){
                        commander = false;
                        hidePriceDetail();
                    }
                    break;


                case R.id.rb_night_shift_need:
                    if(isChecked){
                        nightShift = true;
                        // Night shift replaces the half-day pickers with the single month-time
                        // picker.
                        llSelectWorkTime.setVisibility(View.GONE);
                        cl_month_time.setVisibility(View.VISIBLE);
                        hidePriceDetail();
                    }
                    break;

                case R.id.rb_night_shift_unneed:
                    if(isChecked){
                        nightShift = false;
                        llSelectWorkTime.setVisibility(View.VISIBLE);
                        cl_month_time.setVisibility(View.GONE);
                        hidePriceDetail();
                    }
                    break;
            }
        }
    }
    /**
     * Hides the price area and its detail line; the input handlers call it after each change they
     * record.
     */
    public void hidePriceDetail() {
        clPrice.setVisibility( View.GONE);
        tvPriceDetail.setVisibility(View.GONE);
    }

    @Override
    public void showMaxCount(int maxCount) {
        // The adapter exists only from here on; allowing past dates lets a maintainer enter work
        // that has already taken place.
        dayRentAdapter = new DayRentDateAdapter();
        dayRentAdapter.setAllowPastDate(true);
        dayRentAdapter.setChangeListener(new DayRentDateAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                hidePriceDetail();
            }
        });
        // maxCount comes from the presenter and sets the adapter's day limit.
        dayRentAdapter.setRentDays(maxCount);
        rcv_day_date.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_day_date.setAdapter(dayRentAdapter);
        // Seeds the list with one empty date, so day rental starts with a single row.
        dayRentDates.add(new DayRentDate());
        dayRentAdapter.setDates(dayRentDates);


    }

    public void showMonthEndDatePicker() {

        // Parses the chosen start date, which onMonthEndDateClick has checked is filled in.
        Date workDate = TimeUtils.parseDateQuietly(etMonthDate.getText().toString().trim(),"yyyy-MM-dd");

        Calendar now = Calendar.getInstance();
        now.setTime(workDate);

        int startDayOfMonth = TimeUtils.getDayOf(now);
        // With a start on the 10th, one month later is also the 10th, so the day is equal and the
        // earliest end becomes the 9th of the next month. With a start on the 31st before a 30-day
        // month, Calendar gives the 30th, the days differ, and the 30th is kept.
        now.add(Calendar.MONTH,1);
        int dayAfterMonth = TimeUtils.getDayOf(now);

        monthEndDatePicker = new DatePicker(getActivity());
        monthEndDatePicker.setAnimationStyle(R.style.dialogstyle);

        monthEndDatePicker.setUseWeight(true);
        monthEndDatePicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getActivity(), 10.0F));

        // 最早结束日期为开始日期一个月后，日号未变时再减一天
        if(startDayOfMonth==dayAfterMonth){

            now.add(Calendar.DATE,-1);
        }
        monthEndDatePicker.setRangeStart(TimeUtils.getYearOf(now), TimeUtils.getMonthOf(now) + 1, TimeUtils.getDayOf(now));

        int startYear = TimeUtils.getYearOf(now);
        int startMonth = TimeUtils.getMonthOf(now) + 1;
        int startDay = TimeUtils.getDayOf(now);

        // The latest end is one year after the earliest end, and the wheel starts on the earliest
        // end.
        now.add(Calendar.YEAR, 1);
        monthEndDatePicker.setRangeEnd(TimeUtils.getYearOf(now), TimeUtils.getMonthOf(now) + 1, TimeUtils.getDayOf(now));
        monthEndDatePicker.setSelectedItem(startYear, startMonth, startDay);
        monthEndDatePicker.setResetWhileWheel(false);
        PickerStyler.apply(monthEndDatePicker,getActivity());

        monthEndDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The end date is shown as year-month-day; submitOrder appends a time of day to
                // it.
                etMonthEndDate.setText(year + "-" + month + "-" + day);
                hidePriceDetail();
            }
        });
        monthEndDatePicker.show();
    }

    public void showMonthTimePicker() {


        List<String> options = AppHelper2.getMonthTimeOptions();
        // On an empty list, monthTimePicker is never created.
        if (options.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }



        monthTimePicker = new SinglePicker<>(getActivity(),options);

        PickerStyler.apply(monthTimePicker,getActivity());

        monthTimePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // submitOrder appends :00 to this text for night-shift month bounds.
                etMonthTime.setText(item+"");
                hidePriceDetail();
            }
        });
    }

    public void showMonthDatePicker() {
        monthDatePicker = new DatePicker(getActivity());
        monthDatePicker.setAnimationStyle(R.style.dialogstyle);

        monthDatePicker.setUseWeight(true);
        monthDatePicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getActivity(), 10.0F));

        Calendar now = Calendar.getInstance();
        // The earliest start is tomorrow and the latest is one year after that, with tomorrow
        // selected by default.
        now.add(Calendar.DATE, 1);

        monthDatePicker.setRangeStart(TimeUtils.getYearOf(now), TimeUtils.getMonthOf(now) + 1, TimeUtils.getDayOf(now));

        int startYear = TimeUtils.getYearOf(now);
        int startMonth = TimeUtils.getMonthOf(now) + 1;
        int startDay = TimeUtils.getDayOf(now);

        now.add(Calendar.YEAR, 1);
        monthDatePicker.setRangeEnd(TimeUtils.getYearOf(now), TimeUtils.getMonthOf(now) + 1, TimeUtils.getDayOf(now));
        monthDatePicker.setSelectedItem(startYear, startMonth, startDay);
        monthDatePicker.setResetWhileWheel(false);
        PickerStyler.apply(monthDatePicker,getActivity());

        monthDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                etMonthDate.setText(year + "-" + month + "-" + day);
                // Clears the end date because its allowed range is derived from the start, so an
                // earlier end could fall outside the new range.
                etMonthEndDate.setText("");
                hidePriceDetail();
            }
        });
    }

    public void showAmTimePicker() {
        // Start and end wheels use the same morning slot list; an initial index pair of 0 and 1
        // puts the end one slot after the start.
        final List<String> starts =AppHelper2.buildHalfHourSlots(true);
        final List<String> ends = AppHelper2.buildHalfHourSlots(true);
        amTimePicker = new DoublePicker(getActivity(), starts, ends);
        amTimePicker.setCycleDisable(true);

        amTimePicker.setFirstLabel("开始时间", "结束时间");
        amTimePicker.setContentPadding(30, 10);
        amTimePicker.setSelectedIndex(0, 1);
        PickerStyler.apply(amTimePicker,getActivity());


        amTimePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int firstIndex, int secondIndex) {

                amDuration = TimeUtils.minutesBetween(starts.get(firstIndex),ends.get(secondIndex));



                // 480 minutes is eight hours; for example, an afternoon of 300 minutes and a
                // morning of 240 gives 540, which is rejected.
                if((pmDuration+amDuration)>480) {
                    ToastUtil.show("作业时间不能超过八小时，请重新选择");
                    return;
                }
                // Compares the slot strings as text, so the end must sort strictly after the
                // start; an equal pair is rejected.
                if (starts.get(firstIndex).compareTo(ends.get(secondIndex))>=0){
                    ToastUtil.show("结束时间应大于开始时间");
                    return;
                }
                amBeginTime = starts.get(firstIndex);
                amEndTime = ends.get(secondIndex);
                etAmTime.setText(starts.get(firstIndex) + "-" + ends.get(secondIndex));
                hidePriceDetail();
            }

        });


    }


    public void showPmTimePicker() {

        // Same flow as the morning picker, using the afternoon slot list and the shared 480-minute
        // sum.
        final List<String> starts = AppHelper2.buildHalfHourSlots(false);
        final List<String> ends = AppHelper2.buildHalfHourSlots(false);
        pmTimePicker = new DoublePicker(getActivity(), starts, ends);
        pmTimePicker.setCycleDisable(true);
        pmTimePicker.setFirstLabel("开始时间", "结束时间");
        pmTimePicker.setContentPadding(30, 10);
        pmTimePicker.setSelectedIndex(0, 1);
        PickerStyler.apply(pmTimePicker,getActivity());

        pmTimePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int firstIndex, int secondIndex) {
                pmDuration = TimeUtils.minutesBetween(starts.get(firstIndex),ends.get(secondIndex));

                if((pmDuration+amDuration)>480) {
                    ToastUtil.show("作业时间不能超过八小时，请重新选择");
                    return;
                }
                if (starts.get(firstIndex).compareTo(ends.get(secondIndex))>=0) {
                    ToastUtil.show("结束时间应大于开始时间");
                    return;
                }


                pmBeginTime = starts.get(firstIndex);
                pmEndTime = ends.get(secondIndex);

                etPmTime.setText(starts.get(firstIndex) + "-" + ends.get(secondIndex));
                hidePriceDetail();
            }

        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("======in onActivityResult========");
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on a result code of 99, whatever the request code was; the Bundle's addressInfo
        // string has to parse as a JSON object.
        if (resultCode == 99) {
            Bundle bundle = data.getExtras();
            String addressInfo = bundle.getString("addressInfo");

            JsonParser jp = new JsonParser();
            addressJson = jp.parse(addressInfo).getAsJsonObject();

            // Only the title is shown; submitOrder reads the other keys of addressJson later.
            String address = addressJson.get("getTitle").getAsString();
            etAddress.setText(address);
            hidePriceDetail();
        }

        // The user result needs both RESULT_OK and the 222 request code from openSelectUser.
        if(resultCode ==  getActivity().RESULT_OK&&requestCode==222){

            Bundle bundle = data.getExtras();
            String userInfo = bundle.getString("userInfo");
            JsonParser jp = new JsonParser();
            JsonObject loginInfo = jp.parse(userInfo).getAsJsonObject();

            etUser.setText(loginInfo.get("mobile").getAsString());
            // A non-zero id is what unlocks the user and signed-order checks.
            userId = loginInfo.get("id").getAsLong();


        }
    }


    public void uploadLocation(JsonObject jsonObject) {
        // The post waits for the IP lookup; postAddressInfo runs from the fetch callback.
        IpFetcher.fetch(ip -> postAddressInfo(jsonObject, ip));
    }

    private void postAddressInfo(JsonObject jsonObject, String ip) {
        System.out.println("==========ip========" + ip);

        JsonObject body = new JsonObject();

        // Adds ip and a constant userFrom of 6 to the caller's object itself, then nests it under
        // addressInfo.
        jsonObject.addProperty("ip",ip);
        jsonObject.addProperty("userFrom", 6);

        body.add("addressInfo", jsonObject);
        System.out.println("================="+body.toString()+"=================");
        presenter.confirmRent(body);
    }

    public void startLocating() {
        // The helper is created once and reused; initLocation runs again on each call.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.initLocation();
        locationHelper.startLocation();
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(double longitude, double latitude, AMapLocation aMapLocation, boolean isSucdess, String address) {
                JsonObject jsonObject = new JsonObject();
                // The location is uploaded even when it fails, just without coordinates; the
                // "area" key is used here where the picked address uses "dist".
                if (isSucdess) {
                    Log.e("--->", "longitude" + longitude + "\nlatitude" + latitude + "\nisSucdess" + isSucdess + "\naddress" + address);
                    Log.e("--->", aMapLocation.getProvince() + "\n" + aMapLocation.getCity() + "\n" + aMapLocation.getDistrict());

                    // The coordinates go out as numbers, unlike the string coordinates that
                    // submitOrder takes from the picked address.
                    jsonObject.addProperty("longitude", longitude);
                    jsonObject.addProperty("latitude", latitude);
                    jsonObject.addProperty("prov", aMapLocation.getProvince());
                    jsonObject.addProperty("city", aMapLocation.getCity());
                    jsonObject.addProperty("area", aMapLocation.getDistrict());
                    jsonObject.addProperty("address", aMapLocation.getAddress());

                    uploadLocation(jsonObject);
                } else {

                    uploadLocation(jsonObject);
                }

                // Stops after handling a result, so one start yields one upload.
                locationHelper.stopLocation();
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();

        // clear disposes the pending subscriptions but leaves the composite usable, so
        // addDisposable can still add to it afterwards.
        compositeDisposable.clear();
        if (locationHelper != null) {
            // Releases the location client, but locationHelper keeps its reference; only
            // startLocating, called from onViewBound, starts locating again.
            locationHelper.destroyLocation();
        }
    }


}
