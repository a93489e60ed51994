/*
 * Supplies the rows of the employment list. Each row holder shows one Employment and builds its
 * own popup menu with a delete entry and an edit entry. Edit opens AddEmployActivity with the
 * employment as an extra. Delete asks for confirmation and then reports the id to the listener the
 * screen set through setOnDeleteListener. The holder keeps a reference to its adapter so it
 * reaches that listener at click time.
 */
package com.syririo.linahu.alidriver.module.employ.employ.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Employment;
import com.syririo.linahu.alidriver.module.employ.employ.add.AddEmployActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.PopupMenuView;

public class MyEmploymentAdapter extends BaseRecyclerAdapter {
    /**
     * Read only when a delete is confirmed, so it has to be set before then; the screen sets it in
     * setListeners.
     */
    OnDeleteListener deleteListener;
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public interface OnDeleteListener{
        void onDelete(int employId);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Each holder receives this adapter so onDeleteConfirm can reach the current listener.
     */
    protected MyEmploymentAdapterViewHolder createViewHolder(ViewGroup parent) {
        return  new MyEmploymentAdapterViewHolder(parent,this);
    }

    public static final class MyEmploymentAdapterViewHolder extends RecyclerItemDelegate<Employment> {

        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.tvEmployCount)
        TextView tvEmployCount;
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
        MyEmploymentAdapter adapter;
        public MyEmploymentAdapterViewHolder(ViewGroup viewRoot,MyEmploymentAdapter adapter) {
            super(viewRoot);
            this.adapter=adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_employment;
        }

        @Override
        public void bindItem(Employment employment, int position) {
            tvPosition.setText(employment.getJob());
            // The count is wrapped in parentheses with a people suffix, for example 3 becomes
            // "(3人)".
            tvEmployCount.setText("("+employment.getNumber()+"人)");
            tvAddressArea.setText(employment.getProvince()+"-"+employment.getCity());
            // A null ability shows a placeholder instead of the text null.
            tvSkillDesc.setText(employment.getAbility()==null?"能力要求：无":"能力要求："+employment.getAbility());
            tvCreatedOn.setText(employment.getCreateTime());
            tvWorkYear.setText(employment.getDrivingAge());

            // The menu, dialog and listeners are rebuilt on every bind, so a recycled holder acts
            // on the employment it now shows.
            PopupMenuView menu=new PopupMenuView(getContext());
            List<OptionMenu> items=new ArrayList<>();
            items.add(new OptionMenu("删除"));
            items.add(new OptionMenu("编辑"));
            menu.setMenuItems(items);
            ivMore.setOnClickListener(v->showPopupMenu(menu,v));

            ConfirmDialog dialog=new ConfirmDialog(getContext(),"确定", "取消",false);
            dialog.setMessage("确定要删除该条数据吗?");
            // The click listener captures this row's employment, so the id deleted is the one
            // bound here.
            dialog.setOnViewClickListener(v->onDeleteConfirm(employment,v));
            menu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu menu) {
                    // Items are told apart by title text, so these checks have to match the titles
                    // added above.
                    if(menu.getTitle().equals("删除")) {
                        dialog.show();
                    }else if(menu.getTitle().equals("编辑")){
                        // The edit entry opens the add screen with this employment attached as an
                        // extra.
                        IntentHelper.newBuilder(getContext())
                                .putExtra(employment)
                                .setTargetActivity(AddEmployActivity.class)
                                .start();
                    }
                    return true;
                }
            });
        }
        private void showPopupMenu(PopupMenuView popupMenu,View view){
            // The popup is always anchored to ivMore, whatever view is passed in.
            popupMenu.show(ivMore);
        }

        // Only the confirm button triggers the delete
        private void onDeleteConfirm(Employment employment,View view){
            if(view.getId()==R.id.tvSure){
                // The id comes from the employment captured at bind time.
                adapter.deleteListener.onDelete(employment.getId());
            }
        }
    }
}
