/*
 * Loads job-wanted listings, skills and provinces from the API and pushes the results into the
 * attached view. Each load builds an RxJava chain: the API call, ResponseTransformer.handleResult,
 * the scheduler transformer, then an observer that forwards onNext to a view method. The resulting
 * Disposable goes to the view through addSubscription so the view can cancel it. The skill and
 * province loads wrap the call in the activity progress indicator, while the listing load reports
 * failures through the view's status screens.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted;

import android.util.Log;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.JobWantedWithHome;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JobWantedPresenterImpl implements JobWantedContract.JobWantedPresenter {

    @Override
    public void loadSkills() {
        // Progress is shown before subscribing and hidden in both onNext and onError, so it does
        // not stay up after a failure.
        view.showProgress();
        Disposable disposable = ApiClient.getApi()
                .listSkills(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<Skill>>() {
                    @Override
                    public void onNext(List<Skill> o) {
                        handleSkills(o);
                    }

                    public void handleSkills(List<Skill> skills) {
                        view.hideProgress();
                        view.showSkills(skills);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the progress indicator is hidden.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addSubscription(disposable);
    }

    @Override
    public void loadProvinces() {
        view.showProgress();
        JsonObject areaParams = new JsonObject();
        // The request body carries an areaId of -1 and goes to the alternate API client instead of
        // getApi.
        areaParams.addProperty("areaId", -1);
        Disposable disposable = ApiClient.getApiAlternate()
                .getProvinceList(AppSession.getToken(), areaParams)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ArrayList<Province>>() {
                    @Override
                    public void onNext(ArrayList<Province> o) {
                        handleProvinces(o);
                    }

                    public void handleProvinces(ArrayList<Province> provinces) {
                        view.hideProgress();
                        view.showProvinces(provinces);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
        view.addSubscription(disposable);
    }

    /**
     * Set only by attachView. Every load method dereferences it, so calling one before attachView
     * throws a NullPointerException.
     */
    JobWantedContract.JobWantedContractView view;

    @Override
    public void attachView(JobWantedContract.JobWantedContractView view) {
        this.view = view;
    }

    @Override
    public void loadJobs(boolean showLoading, int page, int pageSize, String province, String city, String area, String expectJob) {

        // When showLoading is false, as on refresh or load-more, the status view is left as it is.
        if (showLoading) {
            view.showLoading();
        }
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        // City and area are sent only together with province; the view fills all three at once
        // when an area is picked.
        if (province != null) {
            params.addProperty("province", province);
            params.addProperty("city", city);
            params.addProperty("area", area);
        }
        if (expectJob != null) {
            params.addProperty("expectJob", expectJob);
        }

        Disposable disposable = ApiClient.getApi()
                .listIndexJobWanted(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<JobWantedWithHome>>() {
                    @Override
                    public void onNext(ListResponse<JobWantedWithHome> value) {
                        handleJobs(value);
                    }

                    public void handleJobs(ListResponse<JobWantedWithHome> listResponse) {
                        // The total page count is stored before the rows are shown, so the next
                        // load-more compares against the latest count.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<JobWantedWithHome> jobWantedWithHomes = listResponse.getList();
                        view.showJobs(jobWantedWithHomes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refresh and load-more indicators are stopped first on any failure.
                        // Unlike the other two loads, this onError does not call super.onError, so
                        // all of its handling is here.
                        view.finishRefresh();
                        ApiException exception = (ApiException) e;
                        // NETWORK_ERROR selects the no-network screen; every other code, 401
                        // included, selects the error screen.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else view.showError();
                        // A 401 also starts authentication through AppHelper2, after the error
                        // screen has been chosen.
                        if (exception.getCode() == 401)
                            AppHelper2.startAuth();
                        Log.e("getData", exception.getErrorMessage());
                    }

                });

        // Handing over the disposable lets the view dispose the request when it detaches.
        view.addSubscription(disposable);


    }
}
