/*
 * Shows one job-wanted entry per row of a recycler list. Each row has a position, a city-area
 * line, an ability description, a creation time, the user's name and avatar, and a phone icon. The
 * adapter makes a holder for each row, and the holder's bind fills every view from a
 * JobWantedWithHome item. Tapping the phone icon opens a dialog for that item's phone number.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.JobWantedWithHome;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;

public class JobWantedAdapter extends BaseRecyclerAdapter {
    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        // Holder creation goes through createHolder so that a subclass can return its own holder
        // type without overriding the base hook.
        return createHolder(parent);
    }

    protected JobWantedAdapterViewHolder createHolder(ViewGroup parent){
        return new JobWantedAdapterViewHolder(parent);
    }

    /**
     * Field names match the view ids, and the binding class sets these fields from the inflated
     * row.
     */
    public static final class JobWantedAdapterViewHolder extends RecyclerItemDelegate<JobWantedWithHome> {


        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.tvAddressArea)
        TextView tvAddressArea;
        @BindView(R.id.tvSkillDesc)
        TextView tvSkillDesc;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;

        public JobWantedAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(JobWantedWithHome item, int position) {
            tvPosition.setText(item.getExpect_job());
            // The city and area are joined with a hyphen, so "A" and "B" show as "A-B".
            tvAddressArea.setText(item.getCity() + "-" +item.getArea());
            String ability;
            // The description always gets the same label prefix, followed by the description
            // itself or a fixed placeholder when it is null.
            if (item.getAbility_describe() == null)
                ability = "能力描述：无";
            else
                ability = "能力描述：" + item.getAbility_describe();
            tvSkillDesc.setText(ability);
            tvCreatedOn.setText(item.getCreate_time());
            tvRealName.setText(item.getUser_name());
            // Without an image ivHeadImg is cleared, so a recycled row never shows another user's
            // avatar.
            if (item.getUser_head_image() != null){
                GlideUtil.loadCircleUrl(getContext(),item.getUser_head_image(),ivHeadImg);
            } else {
                ivHeadImg.setImageDrawable(null);
            }
            // The listener is replaced on every bind so that the lambda captures the item now
            // shown in this row, not the item a reused row held before.
            ivPhone.setOnClickListener(v -> onPhoneClick(item, v));
        }

        private void onPhoneClick(JobWantedWithHome item, View v) {
            // Each tap builds a new dialog that holds the number read from the item at click time.
            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getContext());
            callPhoneDialog.setPhone(item.getPhone_num());
            callPhoneDialog.show();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_job_wandted;
        }
    }
}
