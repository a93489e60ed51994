/*
 * Holds one read-only image string for an income QR code.
 */
package com.syririo.linahu.alidriver.bean;

public class IncomeQrCode {
    private String img;

    public String getImg() {
        return img;
    }
}
