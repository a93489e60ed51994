/*
 * Renders each work record as one list row. The adapter only supplies holders. Each holder shows
 * order, vehicle, plate, tonnage and address, then picks a layout by hire type: 0 shows one date
 * with morning and afternoon spans, and any other value shows a month start and end. A non-zero
 * evaluation shows a level badge. Month rows carry a link that opens the month work-time screen
 * for that order.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord.adpater;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.WorkRecord;
import com.syririo.linahu.alidriver.module.order.worktime.WorkTimeInfoWithMonthActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class WorkRecordAdapter extends BaseRecyclerAdapter {
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Overridable factory for the row holder; onCreateViewHolder delegates to it.
     */
    protected WorkRecordAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new WorkRecordAdapterViewHolder(parent);
    }

    public final static class WorkRecordAdapterViewHolder extends RecyclerItemDelegate<WorkRecord> {
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvCarType)
        TextView tvCarType;
        @BindView(R.id.tvPlateNumber)
        TextView tvPlateNumber;
        @BindView(R.id.tvWeight)
        TextView tvWeight;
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
        @BindView(R.id.clMonthDate)
        ConstraintLayout clMonthDate;
        @BindView(R.id.llDayTime)
        LinearLayout llDayTime;
        @BindView(R.id.tvToSetWorkTime)
        TextView tvToSetWorkTime;
        @BindView(R.id.ivLevel)
        ImageView ivLevel;

        public WorkRecordAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        /**
         * Holders are reused between rows. Both branches of each choice therefore set visibility,
         * or a view's state would carry over from the row shown before.
         */
        @Override
        public void bind(WorkRecord data, int position) {
            tvOrderNo.setText(data.getOrderNumber());
            tvCarType.setText(AppHelper2.getVehicleTypeName(data.getVehicleType()));
            tvPlateNumber.setText(data.getLicense());
            tvWeight.setText(data.getTonnage());
            tvAddress.setText(data.getWorkAddress());
            // Example: hire type 0 shows llDayTime with the date and spans such as begin-end. Type
            // 1, or any other value, shows clMonthDate instead.
            if (data.getHireType() == 0) {
                llDayTime.setVisibility(View.VISIBLE);
                clMonthDate.setVisibility(View.GONE);

                tvDayDate.setText(data.getWorkTime().getData().getDate());
                // A null start clears the text; a null end with a set start
                // would print "null".
                if (data.getWorkTime().getData().getAmBegin() != null) {
                    tvAMTime.setText(data.getWorkTime().getData().getAmBegin() + "-" + data.getWorkTime().getData().getAmEnd());
                } else {
                    tvAMTime.setText("");
                }
                if (data.getWorkTime().getData().getPmBegin() != null) {
                    tvPMTime.setText(data.getWorkTime().getData().getPmBegin() + "-" + data.getWorkTime().getData().getPmEnd());
                } else {
                    tvPMTime.setText("");
                }
            } else {
                llDayTime.setVisibility(View.GONE);
                clMonthDate.setVisibility(View.VISIBLE);

                // A non-night month record shows dates only, plus the set-work-time link. A night
                // record adds each date's time after a space and hides the link.
                if (!data.isNight()) {
                    tvMonthStartDate.setText(data.getWorkTime().getData().getMonthBeginDate());
                    tvMonthEndDate.setText(data.getWorkTime().getData().getMonthEndDate());
                    tvToSetWorkTime.setVisibility(View.VISIBLE);
                } else {
                    tvMonthStartDate.setText(data.getWorkTime().getData().getMonthBeginDate() + " " + data.getWorkTime().getData().getMonthBeginTime());
                    tvMonthEndDate.setText(data.getWorkTime().getData().getMonthEndDate() + " " + data.getWorkTime().getData().getMonthEndTime());
                    tvToSetWorkTime.setVisibility(View.GONE);
                }
                // The listener is attached even when the link is hidden. It captures this row's
                // record.
                tvToSetWorkTime.setOnClickListener(v -> onSetWorkTimeClick(data, v));
            }
            // Evaluation 0 hides the badge, and values 1 to 4 pick the matching drawable. Any
            // other non-zero value shows the badge without setting a new image.
            if (data.getEvaluation() != 0) {
                ivLevel.setVisibility(View.VISIBLE);
                if (data.getEvaluation() == 1) {
                    ivLevel.setImageResource(R.drawable.ic_level1);
                } else if (data.getEvaluation() == 2) {
                    ivLevel.setImageResource(R.drawable.ic_level2);
                } else if (data.getEvaluation() == 3) {
                    ivLevel.setImageResource(R.drawable.ic_level3);
                } else if (data.getEvaluation() == 4) {
                    ivLevel.setImageResource(R.drawable.ic_level4);
                }
            } else {
                ivLevel.setVisibility(View.GONE);
            }
        }

        /**
         * Opens WorkTimeInfoWithMonthActivity with the record's order number as the only extra.
         * The clicked view is not used.
         */
        private void onSetWorkTimeClick(WorkRecord data, View v) {
            IntentHelper.newBuilder(getContext())
                    .putExtra(data.getOrderNumber())
                    .setTargetActivity(WorkTimeInfoWithMonthActivity.class)
                    .start();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_word_record;
        }
    }

}
