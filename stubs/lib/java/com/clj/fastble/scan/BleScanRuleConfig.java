/* Stand-in for FastBle (com.clj.fastble), the Bluetooth LE library, standing in with it for the
 * crane's Bluetooth device that this machine lacks: a plain stand-in written from its callers in this
 * project (OrderDriverView, OrderSearchWithDriverView, WelcomeActivity). Which device a scan looks for. */
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private final String[] deviceNames;

    private BleScanRuleConfig(String[] deviceNames) {
        this.deviceNames = deviceNames;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    /** The stand-in device answers the first scan at once, so fuzzy matching and the timeout change nothing. */
    public static class Builder {
        private String[] deviceNames;

        public Builder setDeviceName(boolean fuzzy, String... name) {
            this.deviceNames = name;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(deviceNames);
        }
    }
}
