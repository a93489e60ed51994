package com.syririo.linahu.alidriver.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * Adds space around each item. The map gives pixels per side under the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration"; a missing key means no space.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    private final Map<String, Integer> spaces;

    public SpaceItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, so neighbours are spaced by both sides: top 8 and
        // bottom 8 give 16 px between rows.
        outRect.set(space(LEFT_DECORATION), space(TOP_DECORATION), space(RIGHT_DECORATION), space(BOTTOM_DECORATION));
    }

    private int space(String key) {
        // A null map gives zero on every side.
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }
}
