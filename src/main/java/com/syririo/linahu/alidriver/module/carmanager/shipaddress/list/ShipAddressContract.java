/*
 * Declares both sides of the address-list screen: the view methods the presenter calls to render
 * states and hand over subscriptions, and the presenter's load and delete operations.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.ShipAddress;

import java.util.List;

public class ShipAddressContract {
   /**
    * Package-private, so only classes in this package can implement or reference it.
    */
   interface ShipAddressView  extends BaseView {
        void showAddressList(List<ShipAddress> list);
        void addDisposable(io.reactivex.disposables.Disposable disposable);
        void showLoading();
        void showContent();
        void showNoNetwork();
        void showError();

        void showProgress();

        void hideProgress();

        void hideRefresh();

        void reloadAddresses();
    }
  interface ShipAddressPresenter extends BasePresenter<ShipAddressContract.ShipAddressView> {
        /**
         * The flag decides whether the full-screen loading state appears before the request
         * starts.
         */
        void loadAddressList(boolean showLoading);

        void deleteAddress(int id);
    }
}
