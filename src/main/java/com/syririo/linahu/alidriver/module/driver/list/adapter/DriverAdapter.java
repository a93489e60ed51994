/*
 * Renders driver rows, and one shared itemType picks the fields a row shows: 2 for invitations, 1
 * for employed drivers, 0 for those leaving. These match the list view's status codes. bindData
 * fills the common fields first, then runs three separate itemType blocks that show or hide views.
 * The first two blocks hide their own views in an else branch, so a recycled row drops fields from
 * another type. Tapping a row opens the driver detail screen with that driver's id.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithManager;
import com.syririo.linahu.alidriver.module.driver.info.DriverInfoActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class DriverAdapter extends BaseRecyclerAdapter {

    /**
     * It defaults to 0. All holders read it through their adapter reference, so setItemType
     * affects every row bound after the call.
     */
    private int itemType = 0;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    protected DriverAdapterViewHolder newViewHolder(ViewGroup parent) {
        // Each holder keeps the adapter so that bindData reads the current itemType, not a value
        // copied when the holder was made.
        return new DriverAdapterViewHolder(parent, this);
    }

    public static final class DriverAdapterViewHolder extends RecyclerItemDelegate<DriverWithManager> {

        DriverAdapter adapter;
        @BindView(R.id.cl_driver)
        ConstraintLayout cl_driver;
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvWorkContent)
        TextView tvWorkContent;

        @BindView(R.id.tvContractTerm)
        TextView tvContractTerm;
        @BindView(R.id.tvCarInfo)
        TextView tvCarInfo;
        @BindView(R.id.ivWorkStatus)
        ImageView ivWorkStatus;
        @BindView(R.id.tvWorkStatus)
        TextView tvWorkStatus;
        @BindView(R.id.gp_workstatus)
        Group gp_workstatus;
        @BindView(R.id.tvUnPaidWages)
        TextView tvUnPaidWages;
        @BindView(R.id.tvFireTime)
        TextView tvFireTime;
        @BindView(R.id.llOverdueSalary)
        LinearLayout llOverdueSalary;

        public DriverAdapterViewHolder(ViewGroup parent, DriverAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }


        @Override
        public void bindData(DriverWithManager data, int position) {
            // Without a header URL the image view is cleared, so a recycled row's image is not
            // shown.
            if (data.getHeader() != null) {
                GlideUtil.loadCircleUrl(getContext(), data.getHeader(), ivHeadImg);
            } else {
                ivHeadImg.setImageDrawable(null);
            }

            tvRealName.setText(data.getName());
            tvSkill.setText(data.getType());
            tvContractTerm.setText(data.getContract());
            cl_driver.setOnClickListener(v -> onItemClick(data, v));

            // Invitation rows show a relative time, a text built from name, invite tonnage and
            // vehicle type id, and a reply status chosen from the status string.
            if (adapter.itemType == 2) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(AppHelper.getRelativeTime(getContext(), data.getTime()));
                tvWorkContent.setVisibility(View.VISIBLE);
                tvWorkContent.setText("邀请" + data.getName() + "驾驶" + data.getInviteTonnage() + data.getVehicleTypeId());

                // 邀请状态：0 待回复，1 已同意，其余为已拒绝
                tvStatus.setVisibility(View.VISIBLE);
                if (data.getStatus().equals("0")) {
                    tvStatus.setText("等待答复");
                } else if (data.getStatus().equals("1")) {
                    tvStatus.setText("已同意");
                } else {
                    tvStatus.setText("已拒绝");
                }
            } else {
                tvWorkContent.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            }

            // Employed rows hide the reply status and show the vehicle, job status, overdue salary
            // and termination views.
            if (adapter.itemType == 1) {
                tvStatus.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCarInfo.setVisibility(View.VISIBLE);
                // For example, model "X" with no license gives " / -X", and license "L" with model
                // "X" gives "L-X". A missing or empty model gives the unassigned text whatever the
                // license.
                if (data.getTonnageModel() == null || data.getTonnageModel().isEmpty()) {
                    tvCarInfo.setText("暂未分配车辆");
                } else {
                    if (data.getLicense() == null || data.getLicense().isEmpty()) {
                        tvCarInfo.setText(" / -" + data.getTonnageModel());
                    } else {
                        tvCarInfo.setText(data.getLicense() + "-" + data.getTonnageModel());
                    }

                }

                gp_workstatus.setVisibility(View.VISIBLE);
                String workstatus = data.getJobStatus();
                // Only these three job status values set the label and icon; any other value
                // leaves both unchanged.
                if (workstatus.equals("空闲中")) {
                    tvWorkStatus.setText("空闲中");
                    ivWorkStatus.setImageResource(R.drawable.ic_trangle_red);
                } else if (workstatus.equals("待作业")) {
                    tvWorkStatus.setText("待作业");
                    ivWorkStatus.setImageResource(R.drawable.ic_trangle_yellow);
                } else if (workstatus.equals("作业中")) {
                    tvWorkStatus.setText("作业中");
                    ivWorkStatus.setImageResource(R.drawable.ic_trangle_green);
                }

                llOverdueSalary.setVisibility(View.VISIBLE);
                // Only "1" picks the first text; every other value picks the second.
                tvUnPaidWages.setText(data.getUnpaidWages().equals("1") ? "是" : "否");

                // The notice is visible only when a termination time is present, but its text is
                // set either way.
                tvFireTime.setVisibility(data.getTerminationTime().isEmpty() ? View.GONE : View.VISIBLE);
                tvFireTime.setText("将于" + data.getTerminationTime() + "解除聘用关系。");
            } else {
                tvCarInfo.setVisibility(View.GONE);
                gp_workstatus.setVisibility(View.GONE);
                llOverdueSalary.setVisibility(View.GONE);
                tvFireTime.setVisibility(View.GONE);
            }
            // Leaving rows show the time in yyyy-MM-dd and a reason chosen by "0" versus any other
            // value. This block has no else branch, because the blocks above already set tvTime
            // and tvStatus for the other types.
            if (adapter.itemType == 0) {
                tvTime.setVisibility(View.VISIBLE);

                tvTime.setText(AppHelper.getRelativeTimeWithPattern(getContext(), data.getTime(), "yyyy-MM-dd"));
                tvStatus.setVisibility(View.VISIBLE);

                tvStatus.setText(data.getDimissionReason().equals("0") ? "解除聘用关系" : "合同期届满");
            }
        }


        private void onItemClick(DriverWithManager data, View v) {
            // Only the driver's id goes to the detail activity as the extra.
            IntentHelper.newBuilder(getContext())
                    .putExtra(data.getId())
                    .setTargetActivity(DriverInfoActivity.class)
                    .start();

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver;
        }
    }

}
