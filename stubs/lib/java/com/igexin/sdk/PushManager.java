/* Stand-in for the Getui push SDK (com.igexin.sdk), a closed SDK whose service talks to Getui's push
 * servers: a plain stand-in written from its callers in this project (getui/, MainView and the
 * login screens). Initialising starts the app's push service; the client id is a fixed stand-in id once
 * initialised (null before, as while the real SDK has none yet). */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    static final String CLIENT_ID = "standin-getui-client-id";

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> userServiceClass) {
        initialized = true;
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        intentServiceClass = userIntentServiceClass;
    }

    public String getClientid(Context context) {
        return initialized ? CLIENT_ID : null;
    }

    Class<? extends GTIntentService> getIntentServiceClass() {
        return intentServiceClass;
    }
}
