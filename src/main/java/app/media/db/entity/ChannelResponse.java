package app.media.db.entity;

import java.util.List;

import n.d.d.u.a;
import n.d.d.u.c;

public class ChannelResponse {

    /**
     * channels starts as null, so getChannels can return null.
     */
    @a
    @c("Channel")
    public List<ChannelInfo> channels = null;

    public List<ChannelInfo> getChannels() {
        return channels;
    }
}
