/*
 * Defines how the list screen and its presenter talk. The presenter builds requests and pushes
 * each result back through View2 calls, and the view keeps every Disposable it is handed so
 * pending requests can be cancelled together.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VoiceLearning;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VoiceLearningListContract {

    interface View2 extends BaseView{
        void addDisposable(Disposable disposable);
        void showVoiceLearnings(List<VoiceLearning> learnings);
        void showNoNetwork();
        void showError();
        void showLoading();
        void setTotalPage(int totalPage);
        void stopRefreshing();
        void showProgress();
        void hideProgress();
        /**
         * reqFromRefresh tells the view whether to only store the counts or also rebuild and open
         * the learning-status filter.
         */
        void showLearningStatus(boolean reqFromRefresh,VoiceLearningCount learningCount);
    }

     interface Presenter extends BasePresenter<View2> {
        void loadVoiceLearnings(boolean showProgress,int page,int pageSize,int vehicleTypeId,int learningStatus);
        void loadLearningCount(boolean reqFromRefresh,int vehicleTypeId);
    }
}
