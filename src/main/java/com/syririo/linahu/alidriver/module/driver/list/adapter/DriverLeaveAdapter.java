/*
 * Shows drivers who left as list rows. The creation hook returns a DriverLeaveAdapterViewHolder.
 * Its bind fills name, skill, leave time and contract term from a Driver, and turns the leave
 * status code into a reason text.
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

@Deprecated
public class DriverLeaveAdapter extends BaseRecyclerAdapter {

    /**
     * Overrides the BaseRecyclerAdapter hook by delegating to createViewHolder, which declares the
     * concrete holder type.
     */
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected DriverLeaveAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new DriverLeaveAdapterViewHolder(parent);
    }


    public static final class DriverLeaveAdapterViewHolder extends RecyclerItemDelegate<Driver> {
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvLeaveTime)
        TextView tvLeaveTime;
        @BindView(R.id.tvContractTerm)
        TextView tvContractTerm;

        public DriverLeaveAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(Driver data, int position) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(data.getRealName());
            tvSkill.setText(data.getSkill());
            tvLeaveTime.setText(data.getLeaveTime());
            // The contract term joins start and end with 至; for example, start S and end E give
            // S至E, and string concatenation shows a null part as the word null.
            tvContractTerm.setText(data.getStartWorkDate() + "至" + data.getEndWorkDate());
            int status = data.getLeaveStatus();
            // Leave status 0 means the employment was ended and 1 that the contract term ran out;
            // other values set no text.
            if (status == 0) {
                tvStatus.setText("解除聘用关系");
            } else {
                if (status == 1) {
                    tvStatus.setText("合同期届满");
                }
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_leave;
        }
    }

}
