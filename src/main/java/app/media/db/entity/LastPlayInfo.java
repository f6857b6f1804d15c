/*
 * Record of one media item's last play: channel, media id and type, two last-play strings, an info
 * string and a play count, with setters, getters and a Gson toString.
 */
package app.media.db.entity;

import com.google.gson.Gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastPlayInfo {


    @Expose
    @SerializedName("channelId")
    public String channelId;


    @Expose
    @SerializedName("mediaid")
    public String mediaId;


    @Expose
    @SerializedName("mediatype")
    public String mediaType;


    @Expose
    @SerializedName("lastPlayOn")
    public String lastPlayOn;


    /**
     * Kept as a string beside lastPlayOn; nothing here parses or compares either value.
     */
    @Expose
    @SerializedName("lastPlayOnWithTime")
    public  String lastPlayOnWithTime;


    @Expose
    @SerializedName("info")
    public String info;


    /**
     * Has no annotations, but the plain Gson in toString still writes it, as "playCount".
     */
    public  int playCount;

    public String getChannelId() {
        return channelId;
    }

    public String getInfo() {
        return info;
    }

    public String getLastPlayOn() {
        return lastPlayOn;
    }

    public String getLastPlayOnWithTime() {
        return lastPlayOnWithTime;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getPlayCount() {
        return playCount;
    }

    @Override
    public String toString() {
        // Null fields are left out and the int always appears, so a record with only mediaId set
        // prints as {"mediaid":"7","playCount":0}.
        return new Gson().toJson(this);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLastPlayOn(String lastPlayOn) {
        this.lastPlayOn = lastPlayOn;
    }

    public void setLastPlayOnWithTime(String lastPlayOnWithTime) {
        this.lastPlayOnWithTime = lastPlayOnWithTime;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
