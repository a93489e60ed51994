/*
 * Screen for redoing a recharge by public-account transfer: it shows the record fetched by the
 * presenter, lets the user enter a new amount, and submits that amount with location and IP data.
 * onViewBound reads the recharge id from the intent and starts the load, and showRechargeInfo
 * stores the record and seeds amount from it. Submitting runs a chain: permission request, then a
 * location fix that fills addressInfo, then an IP lookup, and only then the request built in
 * submitRecharge. Network subscriptions collect in one CompositeDisposable that onPause clears.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.rerecharge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.RechargeInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.OneInputActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReRechargeWithPublicView extends ActivityDelegate implements ReRechargeContract.View2 {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;


    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.tvTradeNo)
    TextView tvTradeNo;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvBankCardNo)
    TextView tvBankCardNo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    /**
     * Holds the presenter's subscriptions; addDisposable depends on onViewBound having created it.
     */
    CompositeDisposable disposables;
    ReRechargeContract.Presenter presenter;
    String rechargeId;
    /**
     * The record as loaded and the amount the user intends; amount starts equal to the loaded
     * amount and only onActivityResult changes it, which is what the submit check compares.
     */
    RechargeInfo rechargeInfo;
    double amount;

    /**
     * Kept across submissions: a successful location fix overwrites its keys, and a failed fix
     * leaves any values from an earlier fix on this screen in place before ip and userFrom are
     * added.
     */
    JsonObject addressInfo = new JsonObject();

    private LocationHelper locationHelper;


    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public ReRechargeWithPublicView(Activity activity, ReRechargeContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }


    @Override
    protected void onViewBound() {
        super.onViewBound();

        ToolBarHelper.create(getRootView())
                .setTitle("重新充值")
                .setOnBackClickListener(this::onBackClick);

        disposables = new CompositeDisposable();

        // The recharge id arrives as the intent's String extra and is reused by every retry.
        rechargeId = IntentHelper.newBuilder(getActivity()).getExtra(String.class);

        // The retry, submit and image handlers all rely on what this load yields: rechargeId and,
        // once the load succeeds, rechargeInfo.
        presenter.loadRechargeInfo(true, rechargeId);
        setListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        tvModify.setOnClickListener(this::onModifyClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        ivImage.setOnClickListener(this::onImageClick);
    }

    private void onRetryClick(View view) {
        presenter.loadRechargeInfo(true, rechargeId);
    }

    private void onModifyClick(View view) {
        Intent intent = new Intent(getActivity(), OneInputActivity.class);
        intent.putExtra("title", "充值金额");
        intent.putExtra("hint", "请输入充值金额");
        // Request code 1 goes out here, but onActivityResult matches on the result code, not on
        // this value.
        getActivity().startActivityForResult(intent, 1);
    }

    private void onSubmitClick(View view) {
        // Exact double comparison with the loaded amount: with 100.0 loaded, entering 100 blocks
        // the submit, while entering 150 passes on to the permission request.
        if (amount == rechargeInfo.getAmount()) {
            ToastUtil.show("请修改充值金额");
            return;
        }
        requestLocationPermission();
    }

    private void onImageClick(View view) {
        List<String> list = new ArrayList<>();
        // The preview gets a one-item list holding the screenshot URL, opened at index 0.
        list.add(rechargeInfo.getScreenshot());
        AppHelper2.showImagePreview(getActivity(), list, 0, "null", false);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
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
    public void showLoadingDialog() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        getActivity().dismissLoadingDialog();
    }

    @Override
    public void showRechargeInfo(RechargeInfo rechargeInfo) {
        // Resets amount to the loaded value, so a reload after editing discards the edited amount.
        this.rechargeInfo = rechargeInfo;
        amount = rechargeInfo.getAmount();
        tvAmount.setText("￥"+AppHelper.formatTwoDecimals(rechargeInfo.getAmount()));
        tvBankCardNo.setText(rechargeInfo.getBank_info().getCard_number());
        tvBankName.setText(rechargeInfo.getBank_info().getBank_name());
        tvCompanyName.setText(rechargeInfo.getBank_info().getCompany_name());
        tvTradeNo.setText(rechargeInfo.getRecharge_number());
        GlideUtil.loadUrl(getActivity(), rechargeInfo.getScreenshot(), ivImage);
    }

    @Override
    public void onSubmitSuccess() {
        getActivity().finish();
        // The success event is posted after finish() is requested; finish does not stop this
        // method, so subscribers still receive it.
        EventBus.getDefault().post(new MessageEvent("reRechargeSuccess"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes pending requests but keeps the container usable, so a load started after
        // resuming is still tracked; the location client is released too.
        disposables.clear();
        if (locationHelper != null) {
            locationHelper.destroyLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is accepted; the request code is not checked. Returned text that is
        // not a number leaves the amount as it was.
        if (resultCode == 1) {
            try {
                // Example: input "150" sets amount to 150.0 and the label to ￥ plus the
                // two-decimal form from AppHelper.formatTwoDecimals; input "abc" toasts and keeps
                // the old amount and label.
                amount = Double.parseDouble(data.getStringExtra("input"));
            } catch (NumberFormatException e) {
                ToastUtil.show("请输入充值金额");
                return;
            }
            tvAmount.setText("￥"+AppHelper.formatTwoDecimals(amount));
        }
    }

    /*
      获取 ip 地址
     */
    public void fetchIpAddress() {
        // Called from both branches of the location callback, so submission goes ahead whether or
        // not a fix was obtained.
        IpFetcher.fetch(ip -> submitRecharge(ip));
    }

    private void submitRecharge(String ip) {
        // Closes the dialog opened in startLocation; presenter.submitRecharge opens its own right
        // after.
        getActivity().dismissLoadingDialog();
        JsonObject params = new JsonObject();
        addressInfo.addProperty("ip", ip);
        addressInfo.addProperty("userFrom", 6);
        params.add("addressInfo", addressInfo);
        params.addProperty("screenshot", rechargeInfo.getScreenshot());
        params.addProperty("number", rechargeInfo.getRecharge_number());
        // money carries the edited amount, while screenshot and number come unchanged from the
        // loaded record.
        params.addProperty("money", amount);
        presenter.submitRecharge(params);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        getActivity().showLoadingDialog();
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.initLocation();
        locationHelper.startLocation();
        // The callback is attached after startLocation is called; each result stops location
        // updates once it has been handled.
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationResult(double jingdu, double weidu, AMapLocation location, boolean isSucdess, String address) {
                if (isSucdess) {
                    Log.e("--->", "longitude" + jingdu + "\nlatitude" + weidu + "\nisSucdess" + isSucdess + "\naddress" + address);
                    Log.e("--->", location.getProvince() + "\n" + location.getCity() + "\n" + location.getDistrict());

                    //经度
                    addressInfo.addProperty("longitude", jingdu);
                    addressInfo.addProperty("latitude", weidu);
                    addressInfo.addProperty("prov", location.getProvince());
                    addressInfo.addProperty("city", location.getCity());
                    addressInfo.addProperty("area", location.getDistrict());
                    addressInfo.addProperty("address", location.getAddress()); //定位所在的地址
                    fetchIpAddress();
                } else {
                    fetchIpAddress();
                }
                locationHelper.stopLocation();
            }
        });
    }

    public void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Only coarse location is requested. The subscription's Disposable is not kept, so onPause
        // does not cancel this request.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    /**
                     * 处理接受权限结果
                     *
                     * @param isAllow 是否已授予定位权限
                     */
                    public void onPermissionResult(Boolean isAllow) {

                        // A denied permission only toasts: no dialog has been shown yet, and
                        // nothing is submitted.
                        if (isAllow) {
                            startLocation();
                        } else {
                            ToastUtil.show("定位权限被禁用，请在设置中打开权限再使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_recharge_with_public;
    }

    /**
     * Returns this delegate itself as the view contract, which is also what getViewContract
     * returns.
     */
    public ReRechargeContract.View2 getView() {
        return this;
    }

}
