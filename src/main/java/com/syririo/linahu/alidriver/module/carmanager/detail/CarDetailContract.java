/*
 * Pairs the car detail view type, which adds nothing to BaseView, with a presenter that has a
 * single loadData step.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

public class CarDetailContract {

    interface View2 extends BaseView {
    }

    interface Presenter extends BasePresenter<View2> {

        void loadData();
    }

}
