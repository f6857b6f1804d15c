/*
 * Handles Firebase data messages sent to the device and stores refreshed tokens. Each message
 * posts a silent notification, acknowledges its msgid to the server when a user is stored, then
 * acts on its "reqtype": a sync, a broadcast to start playback or skip ahead, a volume change, an
 * EventBus post asking for a playlist download, or a ticker text appended to the stored
 * preferences.
 */
package com.solvivik.mybustvapplication.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.solvivik.mybustvapplication.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import androidx.lifecycle.LifecycleObserver;

import app.syrelin.DownloadUtils;
import app.syrelin.NoOpCallback;
import app.type.ChannelListType;
import app.media.db.entity.ChannelEntry;
import app.media.db.entity.LoginResponse;
import app.media.db.entity.NotifyRequest;
import app.media.db.entity.TextValue;

import org.greenrobot.eventbus.EventBus;

public class CustomFCM extends FirebaseMessagingService implements LifecycleObserver {
    /**
     * Possible "reqtype" values, compared case-insensitively; a message with no reqtype matches
     * none of them, since equalsIgnoreCase(null) returns false.
     */
    public String sendDeviceStatusType="send_device_status";
    public String startBusTvType="start_bustv";
    public String setVolumeType="set_volume";
    public String playNextType="play_next";
    public String getPlaylistType="get_playlist";
    public String messageType="message";
    public AudioManager audioManager;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String msgBody = remoteMessage.getData().get("body");
        String msgId = remoteMessage.getData().get("msgid");
        String msgTitle = remoteMessage.getData().get("title");
        String reqType=remoteMessage.getData().get("reqtype");
        // Posted for every message, with an empty title and text.
        showNotification(getBaseContext(), "", "");

        Context context = getBaseContext();

        /*
        *LOG THE MESSAGE REC. on APP
         */
        LoginResponse user = DownloadUtils.getUser(context);
        if (user != null) {

            String location=context.getSharedPreferences(context.getString(R.string.preference_file_key),Context.MODE_PRIVATE)
                    .getString("location","");
            NotifyRequest notifyRequest = new NotifyRequest();
            notifyRequest.setMessageId(msgId);
            notifyRequest.setUserId(user.getUserId());
            // The acknowledgement is sent asynchronously and its response is ignored.
            DownloadUtils.getApiService(context).notifyAc(notifyRequest).enqueue(new NoOpCallback());
        }
        if(sendDeviceStatusType.equalsIgnoreCase(reqType)){
            DownloadUtils.syncPendingRecords(this);

        }else if(startBusTvType.equalsIgnoreCase(reqType)){
            Intent intent = new Intent();

            intent.setAction("com.from.notification");
            sendBroadcast(intent);
        }else if(playNextType.equalsIgnoreCase(reqType)){
            Intent intent = new Intent();

            intent.setAction("com.from.notification.playNext");
            sendBroadcast(intent);
        }else if(setVolumeType.equalsIgnoreCase(reqType)){

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // 1 is kept only when no AudioManager is available.
            int currentVolume = 1;
            if(audioManager!=null){
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }


            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The body is a percentage: with a maximum of 15 and a body of "50", 15 * 50 * 0.01 =
            // 7.5, cut to 7; a body that is not an integer makes parseInt throw.
            int vol=Integer.parseInt(msgBody);
            vol=(int) (max * vol * .01);
            // The level is set only when it differs; FLAG_SHOW_UI shows the system volume panel.
            if (currentVolume!= vol)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);

        } else if(getPlaylistType.equalsIgnoreCase(reqType)){
            // Subscribers to TextValue receive "download".
            EventBus.getDefault().post(new TextValue("download"));
        } else if(messageType.equalsIgnoreCase(reqType)) {
            // The stored ticker is a JSON array of ChannelEntry, read as "[]" when the key is
            // absent.
            Type newTickerItemsType = new ChannelListType(this).getType();
            ArrayList<ChannelEntry> channelEntries=new Gson().fromJson
                    (DownloadUtils.getPreferences(this).getString("RUNTIMETICKER","[]"),newTickerItemsType);
            if(channelEntries==null)
                channelEntries=new ArrayList<>();
            ChannelEntry ce=new ChannelEntry(msgId,msgBody,0);
            // Every message is appended, with no check for an id already in the list.
            channelEntries.add(ce);
            this.getSharedPreferences(this.getString(R.string.preference_file_key),MODE_PRIVATE).edit().putString("RUNTIMETICKER",new Gson().toJson(channelEntries)).apply();
            EventBus.getDefault().post(new TextValue("MESSAGE"));
        }
    }

    @Override
    public void onNewToken(String s) {
         DownloadUtils.getPreferences(getBaseContext()).edit()
                .putString("fcm_key",s).apply();
    }



    /**
     * Creates the channel on Android O and later, where one is required; calling again with the
     * same id adds no second channel. With IMPORTANCE_NONE the system does not show the channel's
     * notifications, and the fixed id 1 makes each call replace the previous one.
     */
    public void showNotification(Context context, String title, String body) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel_id = "channel-01";
        String channel_name = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_NONE;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    channel_id, channel_name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        int mNotificationId = 1;

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, channel_id)
                        .setSmallIcon(R.mipmap.icon)
                        .setContentTitle(title)
                        .setContentText(body);

                notificationManager.notify(mNotificationId, mBuilder.build());
    }
}
