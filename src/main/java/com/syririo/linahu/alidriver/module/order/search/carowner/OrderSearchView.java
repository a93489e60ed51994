/*
 * Searches orders by order number and shows the matching pages in a list with pull-to-refresh and
 * load-more. A search or retry resets to page 1 and calls the presenter; the presenter replies
 * through showOrders, setTotalPage and the status methods, and showOrders either replaces or
 * appends data depending on pageNum. Row actions in the adapter are turned into JSON parameter
 * objects and forwarded to the presenter. EventBus "refresh" messages reload the first page while
 * the view is registered, between onViewBound and onPause.
 */
package com.syririo.linahu.alidriver.module.order.search.carowner;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Order;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.main.fragment.order.carowner.adapter.OrderAdapter;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchView extends ActivityDelegate implements OrderSearchContract.View2 {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_order)
    RecyclerView rcv_order;
    @BindView(R.id.etOrderNumber) EditText etOrderNumber;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvSearch) TextView tvSearch;

    OrderSearchContract.Presenter presenter;
    OrderAdapter adapter;

    /**
     * Set only by onSearchClick from the trimmed input; load-more and refresh reuse the last
     * searched value even if the text box has changed since.
     */
    String orderNumber;
    /**
     * Page currently shown, starting at 1; loadData resets it to 1 and onLoadMore raises it by one
     * before requesting.
     */
    int pageNum=1;
    /**
     * Always 0 here; it is passed unchanged with every load.
     */
    int orderState=0;
    /**
     * Set by the presenter through setTotalPage; it stays 0 until then, which makes load-more
     * report no more data.
     */
    int totalPage;

    CompositeDisposable disposables;

    public OrderSearchContract.View2 asView() {
        return this;
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public OrderSearchView(Activity activity, OrderSearchContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        EventBus.getDefault().register(this);
        disposables=new CompositeDisposable();
        rcv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before initListeners, which installs the row action listener on
        // it.
        adapter = new OrderAdapter();
        rcv_order.setAdapter(adapter);
        initListeners();
    }


    private void onBackClick(View view){
        getActivity().finish();
    }

    public void initListeners(){
        ivBack.setOnClickListener(v->onBackClick(v));
        tvSearch.setOnClickListener(v->onSearchClick(v));

        adapter.setListener(new OrderAdapter.OrderActionListener() {
            @Override
            public void onAgreeRefund(Order order, String date) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("id", order.getId());
                parameter.addProperty("date", date+":00");
                presenter.setOrderDate(parameter);
            }

            @Override
            public void onAgreePostpone(Order order) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("id", order.getId());
                presenter.confirmOrder(parameter);
            }

            @Override
            public void onRefuseRefund(Order order, String reason) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("id", order.getId());
                parameter.addProperty("reason", reason);
                presenter.rejectOrder(parameter);
            }

            @Override
            public void onRefusePostpone(Order order, String reason) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("id", order.getId());
                parameter.addProperty("reason", reason);
                presenter.cancelOrder(parameter);
            }

            @Override
            public void onCancelConfirm(Order order, int state) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("id", order.getId());
                parameter.addProperty("state", state);
                presenter.updateOrderState(parameter);
            }

            @Override
            public void onDeleteOrder(long orderId) {
                // Deletion waits for the confirmation dialog; only the confirm button leads to a
                // request.
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
                dialog.setInfo("确定要删除该订单吗?");
                dialog.setListener(view -> onDeleteConfirmed(orderId,view));
                dialog.show();

            }

            private void onDeleteConfirmed(long orderId, View view) {
                // The dialog listener gets the clicked view; only the view with id tvSure deletes,
                // and any other click sends nothing.
                if(view.getId()==R.id.tvSure){
                    presenter.deleteOrder(orderId);
                }
            }
        });
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
    }

    private void onSearchClick(View view){
        orderNumber=etOrderNumber.getText().toString().trim();
        // An empty or whitespace-only entry shows a toast and leaves the list and page untouched;
        // the stored orderNumber is still overwritten with the empty string.
        if(orderNumber.isEmpty()){
            ToastUtil.show("请输入订单编号");
            return;
        }
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage+"----"+pageNum);
        // A next page is requested only while pageNum is below totalPage; e.g. with totalPage 3,
        // pages 2 and 3 load, and on page 3 the layout is told there is no more data.
        if(totalPage>pageNum){
            pageNum++;
            presenter.loadOrders(false, pageNum, 20, orderState,orderNumber);
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }
    /**
     * Always restarts from page 1 and re-enables load-more before asking for 20 orders.
     */
    public void loadData(boolean showLoading) {
        pageNum = 1;
        // With the full loading state, pull-to-refresh is turned off so a second load cannot start
        // by pulling; showOrders turns it back on.
        if (showLoading) {
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadOrders(showLoading, pageNum, 20, orderState,orderNumber);

    }

    @Override
    public void showOrders(List<Order> orderList) {
        // Page 1 replaces the list and later pages append, so the pageNum set before the request
        // decides how the result is merged.
        if(pageNum==1){
            adapter.setData(orderList);
        }else{
            adapter.addData(orderList);
        }
        // Both indicators are stopped whichever gesture started the load, and pull-to-refresh is
        // re-enabled after loadData(true) turned it off.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView() {
        // An empty adapter shows the empty state, so a search with no matches on page 1 ends there
        // instead of in a blank list.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void reload() {
        loadData(false);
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
    public void onEvent(MessageEvent event) {
        // Any other message is ignored; a "refresh" message reloads page 1 with the full loading
        // state.
        if(event.getMessage().equals("refresh")){
            loadData(true);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unregistering, refresh events stop arriving, and disposing the container cancels
        // pending requests so their replies are dropped.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }
}
