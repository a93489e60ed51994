/*
 * Static Glide shortcuts that load a bitmap, resource id or URL into an ImageView. Most add a
 * cross-fade and one of two shared crop options, while loadThumbnail builds its own rounded,
 * fixed-size request.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class GlideUtil {

    /**
     * Built once and passed to apply by the centre-cropping URL and resource loaders.
     */
    private static final com.bumptech.glide.request.RequestOptions CENTER_CROP_OPTIONS = new com.bumptech.glide.request.RequestOptions().centerCrop();
    /**
     * Shared the same way by the circle loaders, which crop the image to a circle that fits the
     * view.
     */
    private static final com.bumptech.glide.request.RequestOptions CIRCLE_CROP_OPTIONS = new com.bumptech.glide.request.RequestOptions().circleCrop();

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView iv) {
        // No transformation is requested, so how the bitmap fits is left to the ImageView's own
        // scale type.
        com.bumptech.glide.Glide.with(context).load(bitmap).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    public static void loadResource(Context context, int resId, ImageView iv) {
        // Boxing the id makes Glide take its load(Integer) path, which treats the value as an
        // Android resource id.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    public static void loadUrl(Context context, String url, ImageView iv) {
        com.bumptech.glide.Glide.with(context).load(url).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(CENTER_CROP_OPTIONS).into(iv);
    }

    public static void loadCenterCropResource(Context context, int resId, ImageView iv) {
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(CENTER_CROP_OPTIONS).into(iv);
    }

    public static void loadCircleUrl(Context context, String url, ImageView iv) {
        com.bumptech.glide.Glide.with(context).load(url).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(CIRCLE_CROP_OPTIONS).into(iv);
    }

    public static void loadUrlPlain(Context context, String url, ImageView iv) {
        // Same as loadUrl without the centre crop, which leaves the fit to the ImageView.
        com.bumptech.glide.Glide.with(context).load(url).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    public static void loadCircleResource(Context context, int resId, ImageView iv) {
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(CIRCLE_CROP_OPTIONS).into(iv);
    }

    /**
     * The time argument is ignored; the image is always 300 by 300 with rounded corners of 10.
     */
    public static void loadThumbnail(Context context, String url, ImageView iv, int time) {
        // bitmapTransform makes the rounded corners the only transformation, so there is no centre
        // crop. override fixes the decoded size in pixels whatever the view size.
        com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions
                .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
                .override(300, 300);
        // Unlike the other loaders, this request has no cross-fade transition.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv);
    }

}
