/*
 * Shows a list of driving invites, one row per Invite, and routes a row's reject, accept and
 * delete actions back to whoever registered an InviteActionListener. The adapter only creates view
 * holders, and each holder keeps a reference to the adapter so that at click time it reads
 * whatever listener is stored there then. bindItem fills the row from the Invite, picks which of
 * the status text and the reject and accept buttons are visible from the invite's invitation
 * value, and wires fresh confirm dialogs and click handlers. Reject and accept go through a
 * confirm dialog first, while delete and the phone icon act at once.
 */
package com.syririo.linahu.alidriver.module.invite.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Invite;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

public class MyInviteAdapter extends BaseRecyclerAdapter {

  /**
   * Read by every holder on each confirmed reject or accept and on each delete click, with no null
   * check, so setListener has to be called before the user can tap a row.
   */
  InviteActionListener listener;

  @Override
  protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
    return createViewHolder(parent);
  }

  public void setListener(InviteActionListener listener) {
    this.listener = listener;
  }

  public interface InviteActionListener {

    void onReject(int position, int type);

    void onAccept(int position, int type);

    /**
     * Receives the invite id rather than a list position, unlike onReject and onAccept.
     */
    void onDelete(int id, int deleteType);

  }

  protected MyInviteAdapterViewHolder createViewHolder(ViewGroup parent) {
    return new MyInviteAdapterViewHolder(parent, this);
  }

  public static final class MyInviteAdapterViewHolder extends RecyclerItemDelegate<Invite> {

    /**
     * Used only to reach adapter.listener when a click happens.
     */
    MyInviteAdapter adapter;

    public MyInviteAdapterViewHolder(ViewGroup parent, MyInviteAdapter adapter) {
      super(parent);
      this.adapter = adapter;
    }

    @BindView(R.id.ivHeadImg) ImageView ivHeadImg;
    @BindView(R.id.tvRealName) TextView tvRealName;
    @BindView(R.id.tvCreatedOn) TextView tvCreatedOn;
    @BindView(R.id.tvInviteInfo) TextView tvInviteInfo;
    @BindView(R.id.tvContractTermStart) TextView tvContractTermStart;
    @BindView(R.id.tvContractTermEnd) TextView tvContractTermEnd;
    @BindView(R.id.ivMessage) ImageView ivMessage;
    @BindView(R.id.ivPhone) ImageView ivPhone;
    @BindView(R.id.tvStatus) TextView tvStatus;
    @BindView(R.id.tvReject) TextView tvReject;
    @BindView(R.id.tvAccept) TextView tvAccept;
    @BindView(R.id.btnDelete) Button btnDelete;

    @Override public void bindItem(Invite invite, int position) {
      // Without a header URL the image view is cleared, so a recycled row does not keep the
      // previous invite's avatar.
      if (invite.getHeader() != null) {
        GlideUtil.loadCircleUrl(getContext(), invite.getHeader(), ivHeadImg);
      } else {
        ivHeadImg.setImageDrawable(null);
      }
      tvRealName.setText(invite.getName());
      tvCreatedOn.setText(invite.getCreateTime());
      tvInviteInfo.setText("邀请你驾驶" + invite.getVehicleTonage()+ AppHelper2.getVehicleTypeName(invite.getVehicleTypeId()));
      tvContractTermStart.setText(invite.getContractBeginTime());
      tvContractTermEnd.setText(invite.getContractEndTime());
      // Value 0 shows reject and accept and hides the status text, while 1, 2 and 4 hide both
      // buttons and show a fixed status text. Any other value sets nothing here, so the row keeps
      // whatever visibility and text it had from its previous bind.
      if (invite.getInvititation() == 0) {
        tvStatus.setVisibility(View.GONE);
        tvReject.setVisibility(View.VISIBLE);
        tvAccept.setVisibility(View.VISIBLE);
      } else if (invite.getInvititation() == 1) {
        tvStatus.setText("已接受");
        tvStatus.setVisibility(View.VISIBLE);
        tvReject.setVisibility(View.GONE);
        tvAccept.setVisibility(View.GONE);
      } else if (invite.getInvititation() == 2) {
        tvStatus.setText("已拒绝");
        tvStatus.setVisibility(View.VISIBLE);
        tvReject.setVisibility(View.GONE);
        tvAccept.setVisibility(View.GONE);
      } else if (invite.getInvititation() == 4) {
        tvStatus.setText("已取消");
        tvStatus.setVisibility(View.VISIBLE);
        tvReject.setVisibility(View.GONE);
        tvAccept.setVisibility(View.GONE);
      }
      // New dialogs are built on every bind, and their listeners capture this bind's position and
      // invite, so a confirmation reports the row as it was last bound.
      ConfirmDialog rejectDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
      rejectDialog.setInfo("拒绝该邀请");
      rejectDialog.setListener(view -> onRejectConfirmed(position, invite, view));
      tvReject.setOnClickListener(view -> showRejectDialog(rejectDialog, view));
      ConfirmDialog acceptDialog = new ConfirmDialog(getContext(), "确定", "取消", false);
      acceptDialog.setInfo("同意该邀请");
      acceptDialog.setListener(view -> onAcceptConfirmed(position, invite, view));
      tvAccept.setOnClickListener(view -> showAcceptDialog(acceptDialog, view));
      ivPhone.setOnClickListener(view -> onPhoneClick(invite, view));
      btnDelete.setOnClickListener(view -> onDeleteClick(invite, view));
    }

    private void onRejectConfirmed(int position, Invite invite, View view) {
      // Only the sure button, id tvSure, goes on to the listener; any other view id reaching this
      // callback is ignored.
      if (view.getId() == R.id.tvSure) {
        adapter.listener.onReject(position, invite.getType());
      }
    }

    private static void showRejectDialog(ConfirmDialog dialog, View view) {
      dialog.show();
    }

    private void onAcceptConfirmed(int position, Invite invite, View view) {
      if (view.getId() == R.id.tvSure) {
        adapter.listener.onAccept(position, invite.getType());
      }
    }

    private static void showAcceptDialog(ConfirmDialog dialog, View view) {
      dialog.show();
    }

    /**
     * Opens a call dialog preloaded with the invite's mobile number and does not involve the
     * adapter listener.
     */
    private void onPhoneClick(Invite invite, View view) {
      CallPhoneDialog dialog = new CallPhoneDialog(getContext());
      dialog.setPhone(invite.getMobile());
      dialog.show();
    }

    /**
     * Passes the invite id and delete type to the listener, which asks for confirmation itself.
     */
    private void onDeleteClick(Invite invite, View view) {
      adapter.listener.onDelete(invite.getId(), invite.getDeleteType());
    }

    @Override public int getLayoutId() {
      return R.layout.item_invite;
    }
  }
}
