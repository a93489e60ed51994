/*
 * Main screen activity that wires the MVP pair: createPresenter returns a new MainPresenter
 * through the overridable newPresenter, and createView builds a MainView delegate around the
 * presenter.
 */
package com.syririo.linahu.alidriver.module.main;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class MainActivity extends BaseActivity {
  protected MainContract.Presenter newPresenter() {
    return new MainPresenter();
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected ActivityDelegate<MainContract.View> createView() {
    // The cast requires btPresenter() to return a MainContract.Presenter, or this throws
    // ClassCastException.
    return new MainView(this, (MainContract.Presenter) btPresenter());
  }
}
