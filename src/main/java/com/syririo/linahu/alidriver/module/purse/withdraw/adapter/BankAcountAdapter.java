/*
 * Shows bank accounts in a recycler list where only one row can be checked and each row has a
 * delete action. The adapter owns the selected position. Each view holder reads that position when
 * it binds to set its checkbox. A tap on a row writes the position back and redraws the list, so
 * the previous choice is unchecked. Selection and deletion are both reported through one
 * OnActionListener.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.BankAccount;

public class BankAcountAdapter extends BaseRecyclerAdapter {

    /**
     * Receives row taps; it is set through setOnActionListener and is expected to be set before
     * the user can tap a row.
     */
    OnActionListener listener;

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * onSelect receives the row position, while onDelete receives the account id.
     */
    public interface OnActionListener {
        void onSelect(int position);
        void onDelete(int id);
    }

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Separate factory so a subclass can supply its own holder type. Every holder gets this
     * adapter so it can share the selection state.
     */
    protected BankAcountAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new BankAcountAdapterViewHolder(parent,this);
    }

    /**
     * -1 means no row is checked, since no bind position ever equals it.
     */
    private int selectedPosition = -1;

    /** A new list starts with no row checked, as the screen's own selection does. */
    @Override
    public void setData(List items) {
        selectedPosition = -1;
        super.setData(items);
    }


    public static final class BankAcountAdapterViewHolder extends RecyclerItemDelegate<BankAccount> {

        @BindView(R.id.llCheck)
        LinearLayout llCheck;

        @BindView(R.id.tvBankName)
        TextView tvBankName;
        @BindView(R.id.tvBankCardNo)
        TextView tvBankCardNo;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        /**
         * The shared adapter gives every holder the same selectedPosition to read and write.
         */
        BankAcountAdapter adapter;

        public BankAcountAdapterViewHolder(ViewGroup parent,BankAcountAdapter adapter) {
            super(parent);
            this.adapter=adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bank_account;
        }

        @Override
        public void bind(BankAccount item, final int position) {
            tvBankName.setText(item.getBank_name());
            tvBankCardNo.setText(item.formatBankNumber());

            // Both branches are needed because rows are reused. For example, with selectedPosition
            // 2, row 2 is checked and a recycled holder showing row 5 is unchecked explicitly, so
            // a stale check does not carry over.
            if(adapter.selectedPosition==position){
                cb_check.setChecked(true);
            }else{
                cb_check.setChecked(false);
            }

            // Listeners are replaced on every bind, so the lambdas capture this bind's position
            // and item rather than those of an earlier row.
            llCheck.setOnClickListener(v -> onItemChecked(position,v));
            tvDelete.setOnClickListener(v -> onDeleteClicked(item,v));
        }


        private void onItemChecked(int position, View v) {
            adapter.selectedPosition=position;
            // A full refresh rebinds every visible row, which clears the checkbox of the
            // previously chosen row.
            adapter.notifyDataSetChanged();

            // Called after the redraw is requested; the listener reports the row position, not the
            // account.
            adapter.listener.onSelect(position);
        }

        private void onDeleteClicked(BankAccount item, View v) {
            // Passes the account id, not the row position.
            adapter.listener.onDelete(item.getId());
        }
    }
}
