/*
 * Shows a user's job-wanted records in a recycler list and lets each row be deleted or edited. The
 * adapter creates one holder per row and passes itself in, so the holder can reach the delete
 * listener stored here. On each bind the holder fills its text views and builds a popup menu with
 * delete and edit entries, plus a confirm dialog. Choosing delete opens the dialog, and confirming
 * calls the listener with the record id. Choosing edit opens AddJobWantedActivity with the record
 * passed as an extra.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.JobWanted;
import com.syririo.linahu.alidriver.module.employ.jobwanted.add.AddJobWantedActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class MyJobWantedAdapter extends BaseRecyclerAdapter {
    public MyJobWantedAdapter() {
    }

    @Override
    protected RecyclerItemDelegate onCreateItemDelegate(ViewGroup parent) {
        return this.createViewHolder(parent);
    }

    protected MyJobWantedAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new MyJobWantedAdapterViewHolder(parent,this);
    }

    /**
     * Row delegate for one JobWanted; the matching binding class fills its view fields from the
     * ids in the annotations.
     */
    public static final class MyJobWantedAdapterViewHolder extends RecyclerItemDelegate<JobWanted> {
        @BindView(R.id.tvPosition)
        TextView tvPosition;
  @BindView(R.id.tvWorkYear)
        TextView tvWorkYear;
        @BindView(R.id.tvAddressArea)
        TextView tvAddressArea;
        @BindView(R.id.tvSkillDesc)
        TextView tvSkillDesc;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        /**
         * Kept only to reach the adapter's delete listener once a deletion is confirmed.
         */
        MyJobWantedAdapter adapter;
        public MyJobWantedAdapterViewHolder(ViewGroup parent, MyJobWantedAdapter adapter) {
            super(parent);
            this.adapter=adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_jobwanted;
        }

        @Override
        public void bindItem(JobWanted jobWanted, int position) {
            tvPosition.setText(jobWanted.getExpectJob());
            // Province and city are joined by a hyphen, so P and C show as P-C; the area field is
            // not shown in the row.
            tvAddressArea.setText(jobWanted.getProvince() + "-" + jobWanted.getCity());
            // A null ability shows the label with the word for none; otherwise the ability text
            // follows the label.
            tvSkillDesc.setText(jobWanted.getAbility() == null ? "能力描述：无" : "能力描述：" + jobWanted.getAbility());
            tvCreatedOn.setText(jobWanted.getCreateTime());
            tvWorkYear.setText(jobWanted.getDrivingAge());
            // The menu and dialog are rebuilt on every bind, so their listeners capture the item
            // now bound to this row rather than an earlier one.
            PopupMenuView optionMenu = new PopupMenuView(getContext());
            List<OptionMenu> options = new ArrayList<>();
            options.add(new OptionMenu("删除"));
            options.add(new OptionMenu( "编辑"));
            optionMenu.setMenuItems(options);
            ivMore.setOnClickListener(v -> showMenu(optionMenu,v));

            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(),"确定","取消",false);
            confirmDialog.setInfo("确定要删除该条数据吗?");
            confirmDialog.setListener(v -> confirmDelete(jobWanted,v));

            optionMenu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu menu) {
                    // Entries are told apart by title, so these strings must match the ones added
                    // above.
                    if(menu.getTitle().equals("删除")){
                        confirmDialog.show();
                    }else if(menu.getTitle().equals("编辑")){
                        IntentHelper.newBuilder(getContext()).putExtra(jobWanted)
                                .setTargetActivity(AddJobWantedActivity.class)
                                .start();
                    }



                    return true;
                }
            });
        }

        private void showMenu(PopupMenuView optionMenu ,View v) {

            optionMenu.show(ivMore);
        }

        private void confirmDelete(JobWanted jobWanted,View v) {
            // The dialog listener receives the clicked view; only the button with id tvSure leads
            // to deletion, so any other button does nothing here.
            if(v.getId()==R.id.tvSure){
                adapter.listener.onDelete(jobWanted.getId());
            }

        }
    }

    public interface OnDeleteListener{
        void onDelete(int id);
    }

    private OnDeleteListener listener;
    /**
     * Same as setListener; either one replaces the single stored listener.
     */
    public void setOnDeleteListener(OnDeleteListener listener) { setListener(listener); }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}
