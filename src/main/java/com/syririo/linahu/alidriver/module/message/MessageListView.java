/*
 * Drives the message list screen for one message type read from the launching intent. It pages
 * messages through the presenter and shows them in a RecyclerView with loading, empty, error and
 * no-network states. It also offers an edit mode for checking and deleting messages. Paging state
 * lives in currentPage and totalPage: showMessages replaces the list when currentPage is 1 and
 * appends otherwise, so every reload must reset currentPage first. Delete and clear actions pass
 * through confirmation dialogs to the presenter, whose success path calls reloadData. A
 * "deleteMessageSuccess" EventBus event also reloads.
 */
package com.syririo.linahu.alidriver.module.message;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Message;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.message.adpater.MessageListAdapter;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListView extends ActivityDelegate implements MessageContract.View2 {

  @BindView(R.id.multiple_status_view)
  MultipleStatusView multiple_status_view;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refresh_layout;
  @BindView(R.id.rcv_message)
  RecyclerView rcv_message;
  @BindView(R.id.llBottom)
  LinearLayout llBottom;
  @BindView(R.id.llCheckAll)
  LinearLayout llCheckAll;
  @BindView(R.id.cbCheckAll)
  CheckBox cbCheckAll;
  @BindView(R.id.tvDelete)
  TextView tvDelete;
  @BindView(R.id.ivMore)
  ImageView ivMore;
  @BindView(R.id.tvText)
  TextView tvText;

  MessageContract.Presenter presenter;
  CompositeDisposable disposables;
  MessageListAdapter adapter;
  ConfirmDialog confirmDialog;

  /**
   * Holds the check state. Positions from the adapter's check callback index into this list, so it
   * must hold the same items in the same order as the adapter.
   */
  List<Message> messages = new ArrayList<>();
  /**
   * 1-based number of the last requested page.
   */
  int currentPage = 1;
  int totalPage;
  /**
   * Starts at 1 but is replaced in onViewBound by the intent extra.
   */
  int messageType = 1;
  me.kareluo.ui.PopupMenuView popupMenu;
  ToolBarHelper.ToolBar toolBar;
  /**
   * 1 while edit mode shows the check boxes and delete bar, 0 otherwise.
   */
  int editState = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_message_list;
  }

  public MessageListView(Activity activity, MessageContract.Presenter presenter) {
    super(activity);
    this.presenter = presenter;
  }

  @Override
  public BaseView getBaseView() {
    return getContractView();
  }

  @Override
  protected void onViewBound() {
    super.onViewBound();
    // This registration pairs with the unregister call in onPause.
    EventBus.getDefault().register(this);
    disposables = new CompositeDisposable();
    // getExtra returns an Integer that is unboxed into an int here, so the launching intent must
    // carry the value.
    messageType = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
    popupMenu = new me.kareluo.ui.PopupMenuView(getActivity());
    List<me.kareluo.ui.OptionMenu> items = new ArrayList<>();
    // onPopupItemClick matches these titles by text, so a change to one must be made in both
    // places.
    items.add(new me.kareluo.ui.OptionMenu("编辑"));
    items.add(new me.kareluo.ui.OptionMenu("清空消息"));
    popupMenu.setMenuItems(items);
    popupMenu.setOrientation(1);
    toolBar =
        ToolBarHelper.create(getRootView())
            .setTitle(AppHelper2.getMessageTypeName(messageType))
            .setOnBackClickListener(this::onBackClick)
            .setOnMoreClickListener(this::onMoreClick)
            .setOnRightTextClickListener(this::onCancelEditClick);
    rcv_message.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new MessageListAdapter();
    rcv_message.setAdapter(adapter);
    loadData(true);
    setupListeners();
    // This single delete dialog is reused on each delete tap. The clear dialog, by contrast, is
    // built anew on each menu tap.
    confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
    confirmDialog.setInfo("确定要删除选中的消息吗？");
    confirmDialog.setListener(this::onConfirmDeleteClick);
  }

  private void onBackClick(View view) {
    getActivity().finish();
  }

  private void onMoreClick(View view) {
    popupMenu.show(ivMore);
  }

  private void onCancelEditClick(View view) {
    adapter.setCheckable(false);
    adapter.notifyDataSetChanged();
    llBottom.setVisibility(View.GONE);
    ivMore.setVisibility(View.VISIBLE);
    tvText.setVisibility(View.GONE);
    editState = 0;
  }

  private void onConfirmDeleteClick(View view) {
    if (view.getId() == R.id.tvSure) {
      JsonObject json = new JsonObject();
      JsonArray jsonArray = new JsonArray();
      // Collects the id of every checked message. With nothing checked, onDeleteClick never opens
      // this dialog.
      for (Message message : getCheckedMessages()) {
        jsonArray.add(message.getId());
      }
      json.add("Id", jsonArray);
      // Type 6 goes to deleteSystemMessages, and every other type goes to deleteMessages.
      if (messageType != 6) {
        presenter.deleteMessages(jsonArray);
      } else {
        presenter.deleteSystemMessages(jsonArray);
      }
    }
  }

  public void setupListeners() {
    multiple_status_view.setOnRetryClickListener(this::onRetryClick);
    refresh_layout.setOnRefreshListener(this::onRefresh);
    refresh_layout.setOnLoadMoreListener(this::onLoadMore);
    adapter.setOnCheckChangeListener(new MessageListAdapter.OnCheckChangeListener() {
      @Override
      public void onCheckChanged(int position, boolean isChecked) {
        // Unchecking one message unchecks select-all directly. Checking one sets select-all only
        // if updateCheckAllState finds every message checked.
        MessageListView.this.messages.get(position).setChecked(isChecked);
        if (!isChecked) {
          MessageListView.this.cbCheckAll.setChecked(false);
        }
        MessageListView.this.updateCheckAllState();
      }
    });
    llCheckAll.setOnClickListener(this::onCheckAllClick);
    tvDelete.setOnClickListener(this::onDeleteClick);
    popupMenu.setOnMenuClickListener(this::onPopupItemClick);
  }

  private void onRetryClick(View view) {
    loadData(true);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    Log.e("totalPage=", totalPage + "----" + currentPage);
    // Example: with totalPage 3 and currentPage 1, this requests page 2. Once currentPage reaches
    // 3, the footer reports no more data.
    if (totalPage > currentPage) {
      currentPage++;
      presenter.loadMessages(false, currentPage, 20, messageType);
    } else {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    loadData(false);
  }

  private void onCheckAllClick(View view) {
    // The box is toggled first and its new state is copied to every message, so one tap on the row
    // flips all messages together.
    cbCheckAll.setChecked(!cbCheckAll.isChecked());
    for (Message message : messages) {
      message.setChecked(cbCheckAll.isChecked());
    }
    adapter.notifyDataSetChanged();
  }

  private void onDeleteClick(View view) {
    // An empty selection shows a toast instead of the confirm dialog.
    if (getCheckedMessages().size() == 0) {
      ToastUtil.show("请选择要删除的消息");
      return;
    }
    confirmDialog.show();
  }

  private boolean onPopupItemClick(int index, me.kareluo.ui.OptionMenu item) {
    if (item.getTitle().equals("编辑")) {
      adapter.setCheckable(true);
      adapter.notifyDataSetChanged();
      llBottom.setVisibility(View.VISIBLE);
      toolBar.setRightText("取消");
      editState = 1;
      ivMore.setVisibility(View.GONE);
    } else if (item.getTitle().equals("清空消息")) {
      ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
      confirmDialog.setInfo("确定要清空全部消息吗?");
      confirmDialog.setListener(this::onClearConfirmClick);
      confirmDialog.show();
    }
    return true;
  }

  private void onClearConfirmClick(View view) {
    if (view.getId() == R.id.tvSure) {
      presenter.clearMessages(messageType);
    }
  }

  /**
   * Sets select-all only when every message is checked, which includes an empty list. It never
   * clears the box; callers do that themselves.
   */
  public void updateCheckAllState() {
    boolean isCheckAllTrue = true;
    for (Message message : messages) {
      if (!message.isChecked()) {
        isCheckAllTrue = false;
        break;
      }
    }

    if (isCheckAllTrue) {
      cbCheckAll.setChecked(isCheckAllTrue);
    }
  }

  public List<Message> getCheckedMessages() {
    List<Message> checkedMessages = new ArrayList<>();
    for (Message message : messages) {
      if (message.isChecked()) {
        checkedMessages.add(message);
      }
    }
    return checkedMessages;
  }

  /**
   * Resets to page 1 so showMessages replaces the list. Refresh is re-enabled only on the first
   * load, while load-more is always re-enabled.
   */
  public void loadData(boolean isFirstLoad) {
    // Resetting the page before the request makes showMessages replace the list rather than append
    // to it.
    currentPage = 1;
    if (isFirstLoad) {
      refresh_layout.setEnableRefresh(true);
    }
    refresh_layout.setEnableLoadMore(true);
    presenter.loadMessages(isFirstLoad, currentPage, 20, messageType);
  }

  @Override
  public void showMessages(List<Message> messages) {
    // Posts a "watchMessage" event for every delivered page, before the list is updated.
    EventBus.getDefault().post(new MessageEvent("watchMessage"));
    if (currentPage == 1) {
      this.messages = messages;
      adapter.setNewData(messages);
    } else {
      this.messages.addAll(messages);
      adapter.addData(messages);
    }

    // Both finish calls run, so this ends whichever action started the request, pull-to-refresh or
    // load-more.
    refresh_layout.finishRefresh();
    refresh_layout.finishLoadMore();
    updateStatusView();
  }

  private void updateStatusView() {
    // The check uses the adapter's count after the update, so an empty first page shows the empty
    // state.
    if (adapter.getItemCount() == 0) {
      multiple_status_view.showEmpty();
    } else {
      multiple_status_view.showContent();
    }
  }

  @Override
  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  @Override
  public void showNoNetwork() {
    multiple_status_view.showNoNetwork();
  }

  @Override
  public void showError() {
    multiple_status_view.showError();
  }

  @Override
  public void showLoading() {
    multiple_status_view.showLoading();
  }

  @Override
  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  @Override
  public void finishRefreshing() {
    refresh_layout.finishRefresh();
    refresh_layout.finishLoadMore();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent messageEvent) {
    // Reloads from page 1 without the full-screen loading state.
    if (messageEvent.getMessage().equals("deleteMessageSuccess")) {
      loadData(false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // clear cancels in-flight requests but leaves the container usable for later subscriptions.
    disposables.clear();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void showProgress() {
    getActivity().showLoadingDialog();
  }

  @Override
  public void hideProgress() {
    getActivity().dismissLoadingDialog();
  }

  @Override
  public void reloadData() {
    // The presenter calls this after a delete or clear succeeds. It reloads from page 1 without
    // the loading state.
    loadData(false);
  }

  public MessageContract.View2 getContractView() {
    return this;
  }
}
