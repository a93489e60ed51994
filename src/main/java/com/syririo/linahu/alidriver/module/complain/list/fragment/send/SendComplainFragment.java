/*
 * Hosts the sent-complaints screen. The fragment supplies a SendComplainPresenter from
 * createPresenter and builds the view delegate around the presenter it obtains, cast to the
 * contract type.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.send;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class SendComplainFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected FragmentDelegate<SendComplainContract.View2> createView(Context context) {
        return new SendComplainView(context, (SendComplainContract.Presenter) obtainPresenter());
    }

    /**
     * A hook that lets a subclass supply a different presenter without overriding createPresenter.
     */
    protected SendComplainContract.Presenter providePresenter() {
        return new SendComplainPresenter();
    }

}
