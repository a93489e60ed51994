/* Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan), Huawei's closed
 * scanning SDK that drives the camera: a plain stand-in written from its callers in this project
 * (huaweiscan/DefinedActivity). There is no camera here: the view shows no preview, and a test stands for the camera by
 * calling RemoteView.readCode(text), which hands the text to the result callback of the view that
 * is resumed (scanning), as a frame with that code would. No light sensor either, so the light
 * callback is never called. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private static RemoteView scanning;

    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallBack;
    private boolean lightOn;

    private RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        lightVisibleCallBack = callback;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public boolean switchLight() {
        // Only a flag flips here, while ScanKit turns the camera's torch on or off.
        lightOn = !lightOn;
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = this;
    }

    public void onPause() {
        if (scanning == this) {
            scanning = null;
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
    }

    /**
     * Test entry standing for the camera: the resumed view hands the code's text to its result
     * callback. Gives false when no view is scanning.
     */
    public static boolean readCode(String text) {
        RemoteView view = scanning;
        if (view == null || view.resultCallback == null) {
            return false;
        }
        view.resultCallback.onResult(new HmsScan[]{new HmsScan(text)});
        return true;
    }

    /** The scan box and format only steer the camera's decoder, which this stand-in has not. */
    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
