/*
 * Adapts a list of AMap input tips for a list view. Each row shows the tip's name and its address,
 * or its district when the address is null or empty. The tip list is held by reference and may be
 * null, in which case the adapter reports no rows and returns views without filling them.
 */
package com.syririo.linahu.alidriver.module.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.syririo.linahu.alidriver.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {

  private Context context;
  private List<Tip> tips;

  public InputTipsAdapter(Context context, List<Tip> tips) {
    this.context = context;
    this.tips = tips;
  }


  @Override
  public int getCount() {
    // A null list counts as empty, so the list view shows no rows instead of failing.
    if (tips != null) {
      return tips.size();
    }
    return 0;
  }

  @Override
  public Object getItem(int position) {
    if (tips != null) {
      return tips.get(position);
    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    InputTipsViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new InputTipsViewHolder();
      // Inflating with a null parent skips the list's layout params. The holder caches both text
      // views in the view's tag, so recycled rows skip findViewById.
      convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inputtips, null);
      viewHolder.nameView = convertView.findViewById(R.id.name);
      viewHolder.addressView = convertView.findViewById(R.id.adress);

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (InputTipsViewHolder) convertView.getTag();
    }
    if (tips == null) {
      return convertView;
    }
    viewHolder.nameView.setText(tips.get(position).getName());
    String address = tips.get(position).getAddress();
    // Empty-address fallback: a tip whose address is null or "" shows its district instead.
    if (address != null && !address.equals("")) {
      viewHolder.addressView.setText(address);
    } else {
      viewHolder.addressView.setText(tips.get(position).getDistrict());
    }
    return convertView;
  }

  class InputTipsViewHolder {
    TextView nameView;
    TextView addressView;
  }

}
