package com.syririo.linahu.alidriver.module.salecar.add;

import com.google.gson.m;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import java.util.List;

import okhttp3.w;

public class AddSaleCarContract {

    /**
     * Calls from the presenter back to the screen; addDisposable lets the screen cancel the
     * presenter's requests.
     */
    interface View extends BaseView {

        void addDisposable(b.a.b.b_2 disposable);

        void hideLoading();

        void onAddSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void uploadAndAdd(List<w.b_2> parts, m params);
    }
}
