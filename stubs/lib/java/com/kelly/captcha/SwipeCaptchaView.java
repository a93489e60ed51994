/* Stand-in for SwipeCaptcha (com.kelly.captcha.SwipeCaptchaView): an image with a square piece cut out at a random place,
 * which the user slides back into its hole; written from its callers in this project. */
package com.kelly.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.Random;

/**
 * Draws the picture with a darkened square hole and, at the hole's height, the square cut from
 * that spot, shifted right by the swipe value and outlined in white. createCaptcha waits until a
 * drawable is set and the view is at least three pieces wide and taller than one piece, then
 * retries when the size changes. matchCaptcha passes when the swipe lands within the
 * density-scaled deviation of the hole's x.
 */
public class SwipeCaptchaView extends AppCompatImageView {
    private final Random random = new Random();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int pieceSize;
    private final int matchDeviation;
    private Bitmap piece;
    private int holeX, holeY;
    private int swipeValue;
    private boolean createPending;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pieceSize = (int) (50 * density);
        matchDeviation = (int) (3 * density);
        holePaint.setColor(0x77000000);
        piecePaint.setStyle(Paint.Style.STROKE);
        piecePaint.setColor(Color.WHITE);
        piecePaint.setStrokeWidth(density);
    }

    /** Picks a new place for the hole, cuts the piece out of the picture and puts the piece at the left. */
    public void createCaptcha() {
        if (getDrawable() == null || getWidth() < pieceSize * 3 || getHeight() <= pieceSize) {
            createPending = true;
            return;
        }
        createPending = false;
        holeX = getWidth() / 3 + random.nextInt(getWidth() - getWidth() / 3 - pieceSize);
        holeY = random.nextInt(getHeight() - pieceSize);
        Bitmap picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(picture));
        piece = Bitmap.createBitmap(picture, holeX, holeY, pieceSize, pieceSize);
        picture.recycle();
        resetCaptcha();
    }

    /** Moves the piece back to the left edge. */
    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize);
    }

    /** Tells the callback whether the piece now sits on its hole. */
    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || piece == null) {
            return;
        }
        if (Math.abs(swipeValue - holeX) <= matchDeviation) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    public SwipeCaptchaView setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.onCaptchaMatchCallback = callback;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (createPending) {
            createCaptcha();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (piece == null) {
            return;
        }
        canvas.drawRect(holeX, holeY, holeX + pieceSize, holeY + pieceSize, holePaint);
        canvas.drawBitmap(piece, swipeValue, holeY, null);
        canvas.drawRect(swipeValue, holeY, swipeValue + pieceSize, holeY + pieceSize, piecePaint);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
