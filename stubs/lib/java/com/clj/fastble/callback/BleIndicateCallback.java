/* Stand-in for FastBle (com.clj.fastble), the Bluetooth LE library, standing in with it for the
 * crane's Bluetooth device that this machine lacks: a plain stand-in written from its callers in this
 * project (OrderDriverView, OrderSearchWithDriverView, WelcomeActivity). */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
