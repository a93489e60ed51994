/*
 * Runs the recharge screen: the user enters an amount, picks a pay way in a bottom dialog, and
 * taps Next. Public payment (code 3) is sent straight to the presenter with the amount only; any
 * other choice, or none, first asks for the coarse location permission, then takes a location fix,
 * then fetches the device IP, and only then builds the full request body and picks the presenter
 * call by pay way code. Request subscriptions are collected in one CompositeDisposable that
 * onPause clears, and a rechargeSuccess event on the event bus closes the activity.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.dialog.MessageDialog;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.PayWay;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.SelectPayWayDialog;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.WeChatHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeView extends ActivityDelegate implements RechargeContract.View2 {

    @BindView(R.id.clPayWay)
    ConstraintLayout clPayWay;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Built with the balance option turned off, so it lists only codes 1, 2 and 3.
     */
    SelectPayWayDialog payWayDialog;
    @BindView(R.id.ivPayWayLogo)
    ImageView ivPayWayLogo;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    /**
     * Null until the user picks a pay way; recharge treats null as Alipay.
     */
    PayWay payWay;
    CompositeDisposable disposables;
    /**
     * Created on the first startLocation and kept for later taps; onPause destroys its location
     * work if it exists.
     */
    private LocationHelper locationHelper;
    /**
     * Trimmed text of the last Next tap; openRechargeSteps reuses it, so it must still hold the
     * value that was sent.
     */
    String amount;
    RechargeContract.Presenter presenter;

    public RechargeView(Activity activity, RechargeContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // start receiving events
        EventBus.getDefault().register(this);
        // Created before the click listeners are bound, so addDisposable has a container by the
        // time any request can start.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setNavigationClickListener(this::onBackClick)
                .setTitle("充值");
        payWayDialog = new SelectPayWayDialog(getActivity(), false);
        payWayDialog.setListener(this::onPayWaySelected);
        bindListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onPayWaySelected(PayWay payWay) {
        this.payWay = payWay;
        ivPayWayLogo.setImageResource(payWay.getLogoImg());
        tvPayWay.setText(payWay.getDesc());
    }

    private void showPayWayDialog(View view) {
        payWayDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    public void bindListeners() {
        clPayWay.setOnClickListener(this::showPayWayDialog);
        btnNext.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        amount = etAmount.getText().toString().trim();
        // An empty or all-space entry, such as "  ", trims to "" and stops here with a toast; the
        // text is not checked as a number.
        if (amount.isEmpty()) {
            ToastUtil.show("请输入充值金额");
            return;
        }
        // Code 3 skips location and IP and sends only the money field; a null pay way takes the
        // location path like codes 1 and 2.
        if (payWay == null || payWay.getPayWay() != 3) {
            requestLocationPermission();
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("money", amount);
            presenter.rechargeByPublic(jsonObject);
        }

    }

    @Override
    public void startAlipay(String orderInfo) {
        // The order string goes to MessageDialog with the flag 5, the same value set on the WeChat
        // payment object.
        new MessageDialog(5, getActivity(), orderInfo).show();
    }

    @Override
    public void startWeChatPay(WeChatPay weChatPay) {
        weChatPay.setType(5);
        WeChatHelper.payWithWeChat(getActivity(), weChatPay);
    }

    @Override
    public void openRechargeSteps(String tradeNumber) {
        // The amount here is the field captured at the Next tap, so the steps screen gets the
        // entered text, e.g. "100", together with the server's trade number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("tradeNumber", tradeNumber);
        jsonObject.addProperty("from", "recharge");
        IntentHelper
                .newBuilder(getActivity())
                .putExtra(jsonObject)
                .setTargetActivity(RechargeStepsActivity.class)
                .start();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // The container is cleared in onPause, which disposes any request still running.
        this.disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showProgress();
    }

    @Override
    public void hideLoading() {
        getActivity().hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("rechargeSuccess")) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop receiving events
        EventBus.getDefault().unregister(this);
        // dispose pending requests
        this.disposables.clear();
        // The helper exists only after a location was started, so it is null-checked here.
        if (locationHelper != null) {
            locationHelper.destroyLocation();
        }

    }

    public void fetchIpAndRecharge(JsonObject addressInfo) {
        // The IP arrives in a callback, so recharge runs later, after the fetch completes.
        IpFetcher.fetch((ip) -> {
            recharge(addressInfo, ip);
        });
    }

    private void recharge(JsonObject addressInfo, String ip) {
        // Closes the progress that startLocation opened; the presenter then shows its own loading
        // for the request.
        getActivity().hideProgress();
        System.out.println("==========ip========" + ip);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", amount);
        // user_type is 1 only when the role name equals the literal shown, otherwise 0.
        jsonObject.addProperty("user_type", AppSession.getUser().getRoleName().equals("车主") ? 1 : 0);
        // ip and userFrom are added even when location failed, so addressInfo always carries these
        // two keys.
        addressInfo.addProperty("ip", ip);
        addressInfo.addProperty("userFrom", 6);
        jsonObject.add("addressInfo", addressInfo);
        System.out.println("=================" + jsonObject.toString() + "=================");
        // Example: pay way 2 with amount "100" sends {money:"100", user_type, addressInfo:{...,
        // ip, userFrom:6}} to rechargeByWeChat; code 0 matches no branch and sends nothing.
        if (payWay != null) {
            if (payWay.getPayWay() == 1) {
                presenter.rechargeByAlipay(jsonObject);
            } else if (payWay.getPayWay() == 2) {
                presenter.rechargeByWeChat(jsonObject);
            } else if (payWay.getPayWay() == 3) {
                presenter.rechargeByPublic(jsonObject);
            }
        } else {
            presenter.rechargeByAlipay(jsonObject);
        }

    }

    public void startLocation() {
        getActivity().showProgress();
        // The helper is reused across taps, while initLocation and startLocation run on every
        // call.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.initLocation();
        locationHelper.startLocation();
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(double longitude, double latitude, AMapLocation location, boolean isSucdess, String address) {
                JsonObject addressInfo = new JsonObject();
                // On failure an empty addressInfo is still passed on, so the recharge goes ahead
                // without coordinates.
                if (isSucdess) {
                    Log.e("--->", "longitude" + longitude + "\n" + "latitude" + latitude + "\n" + "isSucdess" + isSucdess + "\n" + "address" + address);
                    Log.e("--->", location.getProvince() + "\n" + location.getCity() + "\n" + location.getDistrict());
                    addressInfo.addProperty("longitude", longitude);
                    addressInfo.addProperty("latitude", latitude);
                    addressInfo.addProperty("prov", location.getProvince());
                    addressInfo.addProperty("city", location.getCity());
                    addressInfo.addProperty("area", location.getDistrict());
                    addressInfo.addProperty("address", location.getAddress());
                    fetchIpAndRecharge(addressInfo);
                } else {
                    fetchIpAndRecharge(addressInfo);
                }
                // Location is stopped inside the result callback, right after the recharge flow
                // for this result has been started.
                locationHelper.stopLocation();
            }
        });
    }

    /**
     * Reached from Next for every pay way except code 3; a grant leads to startLocation, a denial
     * to a toast and no request.
     */
    public void requestLocationPermission() {
        // ask for the coarse location permission, then subscribe to the result
        new com.tbruyelle.rxpermissions2.RxPermissions(getActivity())
                .request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object t) {
                        // RxPermissions emits one Boolean for this single-permission request, so
                        // the cast holds.
                        onPermissionResult((Boolean) t);
                    }

                    private void onPermissionResult(Boolean granted) {
                        if (granted) {
                            startLocation();
                        } else {
                            ToastUtil.show("定位权限被禁用，请在设置中打开权限再使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed permission request only prints the stack trace; no toast or
                        // request follows.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returned by getViewContract, so the base class receives this same object as the view
     * contract.
     */
    public RechargeContract.View2 asView() {
        return this;
    }
}
