/* Stand-in for the Easemob customer-service SDK (Kefu: com.hyphenate.*), a closed SDK that talks to
 * Easemob's chat servers: a plain stand-in written from its callers in this project (HomeView,
 * SetActivity, OrderDriverView, ChatClientHelper). As a plain chat host: a login of an initialised
 * client succeeds and leaves it logged in (before init it answers onError); logout always succeeds;
 * a test may also set the state (setLoggedIn). */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private boolean loggedIn;
    private Options options;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** Keeps the app key and tenant; true once set up. */
    public boolean init(Context context, Options options) {
        this.options = options;
        return true;
    }

    /** Succeeds and logs in once init has run; before that it fails (code 2). */
    public void login(String username, String password, Callback callback) {
        if (options == null) {
            if (callback != null) {
                callback.onError(2, "ChatClient not initialised");
            }
            return;
        }
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        loggedIn = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Test entry standing for the chat server's login state. */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** The app's Kefu account: app key and tenant id. */
    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
