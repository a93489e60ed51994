/*
 * Runs the three network calls behind the add-employment form and reports back to the attached
 * View2. Each method shows loading, sends the session token through ApiClient, passes the response
 * through ResponseTransformer.handleResult and the shared scheduler transformer, and subscribes
 * with a BaseResourceObserver. On success it hides loading and hands the data to the view. On
 * error it lets the base observer handle the throwable first, then hides loading. Each resulting
 * Disposable goes to the view, which clears them on pause.
 */
package com.syririo.linahu.alidriver.module.employ.employ.add;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EmployPresenterImpl implements EmployContract.Presenter {
    /**
     * Set only by attachView. Every method dereferences it, so attachView must come first.
     */
    EmployContract.View2 view;


    @Override
    public void attachView(EmployContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadSkills() {
        view.showLoading();
        // The list reaches showSkills unchanged, and an empty list is rejected there.
        Disposable disposable = ApiClient.getApi().listSkills(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<Skill>>() {


                    @Override
                    public void onNext(List<Skill> body) {
                        view.hideLoading();
                        view.showSkills(body);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first, so the base observer's own error handling
                        // happens before loading is hidden.
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);
    }

    @Override
    public void publish(JsonObject json) {
        view.showLoading();
        Disposable disposable = ApiClient.getApi().publishEmployment(AppSession.getToken(),json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {


                    @Override
                    public void onNext(String t) {
                        view.hideLoading();
                        // The success toast is shown before the view finishes its activity.
                        ToastUtil.show("发布成功");
                        view.onPublishSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        view.addSubscription(disposable);

    }

    @Override
    public void loadAreas() {
        view.showLoading();
        JsonObject json = new JsonObject();
        // The request body carries areaId -1, and this call uses getApiAlternate rather than
        // getApi.
        json.addProperty("areaId", -1);
        Disposable disposable = ApiClient.getApiAlternate().getProvinceList(AppSession.getToken(), json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ArrayList<Province>>() {
                    @Override
                    public void onNext(ArrayList<Province> data) {
                        view.hideLoading();
                        view.showAreas(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideLoading();
                    }
                });
        // Handing over the disposable lets the view cancel this request in onPause.
        view.addSubscription(disposable);
    }
}
