/* Stand-in for PopupMenuView 1.x (me.kareluo.ui.PopupMenuView): a popup of option menu entries under an anchor view;
 * written from its callers in this project. */
package me.kareluo.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

public class PopupMenuView extends PopupWindow {
    private final OptionMenuView menuView;

    public PopupMenuView(Context context) {
        super(context);
        menuView = new OptionMenuView(context);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setMenuItems(List<OptionMenu> menus) {
        menuView.setOptionMenus(menus);
    }

    public void setOrientation(int orientation) {
        menuView.setOrientation(orientation);
    }

    /** A listener that returns true closes the popup after the click. */
    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        menuView.setOnOptionMenuClickListener((position, menu) -> {
            boolean handled = listener.onOptionMenuClick(position, menu);
            if (handled) {
                dismiss();
            }
            return handled;
        });
    }

    public void show(android.view.View anchor) {
        // Always drops below the anchor; the library places it by free room and draws an arrow.
        showAsDropDown(anchor);
    }
}
