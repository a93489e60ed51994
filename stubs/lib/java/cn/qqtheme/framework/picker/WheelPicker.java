/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.WheelPicker): shared wheel settings and the wheel columns
 * (android.widget.NumberPicker) of every picker; written from its callers in this project. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.popup.ConfirmPopup;

import java.util.List;

public abstract class WheelPicker extends ConfirmPopup {
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;
    private int textColor = 0xFF0288CE;
    private int dividerColor = 0xFF83CDE6;
    private int paddingLeftRight = 15;
    private int paddingTopBottom = 0;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Padding around the wheels, in dp. */
    public void setContentPadding(int leftRight, int topBottom) {
        this.paddingLeftRight = leftRight;
        this.paddingTopBottom = topBottom;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /** A horizontal row for the wheel columns, framed above and below by divider lines. */
    protected LinearLayout createWheelRow() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding((int) (paddingLeftRight * density), (int) (paddingTopBottom * density),
                (int) (paddingLeftRight * density), (int) (paddingTopBottom * density));
        return row;
    }

    protected View frame(LinearLayout row) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(line());
        box.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(line());
        return box;
    }

    private View line() {
        View line = new View(activity);
        // dividerColor here only colours the two lines above and below the whole row of wheels.
        // Each NumberPicker keeps its theme's own selection dividers. The library's wheel view
        // instead uses dividerColor for the lines around its selected item.
        line.setBackgroundColor(dividerColor);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    protected NumberPicker createWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor exists only from API 29. Below that, the wheel items keep the
        // theme's text colour, while the labels still take textColor. The library's own wheel view
        // colours its items on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
        }
        return wheel;
    }

    /** Puts the wheel into the row; with weights each column takes its share of the width. */
    protected void addColumn(LinearLayout row, View wheel, float weight) {
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(wheel, params);
    }

    protected TextView createLabel(CharSequence text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(textColor);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** Adds a column: an optional prefix label, the wheel, an optional suffix label. */
    protected void addLabelledColumn(LinearLayout row, CharSequence prefix, NumberPicker wheel, CharSequence suffix, float weight) {
        if (prefix == null && suffix == null) {
            addColumn(row, wheel, weight);
            return;
        }
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER);
        if (prefix != null) {
            column.addView(createLabel(prefix));
        }
        column.addView(wheel);
        if (suffix != null) {
            column.addView(createLabel(suffix));
        }
        addColumn(row, column, weight);
    }

    /** Shows items on the wheel and selects index (kept within the list). */
    protected void setWheelItems(NumberPicker wheel, List<String> items, int index) {
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
