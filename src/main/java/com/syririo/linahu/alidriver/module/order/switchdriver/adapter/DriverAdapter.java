/*
 * Lists switchable drivers as recycler rows, each showing a fixed round head image, the name, the
 * skill, the last work time and a checkbox. The base adapter gets its holders from
 * onCreateViewHolder. Each holder keeps a reference to its adapter, so a tap on the check area
 * reaches the adapter's listener. That listener must be set through setListener before any such
 * tap. Tapping the clDriver layout opens DriverInfoActivity with no extras.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver.adapter;

import android.support.constraint.ConstraintLayout;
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
import com.syririo.linahu.alidriver.bean.Driver;
import com.syririo.linahu.alidriver.module.driver.info.DriverInfoActivity;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class DriverAdapter extends BaseRecyclerAdapter {

    CheckChangeListener listener;

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public void setListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Protected so a subclass can supply its own holder.
     */
    protected DriverAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new DriverAdapterViewHolder(parent, this);
    }

    public static final class DriverAdapterViewHolder extends RecyclerItemDelegate<Driver> {

        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvLastWorkTime)
        TextView tvLastWorkTime;
        @BindView(R.id.llCheck)
        LinearLayout llCheck;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        @BindView(R.id.clDriver)
        ConstraintLayout clDriver;

        DriverAdapter adapter;

        public DriverAdapterViewHolder(ViewGroup parent, DriverAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bind(Driver driver, final int adapterPosition) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);

            tvRealName.setText(driver.getRealName());
            tvSkill.setText(driver.getSkill());
            // A null last work time shows a no-task text instead.
            if (driver.getLastWorkTime() != null) {
                tvLastWorkTime.setText("距离作业结束时间:" + driver.getLastWorkTime());
            } else {
                tvLastWorkTime.setText("暂无任务");
            }

            // Every bind resets the box from driver.isCheck() and reattaches the listeners, so a
            // recycled row neither keeps an earlier row's state nor reports its old position.
            cb_check.setChecked(driver.isCheck());
            llCheck.setOnClickListener(view -> onCheckClick(adapterPosition, view));
            clDriver.setOnClickListener(this::onItemClick);
        }

        private void onCheckClick(final int adapterPosition, View view) {
            // Toggles the box, then reports the new state with the position captured at bind time.
            // The Driver bean is not updated here, so the listener must record the change, or the
            // next bind brings back the old value.
            cb_check.setChecked(!cb_check.isChecked());
            adapter.listener.onCheckChanged(adapterPosition, cb_check.isChecked());
        }

        private void onItemClick(View view) {
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(DriverInfoActivity.class)
                    .start();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_switch;
        }
    }

    public interface CheckChangeListener {
        void onCheckChanged(int position, boolean isCheck);
    }
}
