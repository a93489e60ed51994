/*
 * Shows sale-car listings as rows and sends taps to the detail screen, the seller screen or a
 * delete callback. The base adapter asks createViewHolder for rows, and each holder keeps this
 * adapter. At bind time a holder reads showGroup and showAuditState to choose between two row
 * styles: audit state with a delete control, or seller name with the group. Changing a flag
 * affects only rows bound afterwards, because the setters do not trigger a rebind.
 */
package com.syririo.linahu.alidriver.module.salecarnew.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.module.salecarnew.detail.SaleCarDetailNewActivity;
import com.syririo.linahu.alidriver.module.salecarnew.home.seller.SellerInfoActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class SaleCarsNewAdapter extends BaseRecyclerAdapter {
    /**
     * Receives the id of the listing whose delete button was tapped; this class sets no default.
     */
    OnDeleteListener listener;
    /**
     * Defaults to true, the audit style: status label and audit row shown, seller name blank, FROM
     * sent as 0.
     */
    private boolean showAuditState = true;
    /**
     * When true, the group is shown and seller names longer than five characters are shortened.
     */
    private boolean showGroup = false;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }


    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    public void setShowAuditState(boolean showAuditState) {
        this.showAuditState = showAuditState;
    }

    /**
     * Protected so a subclass can return its own holder; createViewHolder always goes through it.
     */
    protected MySaleCarsNewAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new MySaleCarsNewAdapterViewHolder(parent, this);
    }

    /**
     * Called from the delete button with SaleCarNew.getId() of that row.
     */
    public interface OnDeleteListener {
        void delete(int id);
    }

    /**
     * Binds one SaleCarNew into item_sale_car_new; its ViewBinding class assigns the annotated
     * view fields.
     */
    public static final class MySaleCarsNewAdapterViewHolder extends RecyclerItemDelegate<SaleCarNew> {


        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvVehicleInfo)
        TextView tvVehicleInfo;
        @BindView(R.id.tvCarType)
        TextView tvCarType;
        @BindView(R.id.tvFactoryTime)
        TextView tvFactoryTime;
        @BindView(R.id.tvVehicleTonnage)
        TextView tvVehicleTonnage;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.group)
        Group group;
        @BindView(R.id.tvCarStatus)
        TextView tvCarStatus;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvDownPayment)
        TextView tvDownPayment;
        @BindView(R.id.cl_car)
        ConstraintLayout cl_car;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.llAuditState)
        LinearLayout llAuditState;
        @BindView(R.id.ivAuditState)
        ImageView ivAuditState;
        @BindView(R.id.tvAuditState)
        TextView tvAuditState;
        /**
         * Back-reference used on every bind and tap to read the display flags and the delete
         * listener.
         */
        SaleCarsNewAdapter adapter;


        public MySaleCarsNewAdapterViewHolder(ViewGroup parent, SaleCarsNewAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sale_car_new;
        }

        @Override
        public void bindItem(SaleCarNew saleCarNew, int position) {
            // Both visibilities are reset on each bind, because a recycled holder may have shown
            // the other style.
            group.setVisibility(adapter.showGroup ? View.VISIBLE : View.GONE);
            tvCarStatus.setVisibility(adapter.showAuditState ? View.VISIBLE : View.GONE);
            // Only the first photo is shown. With no photos, a plain white shape is loaded so a
            // recycled row does not keep the previous image.
            if (saleCarNew.getPhoto().size() > 0) {
                GlideUtil.loadUrl(getContext(), saleCarNew.getPhoto().get(0), ivImage);
            } else {
                GlideUtil.loadCenterCropResource(getContext(), R.drawable.shape_rect_white1, ivImage);
            }
            // Brand, model and vehicle type are joined with no separator.
            tvVehicleInfo.setText(saleCarNew.getBrand_name() + saleCarNew.getModel() + saleCarNew.getVehicle_type());
            // Type 1 gets the label 新车; every other value gets 二手车.
            tvCarType.setText(saleCarNew.getType() == 1 ? "新车" : "二手车");
            tvFactoryTime.setText(saleCarNew.getOut_factory_time());
            tvVehicleTonnage.setText(saleCarNew.getTonnage_model());

            String userName = saleCarNew.getUser_name();
            // Names are shortened only in group mode, so "ABCDEFG" becomes "ABCDE..." while a
            // five-character name stays whole.
            if (adapter.showGroup && userName.length() > 5){
                userName = userName.substring(0,5) + "...";
            }

            // In audit mode the name field is emptied, not hidden.
            tvCompanyName.setText(adapter.showAuditState ? "" : userName);
            // State 0 gets one label and an unselected view; any other state gets the other label
            // and a selected view.
            tvCarStatus.setText(saleCarNew.getState() == 0 ? "下架" : "上架");
            tvCarStatus.setSelected(saleCarNew.getState() != 0);

            tvPrice.setText("" + AppHelper.formatDecimal(saleCarNew.getPrice()));

            // by_stages 1 shows the formatted first payment followed by 万; any other value shows
            // the no-instalment text.
            tvDownPayment.setText(saleCarNew.getBy_stages() == 1 ? "首付" + AppHelper.formatDecimal(saleCarNew.getFirst_payment()) + "万" : "不支持分期付款");

            JsonObject params = new JsonObject();
            params.addProperty("id", saleCarNew.getId());
            // FROM carries the current style to the detail screen: 0 in audit mode, 1 otherwise.
            params.addProperty("FROM", adapter.showAuditState ? 0 : 1);

            // Listeners are set again on every bind, so each recycled row captures its current
            // item and params.
            cl_car.setOnClickListener(v -> openCarDetail(params, v));

            tvCompanyName.setOnClickListener(v -> openSellerInfo(saleCarNew, v));

            btnDelete.setOnClickListener(v -> deleteCar(saleCarNew, v));

            llAuditState.setVisibility(adapter.showAuditState ? View.VISIBLE : View.GONE);

            // Only audit codes 0, 2 and 1 set the text and icon; any other code sets neither.
            if (adapter.showAuditState) {
                if (saleCarNew.getAudit_state() == 0) {
                    tvAuditState.setText("待审核");
                    ivAuditState.setImageResource(R.drawable.ic_check_yellow);
                } else if (saleCarNew.getAudit_state() == 2) {
                    tvAuditState.setText("审核未通过");
                    ivAuditState.setImageResource(R.drawable.ic_check_red);
                } else if (saleCarNew.getAudit_state() == 1) {
                    tvAuditState.setText("审核通过");
                    ivAuditState.setImageResource(R.drawable.ic_check_green);
                }

            }
        }

        /**
         * The whole params object, holding both id and FROM, goes in as the extra.
         */
        private void openCarDetail(JsonObject params, View v) {
            IntentHelper.newBuilder(getContext())
                    .putExtra(params)
                    .setTargetActivity(SaleCarDetailNewActivity.class)
                    .start();
        }

        /**
         * The extra passed to SellerInfoActivity is the listing's own id from getId.
         */
        private void openSellerInfo(SaleCarNew saleCarNew, View v) {
            IntentHelper.newBuilder(getContext()).putExtra(saleCarNew.getId()).setTargetActivity(SellerInfoActivity.class).start();
        }

        private void deleteCar(SaleCarNew saleCarNew, View v) {
            // The button sits in llAuditState, shown only on the seller's own list, which sets the
            // listener.
            adapter.listener.delete(saleCarNew.getId());
        }
    }
}
