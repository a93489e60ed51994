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
import me.kareluo.ui.a_2;
import me.kareluo.ui.b_2;

/**
 * Recycler adapter for sent-project rows; each row can be deleted (after confirmation) or opened
 * for editing.
 */
public class SendProjectAdapter extends BaseRecyclerAdapter {

    /**
     * Set through setOnDeleteListener; onConfirmClick calls it without a null check, so it must be
     * set before any row's delete is confirmed.
     */
    OnDeleteListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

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

        /**
         * Builds a new popup menu and confirm dialog on every bind, so each row's handlers capture
         * that row's data.
         */
        @Override
        public void bind(SendProject data, int position) {
            tvSender.setText(data.getGrantName());
            tvCreatedOn.setText(data.getCreateTime());
            tvContent.setText("发包内容：" + data.getContent());

            b_2 menuView = new b_2(getContext());
            List<a_2> mData = new ArrayList<>();
            mData.add(new a_2("删除"));
            mData.add(new a_2("编辑"));

            menuView.a(mData);
            ivMore.setOnClickListener(v -> showMoreMenu(menuView, v));

            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            confirmDialog.setInfo("确定要删除该条数据吗?");
            confirmDialog.setListener(v -> onConfirmClick(data, v));

            // Menu items are matched by their label text, so these strings must stay identical to
            // the ones added above.
            menuView.a(new OptionMenuView.a_2() {
                @Override
                public boolean onOptionMenuClick(int position, a_2 menu) {

                    if (menu.a().equals("删除")) {
                        confirmDialog.show();
                    } else if (menu.a().equals("编辑")) {
                        // Passes the whole SendProject to AddSendProjectActivity, which opens in
                        // edit mode for this row.
                        IntentHelper.newBuilder(getContext()).putExtra(data).setTargetActivity(AddSendProjectActivity.class).start();

                    }
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }

        private void showMoreMenu(b_2 menuView, View v) {
            menuView.a(ivMore);
        }

        /**
         * The dialog listener fires for both buttons; only the tvSure button leads to a delete.
         */
        private void onConfirmClick(SendProject data, View v) {
            if (v.getId() == R.id.tvSure) {
                adapter.listener.onDelete(data.getId());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_project;
        }
    }

    /**
     * Receives the id of the row whose deletion the user confirmed.
     */
    public interface OnDeleteListener {
        public void onDelete(int id);
    }
}
