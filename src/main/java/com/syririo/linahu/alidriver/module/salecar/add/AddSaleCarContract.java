/*
 * Declares both sides of the add-car screen. The view offers subscription tracking, a way to
 * dismiss loading and a success hook. The presenter uploads the photo parts and then submits the
 * listing.
 */
package com.syririo.linahu.alidriver.module.salecar.add;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import java.util.List;

import okhttp3.MultipartBody;

public class AddSaleCarContract {

    interface View extends BaseView {

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void hideLoading();

        void onAddSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void uploadAndAdd(List<MultipartBody.Part> parts, JsonObject params);
    }
}
