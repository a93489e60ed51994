/*
 * Declares the switch-driver screen's contract: the presenter loads drivers and the view shows the
 * resulting list.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Driver;

import java.util.List;

public class SwitchDriverContract {
    interface View2 extends BaseView {


        void showDrivers(List<Driver> drivers);





    }

    interface Presenter extends BasePresenter<View2> {


        void loadDrivers();






    }
}
