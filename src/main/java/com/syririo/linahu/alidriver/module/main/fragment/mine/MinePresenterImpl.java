/*
 * Submits the salesman application for the current session token and reports back through the
 * attached view. Loading is shown before the request and hidden on a result or on an error. The
 * subscription is handed to the view so the view can dispose of it.
 */
package com.syririo.linahu.alidriver.module.main.fragment.mine;

import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class MinePresenterImpl implements MineContract.MinePresenter {

  /**
   * Set by attachView and dereferenced by applySalesman and its callbacks, so attachView must be
   * called before applySalesman.
   */
  private MineContract.MineViewer view;

  @Override
  public void attachView(MineContract.MineViewer view) {
    this.view = view;
  }

  @Override
  public void applySalesman() {
    view.showLoading();

    // The result string is not read. Only the arrival of a result triggers onSalesmanApplied.
    Disposable disposable = ApiClient.getApi().applySalesman(AppSession.getToken())
        .compose(ResponseTransformer.handleResult())
        .compose(RxSchedulers.getInstance().schedulerTransformer())
        .subscribeWith(new BaseResourceObserver<String>() {
          @Override
          public void onNext(String result) {
            view.hideLoading();
            view.onSalesmanApplied();
          }

          @Override
          public void onError(Throwable e) {
            // Runs the base observer's error handling first, then hides the loading indicator that
            // applySalesman showed.
            super.onError(e);
            view.hideLoading();
          }
        });

    view.addDisposable(disposable);
  }
}
