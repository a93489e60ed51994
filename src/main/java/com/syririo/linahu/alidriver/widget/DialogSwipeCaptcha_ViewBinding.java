/*
 * Looks up the four views of a DialogSwipeCaptcha by id in the source view, casts each to its
 * declared type and stores them in its fields. Any missing id makes the constructor fail.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kelly.captcha.SwipeCaptchaView;
import com.syririo.linahu.alidriver.R;

public class DialogSwipeCaptcha_ViewBinding implements Unbinder {
    private DialogSwipeCaptcha target;

    @UiThread
    public DialogSwipeCaptcha_ViewBinding(DialogSwipeCaptcha target, View source) {
        this.target = target;

        target.mSwipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mSwipeCaptchaView'", SwipeCaptchaView.class);
        // The SeekBar field is bound to the view with id dragBar, so the field name and the id
        // differ here.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mSeekBar'", SeekBar.class);
        target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialogSwipeCaptcha target = this.target;
        // Unbind may run only once: it nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeCaptchaView = null;
        target.mSeekBar = null;
        target.btnChange = null;
        target.ivClose = null;
    }
}
