/*
 * Query contract for the Channel table: reads by channel_id, by validity date or of the full
 * table.
 */
package app.syrelin;

import android.database.Cursor;

import java.util.List;

import app.media.db.entity.ChannelInfo;

/**
 * The Channel table queries; MediaPlayListDaoRoomImpl implements them. Inserts, updates and deletes
 * go through its adapters.
 */
public interface MediaPlayListDao {
    /** The channel with this channel_id, or null. */
    ChannelInfo findById(String channelId);

    /** The channels valid on the given yyyyMMdd date, oldest validity first. */
    List<ChannelInfo> getChannelsByDate(String date);

    /**
     * Every channel, in no set order, since the query has no ORDER BY.
     */
    List<ChannelInfo> getAll();

    /** The caller owns the returned Cursor and must close it. */
    Cursor getAllCursor();
}
