/*
 * Shows the car owner's orders in a paged pull-to-refresh list with four status tabs. Tab clicks,
 * pull-to-refresh, retry and EventBus messages all go through loadOrders, which restarts at page 1
 * and asks the presenter for 20 orders with the current orderStatus. Load-more advances pageNum
 * while it is below the totalPage the presenter reported. The presenter answers through
 * showOrders, which replaces the list for page 1 and appends later pages. Adapter actions become
 * presenter calls, and the setup done in onViewBound is undone in onDetach.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.Order;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.main.fragment.order.carowner.adapter.OrderAdapter;
import com.syririo.linahu.alidriver.module.order.search.carowner.OrderSearchActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderView extends FragmentDelegate<OrderContract.OrderViewer> implements
    OrderContract.OrderViewer {

  @BindView(R.id.multiple_status_view)
  MultipleStatusView multiple_status_view;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refresh_layout;

  @BindView(R.id.rcv_order)
  RecyclerView rcv_order;

  @BindView(R.id.tvAll)
  TextView tvAll;

  @BindView(R.id.tvUnComplete)
  TextView tvUnComplete;

  @BindView(R.id.tvRefund)
  TextView tvRefund;

  @BindView(R.id.tvCompleted)
  TextView tvCompleted;

  BaseActivity activity;

  OrderAdapter adapter;

  /**
   * Page last requested: loadOrders resets it to 1, onLoadMore raises it, and showOrders reads it
   * to choose between replacing and appending.
   */
  int pageNum = 1;

  /**
   * Status filter sent with every load; the tabs set it to 0, 3, 2 or 1, and 0 matches the tab
   * selected at start.
   */
  int orderStatus = 0;

  /**
   * Created in onViewBound and disposed in onDetach, so addDisposable works only between those two
   * calls.
   */
  CompositeDisposable disposables;

  /**
   * Page count from the presenter; it stays 0 until setTotalPage runs, so a load-more before the
   * first reply ends at once with no more data.
   */
  int totalPage;

  OrderContract.OrderPresenter presenter;

  public OrderView(Context context, OrderContract.OrderPresenter presenter) {
    super(context);
    this.presenter = presenter;
  }

  @Override
  protected void onViewBound() {
    super.onViewBound();

    // Registered here and unregistered in onDetach, so onEvent can reload the list only while the
    // view is attached.
    EventBus.getDefault().register(this);

    disposables = new CompositeDisposable();

    // The hosting context must be a BaseActivity or this cast throws; the dialog and loading
    // methods forward to this activity.
    this.activity = (BaseActivity) getContext();

    ToolBarHelper.create(getRootView())
        .setSearchListener(this::onSearchClick)
        .setTitle("订单管理");


    // Matches orderStatus 0, the starting filter.
    tvAll.setSelected(true);

    tvAll.setOnClickListener(new TabClickListener());
    tvUnComplete.setOnClickListener(new TabClickListener());
    tvRefund.setOnClickListener(new TabClickListener());
    tvCompleted.setOnClickListener(new TabClickListener());

    rcv_order.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new OrderAdapter();
    rcv_order.setAdapter(adapter);

    loadOrders(true);

    // Must run after the adapter is created above, because setListeners registers the action
    // listener on it.
    setListeners();
  }

  private void onSearchClick(View view) {

    IntentHelper.newBuilder(getContext())
        .setTargetActivity(OrderSearchActivity.class)
        .start();

  }

  @Override
  public BaseView getViewContract() {
    return asView();
  }

  public void setListeners() {
    // Each adapter action becomes a JSON body holding the order id, plus a date, reason or state
    // where the action supplies one, and is passed to a single presenter call; deletion asks for
    // confirmation first.
    adapter.setListener(new OrderAdapter.OrderActionListener() {
      @Override
      public void onAgreeRefund(Order order, String date) {

        JsonObject params = new JsonObject();
        params.addProperty("id", order.getId());
        // Appends ":00" to the date text from the adapter before the value is sent to updateDate.
        params.addProperty("date", date + ":00");


        presenter.updateDate(params);
      }

      @Override
      public void onAgreePostpone(Order order) {

        JsonObject params = new JsonObject();
        params.addProperty("id", order.getId());


        presenter.confirmOrder(params);
      }

      @Override
      public void onRefuseRefund(Order order, String reason) {
        JsonObject params = new JsonObject();
        params.addProperty("id", order.getId());
        params.addProperty("reason", reason);

        presenter.cancelOrder(params);
      }

      @Override
      public void onRefusePostpone(Order order, String reason) {

        JsonObject params = new JsonObject();
        params.addProperty("id", order.getId());
        params.addProperty("reason", reason);

        presenter.refundOrder(params);
      }

      @Override
      public void onCancelConfirm(Order order, int state) {
        JsonObject params = new JsonObject();
        params.addProperty("id", order.getId());
        params.addProperty("state", state);

        presenter.updateState(params);
      }

      @Override
      public void onDeleteOrder(long orderId) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
        dialog.setInfo("确定要删除该订单吗?");
        dialog.setListener(view -> onConfirmDelete(orderId, view));
        dialog.show();
      }

      private void onConfirmDelete(long orderId, View view) {
        // Only a click on the view with id tvSure deletes; any other click reported by the dialog
        // does nothing.
        if (view.getId() == R.id.tvSure) {
          presenter.deleteOrder(orderId);
        }
      }
    });

    refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

    refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

    multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Retry restarts from page 1 and shows the loading state.
        loadOrders(true);
      }
    });

  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Restarts at page 1 without the full-screen loading state and without clearing the
    // no-more-data flag.
    loadOrders(false);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    Log.e("totalPage=",totalPage+"----"+pageNum);
    // Example: with totalPage 3, pageNum 1 and 2 request pages 2 and 3; at pageNum 3 the list is
    // marked as having no more data.
    if(totalPage > pageNum){
      pageNum++;
      presenter.loadOrders(false, pageNum, 20,orderStatus);
    }else{
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  /**
   * reset becomes the presenter's showLoading argument and also clears a no-more-data flag left by
   * an earlier load-more; load-more is re-enabled in both cases.
   */
  public void loadOrders(boolean reset) {
    pageNum = 1;
    if (reset) {
      refresh_layout.setNoMoreData(false);
    }
    refresh_layout.setEnableLoadMore(true);
    presenter.loadOrders(reset, pageNum, 20, orderStatus);
  }

  /**
   * Shared by all four tabs: a click clears every tab selection, selects the clicked tab, stores
   * that tab's status code and reloads from page 1.
   */
  class TabClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.tvAll) {
        resetTabs();
        tvAll.setSelected(true);

        orderStatus = 0;
        loadOrders(true);

      } else if (view.getId() == R.id.tvUnComplete) {
        resetTabs();
        tvUnComplete.setSelected(true);

        orderStatus = 3;
        loadOrders(true);
      } else if (view.getId() == R.id.tvRefund) {
        resetTabs();
        tvRefund.setSelected(true);

        orderStatus = 2;
        loadOrders(true);

      } else if (view.getId() == R.id.tvCompleted) {
        resetTabs();
        tvCompleted.setSelected(true);

        orderStatus = 1;
        loadOrders(true);
      }
    }
  }

  public void resetTabs() {
    tvAll.setSelected(false);
    tvUnComplete.setSelected(false);
    tvRefund.setSelected(false);
    tvCompleted.setSelected(false);
  }

  @Override
  public void showOrders(List<Order> orders) {
    // pageNum still holds the page that was requested, so a reply for page 1 replaces the list and
    // any later page is appended.
    if (pageNum == 1) {
      adapter.setData(orders);
    } else {
      adapter.addData(orders);
    }

    // Ends both refresh and load-more, whichever gesture started the load.
    refresh_layout.finishRefresh();
    refresh_layout.finishLoadMore();

    updateEmptyState();
  }

  private void updateEmptyState() {
    // Emptiness is judged on the whole adapter, not on this page, so an empty later page leaves
    // the content visible.
    if (adapter.getItemCount() == 0) {
      multiple_status_view.showEmpty();
    } else {
      multiple_status_view.showContent();
    }
  }

  @Override
  public void showProgressDialog() {
    activity.showProgressDialog();
  }

  @Override
  public void hideLoading() {
    activity.hideLoading();
  }

  @Override
  public void dismissDialog() {
    activity.dismissDialog();
  }

  @Override
  public void reloadOrders() {
    // Reloads from page 1 without the full-screen loading state.
    loadOrders(false);
  }


  public OrderContract.OrderViewer asView() {
    return this;
  }

  @Override
  public void addDisposable(Disposable disposable) {
    // Kept so that onDetach can dispose every request still running.
    disposables.add(disposable);
  }

  @Override
  public void showLoading() {
    multiple_status_view.showLoading();
  }

  @Override
  public void showEmpty() {
    multiple_status_view.showEmpty();
  }

  @Override
  public void showError() {
    multiple_status_view.showError();
  }

  @Override
  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent event) {
    // Only the exact messages "refresh" and "refreshOrderList" (an order's driver was switched)
    // reload the list. Any other message is ignored.
    if (event.getMessage().equals("refresh") || event.getMessage().equals("refreshOrderList")) {
      loadOrders(true);
    }
  }

  @Override
  public void stopRefreshing() {
    refresh_layout.finishRefresh();
    refresh_layout.finishLoadMore();
  }


  @Override
  public void onDetach() {
    // Reverses onViewBound: stops EventBus delivery and disposes pending requests so their
    // callbacks no longer reach this view.
    super.onDetach();

    EventBus.getDefault().unregister(this);

    disposables.dispose();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_order;
  }
}
