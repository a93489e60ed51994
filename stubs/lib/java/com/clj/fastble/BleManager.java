/* Stand-in for FastBle (com.clj.fastble), the Bluetooth LE library, standing in with it for the
 * crane's Bluetooth device that this machine lacks: a plain stand-in written from its callers in this
 * project (OrderDriverView, OrderSearchWithDriverView, WelcomeActivity). The phone supports BLE with
 * Bluetooth on; a scan finds the one device the scan rule names and connects to it; writes are
 * accepted and reported packet by packet (20 bytes each, as FastBle splits them). Callbacks are
 * posted to the main thread. A test reads what the device received with getWrittenBytes() and makes
 * the device answer on the indicated characteristic with deviceIndicates(bytes). */
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class BleManager {
    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BleScanRuleConfig scanRuleConfig;
    private BleDevice connectedDevice;
    private BleScanAndConnectCallback connectCallback;
    private BleIndicateCallback indicateCallback;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public boolean isSupportBle() {
        return true;
    }

    public boolean isBlueEnable() {
        return true;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        String[] names = scanRuleConfig == null ? null : scanRuleConfig.getDeviceNames();
        final BleDevice device = new BleDevice(names != null && names.length > 0 ? names[0] : null);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                callback.onScanning(device);
                callback.onScanFinished(device);
                callback.onStartConnect();
                synchronized (BleManager.this) {
                    connectedDevice = device;
                    connectCallback = callback;
                    indicateCallback = null;
                    written.reset();
                }
                callback.onConnectSuccess(device, null, 0);
            }
        });
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, final byte[] data,
                      final BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            fail(callback, "the data to be written is empty");
            return;
        }
        synchronized (this) {
            if (bleDevice == null || bleDevice != connectedDevice) {
                fail(callback, "this device is not connected!");
                return;
            }
            written.write(data, 0, data.length);
        }
        post(new Runnable() {
            @Override
            public void run() {
                int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
                for (int i = 0; i < total; i++) {
                    byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, (i + 1) * PACKET_SIZE));
                    callback.onWriteSuccess(i + 1, total, packet);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void fail(final BleWriteCallback callback, final String description) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailure(new BleException(description));
            }
        });
    }

    public void indicate(BleDevice bleDevice, String uuidService, String uuidIndicate,
                         final BleIndicateCallback callback) {
        final boolean connected;
        synchronized (this) {
            connected = bleDevice != null && bleDevice == connectedDevice;
            if (connected) {
                indicateCallback = callback;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onIndicateSuccess();
                } else {
                    callback.onIndicateFailure(new BleException("this device is not connected!"));
                }
            }
        });
    }

    public synchronized boolean stopIndicate(BleDevice bleDevice, String uuidService, String uuidIndicate) {
        if (bleDevice == null || bleDevice != connectedDevice) {
            return false;
        }
        indicateCallback = null;
        return true;
    }

    public void disconnect(final BleDevice bleDevice) {
        final BleScanAndConnectCallback callback;
        synchronized (this) {
            if (bleDevice == null || bleDevice != connectedDevice) {
                return;
            }
            callback = connectCallback;
            connectedDevice = null;
            connectCallback = null;
            indicateCallback = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDisConnected(true, bleDevice, null, 0);
            }
        });
    }

    /** Test entry: every byte written to the device since it was last connected. */
    public static byte[] getWrittenBytes() {
        synchronized (INSTANCE) {
            return INSTANCE.written.toByteArray();
        }
    }

    /**
     * Test entry standing for the device answering: the bytes reach the indicate callback of the
     * connected device. Gives false when nothing is listening for indications.
     */
    public static boolean deviceIndicates(final byte[] data) {
        final BleIndicateCallback callback;
        synchronized (INSTANCE) {
            callback = INSTANCE.indicateCallback;
        }
        if (callback == null) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCharacteristicChanged(data);
            }
        });
        return true;
    }
}
