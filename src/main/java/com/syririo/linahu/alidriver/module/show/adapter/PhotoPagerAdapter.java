/*
 * PagerAdapter turns each string in a JsonArray of URLs into a zoomable PhotoView whose image
 * Glide loads. Pages are added to and removed from the container directly, and the object returned
 * by instantiateItem is the view itself, which isViewFromObject matches by identity. The array is
 * held by reference, so changes its owner makes show up after notifyDataSetChanged.
 */
package com.syririo.linahu.alidriver.module.show.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonArray;

public class PhotoPagerAdapter extends PagerAdapter {

    private JsonArray imageUrls;
    private Activity activity;

    public PhotoPagerAdapter(JsonArray imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // Each element must be a JSON string, because getAsString fails on other element types.
        String url = imageUrls.get(position).getAsString();
        Glide.with(activity).load(url).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        // A null array yields no pages instead of throwing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Always recreate pages so removed images disappear after notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        // Every live page is destroyed and created again on each notify, so its image is requested
        // from Glide again.
        return POSITION_NONE;
    }
}
