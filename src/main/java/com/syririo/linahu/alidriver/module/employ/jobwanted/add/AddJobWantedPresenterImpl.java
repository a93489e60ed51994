/*
 * Runs the network requests behind the publish screen and reports their results to the attached
 * view. All three calls follow the same steps: show loading, send the request with the session
 * token, unwrap the response through ResponseTransformer, apply the shared schedulers, then hide
 * loading on success or error. On success the data goes on to the view. Each subscription is
 * handed to the view, which holds it in a CompositeDisposable. attachView must run before any
 * call, because every call uses the view field.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.add;

import io.reactivex.disposables.Disposable;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddJobWantedPresenterImpl implements AddJobWantedContract.Presenter {
    /**
     * Set only by attachView; a call made before that would dereference null.
     */
    AddJobWantedContract.View view;

    @Override
    public void attachView(AddJobWantedContract.View view) {
        this.view = view;
    }

    @Override
    public void loadSkills() {


        view.showLoading();
        // The skill list arrives in onNext and goes straight to the view, which builds the picker
        // from it.
        Disposable disposable = ApiClient.getApi().listSkills(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<Skill>>() {
                    @Override
                    public void onNext(List<Skill> data) {
                        view.hideLoading();
                        view.showSkillPicker(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer's error handling runs first, and then the loading
                        // dialog is hidden.
                        super.onError(t);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void submit(JsonObject json) {

        view.showLoading();
        // The JsonObject is sent unchanged; the view decides whether it carries an id.
        Disposable disposable = ApiClient.getApi().publishJobWanted(AppSession.getToken(),json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        view.hideLoading();
                        // The toast appears before the view is told of success, and the view then
                        // closes the screen.
                        ToastUtil.show( "发布成功");
                        view.onPublishSuccess();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void loadAreas() {

        view.showLoading();

        JsonObject json = new JsonObject();
        // The province list is requested through the alternate API client with areaId set to -1.
        json.addProperty("areaId",-1);
        Disposable disposable = ApiClient.getApiAlternate().getProvinceList(AppSession.getToken(),json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ArrayList<Province>>() {
                    @Override
                    public void onNext(ArrayList<Province> data) {
                        view.hideLoading();
                        view.showAreaPicker(data);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }
}
