package com.syririo.linahu.alidriver.socket;

import android.util.Log;

import java.net.URI;

import org.c.a.b_2;
import org.c.g.h;

public class JWebSocketClient extends b_2 {

    /**
     * Passes the server URI and a new org.c.b.b_2 instance to the base class.
     */
    public JWebSocketClient(URI serverUri){
        super(serverUri,new org.c.b.b_2());
    }

    /**
     * These callbacks only log; the service overrides a(String) and a(h) to add handling.
     */
    @Override
    public void a(h handshakedata) {

        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void a(String message) {

        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void a(int code, String reason, boolean remote) {

        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void a(Exception ex) {

        Log.e("JWebSocketClient", "onError()");
    }
}
