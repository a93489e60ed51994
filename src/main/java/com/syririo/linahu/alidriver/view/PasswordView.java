/*
 * Draws a row of passwordCount equal cells on a white rounded background with a border, with
 * vertical lines between the cells and one filled dot per entered character. The characters come
 * from a StringBuffer passed to setPassword, which the view keeps and reads on each draw, so edits
 * to that buffer show at the next redraw. clearPassword empties the same buffer in place and
 * redraws.
 */
package com.syririo.linahu.alidriver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.syririo.linahu.alidriver.R;

public class PasswordView extends View {

    private int passwordCount; // 密码框数量

    private int borderColor;

    private int dotColor;

    private float dotRadius;

    private float borderWidth;

    private StringBuffer passwordBuffer;

    private Paint borderPaint;

    private Paint dotPaint;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every other constructor delegates here. Only this constructor reads attributes and
        // creates the paints.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.inputBox);
        passwordCount = attributes.getInteger(R.styleable.inputBox_passwordCount, 6);//第一个参数为 定义在 attr.xml中的XML 属性名 ，第二个参数为  默认值

        borderColor = attributes.getColor(R.styleable.inputBox_borderColor, Color.GRAY);

        dotColor = attributes.getColor(R.styleable.inputBox_dotColor, Color.BLACK);

        dotRadius = attributes.getDimension(R.styleable.inputBox_dotRadius, 12f);

        borderWidth = attributes.getDimension(R.styleable.inputBox_borderWidth, 1f);

        GradientDrawable drawable = new GradientDrawable();//创建drawable
        drawable.setColor(Color.WHITE);
        // The stroke width is truncated to int, so a border of 1.5 px is drawn 1 px wide here but
        // 1.5 px by borderPaint.
        drawable.setStroke((int) borderWidth, borderColor);
        drawable.setCornerRadius(8f);
        setBackgroundDrawable(drawable);

        attributes.recycle();

        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);//设置宽度
        }


        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division; with a width of 600 and 6 cells each is 100, the dividers fall at x =
        // 100 to 500, and dot j is centred at 100j - 50.
        int perWidth = getMeasuredWidth() / passwordCount; // 每个密码框的宽度
        int height = getMeasuredHeight();

        for (int i = 1; i < passwordCount; i++) {
            float stopx = perWidth * i;
            float stopy = height;
            canvas.drawLine(stopx, 0, stopx, stopy, borderPaint);
        }

        if (passwordBuffer != null) {
            // At most one dot per cell, even when the buffer is longer.
            int count = passwordBuffer.length() > passwordCount ? passwordCount : passwordBuffer.length();
            for (int j = 1; j <= count; j++) {
                canvas.drawCircle(perWidth * j - perWidth / 2, height / 2, dotRadius, dotPaint);//画圆
            }
        }
    }

    public int getPasswordCount() {
        return passwordCount;
    }

    /**
     * Must be above zero, since onDraw divides the width by it; the new count is used at the next
     * redraw.
     */
    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public void setPassword(CharSequence text) {
        // The text must be a StringBuffer because of this cast. Too-long input is trimmed by
        // removing its last character from the caller's own buffer; for example, 7 characters with
        // 6 cells drops the seventh.
        passwordBuffer = (StringBuffer) text;
        if (text.length() > passwordCount) {  // 输入的内容大于边框
            passwordBuffer.delete(passwordBuffer.length() - 1, passwordBuffer.length());//handle lengths larger than count
        } else {
            postInvalidate();
        }
    }

    public void clearPassword() {
        if (passwordBuffer != null) {
            passwordBuffer.delete(0, passwordBuffer.length());
            // The emptied buffer has length 0, so setPassword posts a redraw that removes all
            // dots; nothing happens if no password was ever set.
            setPassword(passwordBuffer);
        }
    }

    public void clear() {
        clearPassword();
    }

    /**
     * Returns the same buffer the view draws from, or null before setPassword.
     */
    public CharSequence getPassword() {
        return passwordBuffer;
    }
}
