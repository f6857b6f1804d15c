/*
 * Callback contract that hands a parsed ChannelResponse from the ad server's playlist request to
 * one consumer.
 */
package app.syrelin;

import app.media.db.entity.ChannelResponse;

/* Receives the ad server's playlist response (PlaylistCallback hands it to BusTvServices). */
public interface PlaylistListener {
    void onPlaylistReceived(ChannelResponse channelResponse);
}
