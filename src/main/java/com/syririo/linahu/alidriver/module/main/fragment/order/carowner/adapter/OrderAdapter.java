/*
 * Displays a car owner's rental orders in a recycler list and turns taps on a row into callbacks
 * or new screens. OrderAdapter only creates OrderAdapterViewHolder instances and holds the
 * OrderActionListener they call. Each holder uses the item_order layout. Its bindItem fills the
 * row from one Order, picks visible panels and buttons from hireType, isNight, orderState and
 * operateState, and builds fresh dialogs and click listeners that capture that order. Agree and
 * refuse decisions go through confirm or text-entry dialogs to the listener. The driver menu, row
 * tap and work-time link start activities through IntentHelper. setListener must be called before
 * any action is confirmed, because holders read adapter.listener at that moment.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Order;
import com.syririo.linahu.alidriver.module.main.fragment.order.carowner.dialog.AgreeRefundDialog;
import com.syririo.linahu.alidriver.module.order.detail.OrderDetailActivity;
import com.syririo.linahu.alidriver.module.order.driver.add.AddDriverWithOrderActivity;
import com.syririo.linahu.alidriver.module.order.driver.change.ChangeDriverWithOrderActivity;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.OneEditTextDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

/**
 * The type arguments tie each row to one Order, which bindItem receives.
 */
public class OrderAdapter extends BaseRecyclerAdapter<Order, RecyclerItemDelegate<Order>> {

    /**
     * Package-private so holders can read it through their adapter reference. It is read at click
     * time, so replacing it also affects rows already bound.
     */
    OrderActionListener listener;

