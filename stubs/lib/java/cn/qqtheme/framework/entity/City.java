/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.entity.City): a city and its counties, filled by Gson;
 * written from its callers in this project. */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties == null ? new ArrayList<>() : counties;
    }
}
