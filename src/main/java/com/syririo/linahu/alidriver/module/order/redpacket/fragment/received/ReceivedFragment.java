/*
 * Sets up the received tab by making a ReceivedPresenterImpl and a RedPacketReceivedView delegate
 * that takes that presenter.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.received;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class ReceivedFragment extends BaseFragment {
  @Override
  protected BasePresenter createPresenter() {
    return createReceivedPresenter();
  }

  @Override
  protected FragmentDelegate<ReceivedContract.ReceivedView> createDelegate(Context context) {
    // The cast holds as long as getFragmentPresenter returns the presenter built by
    // createPresenter.
    return new RedPacketReceivedView(context, (ReceivedContract.ReceivedPresenter) getFragmentPresenter());
  }

  protected ReceivedContract.ReceivedPresenter createReceivedPresenter() {
    return new ReceivedPresenterImpl();
  }

}
