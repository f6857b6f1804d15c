/*
 * Collects a snapshot of the device for the send_device_status call. The constructor reads free
 * storage, music volume, headset state, mobile receive bytes and the last played media id from the
 * platform. It stores them as strings beside the caller's user id, location and download lists.
 * Every value is read once, at construction, and nothing here refreshes it later.
 */
package app.media.db.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.TrafficStats;

import com.solvivik.mybustvapplication.R;

import java.io.File;

import app.syrelin.DownloadUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceStatus {


    @Expose
    @SerializedName("currentplaymediaid")
    public String currentMediaId;
    @Expose
    @SerializedName("avlb_inter_mem_MB")
    public String availableInternalMemMb;
    @Expose
    @SerializedName("avlb_extrn_mem_MB")
    public String availableExternalMemMb;
    @Expose
    @SerializedName("isexternalspeaker")
    public String externalSpeaker;
    @Expose
    @SerializedName("volume")
    public String volume;
    @Expose
    @SerializedName("latlong")
    public String latLong;
    @Expose
    @SerializedName("todaymobiledatabalance_MB")
    public String mobileDataBalanceMb;
    @Expose
    @SerializedName("userid")
    public String userId;
    @Expose
    @SerializedName("app_version_code")
    public String appVersionCode;
    @Expose
    @SerializedName("app_version_name")
    public String appVersionName;
    @Expose
    @SerializedName("download_remaining")
    public String downloadRemaining;
    @Expose
    @SerializedName("download_completed")
    public String downloadCompleted;

    public DeviceStatus(Context context, String userId, String latlong, String download_remaining, String successList) {

        DownloadUtils.getDatabase(context);
        // Free space is taken in bytes, from the app's internal files directory here and from its
        // external files directory below.
        String internalDirectory = context.getFilesDir().getAbsoluteFile().toString();
        File internalDir = new File(internalDirectory);
        long internalFreeBytes = internalDir.getFreeSpace();

        String externalDirectory = context.getExternalFilesDir(null).toString();
        File externalDir = new File(externalDirectory);
        long externalFreeBytes = externalDir.getFreeSpace();

        // get current volume %
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales to a whole percent by truncation: a stream volume of 7 out of 15 gives 7/15*100 =
        // 46.67, stored as "46".
        int volumePercent = (int) (streamVolume / (double) streamMaxVolume * 100);
        this.volume = volumePercent + "";

        // id of the last played media stored in the preferences
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Falls back to "-1" when no media id has been stored under lastMediaID.
        String mediaID = sharedPref.getString("lastMediaID", "-1");

        this.currentMediaId = mediaID;
        // Integer division by 1,048,576 truncates, so 5,000,000 free bytes are reported as "4".
        this.availableInternalMemMb = "" +  (internalFreeBytes/(1024 * 1024));
        this.availableExternalMemMb = "" + (externalFreeBytes/(1024 * 1024));
        // Reports "Y" while a wired headset is plugged in and "N" otherwise.
        this.externalSpeaker = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()
                ? "Y" : "N";
        this.latLong = latlong;
        // TrafficStats gives the bytes received over mobile networks since boot; this stores them
        // in whole MiB.
        this.mobileDataBalanceMb = "" + (TrafficStats.getMobileRxBytes()/(1024 * 1024));
        this.userId = userId;
        // Version code and name are fixed literals here, not read from the installed package.
        this.appVersionCode = "12";
        this.appVersionName = "1.3.3";
        // Drops one trailing comma from each list, so "a,b," becomes "a,b" and "a,," becomes "a,";
        // both arguments must be non-null.
        this.downloadRemaining = download_remaining.endsWith(",") ? download_remaining.substring(0, download_remaining.length() - 1): download_remaining;
        this.downloadCompleted = successList.endsWith(",") ? successList.substring(0, successList.length() - 1): successList;
    }



}
