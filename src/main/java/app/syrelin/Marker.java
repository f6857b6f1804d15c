/*
 * Lookup and update contract for playlist items kept per channel. Queries return single items,
 * lists filtered by channel, state or time range, or a raw cursor. deleteByChannelExcept trims a
 * channel down to a kept set of media ids.
 */
package app.syrelin;

import android.database.Cursor;

import java.util.List;

import app.media.db.entity.PlaylistItem;

/**
 * The MediaPlayList (video playlist) queries; MediaPlayListDaoImpl implements them.
 */
public interface Marker
{
    void update(PlaylistItem p);

    Cursor getAllCursor();

    PlaylistItem findByMediaId(String mediaId);

    List<PlaylistItem> findPendingByChannel(String channelId);

    List<PlaylistItem> getByChannelSortedByName(String channelId);

    List<PlaylistItem> getAll();

    PlaylistItem findByChannelAndMediaId(String channelId, String mediaId);

    List<PlaylistItem> getPlayingDownloadedByChannel(String channelId);

    List<PlaylistItem> getPlayingDownloadedByChannelAndTimerange(String channelId, String timerange);

    void deleteByChannelExcept(String channelId, List<String> mediaIdList);
}
