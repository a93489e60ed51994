/*
 * Declares the calls between the seller screen's view and presenter: the presenter loads one page
 * of a seller's listings with filters, and the view shows results, load states and paging limits.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SellerInfo;

public class SellerInfoContract {
    interface View2 extends BaseView {

        void showSellerInfo(SellerInfo sellerInfo);

        /**
         * Lets the presenter hand over its request so the view can cancel it.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showNoNetwork();

        void showError();

        void showLoading();

        /**
         * Number of listing pages the server reports, used to stop loading more.
         */
        void setTotalPage(int totalPage);

        void finishRefresh();
    }

    interface Presenter extends BasePresenter<View2> {

        /**
         * vehicleType carries the selected vehicle type id. Integer filters take -1 to mean unset.
         */
        void loadSellerInfo(boolean showLoading,
                            int page,
                            int pageSize,
                            int type,
                            int vehicleType,
                            int year,
                            String tonnage,
                            int carId);
    }
}
