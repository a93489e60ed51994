/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.entity.County): a county, filled by Gson; written from its
 * callers in this project. */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
