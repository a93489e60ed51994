/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.entity.Province): a province and its cities, filled by Gson;
 * written from its callers in this project. */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities == null ? new ArrayList<>() : cities;
    }
}
