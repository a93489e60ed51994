/*
 * Shows each UserMessage as one row of item_user_message, with a title, a count badge, the latest
 * message's text and time, and an icon.
 */
package com.syririo.linahu.alidriver.module.main.fragment.message;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.UserMessage;

public class UserMessageAdapter extends BaseQuickAdapter<UserMessage, BaseViewHolder> {

    public UserMessageAdapter() {
        super(R.layout.item_user_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserMessage item) {
        bindItem(helper,item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, UserMessage item) {
        // A null latest message leaves the content and time empty. The count badge is visible only
        // when the count is above zero, so a count of 0 hides it and a count of 3 shows "3".
        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tvMessageCount,""+item.getCount())
                .setText(R.id.tvContent,item.getMessage()!=null?item.getMessage().getContent():"")
                .setText(R.id.tvCreatedOn,item.getMessage()!=null?item.getMessage().getCreateTime():"")
                .setGone(R.id.tvMessageCount,item.getCount()>0);

        ImageView imageView = helper.getView(R.id.ivImage);
        imageView.setImageResource(item.getImageResource());

    }
}
