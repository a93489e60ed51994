/*
 * Defines how the employment-list screen and its presenter talk. The presenter loads posts, skills
 * and areas and reports back only through the view methods, which switch status states, show lists
 * or pickers and toggle a progress indicator. Subscriptions the presenter starts are handed to the
 * view through addDisposable.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ;

import cn.qqtheme.framework.entity.Province;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.EmploymentWithHome;
import com.syririo.linahu.alidriver.bean.Skill;

import java.util.ArrayList;
import java.util.List;

public class EmployContract {

    interface EmployContractView extends BaseView{


        void setTotalPage(int totalPage);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showProvinces(ArrayList<Province> provinces);

        void showEmployments(List<EmploymentWithHome> employments);

        void showNoNetworkState();

        void showErrorState();

        void showLoadingState();

        void showSkills(List<Skill> skills);

        void showProgress();

        void hideProgress();

        void finishRefresh();
    }

    interface EmployPresenter extends BasePresenter<EmployContractView>{

        void loadSkills();

        /**
         * A null province or expectJob leaves that filter out of the request; isShow chooses
         * whether the loading state is shown first.
         */
        void loadEmployments(boolean isShow, int page, int pageSize, String province, String city, String county,String expectJob);

        void loadAreas();
    }
}
