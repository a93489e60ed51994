package com.syririo.linahu.alidriver.socket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {

    /**
     * Passes the server URI and a new Draft_6455 instance to the base class.
     */
    public JWebSocketClient(URI serverUri){
        super(serverUri,new org.java_websocket.drafts.Draft_6455());
    }

    /**
     * These callbacks only log; the service overrides onMessage(String) and onOpen(ServerHandshake)
     * to add handling.
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {

        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {

        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {

        Log.e("JWebSocketClient", "onError()");
    }
}
