/* Stand-in for Banner 1.4 (com.youth.banner.loader.ImageLoader): makes each page's ImageView and leaves loading the
 * picture to the subclass; written from its callers in this project. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, View imageView);
}
