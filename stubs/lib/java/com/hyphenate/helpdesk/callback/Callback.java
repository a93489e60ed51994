/* Stand-in for the Easemob customer-service SDK (Kefu: com.hyphenate.*), a closed SDK that talks to
 * Easemob's chat servers: a plain stand-in written from its callers in this project
 * (ChatClientHelper). The result of an asynchronous ChatClient call (login, logout). */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);
}
