/*
 * Shows a contact list in which letter header items and contact rows share one list, each type
 * bound to its own layout. Header items show only a word, while contact rows show name, mobile
 * number and a checkbox taken from the item's contact. Tapping anywhere on a contact row flips its
 * checkbox and reports the row position and new state to the listener passed to setListener.
 */
package com.syririo.linahu.alidriver.module.common.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.other.ContactWithAdapter;

import java.util.List;

public class ContactAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Must be set through setListener before any contact row is tapped, because toggleCheck calls
     * it directly.
     */
    private ContactCheckListener listener;
    public ContactAdapter(List data) {
        super(data);
        // 1: letter header, 2: contact row
        addItemType(ContactWithAdapter.HEAD, R.layout.item_contact_head);
        addItemType(ContactWithAdapter.CONTENT,R.layout.item_contact_content);
    }

    public interface ContactCheckListener{
        void contactCheck(int position,boolean isCheck);
    }

    @Override
    protected void convert( @android.support.annotation.NonNull BaseViewHolder baseViewHolder, Object o) {
        bindContact(baseViewHolder,(ContactWithAdapter) o);

    }

    /**
     * Picks what to bind from the holder's view type, so each item's type must match one of the
     * two types registered in the constructor; any other type binds nothing.
     */
    protected void bindContact(@android.support.annotation.NonNull BaseViewHolder baseViewHolder, ContactWithAdapter contact){
        switch (baseViewHolder.getItemViewType()){
            case ContactWithAdapter.HEAD:
                baseViewHolder.setText(R.id.tvPre,contact.getWord());
                break;
            case ContactWithAdapter.CONTENT:
                baseViewHolder.setText(R.id.tvName,contact.getMyContacts().getName())
                .setText(R.id.tvMobile,contact.getMyContacts().getMobile());
                CheckBox checkBox=baseViewHolder.getView(R.id.cb_check);
                ConstraintLayout constraintLayout=baseViewHolder.getView(R.id.clContact);
                // The checkbox is reset from the model on every bind because recycled rows keep
                // the previous item's checked state.
                checkBox.setChecked(contact.getMyContacts().isChecked());
                // The click target is the whole row layout, not only the checkbox, so a tap
                // anywhere on the row toggles it.
                constraintLayout.setOnClickListener(view -> toggleCheck(checkBox,baseViewHolder,view));
                break;
            default:
                break;
        }
    }

    private void toggleCheck(CheckBox checkBox,BaseViewHolder baseViewHolder,View view){
        checkBox.setChecked(!checkBox.isChecked());
        // The position is read when the row is clicked, not when it was bound, so it stays current
        // after the list shifts.
        listener.contactCheck(baseViewHolder.getPosition(),checkBox.isChecked());
    }

    public void setListener(ContactCheckListener listener){
        this.listener=listener;
    }
}
