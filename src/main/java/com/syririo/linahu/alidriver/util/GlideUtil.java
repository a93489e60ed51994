package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class GlideUtil {

    /**
     * Option sets are built once and shared by the loaders below.
     */
    private static final com.bumptech.glide.f.e_2 CENTER_CROP_OPTIONS = new com.bumptech.glide.f.e_2().e();
    private static final com.bumptech.glide.f.e_2 CIRCLE_CROP_OPTIONS = new com.bumptech.glide.f.e_2().i();

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView iv) {
        // Every load here applies the same transition option.
        com.bumptech.glide.c_2.b(context).a(bitmap).a(com.bumptech.glide.load.d.c.c_2.c()).a(iv);
    }

    public static void loadResource(Context context, int resId, ImageView iv) {
        com.bumptech.glide.c_2.b(context).a(Integer.valueOf(resId)).a(com.bumptech.glide.load.d.c.c_2.c()).a(iv);
    }

    public static void loadUrl(Context context, String url, ImageView iv) {
        // URLs are center-cropped; loadUrlPlain loads the same URL without cropping.
        com.bumptech.glide.c_2.b(context).a(url).a(com.bumptech.glide.load.d.c.c_2.c()).a(CENTER_CROP_OPTIONS).a(iv);
    }

    public static void loadCenterCropResource(Context context, int resId, ImageView iv) {
        com.bumptech.glide.c_2.b(context).a(Integer.valueOf(resId)).a(com.bumptech.glide.load.d.c.c_2.c()).a(CENTER_CROP_OPTIONS).a(iv);
    }

    public static void loadCircleUrl(Context context, String url, ImageView iv) {
        com.bumptech.glide.c_2.b(context).a(url).a(com.bumptech.glide.load.d.c.c_2.c()).a(CIRCLE_CROP_OPTIONS).a(iv);
    }

    public static void loadUrlPlain(Context context, String url, ImageView iv) {
        com.bumptech.glide.c_2.b(context).a(url).a(com.bumptech.glide.load.d.c.c_2.c()).a(iv);
    }

    public static void loadCircleResource(Context context, int resId, ImageView iv) {
        com.bumptech.glide.c_2.b(context).a(Integer.valueOf(resId)).a(com.bumptech.glide.load.d.c.c_2.c()).a(CIRCLE_CROP_OPTIONS).a(iv);
    }

    /**
     * The time argument is ignored; the frame option is always 10 and the size always 300 by 300.
     */
    public static void loadThumbnail(Context context, String url, ImageView iv, int time) {
        com.bumptech.glide.f.e_2 requestOptions = com.bumptech.glide.f.e_2
                .a(new com.bumptech.glide.load.d.a.u(10))
                .a(300, 300);
        com.bumptech.glide.c_2.b(context)
                .a(url)
                .a(requestOptions)
                .a(iv);
    }

}
