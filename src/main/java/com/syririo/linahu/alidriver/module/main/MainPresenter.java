/*
 * Sends the main screen's three network calls and passes their results back to the attached view.
 * Each call builds a request through ApiClient and runs it through
 * ResponseTransformer.handleResult and the shared scheduler transformer. It then subscribes a
 * BaseResourceObserver that casts the emitted object to the type it expects. attachView must run
 * before any request method, because the observers and the disposable bookkeeping use the stored
 * view.
 */
package com.syririo.linahu.alidriver.module.main;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Version;
import com.syririo.linahu.alidriver.bean.response.AllMessageCountResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class MainPresenter implements MainContract.Presenter {

  /**
   * Set only by attachView; it is null until then.
   */
  MainContract.View view;

  @Override
  public void attachView(MainContract.View view) {
    this.view = view;
  }

  @Override
  public void loadMessageCount() {
    // The session token goes into the request unchanged, and the resulting disposable is handed to
    // the view at the end so the view's CompositeDisposable can cancel it.
    io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getAllMessageCount(AppSession.getToken())
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(new BaseResourceObserver() {
              @Override
              public void onNext(Object o) {
                // The cast relies on handleResult emitting an AllMessageCountResponse for this
                // endpoint; any other type throws ClassCastException here.
                AllMessageCountResponse response = (AllMessageCountResponse) o;
                onCountLoaded(response);
              }

              public void onCountLoaded(AllMessageCountResponse response) {
                view.showNewMessageBadge(response.getCount());
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }
            });
    view.addDisposable(disposable);
  }

  @Override
  public void checkVersion(String version, String key) {
    // The request body has two properties, version and key. It is sent through getApiAlternate
    // rather than the getApi client that the other two calls use.
    JsonObject params = new JsonObject();
    params.addProperty("version", version);
    params.addProperty("key", key);

    io.reactivex.disposables.Disposable disposable =ApiClient.getApiAlternate().checkVersion(params)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(new BaseResourceObserver() {
              @Override
              public void onNext(Object o) {
                Version content = (Version) o;
                onVersionLoaded(content);
              }

              public void onVersionLoaded(Version version) {
                view.showVersion(version);
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }
            });
    view.addDisposable(disposable);
  }

  @Override
  public void uploadAddressInfo(JsonObject addressInfo) {
      // A null token is replaced with an empty string here, unlike loadMessageCount. This
      // disposable is not passed to the view; the observer disposes itself after its first result
      // or error instead.
      io.reactivex.disposables.Disposable disposable = ApiClient.getApi().uploadAddressInfo(AppSession.getToken() == null ? "" : AppSession.getToken(), addressInfo)
              .compose(ResponseTransformer.handleResult())
              .compose(RxSchedulers.getInstance().schedulerTransformer())
              .subscribeWith(new BaseResourceObserver() {
                @Override
                public void onNext(Object o) {
                  String message = (String) o;
                  onUploaded(message);
                }

                public void onUploaded(String message) {
                  // The emitted value is the message string, shown to the user as a toast.
                  ToastUtil.show(message);

                  // Disposing after one result ends the subscription; the isDisposed guard skips a
                  // repeat dispose.
                  if (!isDisposed()) {
                    dispose();
                  }
                }

                @Override
                public void onError(Throwable throwable) {
                  // Unlike the other two observers, this one does not call super.onError; the
                  // error is only printed before disposing.
                  throwable.printStackTrace();

                  if (!isDisposed()) {
                    dispose();
                  }
                }
              });

  }
}
