/* Stand-in for FastBle (com.clj.fastble), the Bluetooth LE library, standing in with it for the
 * crane's Bluetooth device that this machine lacks: a plain stand-in written from its callers in this
 * project (OrderDriverView, OrderSearchWithDriverView, WelcomeActivity). A found device; the stand-in device is known by the name the scan rule looked for. */
package com.clj.fastble.data;

public class BleDevice {
    private final String name;

    public BleDevice(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BleDevice{" + name + "}";
    }
}
