/*
 * Shows a list of WorkTimeWithMonth records, each as a date range with a morning period, an
 * afternoon period and an invalid marker. The base adapter asks onCreateViewHolder for a row,
 * which goes through createViewHolder, and the holder inflates the layout from getLayoutId and
 * fills the row in bind. The holder is handed the adapter, but bind reads only the record it is
 * given.
 */
package com.syririo.linahu.alidriver.module.order.worktime.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.WorkTimeWithMonth;

public class WorkTimeInfoWithMonthAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }
    /**
     * Protected so that a subclass can return another holder for the same row shape.
     */
    protected WorkTimeInfoWithMonthAdapter.WorkTimeInfoWithMonthAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new WorkTimeInfoWithMonthAdapter.WorkTimeInfoWithMonthAdapterViewHolder(parent,this);
    }

    public static final class WorkTimeInfoWithMonthAdapterViewHolder extends RecyclerItemDelegate<WorkTimeWithMonth> {

        WorkTimeInfoWithMonthAdapter adapter;
        @BindView(R.id.tvDateDuration)
        TextView tvDateDuration;
        @BindView(R.id.tvInvalid)
        TextView tvInvalid;
        @BindView(R.id.tvAmWorkTime)
        TextView tvAmWorkTime;
        @BindView(R.id.tvPmWorkTime)
        TextView tvPmWorkTime;

        public WorkTimeInfoWithMonthAdapterViewHolder(ViewGroup parent,WorkTimeInfoWithMonthAdapter adapter){
          super(parent);
          this.adapter = adapter;
        }
        @Override
        public void bind(WorkTimeWithMonth data, int position) {
            // The range is begin and end joined by "---". Java string concatenation prints a null
            // date as the text "null".
            tvDateDuration.setText(data.getBeginDate()+"---"+data.getEndDate());
            // Only the begin time is checked: when the begin time is set but the end time is null,
            // the row shows "begin---null".
            if (data.getMorningBeginTime()!=null){
                tvAmWorkTime.setText(data.getMorningBeginTime()+"---"+data.getMorningEndTime());
            }else {
                // A placeholder text is shown when no morning period exists. Both branches set the
                // text, so a recycled row never keeps the previous record's value.
                tvAmWorkTime.setText("无");
            }
            if (data.getAfternoonBeginTime()!=null){
                tvPmWorkTime.setText(data.getAfternoonBeginTime()+"---"+data.getAfternoonEndTime());
            }else {
                tvPmWorkTime.setText("无");
            }
            // A state of 0 shows the invalid marker, and any other state (for example 1) hides it
            // with GONE, so it takes no space.
            tvInvalid.setVisibility(data.getState()==0?View.VISIBLE:View.GONE);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_work_time_with_month;
        }
    }
}
