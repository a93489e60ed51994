/*
 * Wires the message screen together: createPresenter supplies the presenter from newPresenter, and
 * createView builds a MessageView around that same presenter.
 */
package com.syririo.linahu.alidriver.module.main.fragment.message;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class MessageFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected FragmentDelegate<MessageContract.View2> createView(Context context) {
        // The cast holds when the presenter came from newPresenter, which returns a
        // MessagePresenter.
        return new MessageView(context,(MessageContract.Presenter) getPresenter());
    }

    protected MessageContract.Presenter newPresenter() {
        return new MessagePresenter();
    }
}
