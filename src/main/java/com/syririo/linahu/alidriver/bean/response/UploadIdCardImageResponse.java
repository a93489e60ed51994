/*
 * Response wrapping an IDCardInfo under the snake_case field idcard_info; null when absent.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.IDCardInfo;

public class UploadIdCardImageResponse {
    private IDCardInfo idcard_info;

    public IDCardInfo getIdcard_info() {
        return idcard_info;
    }
}
