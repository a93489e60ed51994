/*
 * Shows messages as rows that can carry a check box, and reports check toggles to a listener set
 * on the adapter. The adapter creates one holder per row and passes itself in, so each holder
 * reads the shared checkable flag and listener at bind and click time. Binding fills the row texts
 * from a Message, shows or hides the check area, and wires two clicks. A click on the check area
 * flips the box and notifies the listener; a click elsewhere on the row opens the message detail
 * screen with the message as an extra.
 */
package com.syririo.linahu.alidriver.module.message.adpater;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Message;
import com.syririo.linahu.alidriver.module.message.detail.MessageDetailActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class MessageListAdapter extends BaseRecyclerAdapter {

    OnCheckChangeListener checkListener;

    /**
     * Every holder reads this on each bind. The setter does not trigger a rebind, so rows already
     * on screen keep their old check-area visibility until they are bound again.
     */
    boolean checkable = false;

    public void setCheckable(boolean check) {
        checkable = check;
    }

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * It is protected, so a subclass can override it to return a different holder.
     */
    protected MessageListAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new MessageListAdapterViewHolder(parent, this);
    }

    /**
     * Same effect as setCheckListener: only one listener is stored, and a later call replaces the
     * earlier one.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener checkListener) { setCheckListener(checkListener); }

    public void setCheckListener(OnCheckChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    public static final class MessageListAdapterViewHolder extends RecyclerItemDelegate<Message> {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;

        @BindView(R.id.tvContent)
        TextView tvContent;


        @BindView(R.id.llCheck)
        LinearLayout llCheck;

        @BindView(R.id.cb_check)
        CheckBox cb_check;

        @BindView(R.id.cl_message)
        ConstraintLayout cl_message;

        /**
         * Back-reference to the owning adapter, through which the holder reads checkable and
         * checkListener.
         */
        MessageListAdapter adapter;

        public MessageListAdapterViewHolder(ViewGroup parent, MessageListAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message;
        }

        @Override
        public void bindItem(Message item, int position) {
            tvTitle.setText(AppHelper2.getMessageTypeName(item.getType()));
            tvCreatedOn.setText(item.getCreateTime());
            tvContent.setText(item.getContent());
            // GONE rather than INVISIBLE, so a row that is not checkable takes up no space for the
            // check area.
            llCheck.setVisibility(adapter.checkable ? View.VISIBLE : View.GONE);
            // The checked state comes from the item, so a recycled row shows the state of its
            // current message, not the one it displayed before.
            cb_check.setChecked(item.isChecked());
            // A click on the check area toggles the box; the listener gets the position captured at
            // bind time.
            llCheck.setOnClickListener(v -> onCheckClick(position, v));
            // The whole row container is the click target; the item captured here is the one
            // passed to the detail screen.
            cl_message.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onCheckClick(int position, View v) {
            // Only the view's box is flipped; the item's checked flag is not changed here. The
            // listener has to update the data if the state should survive the next bind, which
            // resets the box from item.isChecked().
            cb_check.setChecked(!cb_check.isChecked());
            // Reports the state after the flip: a box that was unchecked reports true.
            adapter.checkListener.onCheckChanged(position, cb_check.isChecked());
        }

        private void onItemClick(Message item, View v) {
            // The message is passed whole as an extra; MessageDetailActivity reads it back by its
            // class in initView.
            IntentHelper.newBuilder(getContext())
                    .putExtra(item)
                    .setTargetActivity(MessageDetailActivity.class).start();
        }
    }

    /**
     * Receives the bind-time row position and the new checked state of that row's box.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(int position, boolean isChecked);
    }
}
