/*
 * Declares the presenter and view interfaces for the pay-code screen. Neither adds members to its
 * base type, and Presenter is bound to this View.
 */
package com.syririo.linahu.alidriver.module.purse.paycode;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

public class PayCodeContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {}
}
