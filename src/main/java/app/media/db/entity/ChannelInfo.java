/*
 * Gson model for one channel in the playlist reply, with its id, validity start, GPS flag, two
 * media lists with their version strings, interval, logo, ticker speed and volumes. It also has
 * local fields for title, subtitle, poll count, list index and ticker look. Annotated fields take
 * the feed's keys, and the others are plain fields set through the setters. toString writes the
 * whole object back to JSON.
 */
package app.media.db.entity;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelInfo {

    @Expose
    @SerializedName("channel_ID")
    public String channelId;
    @Expose
    @SerializedName("channel_validfrom")
    public String channelValidFrom;

    @Expose
    @SerializedName("IsGpsStatus")
    public String gpsStatus;

    /**
     * Element type is PlaylistItem; its version string sits in mediaPlayListVersion.
     */
    @Expose
    @SerializedName("MediaPlayList")
    public List<PlaylistItem> mediaPlayList;

    @Expose
    @SerializedName("MediaPlayListVersion")
    public String mediaPlayListVersion;

    @Expose
    @SerializedName("SyreLin")
    public List<MediaEntry> syreLin;

    @Expose
    @SerializedName("SyreLinVersion")
    public String syreLinVersion;


    /**
     * The feed key is spelt "Inerval" and the value is kept as a string; nothing here parses it
     * into a number.
     */
    @Expose
    @SerializedName("Inerval")
    public String interval;

    @Expose
    @SerializedName("channel_logo")
    public String channelLogo;

    /**
     * A missing key leaves the speed at 0.0.
     */
    @Expose
    @SerializedName("ticker_speed")
    public float tickerSpeed;

    /**
     * The key includes a trailing space, so only a feed key written "volume " with that space
     * fills this list; otherwise it stays null.
     */
    @Expose
    @SerializedName("volume ")

    public List<String> volumes = null;


    /**
     * Not annotated, so Gson can only map these by their field names.
     */
    public String channelTitle;
    public String channelSubtitle;
    public int pollCount;



    /**
     * Position value read and written through getIndex and setIndex; nothing in this class assigns
     * it.
     */
    public int index;

    /**
     * Ticker look, stored in the Channel table's tickerBackgroundColor, tickerFontColor and
     * tickerFontSize columns. Unannotated, so their JSON keys are the field names.
     */
    public String tickerBackgroundColor;
    public String tickerFontColor;
    public int tickerFontSize;

    public String getTickerBackgroundColor() {
        return tickerBackgroundColor;
    }

    public void setTickerBackgroundColor(String tickerBackgroundColor) {
        this.tickerBackgroundColor = tickerBackgroundColor;
    }

    public String getTickerFontColor() {
        return tickerFontColor;
    }

    public void setTickerFontColor(String tickerFontColor) {
        this.tickerFontColor = tickerFontColor;
    }

    public int getTickerFontSize() {
        return tickerFontSize;
    }

    public void setTickerFontSize(int tickerFontSize) {
        this.tickerFontSize = tickerFontSize;
    }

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
     * Returns the parsed list itself, not a copy, so changes made by a caller show in this object.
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

    /**
     * Returns the live list, or null when the feed had no "volume " key.
     */
    public List<String> getVolumes() {
        return volumes;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        // A plain Gson ignores @Expose and skips null fields, so the output holds every non-null
        // field, the unannotated ones included, under their serialized names.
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
