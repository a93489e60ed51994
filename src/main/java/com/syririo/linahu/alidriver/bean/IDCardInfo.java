/*
 * Read-only ID card data: holder name, card number and photo string; nothing in the class writes
 * these fields.
 */
package com.syririo.linahu.alidriver.bean;

public class IDCardInfo {
    private String idcard_name;
    private String idcard_number;
    private String idcard_photo;

    public String getIdcard_name() {
        return idcard_name;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public String getIdcard_photo() {
        return idcard_photo;
    }
}
