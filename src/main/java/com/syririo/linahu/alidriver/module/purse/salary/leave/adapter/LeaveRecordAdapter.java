/*
 * Renders leave records as list rows through the base recycler adapter, with each row built by a
 * nested holder. The holder keeps a reference back to its adapter and reads the adapter's mode and
 * delete listener every time it binds a row. Mode 0 shows a leave-state label and hides the owner
 * group. Any other mode shows the record's own status text and the owner name. Tapping a row's
 * delete button passes that record's id to the listener.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave.adapter;

import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;
import com.syririo.linahu.alidriver.util.TimeUtils;

public class LeaveRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Only 0 is tested: 0 selects the state-code labels and hides the owner group, and every other
     * value shows the status string and owner name.
     */
    private int mode = 0;

    public interface OnDeleteClickListener {
        void delete(int id);
    }

    /**
     * Receives the record id when a row's delete button is tapped; it is read at click time, so it
     * can be set after the rows are bound.
     */
    private OnDeleteClickListener listener;


    public void setListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }


    protected LeaveRecordAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new LeaveRecordAdapterViewHolder(parent, this);
    }

    public static final class LeaveRecordAdapterViewHolder extends RecyclerItemDelegate<LeaveWithDriver> {

        @BindView(R.id.group)
        Group group;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvReason)
        TextView tvReason;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCarOwnerName)
        TextView tvCarOwnerName;
        @BindView(R.id.tvLeaveDate)
        TextView tvLeaveDate;
        @BindView(R.id.btnDelete)
        Button btnDelete;


        /**
         * Gives bind access to the adapter's current mode and listener, so a change to either
         * shows up on the next bind.
         */
        LeaveRecordAdapter adapter;

        public LeaveRecordAdapterViewHolder(ViewGroup parent, LeaveRecordAdapter adapter) {
            super(parent);

            this.adapter = adapter;
        }

        @Override
        public void bind(LeaveWithDriver data, int position) {

            // The start and end dates are shown exactly as stored, joined by "至" (to), for example
            // "A至B".
            tvLeaveDate.setText(data.getLeaveBeginDate()+"至"+data.getLeaveEndDate());

            TimeUtils.parseDate("yyyy-MM-dd",data.getLeaveEndDate());
            TimeUtils.parseDate("yyyy-MM-dd",data.getLeaveBeginDate());
            // The day count gets the suffix "天" (days), so a duration of 3 displays as "3天".
            tvDuration.setText(data.getDuration()+"天");
            tvReason.setText(data.getReason());
            if (adapter.mode == 0) {
                // State 0 means pending review and 1 means leave granted; every other value,
                // including negative ones, shows as rejected.
                if(data.getState() ==0){
                    tvStatus.setText("待审核");
                }else if(data.getState() ==1){
                    tvStatus.setText("已准假");
                }else{
                    tvStatus.setText("已拒绝");
                }

                // Only granted leave marks the label as selected, which lets a state-based
                // background or text colour tell it apart.
                if (data.getState() == 1) {
                    tvStatus.setSelected(true);
                } else {
                    tvStatus.setSelected(false);
                }
            } else {
                tvStatus.setText(data.getStatus()   );
            }

            if (adapter.mode == 0) {
                // The group is hidden or shown on every bind because holders are recycled and may
                // carry the visibility from an earlier row.
                group.setVisibility(View.GONE);

            } else {


                group.setVisibility(View.VISIBLE);


                tvCarOwnerName.setText(data.getOwner());
            }

            // The click handler is set again on each bind so that it captures this row's record
            // and not one from a recycled row.
            btnDelete.setOnClickListener(v -> onDeleteClick(data, v));
        }

        private void onDeleteClick(LeaveWithDriver data, View v) {
            adapter.listener.delete(data.getId());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_leave_record;
        }

    }
}
