/*
 * Adapts a list of AMap points of interest for a list view, showing each item's title and snippet.
 * A check icon appears on the one row whose index equals selectedPosition. setSelectedPosition
 * only stores the index, so the icon moves on the next redraw. setPoiItems swaps the list and
 * redraws at once.
 */
package com.syririo.linahu.alidriver.module.map.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.syririo.linahu.alidriver.R;

import java.util.List;

public class PoiItemAdapter extends BaseAdapter {

  private List<PoiItem> poiItems;
  private Activity activity;
  private LayoutInflater inflater;

  public PoiItemAdapter(Activity activity, List<PoiItem> poiItems) {
    this.activity = activity;
    this.poiItems = poiItems;
    this.inflater = (LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  class PoiViewHolder {
    TextView titleView;
    TextView snippetView;
    ImageView selectedIcon;
  }

  /**
   * Index of the row that shows the check icon. The default 0 marks the first item, and a value
   * outside the list marks none.
   */
  public int selectedPosition = 0;

  /**
   * Does not call notifyDataSetChanged, so the caller must refresh the list for the icon to move.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public int getCount() {
    return poiItems.size();
  }

  @Override
  public Object getItem(int position) {
    return poiItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public void setPoiItems(List<PoiItem> poiItems) {
    this.poiItems = poiItems;
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    PoiViewHolder poiViewHolder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_poiitem_layout, null);
      poiViewHolder = new PoiViewHolder();
      poiViewHolder.titleView = convertView
          .findViewById(R.id.addressTitle);
      poiViewHolder.snippetView = convertView
          .findViewById(R.id.addressDesc);
      poiViewHolder.selectedIcon = convertView
          .findViewById(R.id.isSelected);
      convertView.setTag(poiViewHolder);
    } else {
      poiViewHolder = (PoiViewHolder) convertView.getTag();
    }

    PoiItem item = poiItems.get(position);
    poiViewHolder.titleView.setText(item.getTitle());
    poiViewHolder.snippetView.setText(item.getSnippet());
    //判断显示哪个对号的图片
    if (position == selectedPosition) {
      poiViewHolder.selectedIcon.setVisibility(View.VISIBLE);
    } else {
      // Visibility is set on both branches because a recycled row may still show the check from
      // its earlier position. INVISIBLE keeps the icon's space in the row layout.
      poiViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
    }
    return convertView;
  }
}
