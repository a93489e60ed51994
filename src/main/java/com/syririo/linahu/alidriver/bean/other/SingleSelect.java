/*
 * Immutable option for a single-choice list: a display title and the int code it stands for.
 */
package com.syririo.linahu.alidriver.bean.other;

public class SingleSelect {
    private int code;
    private String title;

    public SingleSelect(String title, int code) {
        this.title = title;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
