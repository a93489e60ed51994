/* Stand-in for the Getui push SDK (com.igexin.sdk), a closed SDK whose service talks to Getui's push
 * servers: a plain stand-in written from its callers in this project (getui/, MainView and the
 * login screens). The push service has no server here: a test stands for Getui and calls
 * PushService.deliverTransmitMessage, which starts the registered GTIntentService with the message
 * as the real service would. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Test entry standing for a pass-through message arriving from Getui: starts the intent service
     * registered with PushManager.registerPushIntentService, carrying the payload, and gives the
     * Intent it started (null when none is registered). The started service hands the message to
     * its onReceiveMessageData.
     */
    public static Intent deliverTransmitMessage(Context context, byte[] payload) {
        Class<? extends GTIntentService> target = PushManager.getInstance().getIntentServiceClass();
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra(GTIntentService.EXTRA_TRANSMIT_MESSAGE, new GTTransmitMessage(payload));
        context.startService(intent);
        return intent;
    }
}
