/*
 * Declares data access for MediaEntry records: an update, single-entry lookups by media id or by
 * channel and media id, list queries keyed by an id, two int-valued channel queries and a raw
 * Cursor.
 */
package app.syrelin;

import android.database.Cursor;

import java.util.List;

import app.media.db.entity.MediaEntry;

public interface AdDao {
    void update(MediaEntry adPlay);

    Cursor getAllAsCursor();

    List<MediaEntry> getTickers(String id);

    List<MediaEntry> getDownloadedByChannel(String channelId);

    int getMaxDuration(String channelId);

    List<MediaEntry> getPendingDownloads(String channelId);

    MediaEntry findByMediaId(String mediaId);

    List<MediaEntry> getAll();

    int getNextDurationAbove(String channelId, int duration);

    List<MediaEntry> getByChannel(String channelId);

    MediaEntry getByChannelAndMedia(String channelId, String mediaId);

    List<MediaEntry> getPlayableUpToDuration(String channelId, int maxDuration);
}
