/* Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan), Huawei's closed
 * scanning SDK that drives the camera: a plain stand-in written from its callers in this project
 * (huaweiscan/DefinedActivity). */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
