/*
 * Wires the unreceived red-packet screen by supplying a presenter and a view delegate that
 * receives it, cast to the contract's Presenter type.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class RedPacketUnReceiveFragment extends BaseFragment {

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected FragmentDelegate<RedPacketUnReceiveContract.View2> createDelegate(Context context) {
        return new RedPacketUnReceiveView(context, (RedPacketUnReceiveContract.Presenter) getPresenterInstance());
    }

    /**
     * Each call builds a fresh presenter; subclasses can override this to supply another
     * implementation.
     */
    protected RedPacketUnReceiveContract.Presenter createPresenter(){
        return new RedPacketUnReceivePresenter();
    }
}
