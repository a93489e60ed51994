package com.syririo.linahu.alidriver.base;

import android.support.v7.app.AppCompatActivity;

import com.syririo.linahu.alidriver.widget.LoadingDialog;

/**
 * Base of the plain screens: an AppCompatActivity that owns one non-cancellable LoadingDialog.
 * Callers use several names for showing and hiding it; all of them drive the same dialog.
 */
public class BaseActivitySimple extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /**
     * Hooks some screens fill and call from onCreate once their views are bound.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void showProgressDialog() {
        showLoading();
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public void dismissDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the window goes would leak it.
        hideLoading();
        super.onDestroy();
    }
}
