/* Stand-in for PopupMenuView 1.x (me.kareluo.ui.OptionMenuView): a row or column of option menu entries that reports
 * which one was tapped; written from its callers in this project. */
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class OptionMenuView extends LinearLayout {
    private OnOptionMenuClickListener onOptionMenuClickListener;

    public OptionMenuView(Context context) {
        super(context);
    }

    public void setOptionMenus(List<OptionMenu> optionMenus) {
        removeAllViews();
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < optionMenus.size(); i++) {
            final int position = i;
            final OptionMenu menu = optionMenus.get(i);
            TextView item = new TextView(getContext());
            item.setText(menu.getTitle());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                if (onOptionMenuClickListener != null) {
                    onOptionMenuClickListener.onOptionMenuClick(position, menu);
                }
            });
            addView(item);
        }
    }

    public void setOnOptionMenuClickListener(OnOptionMenuClickListener listener) {
        this.onOptionMenuClickListener = listener;
    }

    public interface OnOptionMenuClickListener {
        /** Returns true when the click is handled, which closes a popup menu. */
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }
}
