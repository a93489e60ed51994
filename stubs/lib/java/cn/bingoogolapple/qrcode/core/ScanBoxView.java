/* Stand-in for BGAQRCode-Android 1.3 (cn.bingoogolapple.qrcode): camera preview scanner with a scan box, decoding camera frames and pictures with zxing; written from its callers in this project. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Dims the preview outside a centred square box, marks the box's corners and shows the tip text
 * under it.
 */
public class ScanBoxView extends View {

    /**
     * The box size, its colours and the green corner marks are fixed here, and no scan line moves
     * across the box. The library's ScanBoxView styles all of these from its layout attributes.
     * This stub passes the AttributeSet only to View.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private String tipText = "";

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        box.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        float corner = 20 * density;
        float thick = 3 * density;
        canvas.drawRect(box.left, box.top, box.left + corner, box.top + thick, paint);
        canvas.drawRect(box.left, box.top, box.left + thick, box.top + corner, paint);
        canvas.drawRect(box.right - corner, box.top, box.right, box.top + thick, paint);
        canvas.drawRect(box.right - thick, box.top, box.right, box.top + corner, paint);
        canvas.drawRect(box.left, box.bottom - thick, box.left + corner, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - corner, box.left + thick, box.bottom, paint);
        canvas.drawRect(box.right - corner, box.bottom - thick, box.right, box.bottom, paint);
        canvas.drawRect(box.right - thick, box.bottom - corner, box.right, box.bottom, paint);

        if (!tipText.isEmpty()) {
            StaticLayout tip = new StaticLayout(tipText, tipPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(0, box.bottom + 16 * density);
            tip.draw(canvas);
            canvas.restore();
        }
    }
}
