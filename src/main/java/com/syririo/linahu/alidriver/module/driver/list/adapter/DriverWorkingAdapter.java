/*
 * Lists working drivers. The creation hook returns a DriverWorkingAdapterViewHolder. Its bind
 * fills a row from a Driver with name, skill, contract term, last work time, car details, an
 * overdue-salary marker and a colored work status, and sets a click on the row container. A click
 * starts DriverInfoActivity through IntentHelper with the driver's id as the extra. The matching
 * binding class sets the row's view fields that bind uses.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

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
import com.syririo.linahu.alidriver.bean.Driver;
import com.syririo.linahu.alidriver.module.driver.info.DriverInfoActivity;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;

/**
 * 司机列表 适配器
 */
@Deprecated
public class DriverWorkingAdapter extends BaseRecyclerAdapter {


    /**
     * Overrides the BaseRecyclerAdapter hook; createViewHolder declares the concrete holder type.
     */
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {

        return createViewHolder(parent);
    }

    protected DriverWorkingAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new DriverWorkingAdapterViewHolder(parent);
    }


    public static final class DriverWorkingAdapterViewHolder extends RecyclerItemDelegate<Driver> {

        @BindView(R.id.cl_driver)
        ConstraintLayout cl_driver;
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvWorkTime)
        TextView tvWorkTime;
        @BindView(R.id.tvCarInfo)
        TextView tvCarInfo;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvContractTerm)
        TextView tvContractTerm;
        @BindView(R.id.llOverdueSalary)
        LinearLayout llOverdueSalary;
        @BindView(R.id.ivWorkStatus)
        ImageView ivWorkStatus;
        @BindView(R.id.tvWorkStatus)
        TextView tvWorkStatus;

        public DriverWorkingAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Driver data, int position) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(data.getRealName());
            tvSkill.setText(data.getSkill());
            tvContractTerm.setText(data.getStartWorkDate() + "至" + data.getEndWorkDate());

            int workStatus = data.getWorkStatus();
            // Work status 0 shows working with the green triangle, 1 shows awaiting work with
            // yellow, and 2 shows idle with red; other values change neither text nor icon.
            if (workStatus == 0) {
                tvWorkStatus.setText("作业中");
                ivWorkStatus.setImageResource(R.drawable.ic_trangle_green);
            } else {
                if (workStatus == 1) {
                    tvWorkStatus.setText("待作业");
                    ivWorkStatus.setImageResource(R.drawable.ic_trangle_yellow);
                } else {
                    if (workStatus == 2) {
                        tvWorkStatus.setText("空闲中");
                        ivWorkStatus.setImageResource(R.drawable.ic_trangle_red);
                    }
                }
            }

            tvWorkTime.setText(data.getLastWorkTime());
            // The car line is plate, dash, weight and 吨; for example, plate P and weight 25 give
            // P-25吨.
            tvCarInfo.setText(data.getCarPlateNum() + "-" + data.getCarWeight() + "吨");
            // Both branches set visibility, so a reused row never keeps the marker from the driver
            // it showed before.
            if (data.isHasOverdueSalary()) {
                llOverdueSalary.setVisibility(View.VISIBLE);
            } else {
                llOverdueSalary.setVisibility(View.GONE);
            }

            // Setting the listener on each bind replaces the previous one, so the lambda opens the
            // driver this row shows now.
            cl_driver.setOnClickListener(v -> openDriverInfo(data));
        }

        /** Opens the info of the clicked driver; DriverInfoActivity reads its id as an Integer. */
        private void openDriverInfo(Driver data) {
            // The builder takes the extra, then the target activity, then start, which launches it
            // from the row's context.
            IntentHelper.newBuilder(getContext())
                    .putExtra(Integer.valueOf(data.getId()))
                    .setTargetActivity(DriverInfoActivity.class)
                    .start();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_working;
        }
    }
}
