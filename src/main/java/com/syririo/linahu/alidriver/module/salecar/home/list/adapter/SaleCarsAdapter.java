/*
 * Turns each SaleCar into a list row and opens the car's detail screen when a row is tapped. The
 * base adapter asks onCreateViewHolder for a row holder, which delegates to createViewHolder so
 * that subclasses can supply their own holder. The holder fills its bound views in bindItem from
 * the SaleCar at that position.
 */
package com.syririo.linahu.alidriver.module.salecar.home.list.adapter;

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

/**
 * 买车市场
 */
public class SaleCarsAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected SaleCarsAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new SaleCarsAdapterViewHolder(parent);
    }

    public final static class SaleCarsAdapterViewHolder extends RecyclerItemDelegate<SaleCar>{

        @BindView(R.id.cl_car)
        ConstraintLayout cl_car;
        @BindView(R.id.ivCar)
        ImageView ivCar;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvCarType)
        TextView tvCarType;

        public SaleCarsAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bindItem(SaleCar saleCar, int position) {
            // The photo field may hold several comma-separated URLs, and only the first is loaded
            // as the thumbnail.
            GlideUtil.loadUrl(getContext(),saleCar.getPhoto().split(",")[0],ivCar);
            tvTitle.setText(saleCar.getTitle());
            // Type 0 is shown as a used car; every other value, including 1, is shown as a new
            // car.
            tvCarType.setText(saleCar.getType()==0?"二手车":"新车");
            tvPrice.setText(AppHelper.formatTwoDecimals(saleCar.getPrice())+"万");
            // The extras carry the car id and the source "home", so the detail screen knows which
            // car to show and where it was opened from.
            JsonObject params=new JsonObject();
            params.addProperty("id",saleCar.getId());
            params.addProperty("from","home");
            // The listener is set again on every bind because holders are recycled, so it always
            // refers to the car now at this position.
            cl_car.setOnClickListener(view->onItemClick(params,view));
        }

        private void onItemClick(JsonObject params, View view){
            IntentHelper.newBuilder(getContext())
                    .putExtra(params)
                    .setTargetActivity(SaleCarDetailActivity.class)
                    .start();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_salecar_with_home;
        }
    }

}
