/*
 * Presenter for the employment list that turns view requests into API calls and pushes the results
 * back into the attached view. Each load method follows the same path: optionally show a loading
 * state, build the request, and run it through the shared result and scheduler transformers. It
 * then subscribes with an observer whose onNext casts the payload to the expected type and calls a
 * view method. Every subscription is passed to the view's addDisposable so it can be disposed with
 * the view. attachView must run before any load method, since each one dereferences view straight
 * away.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ;

import android.util.Log;

import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.EmploymentWithHome;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

import java.util.ArrayList;
import java.util.List;

public class EmployPresenterImpl implements EmployContract.EmployPresenter {
    /**
     * Set only by attachView; null until then.
     */
    EmployContract.EmployContractView view;
    @Override
    public void attachView(EmployContract.EmployContractView view) {
        this.view=view;
    }



    @Override
    public void loadEmployments(boolean isShow, int page, int pageSize, String province, String city, String county, String expectJob) {
        // Pull-to-refresh and load-more pass false, so the current list stays visible instead of
        // being replaced by the loading state.
        if(isShow) {
            view.showLoadingState();
        }

        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        // Area filters are sent as a group keyed on province: with a province set, city and county
        // are added too, the county under the key area. EmployView's area picker fills all three
        // fields together, falling back to the city name when no county is chosen.
        if (province != null) {
            params.addProperty("province", province);
            params.addProperty("city", city);
            params.addProperty("area", county);

        }
        // A null expectJob, which the skill picker's first entry produces, sends no job filter.
        if(expectJob!=null){
            params.addProperty("expectJob",expectJob);
        }

        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getEmployments(AppSession.getToken(), params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleEmployments((ListResponse<EmploymentWithHome>) data);
                    }

                    // The total page count is stored before the list is shown, so load-more
                    // compares against the count from this response.
                    public void handleEmployments(ListResponse<EmploymentWithHome> list) {
                        view.setTotalPage(list.getTotalPage());
                        List<EmploymentWithHome> employments = list.getList();
                        view.showEmployments(employments);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh and load-more spinners are stopped first so they do not keep
                        // spinning after a failure.
                        view.finishRefresh();
                        ApiException exception = (ApiException) e;
                        // A network error shows the no-network state; 401 also shows the error state and then
                        // starts authentication.
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetworkState();
                        }else{
                            view.showErrorState();
                        }
                        if(exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });

        // Handed to the view's composite so the request is disposed when the view detaches.
        view.addDisposable(disposable);

    }

    @Override
    public void loadSkills() {

        // Progress is hidden on both success and failure, so the indicator shown here is paired
        // with a hide.
        view.showProgress();
        io.reactivex.disposables.Disposable   disposable = ApiClient.getApi().listSkills(AppSession.getToken()).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleSkills((List<Skill>) data);
                    }

                    public void handleSkills(List<Skill> list) {
                      view.hideProgress();
                      view.showSkills(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; the progress indicator is
                        // hidden afterwards.
                        super.onError(e);
                        view.hideProgress();
                    }
                });

        view.addDisposable(disposable);


    }

    @Override
    public void loadAreas() {
        view.showProgress();
        JsonObject params = new JsonObject();
        params.addProperty("areaId", -1);
        // Areas are fetched from the alternate API client; the result opens the address picker
        // through showProvinces.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApiAlternate().getProvinceList(AppSession.getToken(), params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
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
