/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a closed SDK that talks to iFlytek's cloud:
 * a plain stand-in written from its callers in this project (module/remotecontrol/voice,
 * splashad/WelcomeActivity). There is no microphone or cloud here: a test stands for the person
 * speaking and calls SpeechRecognizer.speak(text), which hands the current listener the results in
 * the dictation JSON form ({"sn","ls","bg","ed","ws":[{"bg","cw":[{"sc","w"}]}]}), on the calling
 * thread. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;
    private int session;

    private SpeechRecognizer() {
    }

    /** Gives null while SpeechUtility.createUtility has not been called; onInit is posted to the main thread. */
    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /**
     * Always gives SUCCESS and opens no microphone, so results arrive only through speak. The real
     * SDK records from the microphone.
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        session++;
        return ErrorCode.SUCCESS;
    }

    /** Stops recording; results of the speech already heard still reach the listener. */
    public void stopListening() {
        listening = false;
    }

    /** Ends the session; nothing more reaches the listener. */
    public void cancel() {
        listening = false;
        listener = null;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }

    /**
     * Test entry standing for the person speaking: while a session is listening, its listener gets
     * onBeginOfSpeech, onEndOfSpeech, one result holding the text (isLast false) and the closing
     * empty result (isLast true). Gives false when no recognizer is listening.
     */
    public static boolean speak(String text) {
        SpeechRecognizer current;
        synchronized (SpeechRecognizer.class) {
            current = recognizer;
        }
        if (current == null || !current.listening || current.listener == null) {
            return false;
        }
        RecognizerListener heard = current.listener;
        int heardSession = current.session;
        heard.onBeginOfSpeech();
        heard.onEndOfSpeech();
        heard.onResult(new RecognizerResult(dictationJson(1, false, text)), false);
        heard.onResult(new RecognizerResult(dictationJson(2, true, "")), true);
        if (current.session == heardSession) {
            current.listening = false;
        }
        return true;
    }

    private static String dictationJson(int sn, boolean last, String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
