/*
 * Builds a screen from a VehicleTruckPresenterImpl presenter and a QiCheDiaoView delegate, which
 * is created with this activity and the presenter from getPresenter.
 */
package com.syririo.linahu.alidriver.module.enter.qichediao;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class QiCheDiaoEnterActivity extends BaseActivity<QiCheDiaoContract.View2, QiCheDiaoContract.Presenter> {
  @Override protected QiCheDiaoContract.Presenter newPresenter() {
    return new VehicleTruckPresenterImpl();
  }

  @Override protected ActivityDelegate<QiCheDiaoContract.View2> createView() {
    return new QiCheDiaoView(this, getPresenter());
  }
}
