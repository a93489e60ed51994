/*
 * Hosts the job-wanted screen by pairing a new JobWantedPresenterImpl with a JobWantedView built
 * for the given context.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class JobWantedFragment extends BaseFragment<JobWantedContract.JobWantedPresenter, JobWantedContract.JobWantedContractView> {

    @Override
    protected JobWantedContract.JobWantedPresenter newPresenterImpl() {
        return new JobWantedPresenterImpl();
    }

    /**
     * The view is handed getPresenter(), so the presenter must already exist when createView runs.
     */
    @Override
    protected FragmentDelegate<JobWantedContract.JobWantedContractView> createView(Context context) {
        return new JobWantedView(context, getPresenter());
    }
}
