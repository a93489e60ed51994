/*
 * Screen logic for the list of cars the user is selling. The list is a RecyclerView inside a
 * pull-to-refresh layout, wrapped in a status view, and the presenter is asked for 20 cars per
 * page. The page field tracks the last page requested and totalPage holds the count the presenter
 * reports. Together they decide whether load-more sends another request and whether a response
 * replaces or extends the list. A full reload runs on first bind, on retry, on pull-to-refresh and
 * when an add-success event arrives.
 */
package com.syririo.linahu.alidriver.module.salecar;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.SaleCar;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.salecar.adapter.MySaleCarsAdapter;
import com.syririo.linahu.alidriver.module.salecar.add.AddSaleCarActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySaleCarsView extends ActivityDelegate<MySaleCarsContract.View> implements MySaleCarsContract.View {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_sale_car)
    RecyclerView rcv_sale_car;

    @BindView(R.id.tvAddSaleCar)
    TextView tvAddSaleCar;

    MySaleCarsAdapter adapter;

    /**
     * Holds every request handed over by the presenter so that onPause can cancel them together.
     */
    CompositeDisposable disposables;

    /**
     * Page 1 means the next response replaces the list; higher pages append to it.
     */
    int page = 1;
    int totalPage ;

    MySaleCarsContract.Presenter presenter;

    public MySaleCarsView(Activity activity,MySaleCarsContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before the first load, because the presenter hands its request to addDisposable
        // while loadSaleCars runs.
        disposables = new CompositeDisposable();
        // Registered here and unregistered in onPause, which the base activity forwards only when
        // the screen is finishing, so add events still arrive while another screen is in front.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setTitle("我卖的车")
                .setOnBackClickListener(this::onBackClick);
        rcv_sale_car.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MySaleCarsAdapter();
        rcv_sale_car.setAdapter(adapter);
        // This first load shows the loading screen while the request runs.
        loadSaleCars(true);
        bindEvents();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }



    public void bindEvents() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        tvAddSaleCar.setOnClickListener(this::onAddClick);
    }

    private void onRetryClick(View view) {
        loadSaleCars(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        Log.e("totalPage=",totalPage + "----" + page);
        // With totalPage 3 and page 1, load-more asks for page 2 and then page 3; at page 3 the
        // check fails and the layout is told there is no more data.
        if (totalPage > page) {
            page += 1;
            presenter.loadSaleCars(false, page, 20);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout layout) {
        loadSaleCars(false);
    }

    private void onAddClick(View view) {
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddSaleCarActivity.class).start();
    }

    /**
     * Resets to page 1 so that the response replaces the adapter data instead of appending to it.
     */
    public void loadSaleCars(boolean loadView) {
        page = 1;
        // During a full load pull-to-refresh is switched off; showSaleCars or finishRefresh
        // switches it back on.
        if (loadView) {
            refresh_layout.setEnableRefresh(false);
        }
        // Load-more is switched on at every reload so that paging can start again from page 1.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadSaleCars(loadView, page, 20);

    }

    @Override
    public void showSaleCars(List<SaleCar> data) {
        // page still holds the page that was requested, so a page-1 response replaces the data and
        // later pages append.
        if (page == 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // An adapter that is empty after the update shows the empty screen instead of the list.
        updateStatusView();
    }

    private void updateStatusView(){
        if (adapter.getItemCount() == 0){
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public BaseView getViewContract() {
        // Hands the base delegate this object typed as the contract view.
        return asView();
    }

    public MySaleCarsContract.View asView(){
        return this;
    }

    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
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
    public int getLayoutId() {
        return R.layout.activity_my_sale_cars;
    }

    @Override
    public void setTotalPage(int TotalPage) {
        this.totalPage = TotalPage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // A successful add reloads from page 1 without the loading screen; any other message is
        // ignored.
        if (event.getMessage().equals("AddSaleCarSuccess")){
            loadSaleCars(false);
        }
    }

    /**
     * Called on failure, so the refresh and load-more spinners stop and pull-to-refresh comes back
     * even though no data arrived.
     */
    @Override
    public void finishRefresh() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears pending requests so their callbacks do not reach a finishing screen.
        disposables.dispose();
        // Pairs with the register call in onViewBound.
        EventBus.getDefault().unregister(this);
    }
}
