/*
 * Wires the profile screen: the base fragment gets its presenter from newPresenter and its view
 * delegate from createView, and createView hands that presenter to the view.
 */
package com.syririo.linahu.alidriver.module.main.fragment.mine;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class MineFragment extends BaseFragment<MineContract.MineViewer,MineContract.MinePresenter>{

  @Override
  protected FragmentDelegate<MineContract.MineViewer> createView(Context context) {
    return new MineView(context,getPresenter());
  }

  @Override
  protected MineContract.MinePresenter newPresenter() {
    return new MinePresenterImpl();
  }
}
