/*
 * Feeds a grid-style AdapterView with square image cells. setImages swaps the whole list and
 * triggers a redraw. getView reuses rows through a tag-stored holder, sizes each cell from the
 * screen width so three fit across with 80dp left over, and loads the item's URL through
 * GlideUtil.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.adapter;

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

//图片显示Image的适配器
public class ImageGridAdapter extends BaseAdapter {
    /**
     * Taken from the activity once in the constructor and reused for every row.
     */
    private LayoutInflater inflater;
    private List<Image> images;
    /**
     * Needed both as a Context for loading and for its WindowManager to read screen width.
     */
    private Activity activity;

    /**
     * The list is kept by reference, not copied; passing null empties the grid.
     */
    public void setImages(List<Image> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    public ImageGridAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no positions before setImages is
        // called.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if positions run past the list or the list is null.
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
            // Inflating with a null root means the layout's own root params are not applied; the
            // image's size is set below instead.
            convertView = inflater.inflate(R.layout.item_image_show, null);
            holder = new ViewHolder();
            holder.imageView = convertView
                    .findViewById(R.id.ivImage);
            // The holder rides on the view's tag so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取屏幕宽度,用来设置高度
        DisplayMetrics dm = new DisplayMetrics();
        // Recomputed on every getView call, so cell size follows the current display width.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // 每行显示3份
        int cellSize = (width - dipToPx(activity, 80f)) / 3;
        GlideUtil.loadUrl(activity,
                images.get(position).getImgUrl(),
                holder.imageView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                cellSize, cellSize);
        // Width and height are equal, so each cell is square.
        holder.imageView.setLayoutParams(layoutParams);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }

    public static int dipToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to nearest: 80dp at density 1.5 is 120.5, giving
        // 120.
        return (int) (dipValue * metrics.density + 0.5f);
    }
}
