/*
 * Grid adapter that shows a list of image strings as square tiles followed by an add tile, up to
 * maxCount items in all. setImages replaces the list and refreshes the grid; getCount decides
 * whether the add tile still fits, and getView loads each photo with GlideUtil or shows the add
 * drawable for the last position.
 */
package com.syririo.linahu.alidriver.module.enter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.GlideUtil;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<String> images;
    /**
     * Upper limit on grid items, the add tile included.
     */
    private int maxCount = 9;

    public ImageAdapter(Activity activity, int maxCount) {
        super();
        this.activity = activity;
        this.maxCount = maxCount;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImages(List<String> files) {
        this.images = files;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // One slot for the add tile plus one per image; once that exceeds maxCount the add tile is
        // dropped. With maxCount 9, five images give 6 items and nine images give 9, all photos.
        int totalCount = 1;
        if (images != null) {
            totalCount += images.size();
        }

        if (totalCount > maxCount) {
            return images.size();
        } else {
            return totalCount;
        }
    }

    @Override
    public Object getItem(int position) {
        String file = images.get(position);
        System.out.println(file + "====data.get(position)=====");
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflated without a parent, so layout params from the item layout root are not
            // applied; the image size is set in code below.
            convertView = inflater.inflate(R.layout.item_add_image, null);

            holder = new ViewHolder();
            holder.imageView = convertView
                    .findViewById(R.id.ivImg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Three tiles across after 40dp of spacing: on a 1080px-wide screen at density 3, 40dp is
        // 120px and each side is (1080 - 120) / 3 = 320px.
        int imageSide = (ScreenUtils.getScreenWidth() - dp2px(activity, 40)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSide, imageSide);
        holder.imageView.setLayoutParams(params);

        // With no images yet, the only item is the "add" placeholder
        if (images != null && position < images.size()) {
            System.out.println("position=" + position + "=====" + images.size());
            String file = images.get(position);
            GlideUtil.loadUrl(activity, file, holder.imageView);
        } else {
            System.out.println("最后一个，position=" + position);
            // The add tile is set at once: a cross-fade starts transparent on the first draw, so a
            // grid first drawn when scrolled into view showed a blank gap. A photo load still
            // running for this recycled view is cleared so it cannot cover the tile.
            com.bumptech.glide.Glide.with(activity).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.addimg);
        }
        return convertView;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 13.3dp at density 1.5 is 19.95,
     * giving 20.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    class ViewHolder {
        ImageView imageView;
    }
}
