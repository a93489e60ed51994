/*
 * Renders each ship address as a checkable row with a popup offering edit and delete, and tracks a
 * single selection by row index. Tapping a row's check area records its position, redraws all rows
 * so only that one stays checked, and reports the address to the listener. Choosing delete reports
 * the address id, and edit opens AddShipAddressActivity with the item. Holders reach the outer
 * adapter's selectedPosition and listener through the reference passed in newViewHolder.
 * setOnActionListener must be called before any row is tapped or deleted, since the listener is
 * used without a null check.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.ShipAddress;
import com.syririo.linahu.alidriver.module.carmanager.shipaddress.add.AddShipAddressActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class ShipAddressAdapter extends BaseRecyclerAdapter {

    private OnAddressActionListener listener;

    /**
     * A value of -1 means nothing is selected, because row positions start at 0. The value is an
     * index rather than an address, and only onItemClick changes it, so it stays on the same index
     * when new data arrives.
     */
    private int selectedPosition=-1;

    @Override
    protected RecyclerItemDelegate createDelegate(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public void setOnActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    public interface OnAddressActionListener {
        void onAddressSelected(ShipAddress address);

        void onAddressDelete(int id);
    }

    public static final class ShipAddressAdapterViewHolder extends RecyclerItemDelegate<ShipAddress> {

        @BindView(R.id.llCheck)
        LinearLayout llCheck;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        ShipAddressAdapter adapter;

        public ShipAddressAdapterViewHolder(ViewGroup parent, ShipAddressAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(ShipAddress item, int position) {
            tvName.setText(item.getName());
            tvAddress.setText(item.getFormatAddress());
            tvMobile.setText(item.getMobile());

            // Both branches are needed because rows are recycled; otherwise a reused view would
            // keep the check state of the item it showed before.
            if (adapter.selectedPosition==position){
                cb_check.setChecked(true);
            }else
                cb_check.setChecked(false);


            // The position is captured at bind time. notifyDataSetChanged in onItemClick rebinds
            // every row, which refreshes these captures.
            llCheck.setOnClickListener(v -> onItemClick(position, item, v));

            // A new popup is built on every bind and is referenced only by this row's ivMore click
            // listener.
            PopupMenuView menu = new PopupMenuView(getContext());
            List<OptionMenu> data = new ArrayList<>();
            data.add(new OptionMenu("编辑"));
            data.add(new OptionMenu("删除"));
            menu.setMenuItems(data);
            menu.setOrientation(1);
            menu.setOnMenuClickListener((index, option) -> {
                // Options are told apart by their title text, so these strings must match the ones
                // added above.
                if (option.getTitle().equals("编辑")) {
                    IntentHelper.newBuilder(getContext())
                            .putExtra(item)
                            .setTargetActivity(AddShipAddressActivity.class)
                            .start();
                } else if (option.getTitle().equals("删除")) {
                    adapter.listener.onAddressDelete(item.getId());
                }
                return true;
            });

            ivMore.setOnClickListener(v -> showMoreMenu(menu, v));
        }

        private void onItemClick(int position, ShipAddress item, View v) {
            // For example, with row 2 checked, tapping row 0 sets selectedPosition to 0, and the
            // full rebind unchecks row 2.
            adapter.selectedPosition=position;
            adapter.notifyDataSetChanged();
            adapter.listener.onAddressSelected(item);
        }

        private void showMoreMenu(PopupMenuView menu, View v) {
            menu.show(ivMore);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ship_address;
        }
    }

    /**
     * Passes this adapter so each holder can read selectedPosition and the listener.
     */
    protected ShipAddressAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new ShipAddressAdapterViewHolder(parent, this);
    }

}
