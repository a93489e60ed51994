/*
 * Shows an income QR code fetched from the server for the current amount. The amount starts at
 * zero, can be chosen in SetMoneyActivity, and can be cleared back to zero. Each change to amount
 * is followed by loadQrCode, which posts the amount with the session token, decodes the returned
 * Base64 image into a bitmap for ivQrCode, and switches which of the amount label, set action and
 * clear action are visible. Requests are collected in a CompositeDisposable that initData creates
 * and onDestroy disposes.
 */
package com.syririo.linahu.alidriver.module.purse.incomecode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.IncomeQrCode;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class IncomeCodeActivity extends BaseActivitySimple {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvSetMoney)
    TextView tvSetMoney;
    @BindView(R.id.tvClearMoney)
    TextView tvClearMoney;

    /**
     * Holds every QR request subscription so that onDestroy can dispose of them; loadQrCode adds
     * to it, so it must exist before the first load.
     */
    CompositeDisposable disposables;
    /**
     * Amount encoded in the requested code. Zero, the field default, means no fixed amount, and
     * the value also decides which buttons are shown.
     */
    double amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_code);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Created before loadQrCode runs, because that method adds its subscription to this
        // container.
        disposables = new CompositeDisposable();
        loadQrCode();
        bindListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        tvSetMoney.setOnClickListener(this::onSetMoneyClick);
        tvClearMoney.setOnClickListener(this::onClearMoneyClick);
    }

    private void onSetMoneyClick(View view) {
        // Request code 1 is never checked on return; onActivityResult reacts only to result code
        // 1, which SetMoneyActivity sets on confirm.
        startActivityForResult(new Intent(this, SetMoneyActivity.class), 1);

    }

    private void onClearMoneyClick(View view) {
        amount = 0;
        loadQrCode();
    }

    public void loadQrCode() {
        showLoading();
        JsonObject requestBody = new JsonObject();
        // Sent as a string made by double concatenation, so 12.5 gives "12.5" and zero gives
        // "0.0".
        requestBody.addProperty("money", amount + "");
        Disposable disposable = ApiClient.getApi().getIncomeQrCode(AppSession.getToken(), requestBody).compose(ResponseTransformer.handleResult()).compose(RxSchedulers.getInstance().schedulerTransformer()).subscribeWith(new BaseResourceObserver() {

            @Override
            public void onNext(Object o) {
                showQrCode((IncomeQrCode) o);
            }

            public void showQrCode(IncomeQrCode qrCode) {

                hideLoading();
                Bitmap bitmap = AppHelper.bytesToBitmap(Base64.decode(qrCode.getImg(), Base64.DEFAULT));
                GlideUtil.loadBitmap(IncomeCodeActivity.this, bitmap, ivQrCode);
                // A positive amount shows the formatted label and the clear action; zero or a
                // negative amount shows only the set action.
                if (amount > 0) {
                    tvMoney.setText("￥" + AppHelper.formatTwoDecimals(amount));
                    tvMoney.setVisibility(View.VISIBLE);
                    tvSetMoney.setVisibility(View.GONE);
                    tvClearMoney.setVisibility(View.VISIBLE);
                } else {
                    tvMoney.setVisibility(View.GONE);
                    tvSetMoney.setVisibility(View.VISIBLE);
                    tvClearMoney.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The spinner is also hidden on failure; the previous code image and button state
                // stay as they were.
                hideLoading();
            }
        });
        disposables.add(disposable);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes with the "money" extra from SetMoneyActivity. Leaving that screen by
        // back sets no result, so amount and the code stay unchanged.
        if (resultCode == 1) {
            Bundle extras = data.getExtras();
            amount = extras.getDouble("money");
            loadQrCode();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }


}
