/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a closed SDK that talks to iFlytek's cloud:
 * a plain stand-in written from its callers in this project (module/remotecontrol/voice,
 * splashad/WelcomeActivity). */
package com.iflytek.cloud;

import android.content.Context;

/** Holds the app id; SpeechRecognizer.createRecognizer gives null until this has been created. */
public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /**
     * The params string, from which the real SDK reads the app id, is ignored here, so any value,
     * even null, gives the same utility.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
