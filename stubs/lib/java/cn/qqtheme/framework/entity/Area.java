/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.entity.Area): the id and name that provinces, cities and
 * counties share, filled by Gson; written from its callers in this project. */
package cn.qqtheme.framework.entity;

public abstract class Area {
    /**
     * No areaId here, unlike the library's Area, which also holds one.
     */
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
