/*
 * Holds one channel name, the element type of ChannelListType.
 */
package app.media.db.entity;

public class ChannelEntry {

    public String channelName;

    /**
     * Only name is stored; auth and size are not kept.
     */
    public ChannelEntry(String auth, String name, int size) {
        channelName = name;
    }
}
