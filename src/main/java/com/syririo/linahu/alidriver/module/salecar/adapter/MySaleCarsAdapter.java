/*
 * Recycler adapter for the user's sale cars. It creates one MySaleCarsAdapterViewHolder per row
 * through the base adapter's createItemDelegate. Each holder binds a SaleCar into item_sale_car:
 * the title, the price with two decimals and the ten-thousand unit, the first photo, the listing
 * state and the new or used type. It also sends a row click to the car detail screen with the car
 * id and a from-mine flag.
 */
package com.syririo.linahu.alidriver.module.salecar.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.SaleCar;
import com.syririo.linahu.alidriver.module.salecar.detail.SaleCarDetailActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class MySaleCarsAdapter extends BaseRecyclerAdapter {


    @Override
    protected RecyclerItemDelegate createItemDelegate(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Overriding this changes the holder type the adapter creates.
     */
    protected MySaleCarsAdapterViewHolder newViewHolder(ViewGroup parent){
        return new MySaleCarsAdapterViewHolder(parent);
    }

    public static final class MySaleCarsAdapterViewHolder extends RecyclerItemDelegate<SaleCar>{

        @BindView(R.id.cl_car)
        ConstraintLayout cl_car;
        @BindView(R.id.ivCar)
        ImageView ivCar;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivCarStatus)
        ImageView ivCarStatus;
        @BindView(R.id.tvCarStatus)
        TextView tvCarStatus;
        @BindView(R.id.tvCarType)
        TextView tvCarType;

        public MySaleCarsAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sale_car;
        }

        @Override
        public void bind(SaleCar item, int position) {
            tvTitle.setText(item.getTitle());
            tvPrice.setText(AppHelper.formatTwoDecimals(item.getPrice())+"万");
            // Only the first entry of the comma-separated photo list is loaded; a value with no
            // comma is used whole.
            GlideUtil.loadUrl(getContext(),item.getPhoto().split(",")[0],ivCar);
            // State 0 shows the listed text and green marker; any other state shows the unlisted
            // text and yellow marker.
            tvCarStatus.setText(item.getState() == 0 ? "上架" : "下架");
            // Type 0 reads as a used car; any other value reads as a new car.
            tvCarType.setText(item.getType() == 0 ? "二手车" : "新车");
            ivCarStatus.setImageResource(item.getState() == 0 ? R.drawable.ic_trangle_green : R.drawable.ic_trangle_yellow);
            // Built on every bind, so a recycled row's listener always carries the id of the car
            // it now shows.
            JsonObject params = new JsonObject();
            params.addProperty("id",item.getId());
            params.addProperty("from","mine");
            cl_car.setOnClickListener(view -> onCarClick(params,view));
        }

        private void onCarClick(JsonObject params, View view) {
            IntentHelper.newBuilder(getContext()).putExtra(params).setTargetActivity(SaleCarDetailActivity.class).start();
        }
    }
}
