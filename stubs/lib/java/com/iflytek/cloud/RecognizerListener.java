/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a closed SDK that talks to iFlytek's cloud:
 * a plain stand-in written from its callers in this project (module/remotecontrol/voice,
 * splashad/WelcomeActivity). */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
