/*
 * Renders dismissal request rows for Driver records, in an adapter marked deprecated. Each holder
 * loads a fixed head image and fills name, skill and fire time. It joins start and end work dates
 * into one contract range, then sets a status label from fireStatus and an optional reject
 * message.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Driver;
import com.syririo.linahu.alidriver.util.GlideUtil;

@Deprecated
public class DriverFireAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    protected DriverFireAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new DriverFireAdapterViewHolder(parent);
    }

    public static final class DriverFireAdapterViewHolder extends RecyclerItemDelegate<Driver> {

        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvFireTime)
        TextView tvFireTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvContractTerm)
        TextView tvContractTerm;
        @BindView(R.id.tvRejectMessage)
        TextView tvRejectMessage;

        public DriverFireAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }


        @Override
        public void bindData(Driver data, final int position) {
            // The head image is always the same drawable resource, not a per-driver URL.
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(data.getRealName());
            tvSkill.setText(data.getSkill());
            tvFireTime.setText(data.getFireTime());
            tvContractTerm.setText(data.getStartWorkDate() + "至" + data.getEndWorkDate());
            int fireStatus = data.getFireStatus();

            // 0, 1 and 2 each pick a label, and the 1 and 2 labels are the reverse of
            // DriverAdapter's "1" invitation status. Any other value leaves the label unchanged.
            if (fireStatus == 0) {
                tvStatus.setText("等待答复...");
            } else if (fireStatus == 1) {
                tvStatus.setText("已拒绝");
            } else if (fireStatus == 2) {
                tvStatus.setText("已同意");
            }

            // Only null hides the message; an empty string still shows the view with no text.
            if (data.getRejectMessage() == null) {
                tvRejectMessage.setVisibility(View.GONE);
            } else {
                tvRejectMessage.setVisibility(View.VISIBLE);
                tvRejectMessage.setText(data.getRejectMessage());
            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_fire;
        }
    }
}
