package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.syririo.linahu.alidriver.bean.User;

/**
 * The Easemob customer-service chat: SDK set-up, login then opening the agent conversation, and
 * logout. The IM account is the user's mobile number, its password the MD5 of it.
 */
public class ChatClientHelper {

    private static final String TAG = "ChatClientHelper";
    private static final String APP_KEY = "YOUR_KEFU_APP_KEY";
    private static final String TENANT_ID = "YOUR_KEFU_TENANT_ID";
    private static final String SERVICE_IM_NUMBER = "YOUR_KEFU_IM_NUMBER";
    private static final ChatClientHelper INSTANCE = new ChatClientHelper();

    private ChatClientHelper() {
    }

    public static ChatClientHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the SDK once the user has accepted the agreement.
     */
    public void init(Context context) {
        ChatClient.Options options = new ChatClient.Options()
                .setAppkey(APP_KEY)
                .setTenantId(TENANT_ID);
        // A false return is only logged; nothing here stops later login calls after a failed init.
        if (!ChatClient.getInstance().init(context, options)) {
            Log.e(TAG, "init failed");
        }
    }

    /**
     * Logs the current user in to the chat server and then opens the conversation with the
     * agent; a failed login only shows a toast. The callbacks come on the SDK's thread, so the
     * results are posted to the main thread.
     */
    public static void loginAndStartChat(final Context context) {
        User user = AppSession.getUser();
        // Without a mobile there is no IM account to use, so the method returns without any toast.
        if (user == null || user.getMobile() == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The mobile is both the IM user name and, hashed by Md5Util, the password, so the chat
        // account must have been created the same way.
        ChatClient.getInstance().login(user.getMobile(), Md5Util.md5(user.getMobile()), new Callback() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> startChat(context));
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "login failed: " + code + " " + error);
                mainHandler.post(() -> ToastUtil.show("客服连接失败，请稍后重试"));
            }
        });
    }

    /**
     * Logs out of the chat server (and unbinds push) when the user signs out.
     */
    public static void logout() {
        // Failures are only logged, so signing out of the app goes on either way.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "logout");
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "logout failed: " + code + " " + error);
            }
        });
    }

    private static void startChat(Context context) {
        Intent intent = new IntentBuilder(context)
                .setServiceIMNumber(SERVICE_IM_NUMBER)
                .build();
        // The context should be an activity; outside one, starting an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }
}
