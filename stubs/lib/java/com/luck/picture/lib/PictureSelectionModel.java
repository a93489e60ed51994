/* Stand-in for PictureSelector 2.2 (com.luck.picture.lib): media picker over the system document picker (and camera), handing the picked files back as LocalMedia; written from its callers in this project. */
package com.luck.picture.lib;

import android.content.Intent;

/**
 * Collects the picker options and starts the picker. The system picker draws its own grid and
 * preview, so imageSpanCount, previewVideo, enablePreviewAudio, isZoomAnim, sizeMultiplier,
 * compress and minimumCompressSize have nothing to drive there and are accepted without effect.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int chooseMode;
    private int themeStyleId;
    private int selectionMode;
    private boolean isCamera;
    private int videoQuality = 1;
    private int videoMaxSecond;
    private int recordVideoSecond;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    /** Longest video, in seconds, that may be picked; 0 for no limit. */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    /** Longest recording, in seconds, when the camera is used. */
    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /**
     * Starts the picker; the picked media come back to the activity's onActivityResult under
     * requestCode, read with {@link PictureSelector#obtainMultipleResult(Intent)}.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId)
                .putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, isCamera)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_QUALITY, videoQuality)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond)
                .putExtra(PictureSelectorActivity.EXTRA_RECORD_VIDEO_SECOND, recordVideoSecond);
        selector.getActivity().startActivityForResult(intent, requestCode);
    }
}
