/*
 * Body for a play report, holding the user id, media id, play time and duration as strings;
 * downloadFile uses it as its body too.
 */
package app.media.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayStatus {

    @Expose
    @SerializedName("userid")
    public String userId;

    @Expose
    @SerializedName("mediaid")
    public String mediaId;

    @Expose
    @SerializedName("playtime")
    public String playTime;

    @Expose
    @SerializedName("duration")
    public String duration;

    public String getDuration() {
        return duration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPlayTime() {
        return playTime;
    }

    /**
     * Drops the last two characters, so "1234" gives "12"; playTime must be non-null and at least
     * two characters long, or this throws.
     */
    public String getPlayTimeWithoutSuffix() {
        return playTime.substring(0, playTime.length() -2);
    }

    public void setPlayTimeLabel (String label) {

    }
    public String getUserId() {
        return userId;
    }

    public void setDuration(String d) {
        duration = d;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Runs the same two-character cut, so a null or one-character value throws here, after it has
     * already been stored.
     */
    public void setPlayTime(String playTime) {
        this.playTime = playTime;
        String timeLabel = this.playTime.substring(0, this.playTime.length() -2);
    }

    public void setUserId(String s) {
        this.userId = s;
    }
}
