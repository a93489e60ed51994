/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a closed SDK that talks to iFlytek's cloud:
 * a plain stand-in written from its callers in this project (module/remotecontrol/voice,
 * splashad/WelcomeActivity). */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
