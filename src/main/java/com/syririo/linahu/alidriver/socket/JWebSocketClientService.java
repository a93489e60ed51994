/*
 * Foreground service that keeps a WebSocket open to a device endpoint and sends the equipment id
 * every 300 ms. Each start closes any old client, then creates and connects a new one on a
 * background thread. It also restarts two main-thread Handler loops: a 1 s check that reconnects a
 * closed client or creates a missing one, and the send loop. A partial wake lock is held from the
 * first start until onDestroy, which closes the client and stops both loops.
 */
package com.syririo.linahu.alidriver.socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.syririo.linahu.alidriver.R;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClientService extends Service {
    /**
     * Read from the "equipment_id" extra; it is appended to the socket URL and sent as each
     * heartbeat message, so a null id shows up as the text null in the URL.
     */
    private String equipmentId;
    /**
     * The device WebSocket address, the equipment id appended; null means the setting
     * R.string.device_socket_url.
     */
    public static String deviceSocketUrl;
    /**
     * Replaced on every start and set to null by closeClient; read by both Handler loops and by
     * the connect thread.
     */
    public JWebSocketClient client;
    private JWebSocketClientService.LocalBinder binder = new JWebSocketClientService.LocalBinder();
    //this is wake lock
    PowerManager.WakeLock wakeLock;

    /**
     * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null check makes repeated starts reuse the one lock instead of acquiring again;
        // onDestroy clears it so a later start can take a new one.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    public class LocalBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Each start replaces the client and restarts both repeating tasks.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent keeps the previous equipment id.
        if (intent != null) {
            equipmentId =  intent.getStringExtra("equipment_id");
        }
        // Closing first ensures a new start leaves only one live client.
        closeClient();
        createClient();
        // Removing pending runs before posting keeps repeated starts from stacking extra loops;
        // the first check comes after 1 s and the first send after 300 ms.
        connectHandler.removeCallbacks(connectionCheckTask);
        sendHandler.removeCallbacks(sendTask);
        connectHandler.postDelayed(connectionCheckTask, 1000);
        sendHandler.postDelayed(sendTask,300);
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1001, new Notification());
        } else if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 26) {
            // On API 18 to 25 the inner service posts a notification under the same id 1001, then
            // removes it with stopForeground(true) and stops itself.
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(1001, new Notification());
        } else if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannel notificationChannel = new NotificationChannel("channel", "keep", NotificationManager.IMPORTANCE_MIN);
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(this, "channel").build();
                startForeground(1001, notification);
            }
        } else {
            startForeground(1001, new Notification());
        }
        acquireWakeLock();
        return START_STICKY;
    }

    /**
     * 灰色保活
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(1001, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loops must be removed here, or they would keep posting themselves and the check loop
        // would create a new client after destruction.
        closeClient();
        connectHandler.removeCallbacks(connectionCheckTask);
        sendHandler.removeCallbacks(sendTask);
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    private Handler connectHandler = new Handler();
    /**
     * When run calls reconnect, reconnect's removeCallbacks finds nothing pending, and the loop
     * continues because run posts itself again afterwards.
     */
    private Runnable connectionCheckTask = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService", "心跳包检测websocket连接状态");
            if (client != null) {
                // A true result from isClosed() triggers reconnect.
                if (client.isClosed()) {
                    reconnect();
                }
            } else {
                //如果client已为空，重新初始化连接
                client = null;
                createClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            connectHandler.postDelayed(this, 1000);
        }
    };



    private Handler sendHandler = new Handler();
    /**
     * sendMessage skips a null or closed client and catches send failures, so this loop keeps
     * going every 300 ms.
     */
    private Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService", "每隔300毫秒秒发一条数据给服务器，保持连接");
            sendMessage(equipmentId);
            sendHandler.postDelayed(this,300);
        }
    };

    private void createClient() {
        // deviceSocketUrl overrides the resource string and the id is appended directly, e.g. base
        // B and id 42 give B42; URI.create throws on a malformed result.
        URI uri = URI.create((deviceSocketUrl != null ? deviceSocketUrl : getString(R.string.device_socket_url)) + equipmentId);
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClientService", "收到的消息：" + message);

            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Log.e("JWebSocketClientService", "websocket连接成功");

            }
        };
        startClient();
    }

    private void startClient() {
        {
            // connectBlocking waits for the handshake, so it runs on a new thread; that thread
            // reads the client field when it runs, not when it was started.
            new Thread() {
                public void run() {
                    try {
                        client.connectBlocking();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public void sendMessage(String msg) {
        try {
                if (client != null) {
                    // A message is sent only when isClosed() is false, the reverse of the reconnect
                    // check.
                    if (!client.isClosed()) {

                        Log.e("JWebSocketClientService", "发送的消息：" + msg);
                        client.send(msg);
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void closeClient() {
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }



    /**
     * Volatile because the reconnect thread clears it while the check loop reads it on the main
     * thread; it stops a second reconnect thread from starting while one runs.
     */
    private volatile boolean reconnecting;

    //重新连接
    private void reconnect() {
        connectHandler.removeCallbacks(connectionCheckTask);
        // The local copy lets the thread keep working on this client even if the field is replaced
        // or cleared in the meantime.
        final JWebSocketClient reconnectClient = client;
        if (reconnecting || reconnectClient == null) {
            return;
        }
        reconnecting = true;
        new Thread() {
            public void run() {
                try {
                    Log.e("JWebSocketClientService", "开启重连");

                    reconnectClient.reconnectBlocking();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    reconnecting = false;
                }
            }
        }.start();
    }

}
