/*
 * Holds a single read-only image string for a QR code.
 */
package com.syririo.linahu.alidriver.bean;

public class QRCode {
    private String img;

    public String getImg() {
        return img;
    }
}
