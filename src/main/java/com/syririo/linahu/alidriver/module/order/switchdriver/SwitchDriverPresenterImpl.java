/*
 * Supplies the switch-driver screen with a fixed, in-memory list of five drivers and passes it
 * straight to the attached view, without any network call.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver;

import com.syririo.linahu.alidriver.bean.Driver;

import java.util.ArrayList;
import java.util.List;

public class SwitchDriverPresenterImpl implements SwitchDriverContract.Presenter {

    SwitchDriverContract.View2 view;

    @Override
    public void attachView(SwitchDriverContract.View2 view) {
        this.view = view;
    }


    @Override
    public void loadDrivers() {
        List<Driver> drivers = new ArrayList<>();
        // Only this first driver starts checked; the third passes null as its fifth argument,
        // where the others pass a text.
        Driver driver1 = new Driver("1", "", "张三", "汽车吊驾驶员", "2小时", true);
        drivers.add(driver1);
        Driver driver2 = new Driver("1", "", "张三", "汽车吊驾驶员", "2小时", false);
        drivers.add(driver2);
        Driver driver3 = new Driver("1", "", "李四", "履带吊驾驶员", null, false);
        drivers.add(driver3);
        Driver driver4 = new Driver("1", "", "张三", "汽车吊驾驶员", "5小时", false);
        drivers.add(driver4);
        Driver driver5 = new Driver("1", "", "张三", "汽车吊驾驶员", "2小时", false);
        drivers.add(driver5);

        // The view must be attached first, because showDrivers is called on it directly.
        view.showDrivers(drivers);
    }


}
