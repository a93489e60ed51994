/* Stand-in for the Easemob customer-service SDK (Kefu: com.hyphenate.*), a closed SDK that talks to
 * Easemob's chat servers: a plain stand-in written from its callers in this project (HomeView,
 * SetActivity, OrderDriverView). Zero unread messages unless a test sets a count (setUnreadMsgsCount). */
package com.hyphenate.chat;

public class ChatManager {
    private int unreadMsgsCount;

    ChatManager() {
    }

    public int getUnreadMsgsCount() {
        return unreadMsgsCount;
    }

    /** Test entry standing for messages the agent sent. */
    public void setUnreadMsgsCount(int unreadMsgsCount) {
        this.unreadMsgsCount = unreadMsgsCount;
    }
}
