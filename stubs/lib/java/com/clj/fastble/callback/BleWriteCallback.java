/* Stand-in for FastBle (com.clj.fastble), the Bluetooth LE library, standing in with it for the
 * crane's Bluetooth device that this machine lacks: a plain stand-in written from its callers in this
 * project (OrderDriverView, OrderSearchWithDriverView, WelcomeActivity). */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
