/*
 * DAO for the Channel table. The constructor builds four statement holders on the shared database:
 * an insert-or-replace, a delete by _id, an update by _id and a delete-all. Insert and update
 * share bindChannel, so both write the same 13 columns in the same order. The list reads go
 * through queryChannels, which maps each row back into a ChannelInfo and turns the volume JSON
 * text back into a list. getAllCursor alone hands its cursor to the caller.
 */
package app.syrelin;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import l.a.a.b.a;

import m.t.b;
import m.t.c;
import m.t.h;
import m.t.j;
import m.t.m_2;
import m.v.a.f;

import app.media.db.entity.ChannelInfo;
import app.media.db.entity.JsonUtils;

/**
 * Reads and writes ChannelInfo rows of the Channel table. index is stored in _id, and the volume
 * list as JSON text. Inserts, updates and deletes go through the adapters below, inside the
 * caller's transaction.
 */
public final class MediaPlayListDaoRoomImpl implements MediaPlayListDao {
    /**
     * The database that every adapter and query runs against.
     */
    public final h __db;

    public final c<ChannelInfo> __insertionAdapterOfChannelInfo;

    public final b<ChannelInfo> __deletionAdapterOfChannelInfo;

    public final b<ChannelInfo> __updateAdapterOfChannelInfo;

    public final m_2 __preparedStmtOfDeleteAll;

    public MediaPlayListDaoRoomImpl(h __db) {
        this.__db = __db;
        // OR REPLACE means a row whose _id, or another unique column, already exists is deleted
        // and written anew instead of the insert failing.
        this.__insertionAdapterOfChannelInfo = new c<ChannelInfo>(__db) {
            @Override
            public String c() {
                // As in the sibling DAOs, an index of 0 is written as NULL, so SQLite assigns a new _id.
                return "INSERT OR REPLACE INTO `Channel` (`_id`,`channelLogo`,`channel_id`,`tickerSpeed`,`mediaPlayListVersion`,`inerval`,`volume`,`syreLinVersion`,`channelValidFrom`,`isGPSStatus`,`tickerBackgroundColor`,`tickerFontColor`,`tickerFontSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, ChannelInfo value) {
                bindChannel(stmt, value);
            }
        };
        this.__deletionAdapterOfChannelInfo = new b<ChannelInfo>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `Channel` WHERE `_id` = ?";
            }

