/*
 * Hosts the user's QR code screen. getPresenter builds a new MineQRCodePresenter through
 * createPresenter, and createView pairs a MineQRCodeView with the fragment's presenter() result,
 * cast to the QR code contract.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.qrcode;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class MineQRCodeFragment extends BaseFragment {
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected FragmentDelegate<QRCodeContract.View2> createView(Context context) {
        return new MineQRCodeView(context, (QRCodeContract.Presenter) presenter());
    }

    /**
     * getPresenter delegates here, so a subclass can override this method to supply another
     * presenter.
     */
    protected QRCodeContract.Presenter createPresenter() {
        return new MineQRCodePresenter();
    }
}
