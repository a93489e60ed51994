/*
 * Shows each SendProjectWithHome entry as a list row with an avatar, user name, creation time,
 * grant name, labelled content and address, and a phone icon that opens a call dialog.
 * onCreateViewHolder delegates to newViewHolder, so a subclass can supply its own holder. The
 * holder names its row layout through getLayoutId. Its bind fills the fields that the generated
 * binding class has looked up.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.SendProjectWithHome;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.view.ExpandableTextView;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;

public class SendProjectWithHomeAdapter extends BaseRecyclerAdapter {


    /**
     * Each bind call refills all seven views, so a recycled holder keeps nothing from the item it
     * showed before.
     */
    public static final class SendProjectWithHomeAdapterViewHolder extends RecyclerItemDelegate<SendProjectWithHome>{

        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvContent)
        ExpandableTextView tvContent;
        @BindView(R.id.tvSender)
        TextView tvSender;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        public SendProjectWithHomeAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(SendProjectWithHome data, int position) {
            // With no header URL the avatar load is skipped and the row's image is cleared.
            if (data.getHeader() != null)
                GlideUtil.loadCircleUrl(getContext(),data.getHeader(),ivHeadImg);
            else
                ivHeadImg.setImageDrawable(null);

            tvRealName.setText(data.getUserName());
            tvCreatedOn.setText(data.getCreateTime());
            tvSender.setText(data.getGrantName());
            // The content and address get fixed labels in front. A null value still shows after
            // its label as the text "null", because Java string concatenation turns null into
            // "null".
            tvContent.setText("发包内容："+data.getContent());
            tvAddress.setText("发包工程地址："+data.getAddress());
            // The listener is replaced on every bind, so a recycled row's phone icon calls the
            // number of the item it shows now.
            ivPhone.setOnClickListener(v -> onPhoneClick(data,v));

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_project_with_home;
        }

        /**
         * The dialog is created fresh on each tap and given the phone number of the item captured
         * at bind time.
         */
        private void onPhoneClick(SendProjectWithHome data, View v) {
            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getContext());
            callPhoneDialog.setPhone(data.getPhoneNum());
            callPhoneDialog.show();
        }
    }

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * This is an overridable hook; onCreateViewHolder always goes through it rather than building
     * the holder itself.
     */
    protected SendProjectWithHomeAdapterViewHolder newViewHolder(ViewGroup parent){
        return new SendProjectWithHomeAdapterViewHolder(parent);
    }
}
