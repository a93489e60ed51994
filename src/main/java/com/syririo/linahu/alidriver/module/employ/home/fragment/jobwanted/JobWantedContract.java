/*
 * Defines the contract between the job-wanted presenter and its view. The presenter loads
 * job-wanted listings, skills and provinces, and reports results back through the view's
 * callbacks. attachView must run before any load call, because every load reports through the
 * attached view.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted;

import cn.qqtheme.framework.entity.Province;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.JobWantedWithHome;
import com.syririo.linahu.alidriver.bean.Skill;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JobWantedContract {

    interface JobWantedPresenter extends BasePresenter<JobWantedContractView> {


        /**
         * showLoading shows the full loading state; null province or expectJob leaves that filter out
         * of the request.
         */
        void loadJobs(boolean showLoading, int page, int pageSize, String province, String city, String area, String expectJob);

        void loadSkills();

        void loadProvinces();
    }

    interface JobWantedContractView extends BaseView {
        /**
         * Total page count from the latest listing response; the view compares it with its current
         * page to decide whether load-more may fetch another page.
         */
        void setTotalPage(int totalPage);

        /**
         * Each request's subscription is handed to the view, which owns its disposal.
         */
        void addSubscription(Disposable disposable);

        void showNoNetwork();

        void showLoading();

        void showError();

        void showJobs(List<JobWantedWithHome> jobs);

        void showProvinces(ArrayList<Province> provinceList);

        void showSkills(List<Skill> skills);

        /**
         * Ends the pull-to-refresh and load-more indicators after a failed listing request.
         */
        void finishRefresh();

        void showProgress();

        void hideProgress();
    }

}
