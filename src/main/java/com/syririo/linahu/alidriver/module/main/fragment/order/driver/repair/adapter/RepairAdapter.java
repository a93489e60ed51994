/*
 * Shows repair records in a recycler list and reports deletions. createViewHolder gives each row a
 * holder that keeps a reference back to this adapter. bind fills the holder's six text views from
 * a Repair and wires its delete view. A tap on that view passes the record's id to the
 * OnDeleteListener stored on the adapter. The listener is read only when the tap happens, so
 * setListener may be called after rows are bound, as long as it comes before the first delete tap.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Repair;
import com.syririo.linahu.alidriver.util.AppHelper2;

public class RepairAdapter extends BaseRecyclerAdapter {

    OnDeleteListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup viewGroup) {
        return newViewHolder(viewGroup);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Protected so a subclass can supply another holder; createViewHolder always goes through this
     * method.
     */
    protected RepairAdapterViewHolder newViewHolder(ViewGroup viewGroup) {
        return new RepairAdapterViewHolder(viewGroup,this);
    }

    public static final class RepairAdapterViewHolder extends RecyclerItemDelegate<Repair> {

        @BindView(R.id.tvVehicleType)
        TextView tvVehicleType;
        @BindView(R.id.tvPlateNumber)
        TextView tvPlateNumber;
        @BindView(R.id.tvTonnageModel)
        TextView tvTonnageModel;
        @BindView(R.id.tvSequenceNumber)
        TextView tvSequenceNumber;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        RepairAdapter adapter;

        public RepairAdapterViewHolder(ViewGroup viewGroup, RepairAdapter adapter) {
            super(viewGroup);
            this.adapter = adapter;
        }

        @Override
        public void bind(Repair repair, int position) {

            // The type id is turned into a display name by AppHelper2; the other fields are shown
            // exactly as the record holds them.
            tvVehicleType.setText(AppHelper2.getVehicleTypeName(repair.getVehicle_type_id()));

            tvPlateNumber.setText(repair.getLicense_plate());

            tvTonnageModel.setText(repair.getVehicle_tonnage());

            tvSequenceNumber.setText(repair.getSequence_number());

            tvCreatedOn.setText(repair.getCreate_time());

            // The lambda captures this row's Repair, so when a view is recycled, each bind points
            // the click at the newly bound record.
            tvDelete.setOnClickListener(view -> onDeleteClick(repair, view));

        }

        private void onDeleteClick(Repair repair, View view) {
            // The listener is looked up on the adapter at tap time; if none has been set, this
            // dereference throws a NullPointerException.
            adapter.listener.delete(repair.getId());

        }


        @Override
        public int getLayoutId() {
            return R.layout.item_repair;
        }
    }

    public interface OnDeleteListener {
        void delete(int repairId);
    }
}
