/*
 * Defines the contract between the message screen's view and presenter: the presenter loads
 * messages, and the view shows them or switches to its loading, empty or error state.
 */
package com.syririo.linahu.alidriver.module.main.fragment.message;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.response.MessageResponse;

import io.reactivex.disposables.Disposable;

public class MessageContract {

    interface View2 extends BaseView {
        void showMessages(MessageResponse response);
        void addDisposable(Disposable disposable);

        void showLoading();

        void showContent();

        void showEmptyState();

        void showError();

        void finishRefreshing();
    }

    interface Presenter extends BasePresenter<MessageContract.View2> {
        /**
         * showProgress decides whether the full loading state is shown before the request starts.
         */
        void loadMessages(boolean showProgress);
    }
}
