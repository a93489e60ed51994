/*
 * Shows invited drivers as list rows. The adapter's creation hook builds one
 * DriverAdapterViewHolder per row. Its bind copies a Driver's name, skill, invite time, invited
 * job and contract term into the row's views, and turns the invite status code into text. The
 * matching binding class sets the view fields that bind writes to.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Driver;
import com.syririo.linahu.alidriver.util.GlideUtil;

/**
 * 邀请司机
 */
@Deprecated
public class DriverInviteAdapter extends BaseRecyclerAdapter {
    /**
     * Overrides the BaseRecyclerAdapter hook by handing back the holder from createViewHolder,
     * which declares the concrete holder type.
     */
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected DriverAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new DriverAdapterViewHolder(parent);
    }


    public static final class DriverAdapterViewHolder extends RecyclerItemDelegate<Driver> {
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvInviteTime)
        TextView tvInviteTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvWorkContent)
        TextView tvWorkContent;
        @BindView(R.id.tvContractTerm)
        TextView tvContractTerm;

        public DriverAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Driver data, int position) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(data.getRealName());
            tvSkill.setText(data.getSkill());
            tvInviteTime.setText(data.getInviteTime());
            // Builds the job line from name, weight and skill with no spaces; for example, name A,
            // weight 20 and skill B give 邀请A驾驶20B.
            tvWorkContent.setText("邀请" + data.getRealName() + "驾驶" + data.getInviteWeight() + data.getSkill());
            tvContractTerm.setText(data.getInviteStartWorkDate() + "至" + data.getInviteEndWorkDate());
            int inviteStatus = data.getInviteStatus();
            // Status codes: 0 means waiting for a reply, 1 refused and 2 agreed; any other value
            // leaves tvStatus untouched.
            if (inviteStatus == 0) {
                tvStatus.setText("等待答复...");
            } else {
                if (inviteStatus == 1) {
                    tvStatus.setText("已拒绝");
                } else {
                    if (inviteStatus == 2) {
                        tvStatus.setText("已同意");
                    }
                }
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_invite;
        }
    }
}
