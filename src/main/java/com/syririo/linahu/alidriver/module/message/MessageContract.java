/*
 * Pairs a presenter that loads, deletes and clears messages with the view it drives. The presenter
 * holds a View2 and reports every result back through it. The view receives each subscription
 * through addDisposable, so it can cancel them.
 */
package com.syririo.linahu.alidriver.module.message;

import com.google.gson.JsonArray;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Message;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class MessageContract {
  interface Presenter extends BasePresenter<View2> {
    /**
     * The view passes currentPage starting at 1 and a page size of 20. messageType goes into the
     * request unchanged as its type.
     */
    void loadMessages(boolean isFirstLoad, int currentPage, int pageSize, int messageType);

    void deleteMessages(JsonArray jsonArray);

    void deleteSystemMessages(JsonArray jsonArray);

    void clearMessages(int messageType);
  }

  interface View2 extends BaseView {

    void setTotalPage(int totalPage);

    void addDisposable(Disposable disposable);

    void showMessages(List<Message> list);

    void showLoading();

    void showNoNetwork();

    void showError();

    void finishRefreshing();

    void showProgress();

    void hideProgress();

    void reloadData();
  }
}
