/*
 * Receives callbacks from the igexin push SDK and turns each pass-through payload into in-app
 * events and a system notification. onReceiveMessageData decodes the payload bytes to a string and
 * parses it as JSON into MessageWithGT on an io scheduler. For each parsed message it posts
 * EventBus events, shows a notification, and raises an app-icon badge count kept in shared
 * preferences. The other callbacks either log the client id or do nothing.
 */
package com.syririo.linahu.alidriver.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.bean.MessageWithGT;
import com.syririo.linahu.alidriver.module.main.MainActivity;
import com.syririo.linahu.alidriver.util.BadgeUtils;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class MyIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    //透传消息
    @Override
    public void onReceiveMessageData(final Context context, GTTransmitMessage msg) {
        // A null payload produces no event and no notification.
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Decoded with the platform default charset.
            String data = new String(payload);
            // The filter drops strings for which GsonHelper returns null, and the map then parses
            // the same string a second time. subscribeOn(io) moves parsing, event posting and
            // notification building off the calling thread. onError is empty, so a parse exception
            // ends the stream silently, with no event and no notification.
            Observable.just(data).filter(s -> isValidMessage(s))
                    .map(s -> parseMessage(s))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MessageWithGT>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(MessageWithGT messageWithGT) {
                            handleMessage(messageWithGT);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        public void handleMessage(MessageWithGT messageWithGT) {
                            // Posted for every parsed message. Type 1 also posts refreshMine,
                            // while any other type gets only this event and the notification.
                            EventBus.getDefault().post(new MessageEvent("receiveNewMessage"));
                            if (messageWithGT.getType() == 1) {
                                //刷新我的页面
                                EventBus.getDefault().post(new MessageEvent("refreshMine"));
                            }
                            showNotification(messageWithGT, context);
                        }


                    });


        }

    }

    /**
     * Declared with throws Exception so it can serve as an RxJava filter predicate. The map step's
     * parser works the same way.
     */
    private static boolean isValidMessage(String s) throws Exception {
        return GsonHelper.fromJson(s, MessageWithGT.class) != null;
    }

    private static MessageWithGT parseMessage(String s) throws Exception {
        return GsonHelper.fromJson(s, MessageWithGT.class);
    }

    //通知消息到达回调
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    //对 cid 进行离线/上线通知
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    //接收 cid
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    //各种事件处理回执
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    //通知消息被点击回调
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    /**
     * Builds a high-priority notification that opens MainActivity when tapped, posts it, and then
     * raises the stored badge count.
     */
    private void showNotification(MessageWithGT messageWithGT, Context context) {
        Notification notification;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "NOTIFICATION_CHANNEL_ID";
                NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(channelId);
                // The channel is created only when it does not yet exist. On later calls the
                // existing channel is reused, so edits to the settings below do not reach a device
                // that already has the channel.
                if (notificationChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    notificationChannel = new NotificationChannel(channelId, "消息", importance);
                    notificationChannel.setDescription("消息推送渠道");
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setLightColor(Color.GREEN);
                    mNotificationManager.createNotificationChannel(notificationChannel);

                }
                builder = new Notification.Builder(this, channelId);
            } else {
                // Before Android O the priority is set on the builder. From O onward it comes from
                // the channel importance.
                builder = new Notification.Builder(this);
                builder.setPriority(Notification.PRIORITY_HIGH);

            }
            builder.setDefaults(Notification.DEFAULT_ALL);
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            builder.setSmallIcon(R.mipmap.ic_logo)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo))
                    .setContentTitle(messageWithGT.getTitle())
                    .setContentText(messageWithGT.getContent())
                    .setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(getResources().getColor(R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setGroupSummary(true);
                builder.setGroup("消息");
            }
            notification = builder.build();
            // The id is fixed at 0, so each new message replaces the previous notification instead
            // of stacking.
            mNotificationManager.notify(0, notification);
            // If the key is absent, the first message stores 1. Otherwise the stored count is
            // read, incremented and written back (for example 3 becomes 4) and then passed with
            // the notification to BadgeUtils.
            if (SharedPrefsUtil.contains(context, "badgeCount")) {

                int badgeCount = (int) SharedPrefsUtil.get(context, "badgeCount", 0);
                badgeCount++;
                SharedPrefsUtil.put(context, "badgeCount", badgeCount);
                BadgeUtils.setBadgeCount(badgeCount, context, notification);

            } else {
                SharedPrefsUtil.put(context, "badgeCount", 1);
                BadgeUtils.setBadgeCount(1, context, notification);
            }

        }


    }
}
