package com.syririo.linahu.alidriver.module.employ.home.fragment.employ;

import android.util.Log;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.m;
import com.syririo.linahu.alidriver.bean.EmploymentWithHome;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

public class EmployPresenterImpl implements EmployContract.EmployPresenter {
    EmployContract.EmployContractView view;
    @Override
    public void attachView(EmployContract.EmployContractView view) {
        this.view=view;
    }



    @Override
    public void loadEmployments(boolean isShow, int page, int pageSize, String province, String city, String county, String expectJob) {
        if(isShow) {
            view.showLoadingState();
        }

        m params = new m();
        params.a("page", page);
        params.a("pageSize", pageSize);
        // City and area are sent only together with province, even when null.
        if (province != null) {
            params.a("province", province);
            params.a("city", city);
            params.a("area", county);

        }
        if(expectJob!=null){
            params.a("expectJob",expectJob);
        }

        b.a.b.b_2 disposable = ApiClient.getApi().getEmployments(AppSession.getToken(), params).a(ResponseTransformer.handleResult())
                .a(RxSchedulers.getInstance().schedulerTransformer())
                .c(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleEmployments((ListResponse<EmploymentWithHome>) data);
                    }

                    public void handleEmployments(ListResponse<EmploymentWithHome> list) {
                        // Total page count must be stored before the list is shown, since load
                        // more reads it.
                        view.setTotalPage(list.getTotalPage());
                        List<EmploymentWithHome> employments = list.getList();
                        view.showEmployments(employments);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends refresh and load-more animations so a failed request does not leave
                        // them running.
                        view.finishRefresh();
                        // Assumes every error reaching here is an ApiException; any other type
                        // fails this cast.
                        ApiException exception = (ApiException) e;
                        // Code 1002 shows the empty state; 401 also shows the error state and then
                        // starts authentication.
                        if (exception.getCode() == 1002) {
                            view.showEmptyState();
                        }else{
                            view.showErrorState();
                        }
                        if(exception.getCode() == 401) {
                            AuthHelper.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });

        view.addDisposable(disposable);

    }

    @Override
    public void loadSkills() {

        view.showProgress();
        b.a.b.b_2   disposable = ApiClient.getApi().getSkills(AppSession.getToken()).a(ResponseTransformer.handleResult())
                .a(RxSchedulers.getInstance().schedulerTransformer())
                .c(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleSkills((List<Skill>) data);
                    }

                    public void handleSkills(List<Skill> list) {
                      // Progress is hidden on both success and error so the loading indicator
                      // never stays up.
                      view.hideProgress();
                      view.showSkills(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });

        view.addDisposable(disposable);


    }

    @Override
    public void loadAreas() {
        view.showProgress();
        m params = new m();
        // Sends areaId -1 as the root request; the result is treated as the province list.
        params.a("areaId", -1);
        b.a.b.b_2 disposable = ApiClient.getApiAlternate().getAreas(AppSession.getToken(), params).a(ResponseTransformer.handleResult())
                .a(RxSchedulers.getInstance().schedulerTransformer())
                .c(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleAreas((ArrayList<Province>) data);
                    }

                    public void handleAreas(ArrayList<Province> list) {
                        view.hideProgress();
                        view.showProvinces(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                });
        view.addDisposable(disposable);
    }
}
