/*
 * Contact with a name, a mobile and a checked flag.
 */
package com.syririo.linahu.alidriver.bean.other;

public class MyContacts {
    private String name;
    private String mobile;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * isChecked has no setter, so it stays false unless set by reflection.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
