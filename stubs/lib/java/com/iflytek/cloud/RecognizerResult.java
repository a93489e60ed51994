/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a closed SDK that talks to iFlytek's cloud:
 * a plain stand-in written from its callers in this project (module/remotecontrol/voice,
 * splashad/WelcomeActivity). */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
