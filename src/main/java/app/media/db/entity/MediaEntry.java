/*
 * Gson model for one entry of the syreLin list: media id, type, name, download URL, start and end
 * time, duration, repeat count, and download, ticker and play flags, with a getter and setter for
 * each. It keeps its own copies of these fields instead of extending PlaylistItem, and its
 * toString comes from JsonModel.
 */
package app.media.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ad playlist entry, the element type of ChannelInfo.syreLin. It has the same keys as
 * PlaylistItem plus validtoendtime and scrollhtml, so a feed key added to one class is not picked
 * up by the other.
 */
public class MediaEntry extends JsonModel {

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
     * Times, duration and the validity end are kept as the feed's strings; nothing in this class
     * parses them.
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
     * Read from the "repeat" key as an int; a missing key leaves 0.
     */
    @Expose
    @SerializedName("repeat")
    public int repeatCount;
    @Expose
    @SerializedName("validtoendtime")
    public String validToEndTime;
    @Expose
    @SerializedName("scrollhtml")
    public String scrollHtml;
    /**
     * Comes from "isDownloaded" in the feed but can be changed with setDownloaded; a missing key
     * leaves false.
     */
    @Expose
    @SerializedName("isDownloaded")
    public boolean downloaded;
    @Expose
    @SerializedName("lastDownloadStatus")
    public String lastDownloadStatus;
    /**
     * Kept as a string under the key "IsTickerAllowd", spelt that way, so only that key fills it.
     */
    @Expose
    @SerializedName("IsTickerAllowd")
    public String tickerAllowed;
    @Expose
    @SerializedName("timerange")
    public String timeRange;
    /**
     * A string flag from "isPlay", not a boolean; its values are not checked here.
     */
    @Expose
    @SerializedName("isPlay")
    public String playFlag;
    public int sortOrder;
    public int priority;
    public String title;

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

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

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    /**
     * Returns the raw validtoendtime string, or null when the feed omitted it.
     */
    public String getValidToEndTime() {
        return validToEndTime;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Reports the downloaded field as parsed or last set; it does not look for a file on disk.
     */
    public boolean isDownloaded() {
        return downloaded;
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

    /**
     * Stays 0 until setPriority is called, like sortOrder.
     */
    public int getPriority() {
        return priority;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setScrollHtml(String scrollHtml) {
        this.scrollHtml = scrollHtml;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public String getScrollHtml() {
        return scrollHtml;
    }

    public void setValidToEndTime(String validToEndTime) {
        this.validToEndTime = validToEndTime;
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
