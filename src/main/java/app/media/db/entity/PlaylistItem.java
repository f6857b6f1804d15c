/*
 * Gson model for one entry of ChannelInfo's mediaPlayList: media id, type, name, download URL,
 * times, duration, repeat count, and download, ticker and play flags, with getters and setters.
 * Annotated fields take the feed keys, while sortOrder, priority and title are plain fields set
 * through setters.
 */
package app.media.db.entity;

import com.google.gson.Gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaylistItem extends JsonModel {

    @Expose
    @SerializedName("mediaid")
    public String mediaId;
    @Expose
    @SerializedName("mediatype")
    public String mediaType;
    @Expose
    @SerializedName("medianame")
    public String mediaName;
    @Expose
    @SerializedName("downloadurl")
    public String downloadUrl;
    /**
     * Start time, end time and duration stay as the feed's strings; nothing here parses them.
     */
    @Expose
    @SerializedName("starttime")
    public String startTime;
    @Expose
    @SerializedName("endtime")
    public String endTime;
    @Expose
    @SerializedName("duration")
    public String duration;
    /**
     * An int from "repeat"; a missing key leaves 0.
     */
    @Expose
    @SerializedName("repeat")
    public int repeatCount;
    /**
     * Starts from "isDownloaded" and can be overwritten with setDownloaded; a missing key leaves
     * false.
     */
    @Expose
    @SerializedName("isDownloaded")
    public boolean downloaded;
    @Expose
    @SerializedName("lastDownloadStatus")
    public String lastDownloadStatus;
    /**
     * The feed key is spelt "IsTickerAllowd", and the value stays a string rather than a boolean.
     */
    @Expose
    @SerializedName("IsTickerAllowd")
    public String tickerAllowed;
    @Expose
    @SerializedName("timerange")
    public String timeRange;
    /**
     * isPlay is held as a string flag; its values are not checked here.
     */
    @Expose
    @SerializedName("isPlay")
    public String playFlag;
    /**
     * Unannotated; they start at 0, 0 and null.
     */
    public int sortOrder;
    public int priority;
    public String title;

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Returns the raw URL string from "downloadurl"; nothing here checks or encodes it.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlayFlag() {
        return playFlag;
    }

    public String getTickerAllowed() {
        return tickerAllowed;
    }

    public String getLastDownloadStatus() {
        return lastDownloadStatus;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getPriority() {
        return priority;
    }
    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Returns the flag as parsed or last set; it does not check storage.
     */
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public String toString() {
        // Gives the same output as the inherited JsonModel.toString: a plain Gson writes every
        // non-null field, the unannotated ones included.
        return new Gson().toJson(this);
    }

    public String getTitle() {
        return title;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlayFlag(String playFlag) {
        this.playFlag = playFlag;
    }

    public void setTickerAllowed(String tickerAllowed) {
        this.tickerAllowed = tickerAllowed;
    }

    public void setLastDownloadStatus(String lastDownloadStatus) {
        this.lastDownloadStatus = lastDownloadStatus;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
