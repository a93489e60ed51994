/*
 * Declares the two sides of the sent-projects screen: the calls the view can make on its
 * presenter, and the callbacks the presenter uses to update the view.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SendProject;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class SendProjectContract {

    interface Presenter extends BasePresenter<SendProjectContract.View2>{
        /**
         * page starts at 1; the view passes pageSize 20.
         */
        void loadData(boolean isShowLoading,int page,int pageSize);
        void deleteProject(int id);
    }



    interface View2 extends BaseView{
        void setTotalPage(int totalPage);
        /**
         * The presenter hands each request subscription to the view, which disposes all of them
         * when it is destroyed.
         */
        void addDisposable(Disposable disposable);
        void showList(List<SendProject> projects);
        void showError();
        void showLoading();
        void showNoNetwork();
        void showProgress();
        void hideProgress();
        void reload();
        void finishRefresh();
    }

}
