/* Stand-in for the Easemob customer-service SDK (Kefu: com.hyphenate.*), a closed SDK that talks to
 * Easemob's chat servers: a plain stand-in written from its callers in this project (HomeView,
 * SetActivity, OrderDriverView). Builds the Intent for the SDK's own chat screen (com.hyphenate.helpdesk.easeui.ui.ChatActivity,
 * which this stand-in does not have) carrying the customer-service IM number. */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

public class IntentBuilder {
    private static final String CHAT_ACTIVITY = "com.hyphenate.helpdesk.easeui.ui.ChatActivity";
    private static final String EXTRA_SERVICE_IM_NUMBER = "im_number";

    private final Context context;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.setClassName(context, CHAT_ACTIVITY);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        return intent;
    }
}
