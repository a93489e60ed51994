/*
 * Shows employment listings in a RecyclerView through BaseRecyclerAdapter, which asks
 * onCreateViewHolder for one EmployAdapterViewHolder per row. Each holder declares item_employ as
 * its layout and gets its views through @BindView. In bind it fills those views from an
 * EmploymentWithHome. Tapping the phone icon opens a CallPhoneDialog set to that listing's phone
 * number.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.EmploymentWithHome;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;

public class EmployAdapter extends BaseRecyclerAdapter {

    @Override
    protected EmployAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmployAdapterViewHolder(parent);
    }

    public static final class EmployAdapterViewHolder extends RecyclerItemDelegate<EmploymentWithHome> {
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.tvEmployCount)
        TextView tvEmployCount;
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
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvDot)
        TextView tvDot;

        public EmployAdapterViewHolder(ViewGroup parent) {
            super(parent);

        }

        @Override
        public void bind(EmploymentWithHome item, int position) {
            tvPosition.setText(item.getJob());
            // The count is shown in brackets with the 人 unit; for example, a number of 3 gives
            // "(3人)".
            tvEmployCount.setText("(" + item.getNumber() + "人)");
            tvAddressArea.setText(item.getCity() + "-" + item.getArea());
            // A null ability requirement shows the label followed by the fixed 无 text, not the
            // word null.
            tvSkillDesc.setText(item.getAbility_require()==null?"能力要求：无":"能力要求：" + item.getAbility_require());
            tvCreatedOn.setText(item.getCreate_time());
            tvRealName.setText(item.getReal_name());
            // The separator dot and the company name use the same null check. With no company the
            // dot is hidden and the name is set to empty, so a recycled row does not show the
            // previous item's company.
            tvDot.setVisibility(item.getCo_name()==null?View.GONE:View.VISIBLE);
            tvCompanyName.setText(item.getCo_name()!=null?item.getCo_name():"");
            // With no head image the avatar is cleared, so a recycled row does not keep the previous
            // item's avatar.
            if(item.getUser_head_image()!=null)
            GlideUtil.loadCircleUrl(getContext(),item.getUser_head_image(),ivHeadImg );
            else
            ivHeadImg.setImageDrawable(null);
            // The listener is replaced on every bind so the lambda captures the current item, not
            // the item a recycled row held before.
            ivPhone.setOnClickListener(view -> onPhoneClick(item, view));
        }

        /**
         * A new dialog is built for each tap, and the phone number is set before it is shown.
         */
        private void onPhoneClick(EmploymentWithHome item, View view) {
            CallPhoneDialog dialog = new CallPhoneDialog(getContext());
            dialog.setPhone(item.getPhone_num());
            dialog.show();
        }

        /**
         * Row layout; its ids must match the bindings generated for this holder.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_employ;
        }
    }
}
