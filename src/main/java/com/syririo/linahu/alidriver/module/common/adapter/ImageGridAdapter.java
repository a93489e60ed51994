/*
 * Feeds a grid of image cells, three per row, for an adapter view. Each cell loads its image from
 * the item's URL with GlideUtil. Each cell is square, sized from the screen width minus a fixed
 * spacing. Rows reuse their inflated view through a holder kept in the view tag, and setImages
 * swaps the backing list and asks the grid to redraw.
 */
package com.syririo.linahu.alidriver.module.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.util.GlideUtil;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    
    /**
     * Kept as an Activity rather than a plain Context because getView needs its window manager to
     * read the display width.
     */
    private Activity mContext;
    
    private List<Image> images;
    /**
     * Total horizontal spacing in dp taken off the screen width before the width is split into
     * three cells.
     */
    private int spacingDp;
    
    /**
     * Stores the given list itself and triggers a full redraw; no copy is made.
     */
    public void setImages(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;    // 视图容器
    
    public ImageGridAdapter(Activity mContext, int spacingDp) {
        this.mContext = mContext;
        this.spacingDp = spacingDp;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before any images are set.
        return images == null ? 0 : images.size();
    }
    
    @Override
    public Object getItem(int position) {
        return images.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ImageViewHolder holder = null;
        // The first use of a cell inflates it and stores the holder as its tag; later uses read
        // the holder back instead of looking the view up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_show, null);
            holder = new ImageViewHolder();
            holder.imageView = convertView.findViewById(R.id.ivImage);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // With a 1080 px wide screen, spacingDp 40 and density 3, the spacing is 120 px and each
        // cell is (1080 - 120) / 3 = 320 px.
        int mPhontoItemWidth = (dm.widthPixels - dpToPx(mContext, spacingDp)) / 3; //一行显示3个，动态算出每个imageview的宽度
        GlideUtil.loadUrl(mContext, images.get(position).getImgUrl(), holder.imageView);
        // Equal width and height make each cell square, and these params replace whatever the
        // inflated layout declared.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mPhontoItemWidth, mPhontoItemWidth);
        holder.imageView.setLayoutParams(params);
        
        return convertView;
    }
    
    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, for example 15 dp
        // at density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    
    class ImageViewHolder {
        ImageView imageView;
    }
}
