/*
 * Shows accepted-project records in a list. Each row holder fills its text views from an
 * AcceptProject and attaches a popup menu with a delete option and an edit option. Delete goes
 * through a confirmation dialog and, on the sure button, reports the record id to the
 * OnDeleteListener set on the adapter. Edit opens AddAcceptProjectActivity with the record as an
 * extra. Holders reach the listener through the adapter reference they get at creation, so
 * setListener must be called before a user can confirm a delete.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.AcceptProject;
import com.syririo.linahu.alidriver.module.project.add.accept.AddAcceptProjectActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.view.ExpandableTextView;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class AcceptProjectAdapter extends BaseRecyclerAdapter {

    /**
     * Each holder's confirmDelete reads this at click time, not at bind time, so a listener set
     * after rows are bound still receives deletes.
     */
    OnDeleteListener listener;

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int id);
    }

    protected AcceptProjectAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new AcceptProjectAdapterViewHolder(parent, this);
    }

    public static final class AcceptProjectAdapterViewHolder extends RecyclerItemDelegate<AcceptProject> {

        @BindView(R.id.tvContent)
        ExpandableTextView tvContent;

        @BindView(R.id.tvAccepter)
        TextView tvAccepter;

        @BindView(R.id.tvStaffCount)
        TextView tvStaffCount;

        @BindView(R.id.tvAcceptRange)
        TextView tvAcceptRange;

        @BindView(R.id.tvAddress)
        TextView tvAddress;

        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;

        @BindView(R.id.ivMore)
        ImageView ivMore;

        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        AcceptProjectAdapter adapter;

        public AcceptProjectAdapterViewHolder(ViewGroup parent, AcceptProjectAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_accept_project;
        }

        /**
         * The menu and the confirm dialog are rebuilt on every bind and the click listeners are
         * replaced. A recycled holder therefore acts on the item from its latest bind, not an
         * earlier one.
         */
        @Override
        public void bindItem(AcceptProject item, int position) {
            tvAccepter.setText(item.getAcceptName());
            tvContent.setText("承接内容：" + item.getContent());
            // Appending an empty string turns the count into text, so setText receives a
            // CharSequence rather than a numeric argument.
            tvStaffCount.setText(item.getEmployeeNum() + "");
            tvAcceptRange.setText("承接区域范围：" + item.getAcceptRange());
            // The parts are joined with no separator, in the order province, city, area, address,
            // location.
            tvAddress.setText("承接方所在地:" + item.getProvince() + item.getCity() +
                    item.getArea() + item.getAddress() + item.getLocation());
            tvCreatedOn.setText(item.getCreateTime());

            final PopupMenuView menu = new PopupMenuView(getContext());
            List<OptionMenu> menuItems = new ArrayList<>();
            menuItems.add(new OptionMenu("删除"));
            menuItems.add(new OptionMenu("编辑"));
            menu.setMenuItems(menuItems);

            ivMore.setOnClickListener(v -> showMenu(menu, v));
            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            confirmDialog.setInfo("确定要删除该条数据吗?");
            confirmDialog.setListener(v->confirmDelete(item,v));
            menu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu option) {
                    // The branch compares the clicked title with the same literals used to build
                    // menuItems, so a title changed in only one place leaves that option doing
                    // nothing. Returning true reports the click as handled.
                    if(option.getTitle().equals("删除")){
                        confirmDialog.show();
                    }else if(option.getTitle().equals("编辑")){
                        IntentHelper.newBuilder(getContext())
                                .putExtra(item)
                                .setTargetActivity(AddAcceptProjectActivity.class)
                                .start();
                    }
                    return true;
                }
            });

        }

        private void showMenu(PopupMenuView menu, View view) {
            menu.show(ivMore);
        }

        private void confirmDelete(AcceptProject item,View view){
            // The dialog listener gets clicks from the dialog's buttons. Only the one with id
            // tvSure sends the delete, and any other button does nothing.
            if(view.getId()==R.id.tvSure){
                adapter.listener.onDelete(item.getId());
            }
        }

    }
}
