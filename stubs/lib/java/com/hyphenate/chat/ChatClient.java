/* Stand-in for the Easemob customer-service SDK (Kefu: com.hyphenate.*), a closed SDK that talks to
 * Easemob's chat servers: a plain stand-in written from its callers in this project (HomeView,
 * SetActivity, OrderDriverView). Not logged in unless a test sets it (setLoggedIn), as with no server to log in to. */
package com.hyphenate.chat;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private boolean loggedIn;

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

    /** Test entry standing for the chat server's login state. */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
