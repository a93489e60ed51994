/*
 * Builds the received-complaints screen by giving the base fragment a presenter and a view
 * constructed around the presenter that obtainPresenter returns.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.accept;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

/**
 * Fragment that pairs AcceptComplainView with its presenter.
 */
public class AcceptComplainFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected FragmentDelegate<AcceptComplainContract.View2> createView(Context context) {
        // The cast needs the stored presenter to implement AcceptComplainContract.Presenter, or a
        // ClassCastException is thrown.
        return new AcceptComplainView(context, (AcceptComplainContract.Presenter) obtainPresenter());
    }

    /**
     * Subclasses can override this to supply another presenter, since createPresenter only
     * delegates here.
     */
    protected AcceptComplainContract.Presenter providePresenter() {
        return new AcceptComplainPresenter();
    }

}
