/*
 * Wires the car-owner order tab: the base fragment builds an OrderListPresenter through
 * newPresenter and an OrderView through createView, and the view receives that presenter for list
 * loads and order actions.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class OrderFragment extends BaseFragment<OrderContract.OrderViewer, OrderContract.OrderPresenter> {

  @Override
  protected FragmentDelegate<OrderContract.OrderViewer> createView(Context context) {
    return new OrderView(context,getPresenter());
  }

  @Override
  protected OrderContract.OrderPresenter newPresenter() {
    return new OrderListPresenter();
  }
}