            @Override
            public void a(f stmt, ChannelInfo value) {
                // Only the _id is bound, so the delete removes the stored row with the value's
                // index whatever its other fields hold.
                stmt.a(1, value.getIndex());
            }
        };
        this.__updateAdapterOfChannelInfo = new b<ChannelInfo>(__db) {
            @Override
            public String c() {
                // Thirteen SET placeholders are followed by the WHERE placeholder at position 14.
                // OR ABORT stops the statement on a constraint conflict and leaves the table as it
                // was.
                return "UPDATE OR ABORT `Channel` SET `_id` = ?,`channelLogo` = ?,`channel_id` = ?,`tickerSpeed` = ?,`mediaPlayListVersion` = ?,`inerval` = ?,`volume` = ?,`syreLinVersion` = ?,`channelValidFrom` = ?,`isGPSStatus` = ?,`tickerBackgroundColor` = ?,`tickerFontColor` = ?,`tickerFontSize` = ? WHERE `_id` = ?";
            }

            @Override
            public void a(f stmt, ChannelInfo value) {
                bindChannel(stmt, value);
                // Position 14 gets the same index as position 1, so the row keeps its _id; a value
                // whose index matches no row updates nothing.
                stmt.a(14, value.getIndex());
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            public String c() {
                // Empties the whole table, since there is no WHERE clause.
                return "DELETE FROM Channel";
            }
        };
    }

    /** Binds the 13 columns in the order of the insert and update column lists. */
    private static void bindChannel(f stmt, ChannelInfo value) {
        // Positions follow the column lists of the insert and update SQL. Moving a column in
        // either string without moving its bind here writes values into the wrong columns.
        stmt.a(1, value.getIndex());
        bindText(stmt, 2, value.getChannelLogo());
        bindText(stmt, 3, value.getChannelId());
        // tickerSpeed and tickerFontSize are bound as numbers; the other columns are bound as
        // text.
        stmt.a(4, value.getTickerSpeed());
        bindText(stmt, 5, value.getMediaPlayListVersion());
        bindText(stmt, 6, value.getInterval());
        // The volume list is stored as JSON text and read back with JsonUtils.fromJsonList in
        // queryChannels.
        bindText(stmt, 7, JsonUtils.toJson(value.getVolumes()));
        bindText(stmt, 8, value.getSyreLinVersion());
        bindText(stmt, 9, value.getChannelValidFrom());
        bindText(stmt, 10, value.getGpsStatus());
        bindText(stmt, 11, value.getTickerBackgroundColor());
        bindText(stmt, 12, value.getTickerFontColor());
        stmt.a(13, value.getTickerFontSize());
    }

    private static void bindText(m.v.a.d stmt, int index, String value) {
        // A null string goes through the one-argument call, so the two-argument call never
        // receives null.
        if (value == null) {
            stmt.a(index);
        } else {
            stmt.a(index, value);
        }
    }

    @Override
    public ChannelInfo findById(String channelId) {
        // LIMIT 1: when several rows share a channel_id, only the first row the query yields is
        // returned.
        final j _statement = j.a("SELECT * FROM Channel WHERE channel_id = ? LIMIT 1", 1);
        bindText(_statement, 1, channelId);
        List<ChannelInfo> _result = queryChannels(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<ChannelInfo> getChannelsByDate(String date) {
        // channelValidFrom is yyyyMMdd text, so text order is date order.
        final j _statement = j.a("SELECT * FROM Channel WHERE channelValidFrom <= ? ORDER BY channelValidFrom, _id", 1);
        // Rows whose channelValidFrom is NULL fail the <= test and are left out; rows with the
        // same date come back in _id order.
        bindText(_statement, 1, date);
        return queryChannels(_statement);
    }

    @Override
    public List<ChannelInfo> getAll() {
        return queryChannels(j.a("SELECT * FROM Channel", 0));
    }

    @Override
    public Cursor getAllCursor() {
        final j _statement = j.a("SELECT * FROM Channel", 0);
        // Unlike queryChannels, nothing here closes the cursor or calls _statement.b(); the cursor
        // is handed to the caller as it comes from __db.
        return __db.a(_statement);
    }

    private List<ChannelInfo> queryChannels(j _statement) {
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the SELECT * column
            // order does not matter. The lookups must use the schema's spelling, including
            // `inerval`.
            final int _cursorIndexOfIndex = a.a(_cursor, "_id");
            final int _cursorIndexOfChannelLogo = a.a(_cursor, "channelLogo");
            final int _cursorIndexOfChannelId = a.a(_cursor, "channel_id");
            final int _cursorIndexOfTickerSpeed = a.a(_cursor, "tickerSpeed");
            final int _cursorIndexOfMediaPlayListVersion = a.a(_cursor, "mediaPlayListVersion");
            final int _cursorIndexOfInterval = a.a(_cursor, "inerval");
            final int _cursorIndexOfVolumes = a.a(_cursor, "volume");
            final int _cursorIndexOfSyreLinVersion = a.a(_cursor, "syreLinVersion");
            final int _cursorIndexOfChannelValidFrom = a.a(_cursor, "channelValidFrom");
            final int _cursorIndexOfGpsStatus = a.a(_cursor, "isGPSStatus");
            final int _cursorIndexOfTickerBackgroundColor = a.a(_cursor, "tickerBackgroundColor");
            final int _cursorIndexOfTickerFontColor = a.a(_cursor, "tickerFontColor");
            final int _cursorIndexOfTickerFontSize = a.a(_cursor, "tickerFontSize");
            // getCount sizes the list to the number of rows returned.
            final List<ChannelInfo> _result = new ArrayList<ChannelInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelInfo _item = new ChannelInfo();
                // _id and tickerFontSize are read with getInt and tickerSpeed with getFloat; the
                // other columns are read as strings, which may be null.
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setChannelLogo(_cursor.getString(_cursorIndexOfChannelLogo));
                _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                _item.setTickerSpeed(_cursor.getFloat(_cursorIndexOfTickerSpeed));
                _item.setMediaPlayListVersion(_cursor.getString(_cursorIndexOfMediaPlayListVersion));
                _item.setInterval(_cursor.getString(_cursorIndexOfInterval));
                _item.setVolumes(JsonUtils.fromJsonList(_cursor.getString(_cursorIndexOfVolumes)));
                _item.setSyreLinVersion(_cursor.getString(_cursorIndexOfSyreLinVersion));
                _item.setChannelValidFrom(_cursor.getString(_cursorIndexOfChannelValidFrom));
                _item.setGpsStatus(_cursor.getString(_cursorIndexOfGpsStatus));
                _item.setTickerBackgroundColor(_cursor.getString(_cursorIndexOfTickerBackgroundColor));
                _item.setTickerFontColor(_cursor.getString(_cursorIndexOfTickerFontColor));
                _item.setTickerFontSize(_cursor.getInt(_cursorIndexOfTickerFontSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block closes the cursor and calls _statement.b() on every path,
            // including when a row fails to map.
            _cursor.close();
            _statement.b();
        }
    }
}
