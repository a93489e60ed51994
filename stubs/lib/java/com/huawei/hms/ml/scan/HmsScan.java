/* Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan), Huawei's closed
 * scanning SDK that drives the camera: a plain stand-in written from its callers in this project
 * (huaweiscan/DefinedActivity). One code read: its text. */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
