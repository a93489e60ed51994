/*
 * Shows each home accept-project entry as one list row through the base recycler adapter. The base
 * class asks createViewHolder for a row delegate, which inflates item_accept_project_with_home and
 * receives its views through the annotated fields. bind() fills those views from one
 * AcceptProjectWithHome item, and the phone icon opens a call dialog for that item's number.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.AcceptProjectWithHome;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.view.ExpandableTextView;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;

public class AcceptProjectWithHomeAdapter extends BaseRecyclerAdapter{
    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * A separate factory method lets a subclass supply its own holder while createViewHolder stays
     * the same.
     */
    protected AcceptProjectWithHomeAdapterViewHolder newViewHolder(ViewGroup parent){
       return new AcceptProjectWithHomeAdapterViewHolder(parent);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the annotated fields are filled by
     * its binding class and must match ids in the row layout.
     */
    public static final class  AcceptProjectWithHomeAdapterViewHolder extends RecyclerItemDelegate<AcceptProjectWithHome> {
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvContent)
        ExpandableTextView tvContent;
        @BindView(R.id.tvAcceptRange)
        TextView tvAcceptRange;
        @BindView(R.id.tvAccepter)
        TextView tvAccepter;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvStaffCount)
        TextView tvStaffCount;

        public AcceptProjectWithHomeAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_accept_project_with_home;
        }

        /**
         * Runs again each time a holder is reused for another position, so every view is set on
         * each call and none keeps text or a listener from an earlier item.
         */
        @Override
        public void bind(AcceptProjectWithHome acceptProjectWithHome, int position) {
            // Only a non-null header URL is loaded; a row with no header has its image cleared.
            if(acceptProjectWithHome.getHeader()!=null){
                GlideUtil.loadCircleUrl(getContext(),acceptProjectWithHome.getHeader(),ivHeadImg);
            }else{
                ivHeadImg.setImageDrawable(null);
            }
            tvRealName.setText(acceptProjectWithHome.getUserName());
            tvCreatedOn.setText(acceptProjectWithHome.getCreateTime());
            tvAccepter.setText(acceptProjectWithHome.getAcceptName());
            // Adding an empty string turns the count into text, so the text form of setText is the
            // one called.
            tvStaffCount.setText(acceptProjectWithHome.getEmployeeNum()+"");
            // Each of these three lines puts a fixed label in front of the value; a null value is
            // added as the text "null".
            tvContent.setText("承接内容："+acceptProjectWithHome.getContent());
            tvAcceptRange.setText("承接区域范围："+acceptProjectWithHome.getAcceptRange());
            tvAddress.setText("承接方所在地："+acceptProjectWithHome.getAddress());
            // The listener is replaced on each bind, so the lambda captures the item now shown
            // rather than the one the reused holder showed before.
            ivPhone.setOnClickListener(v -> onPhoneClick(acceptProjectWithHome,v));
        }


        private void onPhoneClick(AcceptProjectWithHome acceptProjectWithHome,View view){
            // A new dialog is built on each tap and shows the number read from the item at that
            // moment.
            CallPhoneDialog dialog = new CallPhoneDialog(getContext());
            dialog.setPhone(acceptProjectWithHome.getPhoneNum());
            dialog.show();
        }
    }

}
