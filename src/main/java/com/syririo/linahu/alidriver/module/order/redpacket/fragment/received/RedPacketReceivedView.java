/*
 * Displays the received red packets with pull-to-refresh and paged load-more, as the view half of
 * the contract. onViewBound builds the adapter, asks for page 1 and then registers the retry,
 * refresh and load-more listeners. page holds the last requested page, and showData uses it to
 * replace or append rows. totalPage comes from the presenter and limits how far load-more can go.
 * Every request's disposable is collected and disposed when the delegate detaches.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.received;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.RedPacket;
import com.syririo.linahu.alidriver.module.order.redpacket.fragment.adapter.RedPacketAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RedPacketReceivedView extends FragmentDelegate
    implements ReceivedContract.ReceivedView {

  @BindView(R.id.multiple_status_view)
  MultipleStatusView multiple_status_view;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refresh_layout;
  @BindView(R.id.rcv_red_packet)
  RecyclerView rcv_red_packet;

  ReceivedContract.ReceivedPresenter presenter;
  RedPacketAdapter adapter;
  private io.reactivex.disposables.CompositeDisposable disposables;
  BaseActivitySimple activity;
  /**
   * page starts at 1. loadData resets it to 1 and onLoadMore raises it by 1.
   */
  int page = 1;
  /**
   * This stays 0 until the first response arrives, and in that case load-more asks for no further
   * page.
   */
  int totalPage;

  @Override
  public BaseView getViewContract() {
    return asView();
  }

  public RedPacketReceivedView(Context context, ReceivedContract.ReceivedPresenter presenter) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  protected void onViewBound() {
    super.onViewBound();
    disposables = new io.reactivex.disposables.CompositeDisposable();
    // The cast requires the hosting context to be a BaseActivitySimple.
    activity = (BaseActivitySimple) getContext();
    adapter = new RedPacketAdapter();
    rcv_red_packet.setAdapter(adapter);
    // The first page is requested before the listeners are registered.
    loadData(true);
    initListeners();
  }

  public void initListeners() {
    multiple_status_view.setOnRetryClickListener(this::onRetryClick);
    refresh_layout.setOnLoadMoreListener(this::onLoadMore);
    refresh_layout.setOnRefreshListener(this::onRefresh);
  }

  private void onRetryClick(View view) {
    loadData(true);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    Log.e("totalPage=", totalPage + "----" + page);
    // Example: with totalPage 3, page 1 goes to 2 and then 3, and at page 3 the layout is told
    // there is no more data.
    if (totalPage > page) {
      page += 1;
      // false keeps the list on screen instead of the loading screen. The size of 20 matches
      // loadData.
      presenter.loadData(false, page, 20);
    } else {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    loadData(false);
  }

  public void loadData(boolean isFirst) {
    // Resetting to 1 makes the next showData replace the rows instead of appending them.
    page = 1;
    if (isFirst) {
      // Pull-to-refresh is off during the first load, and showData turns it back on.
      refresh_layout.setEnableRefresh(false);
    }
    // Load-more is switched on again for every reload.
    refresh_layout.setEnableLoadMore(true);
    presenter.loadData(isFirst, page, 20);
  }

  @Override
  public void showData(List<RedPacket> list) {
    // Page 1 replaces the whole list, for example after a refresh. Later pages, such as page 2
    // from load-more, are appended.
    if (page == 1) {
      adapter.replaceData(list);
    } else {
      adapter.addData(list);
    }
    refresh_layout.finishRefresh();
    refresh_layout.finishLoadMore();
    refresh_layout.setEnableRefresh(true);
    updateStatusView();
  }

  private void updateStatusView() {
    // An empty list, including an empty page 1, shows the empty screen instead of the content.
    if (adapter.getItemCount() == 0) {
      multiple_status_view.showEmpty();
    } else {
      multiple_status_view.showContent();
    }
  }

  @Override
  public void addDisposable(io.reactivex.disposables.Disposable disposable) {
    disposables.add(disposable);
  }

  @Override
  public void showNetworkError() {
    multiple_status_view.showNoNetwork();
  }

  @Override
  public void showErrorView() {
    multiple_status_view.showError();
  }

  @Override
  public void showLoadingView() {
    multiple_status_view.showLoading();
  }

  @Override
  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  @Override
  public void finishRefresh() {
    refresh_layout.finishRefresh();
    refresh_layout.finishLoadMore();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Disposing stops pending requests, so no response reaches this view after it detaches.
    disposables.dispose();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_red_packet_received;
  }

  public ReceivedContract.ReceivedView asView() {
    return this;
  }
}
