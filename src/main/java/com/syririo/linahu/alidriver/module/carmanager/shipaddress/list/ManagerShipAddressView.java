/*
 * Drives the address-picking screen's UI for the presenter. On binding, it registers for events,
 * sets up the toolbar and list, asks the presenter for addresses, and then renders whatever state
 * the presenter reports through the multiple-status view. Tapping a row stores that address as the
 * selection, and the toolbar's confirm button returns it to the caller as the activity result. A
 * matching MessageEvent or a finished delete triggers a quiet reload. In onPause, subscriptions
 * collected through addDisposable are cleared and the event registration is dropped.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.ShipAddress;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.shipaddress.add.AddShipAddressActivity;
import com.syririo.linahu.alidriver.module.carmanager.shipaddress.list.adapter.ShipAddressAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerShipAddressView extends ActivityDelegate implements ShipAddressContract.ShipAddressView {

    /**
     * The intent that launched the activity. onConfirmClick reuses it as the result intent, so any
     * extras it already carried go back to the caller along with addressInfo.
     */
    Intent intent;

    ShipAddressContract.ShipAddressPresenter presenter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rcvAddress)
    RecyclerView rcvAddress;
    @BindView(R.id.btnAddAddress)
    Button btnAddAddress;
    io.reactivex.disposables.CompositeDisposable compositeDisposable;

    ShipAddressAdapter adapter;
    List<ShipAddress> addressList;
    /**
     * The last address the adapter reported as tapped. It is null until a row is tapped, and
     * confirm refuses to finish while it is null.
     */
    ShipAddress selectedAddress;

    @Override
    public BaseView getViewContract() {
        return getViewInstance();
    }

    public ManagerShipAddressView(Activity activity, ShipAddressContract.ShipAddressPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Registered here and unregistered in onPause, which the base screen forwards only when
        // it is finishing, so edit events still arrive while another screen is on top.
        EventBus.getDefault().register(this);
        intent=getActivity().getIntent();
        ToolBarHelper.with(getRootView())
                .setTitle("我的地址")
                .setBackListener(v -> onBackClick(v))
                .setRightButton("确定", v -> onConfirmClick(v));

        // Created before the first load below, because loadAddressList immediately hands its
        // subscription to addDisposable.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        rcvAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShipAddressAdapter();
        rcvAddress.setAdapter(adapter);

        // Passing true shows the full-screen loading state for the first fetch. Reloads after
        // edits or deletes pass false and leave the status view as it is.
        presenter.loadAddressList(true);

        // Must run after the adapter is created, since it attaches the selection and delete
        // listener to that adapter.
        bindListeners();

    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onConfirmClick(View view) {
        if (selectedAddress==null){
            ToastUtil.show("请选择收货地址");
            return;
        }
        // hand the chosen address back to the caller as JSON
        intent.putExtra("addressInfo",GsonHelper.toJson(selectedAddress));
        // The caller receives result code 99 with the JSON under the addressInfo key.
        getActivity().setResult(99,intent);
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_ship_address;
    }

    public void bindListeners() {
        btnAddAddress.setOnClickListener(v -> onAddAddressClick(v));
        multipleStatusView.setOnRetryClickListener(v -> onRetryClick(v));
        adapter.setOnActionListener(new ShipAddressAdapter.OnAddressActionListener() {
            @Override
            public void onAddressSelected(ShipAddress address) {
                selectedAddress=address;
            }

            @Override
            public void onAddressDelete(int id) {
                presenter.deleteAddress(id);
            }
        });
    }

    public ShipAddressContract.ShipAddressView getViewInstance() {
        return this;
    }

    private void onAddAddressClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(AddShipAddressActivity.class)
                .start();
    }

    /**
     * Retrying from the error or no-network state goes back through the full loading state.
     */
    private void onRetryClick(View view) {
        presenter.loadAddressList(true);
    }

    @Override
    public void showAddressList(List<ShipAddress> list) {
        // The presenter calls showContent just before this. An empty list then switches to the
        // empty state without passing the list to the adapter, so the adapter keeps whatever rows
        // it held.
        addressList = list;
        if (list.size() > 0) {
            adapter.setData(list);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Everything added here is disposed by compositeDisposable.clear() in onPause.
        compositeDisposable.add(disposable);
    }

    @Override
    public void showLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showContent() {
        multipleStatusView.showContent();
    }

    public void showEmptyView() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showNoNetwork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showError() {
        multipleStatusView.showError();
    }

    @Override
    public void showProgress() {
        // A modal dialog used while a delete runs, separate from the status view's loading state.
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    /**
     * Empty. The presenter calls it first on every load error, so it must not throw.
     */
    @Override
    public void hideRefresh() {

    }

    @Override
    public void reloadAddresses() {
       // Called after a successful delete. It reloads without showing the loading state.
       presenter.loadAddressList(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // clear() disposes pending requests but leaves the container usable, so later
        // addDisposable calls still work.
        compositeDisposable.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Only the editShipAddressSuccess type triggers a quiet reload. getType must not return
        // null, since equals is called on its result.
        if (event.getType().equals("editShipAddressSuccess"))
            presenter.loadAddressList(false);
    }
}
