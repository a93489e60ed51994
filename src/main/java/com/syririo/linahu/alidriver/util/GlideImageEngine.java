/*
 * Implements the image picker's ImageEngine with Glide. Grid thumbnails come out square and
 * centre-cropped, and full views get larger images fitted inside a box and loaded at high
 * priority.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

public class GlideImageEngine implements com.zhihu.matisse.engine.ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a still bitmap, and override(resize, resize) sizes it to a
        // resize-by-resize square before centre-crop fills the view.
        com.bumptech.glide.Glide.with(context).asBitmap().load(uri).apply(new com.bumptech.glide.request.RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // This is also forced to a bitmap, so an animated GIF thumbnail shows as a still frame.
        com.bumptech.glide.Glide.with(context).asBitmap().load(uri).apply(new com.bumptech.glide.request.RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop()).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resize, int maxSize, ImageView imageView, Uri uri) {
        // override takes width then height, so the decode is bounded by resize wide and maxSize
        // high, and fitCenter keeps the whole image visible within that box.
        com.bumptech.glide.Glide.with(context).load(uri).apply(new com.bumptech.glide.request.RequestOptions().override(resize, maxSize).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resize, int maxSize, ImageView imageView, Uri uri) {
        // Same as the other full-image load but goes through a different Glide builder, asGif()
        // instead of the default.
        com.bumptech.glide.Glide.with(context).asGif().load(uri).apply(new com.bumptech.glide.request.RequestOptions().override(resize, maxSize).priority(Priority.HIGH).fitCenter()).into(imageView);
    }
}
