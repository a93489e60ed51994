/*
 * Defines the two-way contract between the add-employment view and its presenter. The presenter
 * loads skills and areas and publishes posts, then calls back on View2 with results, loading state
 * and subscriptions to track.
 */
package com.syririo.linahu.alidriver.module.employ.employ.add;

import io.reactivex.disposables.Disposable;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Skill;

import java.util.ArrayList;
import java.util.List;

public class EmployContract {

    interface View2 extends BaseView {

        void addSubscription(Disposable disposable);

        void showAreas(ArrayList<Province> data);

        void showSkills(List<Skill> body);

        void showLoading();

        void hideLoading();

        void onPublishSuccess();
    }

    /**
     * The implementation receives its View2 through attachView and needs it before any of these
     * calls.
     */
    interface Presenter extends BasePresenter<View2> {

        void loadSkills();

        void publish(JsonObject json);

        void loadAreas();
    }
}
