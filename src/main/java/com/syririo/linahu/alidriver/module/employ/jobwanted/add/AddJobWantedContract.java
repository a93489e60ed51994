/*
 * Defines the two sides of the publish screen. The presenter loads skills and areas and submits a
 * JSON record. The view receives the results as pickers, shows and hides loading, tracks request
 * subscriptions and reacts to a successful publish.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.add;

import io.reactivex.disposables.Disposable;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Skill;

import java.util.ArrayList;
import java.util.List;

public class AddJobWantedContract {

    interface View extends BaseView {

        void addDisposable(Disposable disposable);

        void showAreaPicker(ArrayList<Province> province);

        void showSkillPicker(List<Skill> skills);

        void showLoading();

        void hideLoading();

        void onPublishSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void loadSkills();

        void submit(JsonObject json);

        void loadAreas();
    }
}
