/*
 * Draws a row of round dots, with the dot at currentIndex in selectedColor and the rest in
 * normalColor. Each dot is dotSize across, with a gap of dotSize between dots. The row is placed
 * centered, left or right according to alignment, and centered vertically. setIndicatorCount only
 * stores the count, while setCurrentIndicator also queues a redraw through the handler, so a count
 * change shows up at the next draw.
 */
package com.syririo.linahu.alidriver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.DensityUtils;

public class IndicatorView extends View {
    private Paint paint;//画笔
    private int dotSize = 0;//小圆点大小
    private int alignment = 0;//对齐方式
    private int normalColor;
    private int selectedColor;

    private int count = 0;//指示器个数
    private int currentIndex = 0;//当前位置

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 18)
                invalidate();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        if (attrs != null) {
            // Attributes are read by position in the IndicatorView styleable: 0 alignment, 1
            // normal colour, 2 selected colour and 3 dot size in dp, which is converted to pixels.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            normalColor = typedArray.getColor(1, Color.rgb(0, 0, 0));
            selectedColor = typedArray.getColor(2, Color.rgb(0, 0, 0));
            dotSize = DensityUtils.dpToPx(typedArray.getInt(3, 0));
            alignment = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        normalColor = Color.rgb(0, 0, 0);
        selectedColor = Color.rgb(0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Count dots plus count minus one gaps, all of the same size; for example, count 3 and
        // dotSize 10 give 50.
        int allDotWidth = count * dotSize * 2 - dotSize;
        if (count > 0) {
            RectF dotRect;
            for (int i = 0; i < count; i++) {
                // A currentIndex outside 0 to count minus one leaves every dot in normalColor.
                if (i == currentIndex) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }
                //左右边距
                int edgePadding = (viewWidth - allDotWidth) / 2;
                //左边距
                int left = edgePadding + i * 2 * dotSize;

                // For a 100-pixel view with that 50-pixel row, 0 centres the dots at 25, 45 and
                // 65, 1 puts them at 0, 20 and 40, and 2 ends flush right at 50, 70 and 90. Any
                // other value keeps the centred position.
                switch (alignment) {
                    case 0: {
                        left = edgePadding + i * 2 * dotSize;
                    }
                    break;
                    case 1: {
                        left = i * 2 * dotSize;
                    }
                    break;
                    case 2: {
                        left = viewWidth - allDotWidth + i * 2 * dotSize;
                    }
                    break;
                }
                int top = (viewHeight - dotSize) / 2;
                int right = left + dotSize;
                int bottom = top + dotSize;
                dotRect = new RectF(left, top, right, bottom);
                canvas.drawOval(dotRect, paint);
            }
        }
    }

    public void setIndicatorCount(int count) {
        this.count = count;
    }

    public void setCurrentIndicator(int pos) {
        currentIndex = pos;
        refreshHandler.sendEmptyMessage(18);
    }
}
