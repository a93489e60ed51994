/*
 * Shows emergency records in a recycler list, one row per Emergency, and passes row actions to the
 * owner. The adapter creates holders through an overridable factory and hands itself to each one,
 * so a holder can reach the adapter's delete listener. Tapping navigation opens a map screen for
 * the record's location. Tapping delete gives the record's id to whatever listener the owner
 * registered.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Emergency;
import com.syririo.linahu.alidriver.module.map.LocationMapActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class EmergencyAdapter extends BaseRecyclerAdapter {
    /**
     * Each holder's delete click reads this directly. Set it through setListener before a user can
     * tap delete, because it is used without a null check.
     */
    OnDeleteListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void delete(int id);
    }

    /**
     * Subclasses can override this to supply a different holder. The adapter passes itself in so
     * the holder can reach listener.
     */
    protected EmergencyAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new EmergencyAdapterViewHolder(parent,this);
    }

    public static final class EmergencyAdapterViewHolder extends RecyclerItemDelegate<Emergency> {
        /**
         * Back reference, used only to reach the adapter's delete listener.
         */
        EmergencyAdapter adapter;

        @BindView(R.id.tvVehicleType)
        TextView tvVehicleType;
        @BindView(R.id.tvPlateNumber)
        TextView tvPlateNumber;
        @BindView(R.id.tvTonnageModel)
        TextView tvTonnageModel;
        @BindView(R.id.tvSequenceNumber)
        TextView tvSequenceNumber;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvNavigation)
        TextView tvNavigation;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public EmergencyAdapterViewHolder(ViewGroup parent,EmergencyAdapter adapter) {
            super(parent);
            this.adapter=adapter;
        }

        @Override
        public void bind(Emergency item, int pos) {
            tvVehicleType.setText(AppHelper2.getVehicleTypeName(item.getVehicle_type_id()));
            tvPlateNumber.setText(item.getLicense_plate());
            tvTonnageModel.setText(item.getVehicle_tonnage());
            tvSequenceNumber.setText(item.getSequence_number());
            tvAddress.setText(item.formatAddress());
            tvCreatedOn.setText(item.getCreate_time());
            // Both listeners are set again on every bind. A recycled row's clicks then act on the
            // item it now shows, not on the item it held before.
            tvNavigation.setOnClickListener(view -> onNavigationClick(item, view));
            tvDelete.setOnClickListener(view -> onDeleteClick(item, view));
        }

        private void onNavigationClick(Emergency item, View view) {
            // Longitude, latitude and address go to LocationMapActivity together, as a single JSON
            // object extra.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("longitude", item.getLongitude());
            jsonObject.addProperty("latitude", item.getLatitude());
            jsonObject.addProperty("address", item.getAddress());
            IntentHelper.newBuilder(getContext())
                    .putExtra(jsonObject)
                    .setTargetActivity(LocationMapActivity.class).start();
        }

        private void onDeleteClick(Emergency item, View view) {
            // Only the record's id is passed on. Removing the row is left to the listener.
            adapter.listener.delete(item.getId());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_emergency;
        }
    }
}
