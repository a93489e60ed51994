/*
 * Recycler adapter for sent-project rows: each holder fills its text views from a SendProject and
 * wires a popup menu whose delete entry opens a confirm dialog and whose edit entry starts
 * AddSendProjectActivity with the item as an extra. A confirmed delete reaches the adapter's
 * OnDeleteListener with the item id, so the owner has to call setOnDeleteListener before any
 * delete can be confirmed.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.SendProject;
import com.syririo.linahu.alidriver.module.project.add.send.AddSendProjectActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.view.ExpandableTextView;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class SendProjectAdapter extends BaseRecyclerAdapter {

    /**
     * Holders read this through their adapter reference at confirm time rather than at bind time,
     * so replacing the listener also affects rows already bound.
     */
    OnDeleteListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Each holder gets this adapter so it can reach listener later, when a delete is confirmed.
     */
    protected SendProjectAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new SendProjectAdapterViewHolder(parent, this);
    }

    public static final class SendProjectAdapterViewHolder extends RecyclerItemDelegate<SendProject> {

        @BindView(R.id.tvContent)
        ExpandableTextView tvContent;
        @BindView(R.id.tvSender)
        TextView tvSender;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        SendProjectAdapter adapter;

        public SendProjectAdapterViewHolder(ViewGroup parent, SendProjectAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bind(SendProject data, int position) {
            tvSender.setText(data.getGrantName());
            tvCreatedOn.setText(data.getCreateTime());
            tvContent.setText("发包内容：" + data.getContent());

            // A fresh popup menu and confirm dialog are built on every bind, so a recycled
            // holder's ivMore click and dialog act on the item from its latest bind.
            PopupMenuView menuView = new PopupMenuView(getContext());
            List<OptionMenu> mData = new ArrayList<>();
            mData.add(new OptionMenu("删除"));
            mData.add(new OptionMenu("编辑"));

            menuView.setMenuItems(mData);
            ivMore.setOnClickListener(v -> showMoreMenu(menuView, v));

            // Closure over data ties the dialog to this row's item; the id sent on confirm is that
            // item's id.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            confirmDialog.setInfo("确定要删除该条数据吗?");
            confirmDialog.setListener(v -> onConfirmClick(data, v));

            menuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu menu) {

                    // The handler branches on the title text, so it depends on the exact strings
                    // added to mData above; changing one label without the other drops that
                    // action, and the click is reported handled either way.
                    if (menu.getTitle().equals("删除")) {
                        confirmDialog.show();
                    } else if (menu.getTitle().equals("编辑")) {
                        IntentHelper.newBuilder(getContext()).putExtra(data).setTargetActivity(AddSendProjectActivity.class).start();

                    }
                    return true;
                }
            });
        }

        private void showMoreMenu(PopupMenuView menuView, View v) {
            menuView.show(ivMore);
        }

        private void onConfirmClick(SendProject data, View v) {
            // The dialog listener is called for its buttons; only the view whose id is tvSure
            // counts as confirming the delete.
            if (v.getId() == R.id.tvSure) {
                adapter.listener.onDelete(data.getId());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_project;
        }
    }

    public interface OnDeleteListener {
        /**
         * Receives the id of the SendProject the user confirmed deleting.
         */
        public void onDelete(int id);
    }
}
