package com.syririo.linahu.alidriver.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;

/**
 * Base for screen delegates bound to an Activity; the constructor takes an Activity because
 * getActivity casts the stored context back to BaseActivity.
 */
public abstract class ActivityDelegate<V extends BaseView> extends BaseDelegate {

    public ActivityDelegate(Activity context) {
        super(context);
    }

    public BaseActivity getActivity() {
        // Throws ClassCastException if the Activity given to the constructor is not a
        // BaseActivity.
        return (BaseActivity) super.getContext();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * The view contract handed to the presenter: the delegate itself, which implements it.
     * Delegates name this accessor getViewContract, getBaseView, getView or asView.
     */
    public BaseView asView() {
        return this instanceof BaseView ? (BaseView) this : null;
    }

    public BaseView getBaseView() {
        return asView();
    }

    public BaseView getView() {
        return asView();
    }

    /**
     * The one the base screen hands its presenter; subclasses return the view type they drive.
     */
    public BaseView getViewContract() {
        return asView();
    }

    /**
     * Whether the delegate has handled the back key itself.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * The lifecycle hooks below do nothing here; subclasses override only the ones they need.
     */
    public void onResume() {

    }

    public void onStart() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onIntentChanged(Intent newIntent) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onRestart() {

    }

    public void onDestroy() {

    }
}
