package app.media.db.entity;

import com.google.gson.Gson;

import java.util.List;

import n.d.d.u.a;
import n.d.d.u.c;

/**
 * One channel from ChannelResponse. It holds a playlist of PlaylistItem and a separate ad playlist
 * of MediaEntry, and each has its own version string.
 */
public class ChannelInfo {

    @a
    @c("channel_ID")
    public String channelId;
    @a
    @c("channel_validfrom")
    public String channelValidFrom;

    @a
    @c("IsGpsStatus")
    public String gpsStatus;

    @a
    @c("MediaPlayList")
    public List<PlaylistItem> mediaPlayList;

    @a
    @c("MediaPlayListVersion")
    public String mediaPlayListVersion;

    @a
    @c("SyreLin")
    public List<MediaEntry> syreLin;

    @a
    @c("SyreLinVersion")
    public String syreLinVersion;


    /**
     * The key is spelled Inerval. The interval value is kept as a string and is not parsed here.
     */
    @a
    @c("Inerval")
    public String interval;

    @a
    @c("channel_logo")
    public String channelLogo;

    /**
     * A float, so a missing ticker_speed reads as 0.0.
     */
    @a
    @c("ticker_speed")
    public float tickerSpeed;

    /**
     * The key string "volume " ends with a space, which sets it apart from "volume".
     */
    @a
    @c("volume ")

    public List<String> volumes = null;


    /**
     * channelTitle, channelSubtitle, pollCount and index carry no annotations, unlike the keyed
     * fields above.
     */
    public String channelTitle;
    public String channelSubtitle;
    public int pollCount;



    public int index;

    public void setVolumes(List<String> volumes) {
        this.volumes = volumes;
    }

    public String getSyreLinVersion() {
        return syreLinVersion;
    }

    public void setChannelValidFrom(String channelValidFrom) {
        this.channelValidFrom = channelValidFrom;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getInterval() {
        return interval;
    }

    public void setMediaPlayListVersion(String mediaPlayListVersion) {
        this.mediaPlayListVersion = mediaPlayListVersion;
    }

    /**
     * Returns the list object itself, not a copy. Changes a caller makes show up in this
     * ChannelInfo.
     */
    public List<PlaylistItem> getMediaPlayList() {
        return mediaPlayList;
    }

    public String getMediaPlayListVersion() {
        return mediaPlayListVersion;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChannelSubtitle() {
        return channelSubtitle;
    }

    public int getPollCount() {
        return pollCount;
    }

    public float getTickerSpeed() {
        return tickerSpeed;
    }

    public List<String> getVolumes() {
        return volumes;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        // Passing ChannelInfo.class serializes by this declared type. Null fields are left out.
        return new Gson().toJson(this, ChannelInfo.class);
    }

    public List<MediaEntry> getSyreLin() {
        return syreLin;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getChannelValidFrom() {
        return channelValidFrom;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public String getGpsStatus() {
        return gpsStatus;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChannelSubtitle(String channelSubtitle) {
        this.channelSubtitle = channelSubtitle;
    }

    public void setSyreLinVersion(String syreLinVersion) {
        this.syreLinVersion = syreLinVersion;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setTickerSpeed(float tickerSpeed) {
        this.tickerSpeed = tickerSpeed;
    }

    public void setPollCount(int pollCount) {
        this.pollCount = pollCount;
    }
}
