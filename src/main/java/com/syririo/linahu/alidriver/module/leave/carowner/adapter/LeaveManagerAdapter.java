/*
 * Lists drivers' leave requests for a car owner and lets the owner accept or reject the pending
 * ones. Each row binds one LeaveWithCarOwner. State 0 shows the reject and accept buttons, and any
 * other state hides them and shows a status text instead. Either button opens a confirm dialog,
 * and only that dialog's confirm button passes the item id to the adapter's LeaveActionListener.
 * setListener has to be called before any dialog is confirmed, because the view holder calls the
 * listener directly through its adapter reference.
 */
package com.syririo.linahu.alidriver.module.leave.carowner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.LeaveWithCarOwner;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

public class LeaveManagerAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by all rows through each holder's adapter field. It is read when a dialog is
     * confirmed, not when the row is bound, so a listener set later also applies to rows already
     * on screen.
     */
    LeaveActionListener listener;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    public void setListener(LeaveActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes this adapter so that every holder reaches the current listener rather than a copy
     * taken at creation.
     */
    protected LeaveManagerAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new LeaveManagerAdapterViewHolder(parent,this);
    }


    public static final class LeaveManagerAdapterViewHolder extends RecyclerItemDelegate<LeaveWithCarOwner> {

        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.tvLeaveDate)
        TextView tvLeaveDate;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvReason)
        TextView tvReason;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvReject)
        TextView tvReject;
        @BindView(R.id.tvAccept)
        TextView tvAccept;
        /**
         * Back-reference used only to reach the adapter's listener when a dialog is confirmed.
         */
        LeaveManagerAdapter adapter;

        public LeaveManagerAdapterViewHolder(ViewGroup parent, LeaveManagerAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(LeaveWithCarOwner item, int pos) {
            // The avatar is loaded only for a non-empty logo URL; otherwise the image is cleared so
            // a recycled row does not keep whatever image it showed before.
            if (item.getDriverLogo() != null && !item.getDriverLogo().isEmpty()) {
                GlideUtil.loadCircleUrl(getContext(), item.getDriverLogo(), ivHeadImg);
            } else {
                ivHeadImg.setImageDrawable(null);
            }
            tvRealName.setText(item.getDriverName());
            tvCreatedOn.setText(AppHelper.getRelativeTime(getContext(), item.getCreateTime()));
            tvSkill.setText(item.getVehicleType());

            // The range is built as begin, then the separator, then end, so the values A and B are
            // shown as "A至B".
            tvLeaveDate.setText(item.getLeaveBeginDate() + "至" + item.getLeaveEndDate());
            // The day count gets the day suffix, so a duration of 3 is shown as "3天".
            tvDuration.setText(item.getDuration() + "天");
            // Every branch sets the visibility of all three views, so a recycled row never keeps
            // buttons or status from its previous item. State 1 shows the accepted text, and any
            // other non-zero value, including an unknown one, falls through to the rejected text.
            if (item.getState() == 0) {
                tvStatus.setVisibility(View.GONE);
                tvReject.setVisibility(View.VISIBLE);
                tvAccept.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                if (item.getState() == 1) {
                    tvStatus.setText("已接受");
                } else {
                    tvStatus.setText("已拒绝");
                }
            }
            tvReason.setText(item.getReason());
            // New dialogs are built on every bind, and their lambdas capture this bind's item. A
            // recycled row therefore always acts on the id it currently shows.
            ConfirmDialog rejectDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            rejectDialog.setInfo("拒绝该申请");
            rejectDialog.setListener((v) -> {
                onRejectConfirm(item, v);
            });
            tvReject.setOnClickListener((v) -> {
                showRejectDialog(rejectDialog, v);
            });
            ConfirmDialog acceptDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
            acceptDialog.setInfo("同意该申请");
            acceptDialog.setListener((v) -> {
                onAcceptConfirm(item, v);
            });
            tvAccept.setOnClickListener((v) -> {
                showAcceptDialog(acceptDialog, v);
            });
        }


        /**
         * 拒绝请假确认
         */
        private void onRejectConfirm(LeaveWithCarOwner item, View v) {
            // The dialog reports every button click here, and only the confirm button (tvSure)
            // triggers the reject. Cancel just closes the dialog without calling the listener.
            if (v.getId() == R.id.tvSure) {
                adapter.listener.onReject(item.getId());
            }
        }

        private static void showRejectDialog(ConfirmDialog dialog, View v) {
            dialog.show();
        }


        /**
         * 同意请假
         */
        private void onAcceptConfirm(LeaveWithCarOwner item, View v) {
            // Same rule as the reject path: only tvSure calls onAccept, with the bound item's id.
            if (v.getId() == R.id.tvSure) {
                adapter.listener.onAccept(item.getId());
            }
        }

        private static void showAcceptDialog(ConfirmDialog dialog, View v) {
            dialog.show();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_leave_carower;
        }
    }
    /**
     * Implemented by the screen that owns this adapter. It receives the id of the leave request
     * the owner confirmed.
     */
    public interface LeaveActionListener {
        void onReject(long id);

        void onAccept(long id);
    }

}
