/*
 * Wires the driver order list fragment. createPresenter delegates to newPresenter, which
 * subclasses can override to supply another presenter. createView builds an OrderDriverView and
 * hands it the fragment's presenter from getPresenter().
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class OrderDriverFragment extends BaseFragment<TaskWithDriverContract.OrderPresenter, TaskWithDriverContract.OrderView> {


    @Override
    protected FragmentDelegate<TaskWithDriverContract.OrderView> createView(Context context) {
        return new OrderDriverView(context, getPresenter());
    }

    @Override
    protected TaskWithDriverContract.OrderPresenter createPresenter() {
        return newPresenter();
    }

    protected TaskWithDriverContract.OrderPresenter newPresenter() {
        return new OrderDriverPresenter();
    }

}
