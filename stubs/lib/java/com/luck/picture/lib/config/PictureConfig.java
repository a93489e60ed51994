/* Stand-in for PictureSelector 2.2 (com.luck.picture.lib): media picker over the system document picker (and camera), handing the picked files back as LocalMedia; written from its callers in this project. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
