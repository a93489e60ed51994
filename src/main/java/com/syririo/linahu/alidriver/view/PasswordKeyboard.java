/*
 * Builds a four-row keypad entirely in code and hands every press, as the key's label, to one
 * listener. Nothing is stored or interpreted here, so the listener decides what "删除" and "OK"
 * mean. Each row is a horizontal LinearLayout of equally weighted TextViews, stacked in this
 * vertical layout, and the grey background shows through the 1dp margins as grid lines.
 */
package com.syririo.linahu.alidriver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad for pay passwords, built in code: digits 1-9 and 0, a "删除" key and an "OK"
 * key. Each press hands the key's text to the OnKeyInputListener.
 */
public class PasswordKeyboard extends LinearLayout {

    /**
     * Keys in layout order, row by row. The text of each entry is both the label and the value
     * passed to onKeyInput, so changing a label changes what the listener receives.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"删除", "0", "OK"}
    };

    private OnKeyInputListener listener;

    public PasswordKeyboard(Context context) {
        this(context, null);
    }

    public PasswordKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView button = new TextView(context);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                button.setTextColor(Color.BLACK);
                button.setBackgroundColor(Color.WHITE);
                button.setOnClickListener(v -> onKey(key));
                // Zero width with weight 1 gives the three keys of a row equal shares of its
                // width. The 1dp gap on every side leaves neighbouring keys 2dp apart.
                LayoutParams params = new LayoutParams(0, keyHeight, 1f);
                params.setMargins(gap, gap, gap, gap);
                line.addView(button, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Presses made before a listener is set are dropped.
     */
    private void onKey(String key) {
        if (listener != null) {
            listener.onKeyInput(key);
        }
    }

    public void setOnPasswordInputListener(OnKeyInputListener listener) {
        this.listener = listener;
    }

    public interface OnKeyInputListener {
        void onKeyInput(String key);
    }
}
