/*
 * Turns view requests into API calls that list, delete and clear messages. Each call sends the
 * session token with a JSON body and runs through the shared result and scheduler transformers.
 * Every subscription goes to the view's addDisposable so the view can cancel it. Listing sets the
 * total page and then delivers the page. Deletes and clears show a progress dialog, hide it on
 * either outcome, and ask the view to reload on success. setView must be called before any
 * request, since every method uses the view directly.
 */
package com.syririo.linahu.alidriver.module.message;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Message;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class MessagePresenter implements MessageContract.Presenter {
  MessageContract.View2 view;

  @Override
  public void setView(MessageContract.View2 view) {
    this.view = view;
  }

  @Override
  public void loadMessages(boolean isFirstLoad, int currentPage, int pageSize, int messageType) {
    // Only the first load shows the full-screen loading state; refreshes and page loads rely on
    // the refresh layout's own indicators.
    if (isFirstLoad) {
      view.showLoading();
    }
    JsonObject parmas = new JsonObject();
    parmas.addProperty("page", currentPage);
    parmas.addProperty("pageSize", pageSize);
    parmas.addProperty("type", messageType);
    Disposable disposable =
        ApiClient.getApi()
            .getMessageList(AppSession.getToken(), parmas)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(
                new BaseResourceObserver<ListResponse<Message>>() {
                  @Override
                  public void onNext(ListResponse<Message> messageListResponse) {
                    handleResponse(messageListResponse);
                  }

                  @Override
                  public void onError(Throwable throwable) {
                    // Stops the refresh and load-more indicators first, so neither keeps spinning
                    // after a failure.
                    view.finishRefreshing();
                    // Expects every error reaching this observer to be an ApiException; the cast
                    // throws for any other throwable.
                    ApiException exception = (ApiException) throwable;
                    // Code 1002 shows the no-network state rather than the error state.
                    if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                      view.showNoNetwork();
                    } else {
                      view.showError();
                    }

                    // A 401 code also starts authentication, after the error or no-network state
                    // is shown.
                    if (exception.getCode() == 401) {
                      AppHelper2.startAuth();
                    }
                    Log.e("getData", exception.getErrorMessage());
                  }

                  public void handleResponse(ListResponse<Message> listResponse) {
                    // The total page is set before the list is shown, so the view's load-more
                    // check compares against the new total.
                    view.setTotalPage(listResponse.getTotalPage());
                    List<Message> list = listResponse.getList();
                    view.showMessages(list);
                  }
                });
    view.addDisposable(disposable);
  }

  @Override
  public void deleteMessages(JsonArray jsonArray) {
    JsonObject parmas = new JsonObject();
    // The ids go under "id" as a JSON array.
    parmas.add("id", jsonArray);
    view.showProgress();
    Disposable disposable =
        ApiClient.getApi()
            .deleteMessages(AppSession.getToken(), parmas)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(
                new BaseResourceObserver() {
                  @Override
                  public void onNext(Object obj) {
                    // The success payload is cast to String. handleDeleted ignores it and only
                    // hides progress, shows a toast and reloads.
                    handleDeleted((String) obj);
                  }

                  @Override
                  public void onError(Throwable throwable) {
                    // super.onError runs first, and then the progress dialog is hidden, so a
                    // failed delete does not leave the dialog showing.
                    super.onError(throwable);
                    view.hideProgress();
                  }

                  public void handleDeleted(String result) {
                    view.hideProgress();
                    ToastUtil.show("删除成功");
                    // Reloading from page 1 replaces the list, which drops the deleted items from
                    // view.
                    view.reloadData();
                  }
                });
    view.addDisposable(disposable);
  }

  @Override
  public void deleteSystemMessages(JsonArray jsonArray) {
    JsonObject parmas = new JsonObject();
    // Uses the same request shape as deleteMessages, sent through the deleteSystemMessages API
    // call.
    parmas.add("id", jsonArray);
    view.showProgress();
    Disposable disposable =
        ApiClient.getApi()
            .deleteSystemMessages(AppSession.getToken(), parmas)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(
                new BaseResourceObserver() {
                  @Override
                  public void onNext(Object obj) {
                    handleDeleted((String) obj);
                  }

                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    view.hideProgress();
                  }

                  public void handleDeleted(String result) {
                    view.hideProgress();
                    ToastUtil.show("删除成功");
                    view.reloadData();
                  }
                });
    view.addDisposable(disposable);
  }

  @Override
  public void clearMessages(int messageType) {
    JsonObject parmas = new JsonObject();
    // Clearing sends only the type, with no ids.
    parmas.addProperty("type", messageType);
    view.showProgress();
    Disposable disposable =
        ApiClient.getApi()
            .clearMessages(AppSession.getToken(), parmas)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(
                new BaseResourceObserver() {
                  @Override
                  public void onNext(Object obj) {
                    handleCleared((String) obj);
                  }

                  public void handleCleared(String result) {
                    view.hideProgress();
                    // As on the delete paths, success hides progress, shows a toast and reloads
                    // from page 1.
                    ToastUtil.show("清空成功");
                    view.reloadData();
                  }

                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    view.hideProgress();
                  }
                });
    view.addDisposable(disposable);
  }
}
