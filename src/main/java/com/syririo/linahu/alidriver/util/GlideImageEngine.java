package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.g_2;

/**
 * Matisse image engine backed by Glide; the thumbnail methods take a placeholder, the full-image
 * methods a size pair.
 */
public class GlideImageEngine implements com.zhihu.matisse.a.a_2 {
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Thumbnails are square, using resize for both width and height.
        com.bumptech.glide.c_2.b(context).c().a(uri).a(new com.bumptech.glide.f.e_2().a(resize, resize).a(placeholder).e()).a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.bumptech.glide.c_2.b(context).c().a(uri).a(new com.bumptech.glide.f.e_2().a(resize, resize).a(placeholder).e()).a(imageView);
    }

    @Override
    public void a(Context context, int resize, int maxSize, ImageView imageView, Uri uri) {
        // Full images use resize by maxSize and HIGH priority.
        com.bumptech.glide.c_2.b(context).a(uri).a(new com.bumptech.glide.f.e_2().a(resize, maxSize).a(g_2.HIGH).g()).a(imageView);
    }

    @Override
    public void b(Context context, int resize, int maxSize, ImageView imageView, Uri uri) {
        // Same as the other full-image load but goes through a different Glide builder, d()
        // instead of the default.
        com.bumptech.glide.c_2.b(context).d().a(uri).a(new com.bumptech.glide.f.e_2().a(resize, maxSize).a(g_2.HIGH).g()).a(imageView);
    }
}
