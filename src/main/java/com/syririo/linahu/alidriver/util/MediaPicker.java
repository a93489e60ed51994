/*
 * Opens media pickers for an activity after asking at runtime for storage-write and camera
 * permissions. Each method subscribes to RxPermissions.request, which emits one Boolean that is
 * true only when every listed permission is granted. On true it launches Matisse for images or
 * PictureSelector for a video; on false it shows a toast telling the user to enable the
 * permissions in settings. The chosen media come back to the activity's onActivityResult under the
 * given requestCode. Permission errors reach an empty onError, so then neither the picker nor the
 * toast appears.
 */
package com.syririo.linahu.alidriver.util;

import android.Manifest;
import android.app.Activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.syririo.linahu.alidriver.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class MediaPicker {

    /**
     * pics holds the images already chosen and is used only for its size, which caps this pick:
     * with pickNum 9 and 3 entries in pics, at most 6 more can be selected.
     */
    public static void pickImages(Activity activity, int pickNum, List<String> pics, int requestCode) {

        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the emitted Boolean is cast back
                        // before use.
                        handlePermission((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePermission(Boolean granted) {

                        if (granted) {

                            // Lists images only, numbers each selection, offers a camera entry
                            // whose photos are saved through the app's FileProvider authority, and
                            // loads thumbnails with GlideImageEngine; originals are allowed up to
                            // maxOriginalSize(20).
                            Matisse.from(activity).choose(MimeType.ofImage(), false)
                                    .showSingleMediaType(true)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true,
                                            "com.syririo.linahu.alidriver.fileprovider"))
                                    .maxSelectable(pickNum - pics.size())
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideImageEngine())
                                    .originalEnable(true)
                                    .maxOriginalSize(20)
                                    .forResult(requestCode);
                        } else {
                            // Reached when either permission was refused; the picker is not
                            // opened.
                            ToastUtil.show("拍照或读取文件权限被禁用，请在设置中打开权限再使用");
                        }
                    }
                });
    }

    /**
     * Same permission flow and image options as pickImages, but with maxSelectable fixed at 1 and
     * no existing list to subtract.
     */
    public static void pickSingleImage(Activity activity, int requestCode) {

        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermission((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePermission(Boolean granted) {

                        if (granted) {

                            Matisse.from(activity).choose(MimeType.ofImage(), false)
                                    .showSingleMediaType(true)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.syririo.linahu.alidriver.fileprovider"))
                                    .maxSelectable(1)
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideImageEngine())
                                    .originalEnable(true)
                                    .maxOriginalSize(20)
                                    .forResult(requestCode);
                        } else {
                            ToastUtil.show("拍照或读取文件权限被禁用，请在设置中打开权限再使用");
                        }
                    }
                });
    }


    /**
     * Same permission flow, then PictureSelector in single-selection video mode with a camera
     * entry, video preview with audio, and compression; videoMaxSecond(16) and
     * recordVideoSecond(15) set the length limits for listed and recorded videos.
     */
    public static void pickVideo(Activity activity, int requestCode){
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermission((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePermission(Boolean granted) {

                        if (granted) {

                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_QQ_style)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewVideo(true)
                                    .enablePreviewAudio(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .videoQuality(1)
                                    .videoMaxSecond(16)
                                    .recordVideoSecond(15)
                                    .forResult(requestCode);
                        } else {
                            ToastUtil.show("拍照或读取文件权限被禁用，请在设置中打开权限再使用");
                        }
                    }
                });
    }
}
