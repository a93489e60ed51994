/*
 * Plugs Glide into the banner widget: displayImage casts the view and passes it to loadImage,
 * which centre-crops, cross-fades and shows the line colour when the path is null.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syririo.linahu.alidriver.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // Any view that is not an ImageView makes this cast throw.
        this.loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(path).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().fallback(R.color.colorLine)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
