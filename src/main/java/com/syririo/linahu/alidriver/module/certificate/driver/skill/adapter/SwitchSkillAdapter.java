/*
 * Lists Skill rows with a single-choice check. The adapter keeps the name of the chosen skill, and
 * each row holder compares its item's name with it to set its check box. Tapping the check area of
 * an unchecked row moves the choice, redraws every row and passes the row position to the
 * listener. The selection is kept by name rather than position, so setSelectedSkill can set it
 * independently of the data. setListener must be called before a row can be tapped, because the
 * tap handler calls the listener directly.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Skill;

public class SwitchSkillAdapter extends BaseRecyclerAdapter {
    /**
     * The name of the checked skill; a row is checked only when its skill name equals this
     * exactly. Starts at a fixed default name until setSelectedSkill replaces it.
     */
    String selectedSkill = "汽吊车驾驶员";
    OnSkillCheckListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public interface OnSkillCheckListener {
        public void skillCheck(int position);
    }

    /**
     * Each holder gets this adapter so its bind and click code can read and change the shared
     * selection.
     */
    protected SwitchSkillAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new SwitchSkillAdapterViewHolder(parent, this);
    }

    public static final class SwitchSkillAdapterViewHolder extends RecyclerItemDelegate<Skill> {

        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.llCheck)
        LinearLayout llCheck;
        @BindView(R.id.tvCertificate)
        TextView tvCertificate;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        SwitchSkillAdapter adapter;

        public SwitchSkillAdapterViewHolder(ViewGroup parent, SwitchSkillAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(final Skill item, final int pos) {
            tvSkill.setText(item.getSkillName());
            tvCertificate.setText(item.getState());
            // The certificate label is marked selected for one exact state string only, which lets
            // the row layout style it. Any other state leaves it unselected.
            if (item.getState().equals("已认证")) {
                tvCertificate.setSelected(true);
            } else {
                tvCertificate.setSelected(false);
            }
            if (adapter.selectedSkill.equals(item.getSkillName())) {
                cb_check.setChecked(true);
            } else {
                cb_check.setChecked(false);
            }
            // The handler is set again on every bind, so it captures this row's current item and
            // position rather than those of a recycled row.
            llCheck.setOnClickListener(v -> onItemClick(item, pos, v));
        }

        private void onItemClick(Skill item, int position, View v) {
            // Tapping the row that is already checked does nothing, so the listener fires only
            // when the choice changes.
            if (!cb_check.isChecked()) {
                adapter.selectedSkill = item.getSkillName();
                // The list is refreshed before the callback, so every row's box is recomputed from
                // the new name and the previously checked row is cleared.
                adapter.notifyDataSetChanged();
                adapter.listener.skillCheck(position);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_skill;
        }
    }

    public void setSelectedSkill(String selectedSkill) {
        this.selectedSkill = selectedSkill;
    }

    public void setListener(OnSkillCheckListener listener) {
        this.listener = listener;
    }
}
