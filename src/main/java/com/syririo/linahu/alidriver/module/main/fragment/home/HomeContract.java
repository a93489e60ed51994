/*
 * Declares the home screen contract. The presenter loads home info, vehicle detail and a
 * voice-learning count for a vehicle type, and marks or unmarks a video by id. Its default methods
 * forward loadHomeData, collectVideo and uncollectVideo to loadHomeInfo, favorite and unfavorite.
 * The view receives results, progress and refresh-finish signals and collects request Disposables.
 * View adds no methods and only gives View2 a second name.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;
import com.syririo.linahu.alidriver.bean.response.HomeInfoResponse;

public class HomeContract {

    interface Presenter extends BasePresenter<View2> {
        void loadHomeInfo();
        void favorite(int id);
        void unfavorite(int id);
        void loadVehicleDetail();
        void loadVoiceCount(int vehicleTypeId);

        /**
         * The names the home view calls.
         */
        default void loadHomeData() {
            loadHomeInfo();
        }

        default void collectVideo(int id) {
            favorite(id);
        }

        default void uncollectVideo(int id) {
            unfavorite(id);
        }
    }

    interface View2 extends BaseView {
        void addSubscription(io.reactivex.disposables.Disposable disposable);
        void finishRefreshing();
        void showHomeInfo(HomeInfoResponse homeInfo);
        void showVehicleDetail(VehicleDetailWithDistributed vehicleDetail);
        void refreshVideos();
        void showProgress();
        void hideProgress();
        void checkVoiceLearning(VoiceLearningCount count);
    }

    /**
     * The home view's name for View2.
     */
    interface View extends View2 {
    }

}
