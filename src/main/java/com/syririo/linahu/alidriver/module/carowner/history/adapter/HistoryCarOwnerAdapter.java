/*
 * Shows a list of past car-owner contracts in a recycler view and reports delete taps by record
 * id. The adapter creates each row's holder through onCreateViewHolder and createViewHolder. Each
 * holder keeps a reference back to the adapter so its delete button can reach the listener set by
 * setListener. Rows are filled in bind from a CarOwnerHistory item.
 */
package com.syririo.linahu.alidriver.module.carowner.history.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.CarOwnerHistory;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class HistoryCarOwnerAdapter extends BaseRecyclerAdapter {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are shown still
     * receives later taps.
     */
    private OnDeleteListener listener;


    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    protected HistoryCarOwnerAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new HistoryCarOwnerAdapterViewHolder(parent, this);
    }

    public static final class HistoryCarOwnerAdapterViewHolder extends RecyclerItemDelegate<CarOwnerHistory> {

        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvContractTerm)
        TextView tvContractTerm;
        @BindView(R.id.tvRelieveType)
        TextView tvRelieveType;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        private HistoryCarOwnerAdapter adapter;

        public HistoryCarOwnerAdapterViewHolder(ViewGroup parent, HistoryCarOwnerAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bind(CarOwnerHistory item, int position) {
            // A null header clears the image, so a recycled row does not keep the previous owner's.
            if (item.getHeader() != null) {
                GlideUtil.loadCircleUrl(getContext(), item.getHeader(), ivHeadImg);
            } else {
                ivHeadImg.setImageDrawable(null);
            }
            tvRealName.setText(item.getUserName());
            // Start and end are joined around 至 with no spacing, and string concatenation renders
            // a null value as the text null.
            tvContractTerm.setText(item.getContractBeginTime() + "至" + item.getContractEndTime());
            // Relieve type 1 selects the first string resource, and every other value, including 0
            // or an unknown code, gets the second.
            tvRelieveType.setText(item.getRelieveType() == 1 ? getContext().getResources().getString(R.string.carowner_RelieveType_One)
                    : getContext().getResources().getString(R.string.carowner_RelieveType_Two)
            );
            // The click handler is replaced on every bind, so a recycled row deletes the item it
            // currently shows and not the one it held before.
            btnDelete.setOnClickListener(v -> onDeleteClick(item, v));
        }

        private void onDeleteClick(CarOwnerHistory item, View v) {
            adapter.listener.delete(item.getId());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_car_owner;
        }
    }

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public interface OnDeleteListener {
        void delete(int id);
    }
}
