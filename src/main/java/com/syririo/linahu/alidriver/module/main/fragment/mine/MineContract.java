/*
 * Declares the profile screen's view and presenter contracts: the presenter's applySalesman call
 * drives the view's loading indicator, its disposal tracking and its success callback.
 */
package com.syririo.linahu.alidriver.module.main.fragment.mine;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import io.reactivex.disposables.Disposable;

public class MineContract {

  interface MineViewer extends BaseView {
    void onSalesmanApplied();

    void addDisposable(Disposable disposable);

    void showLoading();

    void hideLoading();
  }

  interface MinePresenter extends BasePresenter<MineViewer> {
    void applySalesman();
  }
}
