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
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The dialog names drive the dialog itself, so a screen that overrides showLoading/hideLoading
     * for its status view still gets the dialog from them.
     */
    public void showLoadingDialog() {
        // A finishing screen gets no dialog, since a window that is going away cannot show one.
        if (isFinishing()) {
            return;
        }
        // The dialog is made once and reused, and a showing dialog is not shown again, so repeated
        // calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        hideLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    public void dismissProgress() {
        hideLoadingDialog();
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void hideProgressDialog() {
        hideLoadingDialog();
    }

    public void dismissProgressDialog() {
        hideLoadingDialog();
    }

    public void dismissDialog() {
        hideLoadingDialog();
    }

    /**
     * This goes through hideLoading, so it follows a subclass override of it; the other hide names
     * go straight to the dialog.
     */
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the window goes would leak it.
        hideLoadingDialog();
        super.onDestroy();
    }
}
