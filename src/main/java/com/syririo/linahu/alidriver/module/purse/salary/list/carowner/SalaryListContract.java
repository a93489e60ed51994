/*
 * Declares the presenter and view roles that the salary-list screen pairs with each other.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

public class SalaryListContract {

    interface Presenter extends BasePresenter<View2> {
    }

    interface View2 extends BaseView {
    }
}
