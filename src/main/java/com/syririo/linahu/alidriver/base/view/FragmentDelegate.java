package com.syririo.linahu.alidriver.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syririo.linahu.alidriver.base.BaseView;

/**
 * Base for delegates bound to a Fragment; the fragment field stays null until setFragment is
 * called.
 */
public abstract class FragmentDelegate<V extends BaseView> extends BaseDelegate {

    protected Fragment fragment;

    public FragmentDelegate(Context context) {
        super(context);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Inflates with the real container but without attaching, so layout params come from the
     * parent. Setting rootView before bindViews keeps getRootView from inflating a second copy.
     */
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach(Context context) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void onStart() {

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

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
