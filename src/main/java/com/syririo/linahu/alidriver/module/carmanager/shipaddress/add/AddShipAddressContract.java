/*
 * Defines how the shipping address screen's view and presenter work together. The presenter
 * fetches province data for a picker and saves an address as new or edited. The view shows a
 * blocking dialog during requests and reacts to a successful save.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.add;

import io.reactivex.disposables.Disposable;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import java.util.ArrayList;

public class AddShipAddressContract {
    interface View extends BaseView {

        void addDisposable(Disposable disposable);

        void onSaveSuccess();

        void showAreaPicker(ArrayList<Province> areas);

        void showLoadingDialog();

        void hideLoadingDialog();

    }

    interface Presenter extends BasePresenter<View> {

        void loadAreas();

        void addAddress(JsonObject params);

        void updateAddress(JsonObject params);

    }
}
