package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.syririo.linahu.alidriver.R;

public class PickerStyler {

    /**
     * Each overload applies the same theme: full-width window and colorTheme for the styled parts.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.a.f picker, Context context) {
        Window window = picker.r();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 means MATCH_PARENT, which stretches the dialog to the screen width.
        params.width = -1;
        window.setAttributes(params);
        picker.f(false);
        picker.a(0);
        picker.e(true);
        picker.e(context.getResources().getColor(R.color.colorTheme));
        picker.c(context.getResources().getColor(R.color.colorTheme));
        picker.b(context.getResources().getColor(R.color.colorTheme));
        picker.g(context.getResources().getColor(R.color.colorTheme));
        picker.h(context.getResources().getColor(R.color.colorTheme));
    }

    public static void applyPickerStyle(cn.qqtheme.framework.a.d_2 picker, Context context) {
        Window window = picker.r();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.f(false);
        picker.a(0, 0);
        picker.e(true);
        picker.e(context.getResources().getColor(R.color.colorTheme));
        picker.c(context.getResources().getColor(R.color.colorTheme));
        picker.b(context.getResources().getColor(R.color.colorTheme));
        picker.g(context.getResources().getColor(R.color.colorTheme));
        picker.h(context.getResources().getColor(R.color.colorTheme));
    }

    public static void applyPickerStyle(cn.qqtheme.framework.a.e_2 picker, Context context) {
        Window window = picker.r();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.f(false);
        picker.a(0, 0);
        picker.e(true);
        picker.e(context.getResources().getColor(R.color.colorTheme));
        picker.c(context.getResources().getColor(R.color.colorTheme));
        picker.b(context.getResources().getColor(R.color.colorTheme));
        picker.g(context.getResources().getColor(R.color.colorTheme));
        picker.h(context.getResources().getColor(R.color.colorTheme));
    }

    public static void applyPickerStyle(cn.qqtheme.framework.a.b_2 picker, Context context) {
        Window window = picker.r();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        // This overload sets this colour once before the other calls and again after them.
        picker.e(context.getResources().getColor(R.color.colorTheme));
        picker.f(false);
        picker.e(true);
        picker.e(context.getResources().getColor(R.color.colorTheme));
        picker.c(context.getResources().getColor(R.color.colorTheme));
        picker.b(context.getResources().getColor(R.color.colorTheme));
        picker.g(context.getResources().getColor(R.color.colorTheme));
        picker.h(context.getResources().getColor(R.color.colorTheme));
    }

    public static void applyPickerStyle(cn.qqtheme.framework.a.a_2 picker, Context context) {
        Window window = picker.r();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        window.setAttributes(params);
        picker.f(false);
        picker.e(true);
        picker.e(context.getResources().getColor(R.color.colorTheme));
        picker.c(context.getResources().getColor(R.color.colorTheme));
        picker.b(context.getResources().getColor(R.color.colorTheme));
        picker.g(context.getResources().getColor(R.color.colorTheme));
        picker.h(context.getResources().getColor(R.color.colorTheme));
    }

}