    /**
     * Routed through newViewHolder so a subclass can supply another holder without overriding this
     * method.
     */
    @Override
    protected RecyclerItemDelegate<Order> createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }


    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes this adapter into the holder; that back reference is the only way holders reach the
     * listener.
     */
    protected OrderAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new OrderAdapterViewHolder(parent, this);
    }


    /**
     * Callbacks fired after the user confirms an action in a row. Each one receives the Order, or
     * its id, captured when that row was last bound.
     */
    public interface OrderActionListener {
        /**
         * reason is the text submitted in the refuse-postpone dialog; onRefuseRefund likewise gets
         * the refuse-refund text.
         */
        void onRefusePostpone(Order order, String reason);

        void onRefuseRefund(Order order, String reason);

        void onAgreePostpone(Order order);

        void onAgreeRefund(Order order, String date);

        /**
         * agree is 1 when the agree-cancel dialog is confirmed and 0 for the refuse-cancel dialog;
         * no other value is passed from this class.
         */
        void onCancelConfirm(Order order, int agree);

        /**
         * Receives order.getId() from a row whose delete link is shown only for orderState 1, 2 or
         * 3.
         */
        void onDeleteOrder(long id);
    }

    /**
     * bindItem may run on one holder with different orders, so it rewrites texts, visibilities,
     * dialogs and listeners for each new order.
     */
    public static final class OrderAdapterViewHolder extends RecyclerItemDelegate<Order> {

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
        @BindView(R.id.tvCarStatus)
        TextView tvCarStatus;
        @BindView(R.id.tvRentType)
        TextView tvRentType;
        @BindView(R.id.ivIsNightShift)
        ImageView ivIsNightShift;
        @BindView(R.id.gp_isNightShift)
        Group gp_isNightShift;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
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
        @BindView(R.id.clWorkStatus)
        ConstraintLayout clWorkStatus;
        @BindView(R.id.tvWorkStatus)
        TextView tvWorkStatus;
        @BindView(R.id.clMonthDate)
        ConstraintLayout clMonthDate;
        @BindView(R.id.llDayTime)
        LinearLayout llDayTime;
        @BindView(R.id.clDriver)
        ConstraintLayout clDriver;
        @BindView(R.id.tvDriverCount)
        TextView tvDriverCount;
        @BindView(R.id.clRefund)
        ConstraintLayout clRefund;
        @BindView(R.id.tvRefundReason)
        TextView tvRefundReason;
        @BindView(R.id.tvRefundAmount)
        TextView tvRefundAmount;
        @BindView(R.id.btnRefuseRefund)
        TextView btnRefuseRefund;
        @BindView(R.id.btnAgreeRefund)
        TextView btnAgreeRefund;
        @BindView(R.id.clContinue)
        ConstraintLayout clContinue;
        @BindView(R.id.tvPostponeTime)
        TextView tvPostponeTime;
        @BindView(R.id.tvMulitStatus)
        TextView tvMulitStatus;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.btnAgreeContinue)
        TextView btnAgreeContinue;
        @BindView(R.id.btnRefuseContinue)
        TextView btnRefuseContinue;
        @BindView(R.id.clOrder)
        ConstraintLayout clOrder;

        @BindView(R.id.clCancel)
        ConstraintLayout clCancel;
        @BindView(R.id.tvCancelReason)
        TextView tvCancelReason;
        @BindView(R.id.tvCancelAmount)
        TextView tvCancelAmount;
        @BindView(R.id.btnRefuseCancel)
        TextView btnRefuseCancel;
        @BindView(R.id.btnAgreeCancel)
        TextView btnAgreeCancel;
        @BindView(R.id.tvToSetWorkTime)
        TextView tvToSetWorkTime;
        @BindView(R.id.tvDeleteOrder)
        TextView tvDeleteOrder;
        @BindView(R.id.tvRemark)
        TextView tvRemark;

        /**
         * Back reference used to reach listener when a dialog or link is confirmed.
         */
        OrderAdapter adapter;

        /**
         * Postpone confirmation dialog, replaced on every bind. The btnAgreeContinue click shows
         * whichever instance is stored here when it is tapped.
         */
        ConfirmDialog confirmDialog;


        public OrderAdapterViewHolder(ViewGroup parent, OrderAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        /**
         * The row layout must contain every id bound for this holder, or creating the binding
         * fails.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_order;
        }


        /**
         * Works in a fixed order: plain texts, rent-type layout, driver menu, status panels,
         * button visibility, then dialogs and listeners. Dialogs and listeners are created anew on
         * each call and capture this order, replacing those from the previous bind.
         */
        @Override
        public void bindItem(Order order, int position) {
            tvOrderNo.setText(order.getOrderNumber());
            GlideUtil.loadUrl(getContext(), order.getLogo(), ivCar);
            tvUserRealName.setText(order.getUserName());
            tvType.setText(order.getTypeName());
            // A null plate shows a dash so the row does not keep text from an earlier order.
            if (order.getLicensePlate() != null)
                tvPlateNumber.setText(order.getLicensePlate());
            else
                tvPlateNumber.setText("-");
            tvWeight.setText(order.getCarCraneTonnage());
            tvCarStatus.setText(AppHelper2.getVehicleStateText(order.getVehicleState()));
            // Whatever formatTwoDecimals returns is prefixed with the yuan sign ￥; the same
            // pattern is used for the refund and cancel amounts.
            tvTotalAmount.setText("￥" + AppHelper.formatTwoDecimals(order.getMoneyTotal()));
            tvAddress.setText(order.getWorkAddress());
            //租赁方式
            //默认日租
            if (order.getHireType() == 0) {
                // hireType 0 is daily rent (日租), and any other value is monthly rent (月租). Daily
                // rows show one date plus morning and afternoon ranges, and the work-time link is
                // hidden.
                llDayTime.setVisibility(View.VISIBLE);
                clMonthDate.setVisibility(View.GONE);
                tvToSetWorkTime.setVisibility(View.GONE);
                tvRentType.setText("日租");
                tvDayDate.setText(order.getWorkTime().getData().getDate());
                // Only the begin time is checked, e.g. begin 08:00 and end 12:00 give 08:00-12:00.
                // A null begin clears the text so a reused row drops the earlier range.
                if (order.getWorkTime().getData().getAmBegin() != null)
                    tvAMTime.setText(order.getWorkTime().getData().getAmBegin() + "-" + order.getWorkTime().getData().getAmEnd());
                else
                    tvAMTime.setText("");
                if (order.getWorkTime().getData().getPmBegin() != null)
                    tvPMTime.setText(order.getWorkTime().getData().getPmBegin() + "-" + order.getWorkTime().getData().getPmEnd());
                else
                    tvPMTime.setText("");
            } else {
                // Monthly rows show start and end instead of day times. Both branches read
                // getWorkTime().getData() without a null check, so each order must carry work-time
                // data.
                llDayTime.setVisibility(View.GONE);
                clMonthDate.setVisibility(View.VISIBLE);
                tvRentType.setText("月租");

                //是否是夜班
                if (order.getIsNight() == 0) {
                    // isNight 0 means not a night shift: only dates are shown, and the link to set
                    // daily work times is offered.
                    tvMonthStartDate.setText(order.getWorkTime().getData().getMonthBeginDate());
                    tvMonthEndDate.setText(order.getWorkTime().getData().getMonthEndDate());
                    tvToSetWorkTime.setVisibility(View.VISIBLE);

                } else {
                    // For a night shift, date and time are joined with one space, and the
                    // work-time link is hidden.
                    tvMonthStartDate.setText(order.getWorkTime().getData().getMonthBeginDate() + " " + order.getWorkTime().getData().getMonthBeginTime());
                    tvMonthEndDate.setText(order.getWorkTime().getData().getMonthEndDate() + " " + order.getWorkTime().getData().getMonthEndTime());
                    tvToSetWorkTime.setVisibility(View.GONE);
                }
            }


            // A new two-entry popup is built on each bind so its click handler captures the
            // current order.
            PopupMenuView optionMenu = new PopupMenuView(getContext());
            List<me.kareluo.ui.OptionMenu> menus = new ArrayList<>();
            menus.add(new me.kareluo.ui.OptionMenu("新增驾驶员"));
            menus.add(new me.kareluo.ui.OptionMenu("切换驾驶员"));
            optionMenu.setMenuItems(menus);
            optionMenu.setOrientation(1);
            optionMenu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, me.kareluo.ui.OptionMenu menu) {
                    // Entries are matched by title text, so these strings must stay identical to
                    // the ones added above.
                    if (menu.getTitle().equals("切换驾驶员")) {

                        // Switching sends the drivers as a nested JSON array under driver. The
                        // list is serialized with Gson and parsed back into a JsonArray so it can
                        // be added inside params.
                        JsonObject params = new JsonObject();
                        params.addProperty("orderId", order.getId());
                        params.addProperty("vehicleType", order.getTypeName());
                        Gson gson = new Gson();
                        String json = gson.toJson(order.getDriver());
                        params.add("driver", gson.fromJson(json, com.google.gson.JsonArray.class));
                        IntentHelper.newBuilder(getContext())
                                .putExtra(params)
                                .setTargetActivity(ChangeDriverWithOrderActivity.class)
                                .start();
                    } else if (menu.getTitle().equals("新增驾驶员")) {
                        JsonObject params = new JsonObject();
                        Gson gson = new Gson();
                        // Adding sends the drivers as a JSON string under drivers rather than as a
                        // nested array, so the two extras differ in both key and shape.
                        params.addProperty("drivers", gson.toJson(order.getDriver()));
                        params.addProperty("orderId", order.getId());
                        params.addProperty("vehicleType", order.getTypeName());
                        IntentHelper.newBuilder(getContext())
                                .putExtra(params)
                                .setTargetActivity(AddDriverWithOrderActivity.class)
                                .start();
                    }
                    // Returns true for either entry and for any other title.
                    return true;
                }
            });

            // The popup is anchored at ivMore; the clicked view is passed along but not used.
            ivMore.setOnClickListener(view -> {
                showOptionMenu(optionMenu, view);
            });

            // Appends 人 to the count, e.g. three drivers give 3人; getDriver() must not be null
            // here.
            tvDriverCount.setText(order.getDriver().size() + "人");
            // A new refund dialog is created on each bind and given this order; its date is set
            // only in the refund branch below.
            AgreeRefundDialog agreeRefundDialog = new AgreeRefundDialog(getContext());
            agreeRefundDialog.setOrder(order);
            // Replaces the field with a fresh postpone confirmation. Its message is set only when
            // operateState is 1 to 3.
            confirmDialog = new ConfirmDialog(getContext(), "确定", "取消", true);

            // orderState selects the overall status, and for 0, operateState picks a sub-state.
            // Each handled branch sets all three panels (postpone, refund, cancel), so none stays
            // visible from a previous order. An unhandled value leaves the status text and panels
            // as they were.
            if (order.getOrderState() == 0) {
                if (order.getOperateState() == 0) {
                    // With no pending operation, workStatus 0 reads 待作业 (awaiting work) and any
                    // other value reads 作业中 (working).
                    tvMulitStatus.setText(
                            order.getWorkStatus() == 0 ? "待作业" : "作业中"
                    );
                    clContinue.setVisibility(View.GONE);
                    clRefund.setVisibility(View.GONE);
                    clCancel.setVisibility(View.GONE);

                } else if (order.getOperateState() == 1 ||
                        order.getOperateState() == 2 || order.getOperateState() == 3) {
                    // operateState 1, 2 and 3 are postpone pending, agreed and refused. All three
                    // show the postpone panel with postponeUpTime.
                    clContinue.setVisibility(View.VISIBLE);
                    clRefund.setVisibility(View.GONE);
                    clCancel.setVisibility(View.GONE);
                    tvPostponeTime.setText("作业结束时间顺延至：" + order.getPostponeUpTime());
                    // This message is what the agree-postpone dialog shows when btnAgreeContinue
                    // is tapped.
                    confirmDialog.setInfo("是否确认为该笔订单顺延1小时, 该笔订单的作业时间将延长至" + order.getPostponeUpTime());

                    if (order.getOperateState() == 1) {
                        tvMulitStatus.setText("顺延待审核");
                    } else if (order.getOperateState() == 2) {
                        tvMulitStatus.setText("同意顺延");
                    } else if (order.getOperateState() == 3) {
                        tvMulitStatus.setText("拒绝顺延");
                    }

                } else if (order.getOperateState() == 4 || order.getOperateState() == 5
                        || order.getOperateState() == 6) {
                    // operateState 4, 5 and 6 are refund pending, refunding and refund refused.
                    // The refund panel shows refundReason and refundMoney.
                    clContinue.setVisibility(View.GONE);
                    clRefund.setVisibility(View.VISIBLE);
                    clCancel.setVisibility(View.GONE);
                    tvRefundReason.setText(order.getRefundReason());
                    tvRefundAmount.setText("￥" + AppHelper.formatTwoDecimals(order.getRefundMoney()));
                    // Drops the last three characters of faultTime before passing it to the
                    // dialog, e.g. 10:30:00 becomes 10:30. A null faultTime, or one shorter than
                    // three characters, throws here.
                    agreeRefundDialog.setDate(order.getFaultTime().substring(0, order.getFaultTime().length() - 3));

                    if (order.getOperateState() == 4) {
                        tvMulitStatus.setText("退款待审核");
                    } else if (order.getOperateState() == 5) {
                        tvMulitStatus.setText("退款中");
                    } else if (order.getOperateState() == 6) {
                        tvMulitStatus.setText("不同意退款");
                    }

                } else if (order.getOperateState() == 7 || order.getOperateState() == 8
                        || order.getOperateState() == 9) {
                    // operateState 7, 8 and 9 are cancel pending, cancel refunding and cancel
                    // refused. The cancel panel reuses refundReason and refundMoney.
                    clContinue.setVisibility(View.GONE);
                    clRefund.setVisibility(View.GONE);
                    clCancel.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(order.getRefundReason());
                    tvCancelAmount.setText("￥" + AppHelper.formatTwoDecimals(order.getRefundMoney()));
                    if (order.getOperateState() == 7) {
                        tvMulitStatus.setText("取消待审核");
                    } else if (order.getOperateState() == 8) {
                        tvMulitStatus.setText("取消退款中");
                    } else if (order.getOperateState() == 9) {
                        tvMulitStatus.setText("不同意取消");
                    }
                }
            } else if (order.getOrderState() == 1) {
                // orderState 1 (交易成功, completed) hides every request panel.
                tvMulitStatus.setText("交易成功");
                clRefund.setVisibility(View.GONE);
                clContinue.setVisibility(View.GONE);
                clCancel.setVisibility(View.GONE);
            } else if (order.getOrderState() == 2) {
                // orderState 2 (退款成功, refunded) keeps the refund panel visible to show the final
                // reason and amount.
                tvMulitStatus.setText("退款成功");
                clRefund.setVisibility(View.VISIBLE);
                clContinue.setVisibility(View.GONE);
                clCancel.setVisibility(View.GONE);
                tvRefundReason.setText(order.getRefundReason());
                tvRefundAmount.setText("￥" + AppHelper.formatTwoDecimals(order.getRefundMoney()));
            } else if (order.getOrderState() == 3) {
                // orderState 3 (已取消, cancelled) shows the cancel panel with the same refund
                // fields.
                tvMulitStatus.setText("已取消");
                clRefund.setVisibility(View.GONE);
                clContinue.setVisibility(View.GONE);
                clCancel.setVisibility(View.VISIBLE);
                tvCancelReason.setText(order.getRefundReason());
                tvCancelAmount.setText("￥" + AppHelper.formatTwoDecimals(order.getRefundMoney()));
            }

            // Button visibility depends only on operateState, not orderState. Only the pending
            // states (4 refund, 1 postpone, 7 cancel) show their agree and refuse pair.
            if (order.getOperateState() == 4) {
                btnAgreeRefund.setVisibility(View.VISIBLE);
                btnRefuseRefund.setVisibility(View.VISIBLE);
            } else {
                btnAgreeRefund.setVisibility(View.GONE);
                btnRefuseRefund.setVisibility(View.GONE);
            }

            if (order.getOperateState() == 1) {
                btnAgreeContinue.setVisibility(View.VISIBLE);
                btnRefuseContinue.setVisibility(View.VISIBLE);
            } else {
                btnAgreeContinue.setVisibility(View.GONE);
                btnRefuseContinue.setVisibility(View.GONE);
            }

            if (order.getOperateState() == 7) {
                btnAgreeCancel.setVisibility(View.VISIBLE);
                btnRefuseCancel.setVisibility(View.VISIBLE);
            } else {
                btnAgreeCancel.setVisibility(View.GONE);
                btnRefuseCancel.setVisibility(View.GONE);
            }

            // The more-menu icon is shown only while orderState is 0.
            if (order.getOrderState() == 0
                    && order.getOrderState() == 0) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }

            //这里设置顺延的确认的按钮监听
            confirmDialog.setListener(new ConfirmClickListener() {
                // Only the confirm view (tvSure) triggers the postpone callback; any other view id
                // is ignored.
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tvSure) {
                        adapter.listener.onAgreePostpone(order);
                    }
                }
            });
            // The lambda reads the confirmDialog field when tapped, so it shows the postpone
            // dialog, not the local of the same name declared further down.
            btnAgreeContinue.setOnClickListener(view -> {
                confirmDialog.show();
            });

            // The submitted text becomes the reason passed to onRefusePostpone.
            OneEditTextDialog refusePostponeDialog = new OneEditTextDialog(getContext(), "请输入拒绝顺延的理由");
            refusePostponeDialog.setSubmitListener(s -> {
                sendRefusePostpone(order, s);
            });

            btnRefuseContinue.setOnClickListener((view) -> {
                showRefusePostponeDialog(refusePostponeDialog, view);
            });


            // The submitted text becomes the reason passed to onRefuseRefund.
            OneEditTextDialog refuseRefundDialog = new OneEditTextDialog(getContext(), "请输入拒绝退款的理由");
            refuseRefundDialog.setSubmitListener(s -> {
                sendRefuseRefund(order, s);
            });
            btnRefuseRefund.setOnClickListener(view -> {
                showRefuseRefundDialog(refuseRefundDialog, view);
            });

            // For operateState 4 this dialog already holds the order and the trimmed faultTime.
            btnAgreeRefund.setOnClickListener(view -> {
                showAgreeRefundDialog(agreeRefundDialog, view);

            });

            agreeRefundDialog.setRefundListener(s -> {
                sendAgreeRefund(order, s);
            });

            // This local shadows the field from here on and is the agree-cancel dialog; the field
            // still holds the postpone dialog used above.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            confirmDialog.setInfo("是否确认与用车单位协商取消该笔订单，并对用车单位全额退款");
            confirmDialog.setListener(view -> {

                onAgreeCancelClick(order, view);

            });
            btnAgreeCancel.setOnClickListener(view -> {
                showAgreeCancelDialog(confirmDialog, view);
            });


            // Refuse-cancel dialog with an extra hint line; confirming it sends onCancelConfirm
            // with 0.
            ConfirmDialog refuseDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            refuseDialog.setInfo("是否确认未曾与用车单位协商取消该笔订单");
            refuseDialog.setSubInfo("温馨提示，请您尽快联系用车单位协商解决");
            refuseDialog.setListener(view -> {
                onRefuseCancelClick(order, view);
            });

            btnRefuseCancel.setOnClickListener(view -> {
                showRefuseCancelDialog(refuseDialog, view);
            });


            // Tapping the order body opens the detail screen, keyed by order id.
            clOrder.setOnClickListener(view -> {
                openOrderDetail(order, view);
            });

            // The work-time screen is keyed by order number, not id, and the link is visible only
            // for monthly, non-night orders.
            tvToSetWorkTime.setOnClickListener(view -> {
                openWorkTimeSetting(order, view);
            });
            //显示删除按钮，交易成功，退款成功，已取消
            tvDeleteOrder.setVisibility((order.getOrderState() == 1 || order.getOrderState() == 2
                    || order.getOrderState() == 3) ? View.VISIBLE : View.GONE);

            // Deletion goes straight to the listener with the order id; there is no confirmation
            // step in this class.
            tvDeleteOrder.setOnClickListener(view -> {
                onDeleteClick(order, view);
            });

            // The remark shows otherDemand as given, and it is overwritten on every bind.
            tvRemark.setText(order.getOtherDemand());
        }

        /**
         * Always anchors at ivMore and ignores the passed view.
         */
        private void showOptionMenu(PopupMenuView optionMenu, View view) {
            optionMenu.show(ivMore);
        }

        private void sendRefusePostpone(Order order, String reason) {
            adapter.listener.onRefusePostpone(order, reason);

        }

        private void sendRefuseRefund(Order order, String reason) {
            adapter.listener.onRefuseRefund(order, reason);

        }

        /**
         * date is the date and time text picked in AgreeRefundDialog, forwarded unchanged.
         */
        private void sendAgreeRefund(Order order, String date) {
            adapter.listener.onAgreeRefund(order, date);
        }

        /**
         * Acts only when the clicked view is tvSure and then reports agreement as 1.
         */
        private void onAgreeCancelClick(Order order, View view) {
            if (view.getId() == R.id.tvSure) {
                adapter.listener.onCancelConfirm(order, 1);
            }
        }

        /**
         * Same rule as the agree case, but it reports 0.
         */
        private void onRefuseCancelClick(Order order, View view) {
            if (view.getId() == R.id.tvSure) {
                adapter.listener.onCancelConfirm(order, 0);
            }
        }

        private void openOrderDetail(Order order, View view) {
            IntentHelper.newBuilder(getContext())
                    .putExtra(order.getId())
                    .setTargetActivity(OrderDetailActivity.class)
                    .start();
        }

        private void openWorkTimeSetting(Order order, View view) {
            IntentHelper.newBuilder(getContext())
                    .putExtra(order.getOrderNumber())
                    .setTargetActivity(WorkTimeInfoWithMonthActivity.class)
                    .start();
        }

        private void onDeleteClick(Order order, View view) {
            adapter.listener.onDeleteOrder(order.getId());
        }

        /**
         * These show helpers ignore their view argument and only open the dialog they are given.
         */
        private static void showRefusePostponeDialog(OneEditTextDialog refuseDialog, View view) {
            refuseDialog.show();
        }

        private static void showRefuseRefundDialog(OneEditTextDialog refuseDialog, View view) {
            refuseDialog.show();
        }

        private static void showAgreeRefundDialog(AgreeRefundDialog dialog, View view) {
            dialog.show();
        }

        private static void showAgreeCancelDialog(ConfirmDialog dialog, View view) {
            dialog.show();
        }

        private static void showRefuseCancelDialog(ConfirmDialog refuseDialog, View view) {
            refuseDialog.show();
        }

    }
}
