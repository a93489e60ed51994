/*
 * Guides a recharge payment by showing the amount and trade number from the launch extras and
 * loading the bank account to pay into. Tapping complete opens a dialog in which the user picks
 * one payment screenshot. Confirming the dialog runs a chain: coarse location permission, then a
 * location attempt, then an IP lookup, then the image upload, then a submit of the uploaded URL
 * with the trade number and addressInfo. On success it posts an EventBus message chosen by where
 * the screen was opened from, then finishes.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.BankCardInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.UploadImageDialog;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;

public class RechargeStepsActivity extends BaseActivitySimple {
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTradeNumber)
    TextView tvTradeNumber;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    /**
     * Dialog for picking and confirming the screenshot; onViewClick receives its clicks.
     */
    UploadImageDialog uploadDialog;
    /**
     * Amount kept as the string from the extras; it is parsed to a double both for display and for
     * the copied text.
     */
    private String amount;
    private String tradeNumber;
    /**
     * Holds the bank-card, upload and submit request subscriptions.
     */
    CompositeDisposable disposables;
    /**
     * The activity itself, handed to ImageUploader when the upload starts.
     */
    Context context;
    /**
     * Holds only the most recently picked image, whose uploaded URL is submitted.
     */
    List<String> screenshotPaths = new ArrayList<>();
    /**
     * Filled in stages with location fields and then ip and userFrom, then sent whole as
     * "addressInfo". When location fails, only ip and userFrom are present.
     */
    JsonObject addressInfo = new JsonObject();
    /**
     * The "from" extra. "recharge" selects the rechargeSuccess event; any other value selects the
     * trade-detail event.
     */
    private String payFrom;
    /**
     * Set when the bank card loads, in the same step that makes tvCopy visible; onCopyClick reads
     * it.
     */
    BankCardInfo bankCardInfo;
    /**
     * Created on the first locate call and reused after that; onDestroy destroys it only if it was
     * created.
     */
    private LocationHelper locationHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_steps);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        ToolBarHelper.create(getWindow().getDecorView()).setTitle("付款步骤说明").setOnBackClickListener(this::onBackClick);
        disposables = new CompositeDisposable();
        context = this;
        // Extras arrive as a JsonObject with "amount", "tradeNumber" and "from". Each is read with
        // get(...).getAsString, so each key must be present.
        JsonObject dataBundle = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        amount = dataBundle.get("amount").getAsString();
        tradeNumber = dataBundle.get("tradeNumber").getAsString();
        // amount must be numeric text, because Double.parseDouble throws otherwise.
        tvAmount.setText("￥" + AppHelper.formatTwoDecimals(Double.parseDouble(amount)));
        payFrom = dataBundle.get("from").getAsString();

        tvTradeNumber.setText(tradeNumber);
        uploadDialog = new UploadImageDialog(this);
        bindClickListeners();
        loadBankCard();

    }

    private void onBackClick(View view) {
        finish();
    }

    public void loadBankCard() {
        showLoading();
        Disposable disposable = ApiClient.getApi().getBankCard(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        showBankCard((BankCardInfo) o);
                    }

                    public void showBankCard(BankCardInfo bankCard) {
                        bankCardInfo = bankCard;
                        hideLoading();
                        // The copy action is shown only once the card details are on screen,
                        // because onCopyClick reads bankCardInfo.
                        tvCopy.setVisibility(View.VISIBLE);
                        tvAccount.setText(bankCard.getCard_number());
                        tvCompanyName.setText(bankCard.getCompany_name());
                        tvBank.setText(bankCard.getBank_name());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        super.onError(e);
                    }
                });
        disposables.add(disposable);

    }

    public void bindClickListeners() {
        uploadDialog.setListener(this::onViewClick);
        btnComplete.setOnClickListener(this::onCompleteClick);
        tvCopy.setOnClickListener(this::onCopyClick);
    }

    private void onViewClick(View view) {
        // The dialog reports two clicks. The image opens a single-image picker with request code
        // 1. The confirm button starts the permission, location, IP and upload chain, but only if
        // a screenshot has been picked.
        if (view.getId() == R.id.ivImage) {
            MediaPicker.pickSingleImage(this, 1);
        } else if (view.getId() == R.id.tvSure) {
            if (screenshotPaths.size() > 0) {
                checkLocationPermission();
            } else
                ToastUtil.show("请上传付款截图");
        }
    }

    private void onCompleteClick(View view) {
        // Completing only opens the upload dialog; nothing is submitted until its confirm button
        // is pressed with an image chosen.
        uploadDialog.show();
    }

    private void onCopyClick(View view) {
        // Builds multi-line text with trade number, amount, company, account and bank, one
        // label-value pair per line.
        AppHelper.copyToClipboard(this, "交易单号：" + tradeNumber + "\n" +
                "充值金额：￥" + AppHelper.formatTwoDecimals(Double.parseDouble(amount)) + "\n" +
                "公司名称：" + bankCardInfo.getCompany_name() + "\n" +
                "银行账号：" + bankCardInfo.getCard_number() + "\n" +
                "开户银行：" + bankCardInfo.getBank_name());
        ToastUtil.show("复制成功");
    }


    public void uploadScreenshots(List<MultipartBody.Part> parts) {
        // The image upload goes through the alternate API client, while the bank card load and the
        // submit use getApi.
        Disposable disposable = ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        submitWithScreenshot((List<String>) o);
                    }

                    public void submitWithScreenshot(List<String> paths) {
                        JsonObject body = new JsonObject();
                        // Only the first returned URL is sent, since screenshotPaths holds a
                        // single path.
                        body.addProperty("screenshot", paths.get(0));
                        body.addProperty("number", tradeNumber);
                        body.add("addressInfo", addressInfo);
                        submitRecharge(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
        disposables.add(disposable);

    }

    public void submitRecharge(JsonObject body) {
        Disposable disposable = ApiClient.getApi().completeRecharge(AppSession.getToken(), body)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onRechargeSuccess((String) o);
                    }

                    public void onRechargeSuccess(String result) {
                        hideLoading();
                        ToastUtil.show("上传成功");
                        // payFrom "recharge" posts "rechargeSuccess"; any other value posts
                        // "rechargeSuccessInTradeDetail".
                        if (payFrom.equals("recharge"))
                            EventBus.getDefault().post(new MessageEvent("rechargeSuccess"));
                        else
                            EventBus.getDefault().post(new MessageEvent("rechargeSuccessInTradeDetail"));

                        // The activity finishes only on success; on error it stays open with the
                        // spinner hidden.
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });

        disposables.add(disposable);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path of each pick is kept, and a new pick replaces the previous entry in
        // screenshotPaths.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            screenshotPaths.clear();
            screenshotPaths.add(paths.get(0));
            uploadDialog.showImage(paths.get(0));
        }
    }

    public void requestIp() {
        // uploadWithIp runs from IpFetcher's callback and continues the chain once the IP is
        // known.
        IpFetcher.fetch(ip -> uploadWithIp(ip));
    }

    private void uploadWithIp(String ip) {
        // userFrom is always sent as the number 6 alongside the ip.
        addressInfo.addProperty("ip", ip);
        addressInfo.addProperty("userFrom", 6);
        // The dialog closes and the spinner shows before the upload starts. The spinner is hidden
        // on an upload error, a submit error or a successful submit.
        uploadDialog.dismiss();
        showLoading();
        ImageUploader.upload(context, screenshotPaths, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
                // ImageUploader hands back the prepared files, which are wrapped as multipart
                // parts and uploaded.
                uploadScreenshots(parts);

            }
        });
    }

    public void locate() {
        if (locationHelper == null) locationHelper = new LocationHelper(this);
        locationHelper.initLocation();
        locationHelper.startLocation();
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(double longitude, double latitude, AMapLocation aMapLocation, boolean isSucdess, String address) {
                // On success, coordinates plus province, city, district and address are added to
                // addressInfo. On failure the chain goes on without them, so the IP fetch and
                // upload happen in both cases.
                if (isSucdess) {
                    Log.e("--->", "longitude" + longitude + "\nlatitude" + latitude + "\nisSucdess" + isSucdess + "\naddress" + address);
                    Log.e("--->", aMapLocation.getProvince() + "\n" + aMapLocation.getCity() + "\n" + aMapLocation.getDistrict());
                    addressInfo.addProperty("longitude", longitude);
                    addressInfo.addProperty("latitude", latitude);
                    addressInfo.addProperty("prov", aMapLocation.getProvince());
                    addressInfo.addProperty("city", aMapLocation.getCity());
                    addressInfo.addProperty("area", aMapLocation.getDistrict());
                    addressInfo.addProperty("address", aMapLocation.getAddress());
                    requestIp();
                } else {
                    requestIp();
                }
                // Location is stopped once this first result has been handled.
                locationHelper.stopLocation();
            }
        });
    }

    public void checkLocationPermission() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this); // where this is an Activity instance
        // The permission result arrives as a Boolean in onNext. A denial shows a toast and stops,
        // so nothing is uploaded.
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }

            public void onPermissionResult(Boolean granted) {
                if (granted) {
                    locate();
                } else {
                    ToastUtil.show("定位权限被禁用，请在设置中打开权限再使用");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the permission request are only printed.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client only if locate ever created it.
        if (locationHelper != null) locationHelper.destroyLocation();
    }
}
