package com.syririo.linahu.alidriver.util.image;

import android.content.Context;
import android.util.Log;

import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.other.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses local images with Luban and reports the results once, only after every image has been
 * compressed; an image that can't be compressed is reported as it is.
 */
public class ImageUploader {
    public interface UploadCallback {
        void onFilesReady(List<File> files);
    }

    public interface ImageUploadCallback {
        void onUploaded(List<ImageFile> imageFiles);
    }

    /*需要上传的图片*/
    public static void upload(Context context, List<String> images, final UploadCallback callback) {
        // The caller's list must be an ArrayList at runtime or this cast throws. The shallow copy
        // fixes the count and order the completion check compares against.
        final List<String> finalOriginalImages = (List<String>) ((ArrayList<String>) images).clone();//备份起来
        final List<File> finalResultImages = (List<File>) new ArrayList<File>().clone();

        Log.d("lubanLog", "SIZE" + String.valueOf(images.size()));
        for (int i = 0; i < finalOriginalImages.size(); i++) {
            File upLoadFile = new File(finalOriginalImages.get(i));

            // Integer division rounds down, so a 1500-byte file logs as 1KB.
            Log.d("lubanLog", "old／第" + i + "个图片的大小为：" + String.valueOf(upLoadFile.length() / 1024) + "KB");
            Log.d("lubanLog", "old/第" + i + "个图片的路径为：" + finalOriginalImages.get(i));
            final int index = i;
            // Each image is launched as its own compression task, so results arrive through
            // separate onSuccess calls.
            Luban.with(context).load(upLoadFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(int position, File file) {
                    // TODO 压缩成功后调用，返回压缩后的图片文件
                    finalResultImages.add(index, file);
                    Log.d("lubanLog", "new/第" + index + "个图片的大小为：" + String.valueOf(file.length() / 1024) + "KB");
                    Log.d("lubanLog", "new/第" + index + "个图片的路径为：" + String.valueOf(finalResultImages.get(index)));
                    Log.d("lubanLog", String.valueOf(finalResultImages.size()) + "///");
                    // Fires only when every input has a result. With an empty input list the
                    // callback is never called.
                    if (finalResultImages.size() == finalOriginalImages.size()) {
                        //全部压缩完毕,提交
                        callback.onFilesReady(finalResultImages);
                    }
                }

                @Override
                public void onError(int position, Throwable e) {
                    // TODO 当压缩过程出现问题时调用
                    // An image that can't be compressed is sent as it is, in its place.
                    onSuccess(position, upLoadFile);
                }

                @Override
                public void onStart() {
                    // TODO 压缩开始前调用，可以在方法内启动 loading UI


                }
            }).launch();
        }

    }


    /**
     * Same flow as upload of paths, but each compressed file is paired with the name of its source
     * Image.
     */
    public static void upload(Context context, List<Image> images, final ImageUploadCallback callback) {
        final List<Image> finalOriginalImages = (List<Image>) ((ArrayList<Image>) images).clone();//备份起来
        final List<ImageFile> finalResultImages = (List<ImageFile>) new ArrayList<ImageFile>().clone();

        Log.d("lubanLog", "SIZE" + String.valueOf(images.size()));
        for (int i = 0; i < finalOriginalImages.size(); i++) {
            File upLoadFile = new File(finalOriginalImages.get(i).getPath());
            Log.d("lubanLog", "old／第" + i + "个图片的大小为：" + String.valueOf(upLoadFile.length() / 1024) + "KB");
            Log.d("lubanLog", "old/第" + i + "个图片的路径为：" + finalOriginalImages.get(i));
            final int index = i;
            Luban.with(context).load(upLoadFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(int position, File file) {
                    // TODO 压缩成功后调用，返回压缩后的图片文件
                    finalResultImages.add(index, new ImageFile(finalOriginalImages.get(index).getName(), file));
                    Log.d("lubanLog", "new/第" + index + "个图片的大小为：" + String.valueOf(file.length() / 1024) + "KB");
                    Log.d("lubanLog", "new/第" + index + "个图片的路径为：" + String.valueOf(finalResultImages.get(index)));
                    Log.d("lubanLog", String.valueOf(finalResultImages.size()) + "///");
                    if (finalResultImages.size() == finalOriginalImages.size()) {
                        //全部压缩完毕,提交
                        callback.onUploaded(finalResultImages);
                    }
                }

                @Override
                public void onError(int position, Throwable e) {
                    // TODO 当压缩过程出现问题时调用
                    // An image that can't be compressed is sent as it is, in its place.
                    onSuccess(position, upLoadFile);
                }

                @Override
                public void onStart() {
                    // TODO 压缩开始前调用，可以在方法内启动 loading UI


                }
            }).launch();
        }

    }
}
