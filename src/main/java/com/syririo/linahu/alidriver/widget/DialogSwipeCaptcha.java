/*
 * Slider captcha dialog. onCreate loads a randomly chosen picture with Glide into the
 * SwipeCaptchaView and builds a puzzle only once that picture arrives. Dragging the SeekBar moves
 * the puzzle piece, and releasing it asks the view to match. On success the view's callback
 * disables the bar, notifies the OnVerifiedListener and dismisses; on failure it resets the piece
 * and the bar for another try. The change button builds a new puzzle on the same picture and
 * re-enables the bar.
 */
package com.syririo.linahu.alidriver.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kelly.captcha.SwipeCaptchaView;
import com.syririo.linahu.alidriver.R;

import java.util.Random;

public class DialogSwipeCaptcha extends Dialog {

    @BindView(R.id.swipeCaptchaView)
    SwipeCaptchaView mSwipeCaptchaView;
    @BindView(R.id.dragBar)
    SeekBar mSeekBar;
    @BindView(R.id.btnChange)
    ImageView btnChange;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * Used for the toasts and the Glide load; the no-argument constructor leaves it null.
     */
    private Context context;

    public interface OnVerifiedListener {
        void onVerified();
    }

    /**
     * Optional: the success path checks it for null, so with no listener set the dialog simply
     * closes without a callback.
     */
    private OnVerifiedListener listener;

    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_swipe_captcha);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        ivClose.setOnClickListener(this::onCloseClick);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeCaptchaView.createCaptcha();

                // setEnabled(true) undoes the disable done on success, and progress returns to 0
                // to match the fresh puzzle.
                mSeekBar.setEnabled(true);
                mSeekBar.setProgress(0);
            }
        });

        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                mSeekBar.setEnabled(false);
                if (listener != null) {
                    listener.onVerified();
                }
                // Dismisses only after the listener has run, so the listener is called while the
                // dialog is still showing.
                DialogSwipeCaptcha.this.dismiss();

            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.d("matchFailed", "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");

                Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
                // The piece and the bar are reset together, so the slider and the piece stay in
                // step for the next attempt.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so setProgress(0) after a failure or a change also moves
                // the piece back.
                mSwipeCaptchaView.setCurrentSwipeValue(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The max is read at the start of every drag, so the bar's range follows the
                // captcha's current max swipe value. Until the first touch, the SeekBar keeps its
                // own default range.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("jlm", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");

                // Matching happens only on release, not while dragging.
                mSwipeCaptchaView.matchCaptcha();

            }
        });

        Glide.with(context).load(getRandomCaptchaRes()).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The raw SimpleTarget passes the resource as Object, so it is cast to Drawable
                // here.
                showCaptchaImage((Drawable) resource, transition);
            }

            public void showCaptchaImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                mSwipeCaptchaView.setImageDrawable(resource);
                // The puzzle is created only after the picture is set, so it is built on the
                // loaded image rather than on an empty view.
                mSwipeCaptchaView.createCaptcha();
            }
        });


    }

    private void onCloseClick(View v) {
        this.dismiss();
    }


    public int getRandomCaptchaRes() {
        Random ran = new Random();
        // nextInt(10) yields 0 to 9, and each value maps to one of ten drawables; for example, 4
        // returns captcha5.
        int imageIndex = ran.nextInt(10);
        switch (imageIndex) {
            case 0:
                return R.drawable.captcha1;
            case 1:
                return R.drawable.captcha2;
            case 2:
                return R.drawable.captcha3;
            case 3:
                return R.drawable.captcha4;
            case 4:
                return R.drawable.captcha5;
            case 5:
                return R.drawable.captcha6;
            case 6:
                return R.drawable.captcha7;
            case 7:
                return R.drawable.captcha8;
            case 8:
                return R.drawable.captcha9;
            case 9:
                return R.drawable.captcha10;
            default:
                return R.drawable.captcha1;
        }

    }

    public DialogSwipeCaptcha(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor passes a null context to Dialog.
     */
    protected DialogSwipeCaptcha() {
        super(null);
    }
}
