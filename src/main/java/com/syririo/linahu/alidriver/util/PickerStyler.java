/*
 * Gives the picker library's dialogs one look: a full-width window, no dismissal by touching
 * outside, a visible top line, and every text, button and divider colour set to the theme colour.
 * The overloads differ only in whether and how they reset the selection. apply forwards to them
 * for three of the picker types.
 */
package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.syririo.linahu.alidriver.R;

public class PickerStyler {

    public static void applyPickerStyle(cn.qqtheme.framework.picker.SinglePicker picker, Context context) {
        Window window = picker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the screen width; the
        // params are written back with setAttributes for the change to take effect.
        params.width = -1;
        window.setAttributes(params);
        // Touches outside the dialog do not dismiss it.
        picker.setCanceledOnTouchOutside(false);
        // Resets the picker to the first item, whatever was chosen before.
        picker.setSelectedIndex(0);
        picker.setTopLineVisible(true);
        // Resources.getColor is called without a theme, and every colour set here is the same
        // theme colour.
        picker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        picker.setTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    /**
     * Same steps as the single picker, for a two-column picker.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.picker.DoublePicker picker, Context context) {
        Window window = picker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.setCanceledOnTouchOutside(false);
        // Both columns go back to their first item.
        picker.setSelectedIndex(0, 0);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        picker.setTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    /**
     * Same steps again, for a picker whose second level depends on the first.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.picker.LinkagePicker picker, Context context) {
        Window window = picker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.setCanceledOnTouchOutside(false);
        // Selects the first item of the first level and of its linked second level.
        picker.setSelectedIndex(0, 0);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        picker.setTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    /**
     * Date picker style: no selection is reset, so the selected date stays as the caller set it.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.picker.DatePicker picker, Context context) {
        Window window = picker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        picker.setCanceledOnTouchOutside(false);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        picker.setTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    /**
     * Address picker style: like the others, but the current selection is left as it is.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.picker.AddressPicker picker, Context context) {
        Window window = picker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.setCanceledOnTouchOutside(false);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        picker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        picker.setTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    // The make-up order form calls the same styling as apply.
    public static void apply(cn.qqtheme.framework.picker.SinglePicker picker, Context context) {
        // apply has overloads only for single, double and date pickers, so linkage and address
        // pickers must go through applyPickerStyle directly.
        applyPickerStyle(picker, context);
    }

    public static void apply(cn.qqtheme.framework.picker.DoublePicker picker, Context context) {
        applyPickerStyle(picker, context);
    }

    public static void apply(cn.qqtheme.framework.picker.DatePicker picker, Context context) {
        applyPickerStyle(picker, context);
    }

}
