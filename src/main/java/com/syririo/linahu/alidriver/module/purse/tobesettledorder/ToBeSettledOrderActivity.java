/*
 * Shows the orders waiting for settlement: one request returns a count, a total amount and a list,
 * which fill two header texts and a RecyclerView. onCreate binds the views and then runs initView
 * once. initView builds the list and starts the first load; the retry button reloads with the
 * loading view, and pull-to-refresh reloads without it. loadData sends the request with the
 * session token. Then showResult or the onError branch picks the MultipleStatusView state and
 * stops the refresh spinner. Each request's Disposable goes into one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.syririo.linahu.alidriver.module.purse.tobesettledorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.response.OrderSettleResponse;
import com.syririo.linahu.alidriver.module.purse.tobesettledorder.adapter.ToBeSettleOrderAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ToBeSettledOrderActivity extends BaseActivitySimple {


    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_order)
    RecyclerView rcv_order;

   ToBeSettleOrderAdapter adapter;
    /**
     * Holds every request started by loadData so onDestroy can cancel them together; it is created
     * in initView, so loadData must not run before initView.
     */
    CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_settled_order);
        // Must follow setContentView so the ids exist, and must precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        // Created before the first loadData below, which adds to it.
        disposables=new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("结算倒计时")
                .setOnBackClickListener(v -> onBackClick(v));
        rcv_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToBeSettleOrderAdapter();
        rcv_order.setAdapter(adapter);

        loadData(true);
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false: the refresh header already shows progress, so the
                // status view keeps its current state until the result arrives.
                loadData(false);
            }
        });
    }

    private void onBackClick (View v){
        finish();
    }

    /**
     * isShowLoading only decides whether the status view switches to loading first; both paths
     * send the same request and handle the result the same way.
     */
    public void loadData(boolean isShowLoading){
        if (isShowLoading){
            showLoadingState();
        }
        // Both transformers are applied before subscribing, and the observer's callbacks then
        // update views directly.
        Disposable disposable= ApiClient
                .getApi()
                .getOrderSettle(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<OrderSettleResponse>() {
                    @Override
                    public void onNext(OrderSettleResponse result) {
                        showResult(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both spinners are stopped, whether the failed load came from the first
                        // load, a retry or a pull.
                        refresh_layout.finishLoadMore();
                        refresh_layout.finishRefresh();

                        // The cast requires every error reaching this callback to be an
                        // ApiException, whose code then picks the view.
                        ApiException exception=(ApiException)t;
                        // Code 1002 shows the no-network view; every other code, including 401,
                        // shows the error view.
                        if (exception.getCode()==ExceptionHandler.NETWORK_ERROR){
                            showNoNetworkState();
                        }else {
                            showErrorState();
                        }
                        // 401: the token was rejected
                        if (exception.getCode()==401){
                            // The error view is set first, then the auth flow starts.
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });
        disposables.add(disposable);

    }

    public void showResult(OrderSettleResponse res){
        // The count is turned into a string by concatenation; the amount is shown after a ￥ sign
        // with two decimals.
        tvTotalCount.setText("" + res.getCount());
        tvTotalAmount.setText("￥" + AppHelper.formatTwoDecimals(res.getMoney()));
        // The list is replaced, not appended, since this screen loads everything in one request.
        adapter.setData(res.getList());
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // Runs after setData so the item count reflects the new list.
        updateEmptyState();
    }

    private void updateEmptyState(){
        // An empty list from the server shows the empty view instead of a blank RecyclerView.
        if (adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else {
            multiple_status_view.showContent();
        }

    }

    public void showNoNetworkState(){
        multiple_status_view.showNoNetwork();
    }

    public void showErrorState(){
        multiple_status_view.showError();
    }

    public void showLoadingState(){
        multiple_status_view.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running so its callbacks no longer reach this finished
        // activity's views.
        disposables.dispose();
    }
}
