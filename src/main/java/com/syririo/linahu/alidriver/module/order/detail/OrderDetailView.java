/*
 * Fills a single order's detail screen and forwards the user's actions on it, acting as the view
 * half of a presenter contract. onViewBound reads the order id from the launching intent, wires
 * the listeners and asks the presenter for the order. The presenter then drives the screen through
 * showLoading, showOrderDetail, showNoNetwork, showErrorMessage and the hide methods.
 * showOrderDetail stores the order and its contact list, which the copy, navigation, phone and
 * contact-list handlers read later, so those handlers depend on a load having succeeded. Rx
 * subscriptions that the presenter registers through bindDisposable are collected in one
 * container, which is cleared whenever the activity pauses.
 */
package com.syririo.linahu.alidriver.module.order.detail;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Leader;
import com.syririo.linahu.alidriver.bean.OrderDetail;
import com.syririo.linahu.alidriver.bean.WorkTimeDay;
import com.syririo.linahu.alidriver.module.order.consultative.ConsultativeHistoryActivity;
import com.syririo.linahu.alidriver.module.order.detail.adapter.DriverWithOrderDetailAdapter;
import com.syririo.linahu.alidriver.module.order.detail.dialog.MoreLeaderDialog;
import com.syririo.linahu.alidriver.module.order.refund.RefundDetailActivity;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class OrderDetailView extends ActivityDelegate implements OrderDetailContract.OrderDetailContractView {
    @BindView(R.id.tv_copy_order_no)
    TextView tvCopyOrderNo;
    @BindView(R.id.rcv_driver)
    RecyclerView rcv_driver;
    @BindView(R.id.tv_refund_detail)
    TextView tvRefundDetail;
    @BindView(R.id.tv_consultative_history)
    TextView tvConsultativeHistory;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.iv_my_car)
    ImageView ivDriver;
    @BindView(R.id.iv_driver)
    ImageView ivDriver2;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_driver_2)
    TextView tvDriver2;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_date)
    TextView tvDayDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_class_fee)
    TextView tvClassFee;
    @BindView(R.id.tv_over_time_fee)
    TextView tvOverTimeFee;
    @BindView(R.id.tv_up_fee)
    TextView tvSuperUpFee;
    @BindView(R.id.tv_tower_fee)
    TextView tvTowerFee;
    @BindView(R.id.tv_command_fee)
    TextView tvCommanderFee;
    @BindView(R.id.tv_entry_exit_fee)
    TextView tvInOutFee;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_created_on)
    TextView tvCreatedOn;
    @BindView(R.id.tv_user_name)
    TextView tvUserRealName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_class_fee)
    LinearLayout llClassFee;
    @BindView(R.id.ll_over_time_fee)
    LinearLayout llOverTimeFee;
    @BindView(R.id.ll_up_fee)
    LinearLayout llSuperUpFee;
    @BindView(R.id.ll_tower_fee)
    LinearLayout llTowerFee;
    @BindView(R.id.ll_command_fee)
    LinearLayout llCommanderFee;
    @BindView(R.id.ll_entry_exit_fee)
    LinearLayout llInOutFee;
    @BindView(R.id.ll_freight_fee)
    LinearLayout llFreightFee;

    @BindView(R.id.iv_option_1)
    ImageView ivOption1;
    @BindView(R.id.iv_option_2)
    ImageView ivOption2;
    @BindView(R.id.iv_option_3)
    ImageView ivOption3;
    @BindView(R.id.iv_option_4)
    ImageView ivOption4;
    @BindView(R.id.tv_option_1)
    TextView tvOption1;
    @BindView(R.id.tv_option_2)
    TextView tvOption2;
    @BindView(R.id.tv_option_3)
    TextView tvOption3;
    @BindView(R.id.tv_option_4)
    TextView tvOption4;
    @BindView(R.id.ll_option_1)
    LinearLayout llOption1;
    @BindView(R.id.ll_option_2)
    LinearLayout llOption2;
    @BindView(R.id.ll_option_3)
    LinearLayout llOption3;
    @BindView(R.id.ll_option_4)
    LinearLayout llOption4;
    @BindView(R.id.tv_am_time)
    TextView tvAMTime;
    @BindView(R.id.tv_pm_time)
    TextView tvPMTime;
    @BindView(R.id.ll_day_date_time)
    LinearLayout llDayDateTime;
    @BindView(R.id.cl_month_date)
    ConstraintLayout clMonthDate;
    @BindView(R.id.tv_month_start_date)
    TextView tvMonthStartDate;
    @BindView(R.id.tv_month_end_date)
    TextView tvMonthEndDate;
    @BindView(R.id.ll_driver_fee)
    LinearLayout llDriverFee;
    @BindView(R.id.tv_driver_fee)
    TextView tvDriverFee;
    @BindView(R.id.tv_work_tonnage)
    TextView tvWorkTonnage;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.cl_leader)
    ConstraintLayout cl_leader;
    @BindView(R.id.tv_to_set_work_time)
    TextView tvToSetWorkTime;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_section_fee)
    LinearLayout llSectionFee;
    @BindView(R.id.tv_section_fee)
    TextView tvSectionFee;
    @BindView(R.id.tv_bill_info)
    TextView tvBillInfo;
    /**
     * Null until the first showOrderDetail call and replaced on each successful load. The copy,
     * set-work-time and consultative-history handlers read it.
     */
    OrderDetail orderDetail;
    /**
     * Created in onViewBound before the first load, so bindDisposable has a container to add to;
     * emptied by onPause.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Taken from the launching intent's extra, and the boxed Long is unboxed here, so the activity
     * must be started with that extra. Every reload and the refund link reuse it.
     */
    long orderId;
    /**
     * Built once in onViewBound and given the contact list on every load; it opens from the arrow
     * beside the first contact.
     */
    MoreLeaderDialog moreLeaderDialog;
    /**
     * The same list as the order's contacts. onPhoneClick dials its first entry and
     * onMoreLeaderClick checks its size.
     */
    List<Leader> leaders;
    OrderDetailContract.OrderDetailPresenter presenter;

    /**
     * Returns this object, through getView, as the contract the base class works with.
     */
    @Override
    public BaseView getViewContract() {
        return getView();
    }

    /**
     * The caller supplies the presenter, and every load request goes through it.
     */
    public OrderDetailView(Activity context, OrderDetailContract.OrderDetailPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before loadOrderDetail runs, because the presenter hands its subscription
        // back through bindDisposable.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        orderId = IntentHelper.newBuilder(getActivity()).getExtra(Long.class);
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(this::onBackClick)
                .setTitle("订单详情");
        bindListeners();
        // Created before the load so that showOrderDetail can pass it the contacts even if the
        // result arrives at once.
        moreLeaderDialog = new MoreLeaderDialog(getActivity());
        // true on the first load and on retry, false on pull-to-refresh; only true makes the
        // presenter show the full-screen loading state.
        presenter.loadOrderDetail(true, orderId);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Each listener reads orderId, orderDetail or leaders only when it fires, so the listeners can
     * be bound before any data exists.
     */
    public void bindListeners() {
        tvCopyOrderNo.setOnClickListener(this::onCopyOrderNoClick);
        // Pull-to-refresh reloads without the full-screen loading state. showDrivers stops the
        // pull indicator on success and hideLoadingOnError stops it on failure.
        refresh_layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadOrderDetail(false, orderId);
            }
        });
        tvRefundDetail.setOnClickListener(this::onRefundDetailClick);
        tvToSetWorkTime.setOnClickListener(this::onSetWorkTimeClick);
        tvConsultativeHistory.setOnClickListener(this::onConsultativeHistoryClick);
        // A retry from the error or no-network state goes back through the full-screen loading
        // state.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadOrderDetail(true, orderId);
            }
        });
        ivDown.setOnClickListener(this::onMoreLeaderClick);
        ivPhone.setOnClickListener(this::onPhoneClick);
    }

    private void onCopyOrderNoClick(View v) {
        // Copies the number of the last loaded order, not the id from the intent.
        AppHelper.copyToClipboard(getActivity(), orderDetail.getOrderNumber());
        ToastUtil.show("复制成功");
    }

    private void onRefundDetailClick(View v) {
        // Unlike the other links, the refund screen gets the order id from the intent rather than
        // a value from the loaded order.
        IntentHelper.newBuilder(getActivity())
                .putExtra(orderId)
                .setTargetActivity(RefundDetailActivity.class)
                .start();
    }

    private void onSetWorkTimeClick(View v) {
        // The work-time screen is keyed by the order number string. showOrderDetail shows this
        // link for monthly hires that are not night shifts and hides it for night shifts.
        IntentHelper.newBuilder(getActivity())
                .putExtra(orderDetail.getOrderNumber())
                .setTargetActivity(WorkTimeInfoWithMonthActivity.class)
                .start();
    }

    private void onConsultativeHistoryClick(View v) {
        // Passes the id of the loaded order.
        IntentHelper.newBuilder(getActivity())
                .putExtra(orderDetail.getId())
                .setTargetActivity(ConsultativeHistoryActivity.class)
                .start();
    }

    private void onMoreLeaderClick(View v) {
        // The dialog lists the extra contacts, so it opens only with at least two; showOrderDetail
        // also hides the arrow otherwise.
        if (leaders.size() > 1) {
            moreLeaderDialog.show();
        }
    }

    private void onPhoneClick(View v) {
        CallPhoneDialog dialog = new CallPhoneDialog(getActivity());
        // Always dials the first contact, the same one whose name and number showOrderDetail
        // displays inline.
        dialog.setPhone(leaders.get(0).getMobile());
        dialog.show();
    }


    /**
     * Renders each section from the order in turn. showDrivers runs last and also stops the pull
     * indicators, so a refresh ends only after the rest of the page is filled.
     */
    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        updateOrderStatus(orderDetail);
        tvCarType.setText(orderDetail.getVehicleType());
        tvWeight.setText(orderDetail.getTonnageModel());
        tvCarStatus.setText(AppHelper2.getVehicleStateText(orderDetail.getVehicleState()));
        // A missing plate shows a dash instead of empty text.
        if (orderDetail.getLicensePlate() != null) {
            tvPlateNumber.setText(orderDetail.getLicensePlate());
        } else {
            tvPlateNumber.setText("-");
        }
        // The four option slots are shared by all vehicle types. Each branch picks how many slots
        // to show, the label of each and the flag behind its check icon. Unused slots are
        // INVISIBLE rather than GONE, so they keep their space in the row. For a type that matches
        // none of the four strings, the slots keep whatever the previous load set.
        if (orderDetail.getVehicleType().equals("挖机")) {
            llOption1.setVisibility(View.VISIBLE);
            llOption2.setVisibility(View.VISIBLE);
            llOption3.setVisibility(View.INVISIBLE);
            llOption4.setVisibility(View.INVISIBLE);
            ivOption1.setImageResource(orderDetail.getIsBroken() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption1.setText("破碎");
            ivOption2.setImageResource(orderDetail.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption2.setText("夜班");
        } else if (orderDetail.getVehicleType().equals("汽车吊")) {
            llOption1.setVisibility(View.VISIBLE);
            llOption2.setVisibility(View.VISIBLE);
            llOption3.setVisibility(View.VISIBLE);
            llOption4.setVisibility(View.VISIBLE);
            // Example: an order with isSuperlift 1, isTakuang 0, isCommander 0 and isNight 1 shows
            // 超起 and 夜班 checked, and 塔况 and 指挥工 unchecked.
            ivOption1.setImageResource(orderDetail.getIsSuperlift() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption1.setText("超起");
            ivOption2.setImageResource(orderDetail.getIsTakuang() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption2.setText("塔况");
            ivOption3.setImageResource(orderDetail.getIsCommander() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption3.setText("指挥工");
            ivOption4.setImageResource(orderDetail.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption4.setText("夜班");
        } else if (orderDetail.getVehicleType().equals("履带吊")) {
            llOption1.setVisibility(View.VISIBLE);
            llOption2.setVisibility(View.VISIBLE);
            llOption3.setVisibility(View.VISIBLE);
            llOption4.setVisibility(View.INVISIBLE);
            ivOption1.setImageResource(orderDetail.getIsSuperlift() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption1.setText("超起");
            ivOption2.setImageResource(orderDetail.getIsTakuang() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption2.setText("塔况");
            ivOption3.setImageResource(orderDetail.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption3.setText("夜班");
        } else if (orderDetail.getVehicleType().equals("塔吊")) {
            llOption1.setVisibility(View.VISIBLE);
            llOption2.setVisibility(View.VISIBLE);
            llOption3.setVisibility(View.VISIBLE);
            llOption4.setVisibility(View.INVISIBLE);
            // This is the one type whose first flag is a boolean rather than an int compared with
            // 1.
            ivOption1.setImageResource(orderDetail.isDriverNeed() ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption1.setText("驾驶员");
            ivOption2.setImageResource(orderDetail.getIsCommander() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption2.setText("指挥工");
            ivOption3.setImageResource(orderDetail.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
            tvOption3.setText("夜班");
        }

        // Hire type 0 shows a single day with morning and afternoon ranges; any other value shows
        // a start and an end date instead.
        if (orderDetail.getHireType() == 0) {
            llDayDateTime.setVisibility(View.VISIBLE);
            clMonthDate.setVisibility(View.GONE);
            //日期
            WorkTimeDay day = orderDetail.getWorkTime().getData();
            tvDayDate.setText(day.getDate());
            // Each range is written only when its begin time is present; otherwise the label keeps
            // its earlier or layout text.
            if (day.getAmBegin() != null)
                tvAMTime.setText(day.getAmBegin() + "-" + day.getAmEnd());
            if (day.getPmBegin() != null)
                tvPMTime.setText(day.getPmBegin() + "-" + day.getPmEnd());
        } else {
            llDayDateTime.setVisibility(View.GONE);
            clMonthDate.setVisibility(View.VISIBLE);
            // Example: a monthly night-shift order shows a date and a time at both ends and hides
            // the set-work-time link. A day-shift order shows dates only and offers the link.
            if (orderDetail.getIsNight() == 0) {
                tvMonthStartDate.setText(orderDetail.getWorkTime().getData().getMonthBeginDate());
                tvMonthEndDate.setText(orderDetail.getWorkTime().getData().getMonthEndDate());
                tvToSetWorkTime.setVisibility(View.VISIBLE);
            } else {
                tvMonthStartDate.setText(orderDetail.getWorkTime().getData().getMonthBeginDate() + " " + orderDetail.getWorkTime().getData().getMonthBeginTime());
                tvMonthEndDate.setText(orderDetail.getWorkTime().getData().getMonthEndDate() + " " + orderDetail.getWorkTime().getData().getMonthEndTime());
                tvToSetWorkTime.setVisibility(View.GONE);
            }
        }

        tvAddress.setText(orderDetail.getWorkAddress());
        // Each fee row is shown only for a non-zero amount, and the comparison is exact. All
        // amount texts below are set whether or not their row is visible.
        llClassFee.setVisibility(orderDetail.getClassMoney() == 0 ? View.GONE : View.VISIBLE);
        llSuperUpFee.setVisibility(orderDetail.getSuperliftMoney() == 0 ? View.GONE : View.VISIBLE);
        llTowerFee.setVisibility(orderDetail.getTakuangMoney() == 0 ? View.GONE : View.VISIBLE);
        llCommanderFee.setVisibility(orderDetail.getCommandMoney() == 0 ? View.GONE : View.VISIBLE);
        llInOutFee.setVisibility(orderDetail.getEntryExitMoney() == 0 ? View.GONE : View.VISIBLE);
        llFreightFee.setVisibility(orderDetail.getFreightMoney() == 0 ? View.GONE : View.VISIBLE);
        llDriverFee.setVisibility(orderDetail.getDriverMoney() == 0 ? View.GONE : View.VISIBLE);
        llSectionFee.setVisibility(orderDetail.getSectionMoney() == 0 ? View.GONE : View.VISIBLE);
        llOverTimeFee.setVisibility(orderDetail.getOverTimeMoney() == 0 ? View.GONE : View.VISIBLE);
        tvDriverFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getDriverMoney()));
        tvSectionFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getSectionMoney()));
        tvClassFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getClassMoney()));
        tvOverTimeFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getOverTimeMoney()));
        tvSuperUpFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getSuperliftMoney()));
        tvTowerFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getTakuangMoney()));
        tvCommanderFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getCommandMoney()));
        tvInOutFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getEntryExitMoney()));
        tvFreightFee.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getFreightMoney()));

        // Distance and total are always shown, with a km suffix and a ￥ prefix.
        tvDistance.setText(AppHelper.formatTwoDecimals(orderDetail.getDistance()) + "km");
        tvTotalAmount.setText("￥" + AppHelper.formatTwoDecimals(orderDetail.getMoneyTotal()));
        tvOrderNo.setText(orderDetail.getOrderNumber());
        tvCreatedOn.setText(orderDetail.getOrderCreateTime());
        // A null extra-need text shows 无.
        tvRemark.setText(orderDetail.getExtNeed() == null ? "无" : orderDetail.getExtNeed());
        // The first contact is shown inline. The contact list must hold at least one entry, or
        // get(0) throws.
        tvUserRealName.setText(orderDetail.getContactsUser().get(0).getUserName());
        tvMobile.setText(orderDetail.getContactsUser().get(0).getMobile());
        tvWorkTonnage.setText(orderDetail.getWorkTonnageModel());
        moreLeaderDialog.setLeaders(orderDetail.getContactsUser());
        leaders = orderDetail.getContactsUser();
        // The arrow for more contacts appears only with two or more contacts, matching the check
        // in onMoreLeaderClick.
        if (leaders.size() > 1) {
            ivDown.setVisibility(View.VISIBLE);
        } else {
            ivDown.setVisibility(View.GONE);
        }
        showDrivers(orderDetail);
    }

    /**
     * Called at the end of showOrderDetail; it finishes both the refresh and the load-more
     * indicators before filling the driver list.
     */
    public void showDrivers(OrderDetail orderDetail) {
        refresh_layout.finishLoadMore();
        refresh_layout.finishRefresh();
        // A new layout manager and adapter are set on every load, so a reload replaces the driver
        // list rather than appending to it.
        rcv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off the list moves with the page instead of scrolling on its own,
        // and making it non-focusable keeps it from taking focus when filled.
        rcv_driver.setNestedScrollingEnabled(false);
        rcv_driver.setFocusable(false);
        DriverWithOrderDetailAdapter adapter = new DriverWithOrderDetailAdapter();
        rcv_driver.setAdapter(adapter);
        adapter.setData(orderDetail.getDriver());
    }


    /**
     * The order state picks the headline. State 0 means in progress and is refined by the operate
     * state; states 1 to 3 are final. The two links follow the same switch: consultative history
     * shows only for operate states 1 to 3, and refund detail shows for operate states 4 to 6 and
     * 8 and for order states 2 and 3. An order state outside 0 to 3 changes nothing here.
     */
    public void updateOrderStatus(OrderDetail orderDetail) {
        //订单状态0 进行中，1交易成功，2退款成功，3已取消
        if (orderDetail.getOrderState() == 0) {
            // This work-status label stands only when the operate state is 0 or above 9; the
            // branches below overwrite it for states 1 to 9.
            tvOrderStatus.setText(orderDetail.getWorkStatus() == 0 ? "待作业" : "作业中");
            /*
             * 操作状态：
             *           0 初始状态
             *           1 顺延待审核
             *           2 同意顺延
             *           3 拒绝顺延
             *           4 退款待审核
             *           5 退款中
             *           6 不同意退款
             *           7 取消待审核
             *           8 同意取消
             *           9 不同意取消
             */
            if (orderDetail.getOperateState() == 0) {
                // Any operate state above 9 leaves both links as they were, so a link shown on an
                // earlier load can stay visible after a refresh.
                tvConsultativeHistory.setVisibility(View.GONE);
                tvRefundDetail.setVisibility(View.GONE);
            } else if (orderDetail.getOperateState() == 1 || orderDetail.getOperateState() == 2 || orderDetail.getOperateState() == 3) {
                tvConsultativeHistory.setVisibility(View.VISIBLE);
                tvRefundDetail.setVisibility(View.GONE);
                if (orderDetail.getOperateState() == 1) {
                    tvOrderStatus.setText("顺延待审核");
                } else if (orderDetail.getOperateState() == 2) {
                    tvOrderStatus.setText("同意顺延");
                } else if (orderDetail.getOperateState() == 3) {
                    tvOrderStatus.setText("拒绝顺延");
                }
            } else if (orderDetail.getOperateState() == 4 || orderDetail.getOperateState() == 5 || orderDetail.getOperateState() == 6) {
                tvConsultativeHistory.setVisibility(View.GONE);
                tvRefundDetail.setVisibility(View.VISIBLE);
                if (orderDetail.getOperateState() == 4) {
                    tvOrderStatus.setText("退款待审核");
                } else if (orderDetail.getOperateState() == 5) {
                    tvOrderStatus.setText("退款中");
                } else if (orderDetail.getOperateState() == 6) {
                    tvOrderStatus.setText("不同意退款");
                }
            } else if (orderDetail.getOperateState() == 7 || orderDetail.getOperateState() == 8 || orderDetail.getOperateState() == 9) {
                tvConsultativeHistory.setVisibility(View.GONE);
                tvRefundDetail.setVisibility(View.GONE);
                if (orderDetail.getOperateState() == 7) {
                    tvOrderStatus.setText("取消待审核");
                } else if (orderDetail.getOperateState() == 8) {
                    tvOrderStatus.setText("同意取消");
                    // Example: order state 0 with operate state 8 ends with the label 同意取消, the
                    // history link hidden and the refund link shown, because this line re-shows
                    // the refund link that the cancel branch first hid.
                    tvRefundDetail.setVisibility(View.VISIBLE);
                } else if (orderDetail.getOperateState() == 9) {
                    tvOrderStatus.setText("不同意取消");
                }
            }

        } else if (orderDetail.getOrderState() == 1) {
            tvOrderStatus.setText("交易成功");
            tvConsultativeHistory.setVisibility(View.GONE);
            tvRefundDetail.setVisibility(View.GONE);
        } else if (orderDetail.getOrderState() == 2) {
            tvOrderStatus.setText("退款成功");
            tvConsultativeHistory.setVisibility(View.GONE);
            tvRefundDetail.setVisibility(View.VISIBLE);
        } else if (orderDetail.getOrderState() == 3) {
            tvOrderStatus.setText("已取消");
            tvConsultativeHistory.setVisibility(View.GONE);
            tvRefundDetail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void bindDisposable(io.reactivex.disposables.Disposable disposable) {
        // Subscriptions added here are disposed together when the activity pauses.
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        // The full-screen loading state, used for the first load and for a retry.
        multiple_status_view.showLoading();
    }

    @Override
    public void hideLoading() {
        // Switching the status view to its content is how loading ends on success.
        multiple_status_view.showContent();
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showErrorMessage() {
        multiple_status_view.showError();
    }

    @Override
    public void hideLoadingOnError() {
        // Stops only the pull indicators; the status view is left to showNoNetwork or
        // showErrorMessage.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes every pending subscription but leaves the container usable, so a load
        // started after the pause can still register.
        disposables.clear();
    }

    /**
     * Returns this object, which implements the contract itself.
     */
    public OrderDetailContract.OrderDetailContractView getView() {
        return this;
    }
}
