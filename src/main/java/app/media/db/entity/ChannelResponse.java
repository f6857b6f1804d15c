/*
 * Wraps the playlist reply; the "Channel" key becomes a list of ChannelInfo.
 */
package app.media.db.entity;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelResponse {

    @Expose
    @SerializedName("Channel")
    public List<ChannelInfo> channels = null;

    /**
     * Null when the reply has no Channel key.
     */
    public List<ChannelInfo> getChannels() {
        return channels;
    }
}
