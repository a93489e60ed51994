/*
 * Shows one card per order in a list and turns taps on a card into screen launches or listener
 * calls. The adapter keeps its items through its base class, creates one holder per row and holds
 * the single listener. Each holder reads that listener through its adapter field whenever a button
 * is tapped. bindItem builds the card from the order's fields: equipment options by vehicle type,
 * a day or month schedule by hire type, a status label from order, operate and original states,
 * and which buttons and menu entries exist. The listener's default methods chain down to empty
 * handlers.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;
import com.syririo.linahu.alidriver.module.complain.add.ComplainActivity;
import com.syririo.linahu.alidriver.module.map.LocationMapActivity;
import com.syririo.linahu.alidriver.module.order.makeup.selectuser.SelectUserActivity;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class OrderDriverAdapter extends BaseRecyclerAdapter {

    /**
     * Package-private so that holders can read it as adapter.listener at tap time. It must be set
     * before any tap that reaches it, because a tap while it is still null throws
     * NullPointerException. Since it is read at tap time, replacing it also redirects taps on rows
     * that are already bound.
     */
    OnOrderActionListener listener;

    /**
     * Same effect as setListener: both store the one listener that all rows share.
     */
    public void setOnOrderActionListener(OnOrderActionListener listener) { setListener(listener); }

    /**
     * Replaces the list through the base class's setItems. addOrders appends through addItems
     * instead.
     */
    public void setOrders(List<OrderWithDriver> orders) { setItems(orders); }

    public void addOrders(List<OrderWithDriver> orders) { addItems(orders); }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each holder is given this adapter so that its click handlers can reach the listener field.
     */
    protected OrderDriverAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new OrderDriverAdapterViewHolder(parent, this);
    }

    public static final class OrderDriverAdapterViewHolder extends RecyclerItemDelegate<OrderWithDriver> {

        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.ivCar)
        ImageView ivCar;
        @BindView(R.id.tvUserRealName)
        TextView tvUserRealName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvPlateNumber)
        TextView tvPlateNumber;
        @BindView(R.id.tvWeight)
        TextView tvWeight;
        @BindView(R.id.tvRentType)
        TextView tvRentType;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDayDate)
        TextView tvDayDate;
        @BindView(R.id.tvAMTime)
        TextView tvAMTime;
        @BindView(R.id.tvPMTime)
        TextView tvPMTime;
        @BindView(R.id.tvMonthStartDate)
        TextView tvMonthStartDate;
        @BindView(R.id.tvMonthEndDate)
        TextView tvMonthEndDate;
        @BindView(R.id.clMonthDate)
        ConstraintLayout clMonthDate;
        @BindView(R.id.llDayTime)
        LinearLayout llDayTime;
        @BindView(R.id.tvToSetWorkTime)
        TextView tvToSetWorkTime;
        @BindView(R.id.llOption1)
        LinearLayout llOption1;
        @BindView(R.id.ivOption1)
        ImageView ivOption1;
        @BindView(R.id.tvOption1)
        TextView tvOption1;
        @BindView(R.id.llOption2)
        LinearLayout llOption2;
        @BindView(R.id.ivOption2)
        ImageView ivOption2;
        @BindView(R.id.tvOption2)
        TextView tvOption2;
        @BindView(R.id.llOption3)
        LinearLayout llOption3;
        @BindView(R.id.ivOption3)
        ImageView ivOption3;
        @BindView(R.id.tvOption3)
        TextView tvOption3;
        @BindView(R.id.llOption4)
        LinearLayout llOption4;
        @BindView(R.id.ivOption4)
        ImageView ivOption4;
        @BindView(R.id.tvOption4)
        TextView tvOption4;
        @BindView(R.id.clComment)
        ConstraintLayout clComment;
        @BindView(R.id.ivLevel)
        ImageView ivLevel;
        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.tvComplain)
        TextView tvComplain;
        @BindView(R.id.rcv_leader)
        RecyclerView rcv_leader;
        /**
         * Recreated on every bind, so it only ever holds the current order's contacts.
         */
        LeaderWithOrderAdapter leaderAdapter;
        @BindView(R.id.clAddress)
        ConstraintLayout clAddress;
        @BindView(R.id.tvApplyOpen)
        TextView tvApplyOpen;
        @BindView(R.id.tvOpen)
        TextView tvOpen;
        @BindView(R.id.tvApplying)
        TextView tvApplying;
        @BindView(R.id.clOpen)
        ConstraintLayout clOpen;
        @BindView(R.id.clOperation)
        ConstraintLayout clOperation;
        @BindView(R.id.tvDeleteOrder)
        TextView tvDeleteOrder;
        @BindView(R.id.tvFinishOrder)
        TextView tvFinishOrder;
        @BindView(R.id.llFinishInfo)
        LinearLayout llFinishInfo;
        @BindView(R.id.tvFinishTime)
        TextView tvFinishTime;
        @BindView(R.id.tvFinishUser)
        TextView tvFinishUser;
        @BindView(R.id.tvRemark)
        TextView tvRemark;

        @BindView(R.id.tfTools)
        TagFlowLayout tfTools;
        @BindView(R.id.tvMulitStatus)
        TextView tvMulitStatus;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        /**
         * The owning adapter, used only to reach its listener.
         */
        OrderDriverAdapter adapter;
        @BindView(R.id.tvNavigation)
        TextView tvNavigation;

        /**
         * The parent goes to the base delegate, and the adapter reference is kept for click
         * handling.
         */
        public OrderDriverAdapterViewHolder(ViewGroup parent, OrderDriverAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_order_driver;
        }

        /**
         * Rebuilds the card from one order. Holders are reused, so most views that differ between
         * orders are set again here, usually in both branches of a condition. Click handlers are
         * attached again on each bind so that they capture this order.
         */
        @Override
        public void bindItem(OrderWithDriver order, int position) {
            tvOrderNo.setText(order.getOrderNumber());
            GlideUtil.loadUrl(getContext(), order.getLogo(), ivCar);
            tvUserRealName.setText(order.getUserName());
            tvType.setText(order.getVehicleType());
            tvWeight.setText(order.getTonnageModel());
            // A missing plate shows a dash instead of blank text.
            if (order.getLicensePlate() != null)
                tvPlateNumber.setText(order.getLicensePlate());
            else tvPlateNumber.setText("-");
            // Both hire-type branches below overwrite this text with a fixed label, so this value
            // is always replaced later in the same bind.
            tvRentType.setText(AppHelper2.getHireTypeText(order.getHireType()));
            // The option slots depend on vehicle type. Each check icon is on when its flag equals
            // 1, or for the driver option when isDriverNeed is true, and off otherwise. Unused
            // slots are INVISIBLE rather than GONE, so they keep their space in the layout. In all
            // four branches the night flag sits in the last visible slot.
            if (order.getVehicleType().equals("挖机")) {
                llOption1.setVisibility(View.VISIBLE);
                llOption2.setVisibility(View.VISIBLE);
                llOption3.setVisibility(View.INVISIBLE);
                llOption4.setVisibility(View.INVISIBLE);
                ivOption1.setImageResource(order.getIsBroken() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption1.setText("破碎");
                ivOption2.setImageResource(order.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption2.setText("夜班");

            } else if (order.getVehicleType().equals("汽车吊")) {
                llOption1.setVisibility(View.VISIBLE);
                llOption2.setVisibility(View.VISIBLE);
                llOption3.setVisibility(View.VISIBLE);
                llOption4.setVisibility(View.VISIBLE);
                ivOption1.setImageResource(order.getIsSuperlift() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption1.setText("超起");
                ivOption2.setImageResource(order.getIsTakuang() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption2.setText("塔况");
                ivOption3.setImageResource(order.getIsCommander() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption3.setText("指挥工");
                ivOption4.setImageResource(order.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption4.setText("夜班");
            } else if (order.getVehicleType().equals("履带吊")) {
                llOption1.setVisibility(View.VISIBLE);
                llOption2.setVisibility(View.VISIBLE);
                llOption3.setVisibility(View.VISIBLE);
                llOption4.setVisibility(View.INVISIBLE);
                ivOption1.setImageResource(order.getIsSuperlift() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption1.setText("超起");
                ivOption2.setImageResource(order.getIsTakuang() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption2.setText("塔况");
                ivOption3.setImageResource(order.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption3.setText("夜班");
            } else if (order.getVehicleType().equals("塔吊")) {
                llOption1.setVisibility(View.VISIBLE);
                llOption2.setVisibility(View.VISIBLE);
                llOption3.setVisibility(View.VISIBLE);
                llOption4.setVisibility(View.INVISIBLE);
                ivOption1.setImageResource(order.isDriverNeed() ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption1.setText("驾驶员");
                ivOption2.setImageResource(order.getIsCommander() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption2.setText("指挥工");
                ivOption3.setImageResource(order.getIsNight() == 1 ? R.drawable.ic_check_on4 : R.drawable.ic_check_off4);
                tvOption3.setText("夜班");
            }
            tvAddress.setText(order.getWorkAddress());
            // Hire type 0 shows one day with morning and afternoon ranges; any other value shows a
            // month start and end. For example, amBegin 08:00 and amEnd 12:00 give "08:00-12:00".
            // A null begin gives an empty range, whatever the end holds.
            if (order.getHireType() == 0) {
                llDayTime.setVisibility(View.VISIBLE);
                clMonthDate.setVisibility(View.GONE);
                tvRentType.setText("日租");
                tvDayDate.setText(order.getWorkTime().getData().getDate());
                if (order.getWorkTime().getData().getAmBegin() != null)
                    tvAMTime.setText(order.getWorkTime().getData().getAmBegin() + "-" + order.getWorkTime().getData().getAmEnd());
                else tvAMTime.setText("");
                if (order.getWorkTime().getData().getPmBegin() != null)
                    tvPMTime.setText(order.getWorkTime().getData().getPmBegin() + "-" + order.getWorkTime().getData().getPmEnd());
                else tvPMTime.setText("");
            } else {
                llDayTime.setVisibility(View.GONE);
                clMonthDate.setVisibility(View.VISIBLE);
                tvRentType.setText("月租");
                // For non-day orders, isNight 0 shows dates only and offers the work-time link.
                // Any other value appends the begin and end times to the dates, separated by a
                // space, and hides the link.
                if (order.getIsNight() == 0) {
                    tvMonthStartDate.setText(order.getWorkTime().getData().getMonthBeginDate());
                    tvMonthEndDate.setText(order.getWorkTime().getData().getMonthEndDate());
                    tvToSetWorkTime.setVisibility(View.VISIBLE);
                } else {
                    tvMonthStartDate.setText(order.getWorkTime().getData().getMonthBeginDate() + " " + order.getWorkTime().getData().getMonthBeginTime());
                    tvMonthEndDate.setText(order.getWorkTime().getData().getMonthEndDate() + " " + order.getWorkTime().getData().getMonthEndTime());
                    tvToSetWorkTime.setVisibility(View.GONE);
                }
            }
            // Attached even when the link is hidden. It opens the work-time screen for this
            // order's number.
            tvToSetWorkTime.setOnClickListener(v -> onSetWorkTimeClick(order, v));
            // The inner contacts list takes no focus and does no nested scrolling of its own, so
            // the outer list keeps scrolling as one.
            rcv_leader.setLayoutManager(new LinearLayoutManager(getContext()));
            rcv_leader.setFocusable(false);
            rcv_leader.setNestedScrollingEnabled(false);
            leaderAdapter = new LeaderWithOrderAdapter();
            rcv_leader.setAdapter(leaderAdapter);
            leaderAdapter.setData(order.getContactsUser());
            // The comment panel appears only for orderState 1.
            if (order.getOrderState() == 1)
                clComment.setVisibility(View.VISIBLE);
            else clComment.setVisibility(View.GONE);
            // evaluate 0 hides the level icon and shows a fixed placeholder text. Values 1 to 4
            // each pick their own text and level icon.
            if (order.getEvaluate() != 0) {
                ivLevel.setVisibility(View.VISIBLE);
                if (order.getEvaluate() == 1) {
                    tvComment.setText("非常满意");
                    ivLevel.setImageResource(R.drawable.ic_level1);
                } else if (order.getEvaluate() == 2) {
                    tvComment.setText("满意");
                    ivLevel.setImageResource(R.drawable.ic_level2);
                } else if (order.getEvaluate() == 3) {
                    tvComment.setText("不满意");
                    ivLevel.setImageResource(R.drawable.ic_level3);
                } else if (order.getEvaluate() == 4) {
                    tvComment.setText("很差");
                    ivLevel.setImageResource(R.drawable.ic_level4);
                }
            } else {
                tvComment.setText("暂无");
                ivLevel.setVisibility(View.GONE);
            }
            // The complaint and navigation handlers start screens directly, without involving the
            // listener.
            tvComplain.setOnClickListener(v -> onComplainClick(order, v));
            tvNavigation.setOnClickListener(v -> onNavigationClick(order, v));
            // clOpen is hidden in both branches. Only workStatus 1 also hides the apply and
            // applying labels and shows tvOpen; for other values those three views are not changed
            // here.
            if (order.getWorkStatus() == 1) {
                clOpen.setVisibility(View.GONE);
                tvApplyOpen.setVisibility(View.GONE);
                tvApplying.setVisibility(View.GONE);
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                clOpen.setVisibility(View.GONE);
            }
            tvApplyOpen.setOnClickListener(v -> onApplyOpenClick(order, v));
            tvOpen.setOnClickListener(v -> onOpenClick(order, v));
            // The operation bar holds 完成订单 and is shown when its condition below could apply;
            // 删除订单 stands beside it, on its own condition. The parenthesised terms are joined with plain ||.
            clOperation.setVisibility(order.getWorkStatus() == 2 || (order.getHireType() == 0 && order.getWorkStatus() == 1) || (order.getOriginalOrderState() == 0 || order.getOriginalOrderState() == -1) ? View.VISIBLE : View.GONE);
            // Delete shows for orderState 1, 2 or 3, or for originalOrderState 2. For example,
            // orderState 0 with originalOrderState 1 hides it.
            tvDeleteOrder.setVisibility(order.getOrderState() == 1 || order.getOrderState() == 2 | order.getOrderState() == 3 || order.getOriginalOrderState() == 2 ? View.VISIBLE : View.GONE);
            // Finish needs a day order (hireType 0) in workStatus 1 whose originalOrderState is
            // none of 0, -1 or 2. Example: hireType 0, workStatus 1 and original 1 shows it. The
            // same order with original 2 hides it, and so does hireType 1.
            tvFinishOrder.setVisibility(order.getHireType() == 0 && order.getWorkStatus() == 1 && (order.getOriginalOrderState() != 0 && order.getOriginalOrderState() != -1 && order.getOriginalOrderState() != 2) ? View.VISIBLE : View.GONE);
            // Finish details appear only for a day order in workStatus 2 that was ended by hand
            // (isManualFinish 1).
            llFinishInfo.setVisibility(order.getHireType() == 0 && order.getWorkStatus() == 2 && order.getIsManualFinish() == 1 ? View.VISIBLE : View.GONE);
            tvDeleteOrder.setOnClickListener(v -> onDeleteClick(order, v));
            tvFinishOrder.setOnClickListener(v -> onFinishClick(order, v));
            tvFinishTime.setText("手动结束时间：" + order.getFinishTime());
            // Role type 0 gives the first label; any other value gives the second.
            tvFinishUser.setText("结束方：" + (order.getFinishUserRoleType() == 0 ? "下单者" : "驾驶员"));
            tvRemark.setText(order.getOtherDemand());
            // complaint 0 leaves the complain button enabled, with "投诉" in black. Any other value
            // disables it and shows "已投诉" in gray.
            tvComplain.setEnabled(order.getComplaint() == 0);
            tvComplain.setText(order.getComplaint() == 0 ? "投诉" : "已投诉");
            tvComplain.setTextColor(order.getComplaint() == 0 ? getContext().getResources().getColor(R.color.black) : getContext().getResources().getColor(R.color.colorGray));
            // The tools row shows only when the list is non-null and non-empty. A new TagAdapter
            // wraps the order's list on each bind.
            if (order.getOrderTools() != null && order.getOrderTools().size() > 0) {
                tfTools.setVisibility(View.VISIBLE);
                TagAdapter tagAdapter = new TagAdapter<OrderWithDriver.OrderToolsBean>(order.getOrderTools()) {


                    @Override
                    public View getView(FlowLayout parent, int position, OrderWithDriver.OrderToolsBean bean) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_tools, null);
                        TextView tvToolsName = view.findViewById(R.id.tvToolsName);
                        TextView tvCount = view.findViewById(R.id.tvCount);
                        tvToolsName.setText(bean.getTools_name() + ":");
                        tvCount.setText("x" + bean.getCount());
                        return view;
                    }
                };
                tfTools.setAdapter(tagAdapter);
            } else tfTools.setVisibility(View.GONE);
            // For orderState 0 the label is chosen by operateState and then by originalOrderState;
            // states 1 to 3 map straight to fixed labels. Example: orderState 0, operateState 0,
            // originalOrderState 0 and orderPayType 0 gives "待付款", and with orderPayType 1 it
            // gives "待签单".
            if (order.getOrderState() == 0) {
                if (order.getOperateState() == 0) {
                    // originalOrderState 0, -1 and 2 have their own labels. Any other value falls
                    // through to workStatus, where 0 gives "待作业" and every other value gives
                    // "作业中".
                    if (order.getOriginalOrderState() == 0 || order.getOriginalOrderState() == -1 || order.getOriginalOrderState() == 2) {
                        if (order.getOriginalOrderState() == -1) {
                            tvMulitStatus.setText("待确认");
                        } else if (order.getOriginalOrderState() == 0) {
                            if (order.getOrderPayType() == 0) {
                                tvMulitStatus.setText("待付款");
                            } else tvMulitStatus.setText("待签单");
                        } else if (order.getOriginalOrderState() == 2) {
                            tvMulitStatus.setText("已关闭");
                        }
                    } else tvMulitStatus.setText(order.getWorkStatus() == 0 ? "待作业" : "作业中");
                } else if (order.getOperateState() == 1 || order.getOperateState() == 2 || order.getOperateState() == 3) {
                    // operateState values 1 to 9 each map to one fixed label, tested in three
                    // groups of three.
                    if (order.getOperateState() == 1)
                        tvMulitStatus.setText("顺延待审核");
                    else if (order.getOperateState() == 2)
                        tvMulitStatus.setText("同意顺延");
                    else if (order.getOperateState() == 3)
                        tvMulitStatus.setText("拒绝顺延");
                } else if (order.getOperateState() == 4 || order.getOperateState() == 5 || order.getOperateState() == 6) {
                    if (order.getOperateState() == 4)
                        tvMulitStatus.setText("退款待审核");
                    else if (order.getOperateState() == 5)
                        tvMulitStatus.setText("退款中");
                    else if (order.getOperateState() == 6)
                        tvMulitStatus.setText("不同意退款");
                } else if (order.getOperateState() == 7 || order.getOperateState() == 8 || order.getOperateState() == 9) {
                    if (order.getOperateState() == 7)
                        tvMulitStatus.setText("取消待审核");
                    else if (order.getOperateState() == 8)
                        tvMulitStatus.setText("取消退款中");
                    else if (order.getOperateState() == 9)
                        tvMulitStatus.setText("不同意取消");
                }
            } else if (order.getOrderState() == 1) {
                tvMulitStatus.setText("交易成功");
            } else if (order.getOrderState() == 2) {
                tvMulitStatus.setText("退款成功");
            } else if (order.getOrderState() == 3) {
                tvMulitStatus.setText("已取消");
            }
            // The more button shows for originalOrderState 0 or -1, which are exactly the states
            // in which the menu below gets at least one entry.
            ivMore.setVisibility(order.getOriginalOrderState() == 0 || order.getOriginalOrderState() == -1 ? View.VISIBLE : View.GONE);
            // A new popup menu is built on each bind. State -1 gets both the select-user and close
            // entries; state 0 gets only the close entry.
            PopupMenuView menu = new PopupMenuView(getContext());
            List<OptionMenu> datas = new ArrayList<>();
            if (order.getOriginalOrderState() == -1 || order.getOriginalOrderState() == 0) {
                if (order.getOriginalOrderState() == -1)
                    datas.add(new OptionMenu("选择用户"));
                datas.add(new OptionMenu("关闭订单"));
            }
            menu.setMenuItems(datas);
            menu.setOrientation(1);
            // Entries are matched by their title text, so these strings must stay identical to the
            // ones added above.
            menu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu menu) {
                    if (menu.getTitle().equals("选择用户")) {
                        Bundle bundle = new Bundle();
                        // The select-user screen receives a FROM value of 2 and the order id in a
                        // Bundle.
                        bundle.putInt("FROM", 2);
                        bundle.putLong("orderId", order.getId());
                        ActivityUtils.startActivity(bundle, SelectUserActivity.class);
                    } else if (menu.getTitle().equals("关闭订单")) {
                        // Closing goes through the listener, with the order id.
                        adapter.listener.closeOrder(order.getId());
                    }
                    return true;
                }
            });
            ivMore.setOnClickListener(v -> showMoreMenu(menu, v));

        }

        /**
         * Only the order number is passed as the extra to the work-time screen.
         */
        private void onSetWorkTimeClick(OrderWithDriver order, View view) {
            IntentHelper.newBuilder(getContext())
                    .putExtra(order.getOrderNumber())
                    .setTargetActivity(WorkTimeInfoWithMonthActivity.class)
                    .start();
        }

        private void onComplainClick(OrderWithDriver order, View view) {

            // The complaint screen gets one JSON object holding the order id, the order's creating
            // user as id, and a fixed role of 3.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("orderId", order.getId());
            jsonObject.addProperty("id", order.getCreateUser());
            jsonObject.addProperty("role", 3);
            IntentHelper.newBuilder(getContext())
                    .putExtra(jsonObject)
                    .setTargetActivity(ComplainActivity.class)
                    .start();
        }
        private void onNavigationClick(OrderWithDriver order, View view) {
            // The map screen gets the coordinates and the work address as one JSON object.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("longitude", order.getLongitude());
            jsonObject.addProperty("latitude", order.getLatitude());
            jsonObject.addProperty("address",order.getWorkAddress());
            IntentHelper.newBuilder(getContext())
                    .putExtra(jsonObject)
                    .setTargetActivity(LocationMapActivity.class)
                    .start();
        }
        /**
         * This handler and the three below only forward to the adapter's listener, read at tap
         * time.
         */
        private void onApplyOpenClick(OrderWithDriver order, View view) {
            adapter.listener.applyOpen(order);
        }

        private void onOpenClick(OrderWithDriver order, View view) {
            adapter.listener.open(order);
        }

        private void onDeleteClick(OrderWithDriver order, View view) {
            adapter.listener.deleteOrder(order.getId());
        }

        private void onFinishClick(OrderWithDriver order, View view) {
            adapter.listener.finishOrder(order.getId());
        }

        /**
         * The passed view is ivMore itself, since this handler is attached only to ivMore.
         */
        private void showMoreMenu(PopupMenuView menu, View view) {
            menu.show(ivMore);
        }

    }
    /**
     * Overrides the base class hook so that every row is built through newViewHolder.
     */
    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Every method has a default, in three levels: the name the holder calls, then a second name,
     * then an empty handler. An implementer may override whichever level fits. Overriding none
     * leaves the tap with no effect, and overriding a higher level bypasses the lower ones for
     * that action.
     */
    public interface OnOrderActionListener {

        /**
         * applyOpen, open, deleteOrder, finishOrder and closeOrder are the entry points that the
         * holder calls.
         */
        default void applyOpen(OrderWithDriver order) {
            onApplySend(order);
        }

        default void open(OrderWithDriver order) {
            onOpenDevice(order);
        }

        default void deleteOrder(long id) {
            onDelete(id);
        }

        default void finishOrder(long id) {
            onFinish(id);
        }

        default void closeOrder(long id) {
            onClose(id);
        }

        // The names the task screen implements; by default they hand on to the names the order
        // search screen implements.
        default void onApplySend(OrderWithDriver order) {
            // The second level forwards to the third; the four methods below follow the same
            // pattern.
            onSwitchClick(order);
        }

        default void onOpenDevice(OrderWithDriver order) {
            onConnectClick(order);
        }

        default void onDelete(long id) {
            onDeleteClick(id);
        }

        default void onFinish(long id) {
            onEndClick(id);
        }

        default void onClose(long id) {
            onCloseClick(id);
        }

        /**
         * An action reaches one of these empty handlers only when nothing above it is overridden.
         */
        default void onSwitchClick(OrderWithDriver order) {
        }

        default void onConnectClick(OrderWithDriver order) {
        }

        default void onDeleteClick(long id) {
        }

        default void onEndClick(long id) {
        }

        default void onCloseClick(long id) {
        }
    }
}
