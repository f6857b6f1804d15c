/*
 * Maps rows of the SyreLin table to and from MediaEntry for the AdDao interface, sharing the one
 * __db given to the constructor. The constructor builds three statement objects that carry the
 * insert, delete-by-`_id` and update SQL with positional fillers, and update() runs the update one
 * between __db.c() and __db.f(). Every query method except getAllAsCursor follows the same path:
 * it builds a j whose second argument equals the number of ? in its SQL, fills those slots and
 * calls __db.b(). It then gets a Cursor through m.t.p.b.a, copies rows into new MediaEntry objects
 * or reads one int, and closes the cursor and calls _statement.b() in a finally block. Several
 * columns round-trip through accessors with other names: channelId through getTitle/setTitle,
 * `_id` through getSortOrder/setSortOrder, and localDownloadID through getPriority/setPriority.
 */
package app.syrelin;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import m.t.b;
import m.t.c;
import m.t.h;
import m.t.j;
import m.t.m_2;
import m.v.a.f;

import app.media.db.entity.MediaEntry;

/**
 * Reads and writes the SyreLin table as MediaEntry objects. Reads find columns by name while
 * writes bind by position, so any column change has to be made in each c() string, each a()
 * binding and every read block below.
 */
@SuppressWarnings("unchecked")
public final class AdPlayDaoImpl implements AdDao {
    /**
     * The one handle passed in at construction. Every adapter below is built on it, and every
     * query and the update call go through it, so the class keeps no mutable state of its own.
     */
    public final h __db;

    /**
     * Writes a whole MediaEntry with INSERT OR REPLACE, so a row that collides with an existing
     * primary key or unique value is replaced instead of the insert failing.
     */
    public final c<MediaEntry> __insertionAdapterOfSyreLin;

    /**
     * Removes one row, matched only on `_id` against the entry's getSortOrder(); no other field of
     * the entry is looked at.
     */
    public final b<MediaEntry> __deletionAdapterOfSyreLin;

    /**
     * Rewrites all 18 columns of the row whose `_id` equals getSortOrder(); update() sends entries
     * through it.
     */
    public final b<MediaEntry> __updateAdapterOfSyreLin;

    public final m_2 __preparedStmtOfDeleteAll;

    /**
     * Only builds the statement objects; no SQL runs here. Each anonymous subclass supplies its
     * SQL through c() and, for the adapters, the filling for one entry through a(f, MediaEntry).
     */
    public AdPlayDaoImpl(h __db) {
        this.__db = __db;
        // The insert statement: its c() names 18 columns and its a() fills 18 slots, and the two
        // must agree in count and order.
        this.__insertionAdapterOfSyreLin = new c<MediaEntry>(__db) {
            @Override
            public String c() {
                // nullif(?, 0) hands SQLite NULL for `_id` when getSortOrder() is 0 and the value
                // itself otherwise, so sortOrder 0 writes NULL and sortOrder 7 writes 7. The 18
                // columns listed here are in the same order as the a() indexes 1 to 18 below.
                return "INSERT OR REPLACE INTO `SyreLin` (`channelId`,`_id`,`mediaid`,`mediatype`,`medianame`,`downloadurl`,`starttime`,`endtime`,`duration`,`repeat`,`validtoendtime`,`scrollhtml`,`isDownloaded`,`lastDownloadStatus`,`isTickerAllowd`,`localDownloadID`,`isPlay`,`timerange`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, MediaEntry value) {
                // Index n matches the nth ? in the INSERT text, so channelId takes getTitle(). A
                // null getter result goes through the one-argument stmt.a(n), and any other value
                // goes through stmt.a(n, value); the same pattern repeats for each nullable field
                // below.
                if (value.getTitle() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getTitle());
                }
                // getSortOrder() is filled with no null branch, as are getRepeatCount() and
                // getPriority() at slots 10 and 16, and it lands in the nullif(?, 0) slot for
                // `_id`.
                stmt.a(2, value.getSortOrder());
                if (value.getMediaId() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getMediaId());
                }
                if (value.getMediaType() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getMediaType());
                }
                if (value.getMediaName() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getMediaName());
                }
                // downloadurl, and the starttime, endtime and duration values at slots 7 to 9, are
                // all read back later with getString, so they round-trip as text.
                if (value.getDownloadUrl() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getDownloadUrl());
                }
                if (value.getStartTime() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getEndTime());
                }
                if (value.getDuration() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getDuration());
                }
                // `repeat` takes getRepeatCount(), the same value the queries hand back through
                // setRepeatCount().
                stmt.a(10, value.getRepeatCount());
                if (value.getValidToEndTime() == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, value.getValidToEndTime());
                }
                if (value.getScrollHtml() == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, value.getScrollHtml());
                }
                final int _tmp;
                // The boolean is stored as 1 or 0. The reads treat any non-zero value as true, and
                // the isDownloaded=1 and isDownloaded=0 filters in the queries match exactly these
                // two values.
                _tmp = value.isDownloaded() ? 1 : 0;
                stmt.a(13, (long) _tmp);
                if (value.getLastDownloadStatus() == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.getLastDownloadStatus());
                }
                // isTickerAllowd is spelled as it is in the table. Renaming that column means
                // changing this INSERT text, the UPDATE text and the name lookup in every read
                // block.
                if (value.getTickerAllowed() == null) {
                    stmt.a(15);
                } else {
                    stmt.a(15, value.getTickerAllowed());
                }
                // `localDownloadID` takes getPriority(), and the reads put it back with
                // setPriority(), so the two stay paired only through this slot and those reads.
                stmt.a(16, value.getPriority());
                // `isPlay` takes getPlayFlag(); getPlayableUpToDuration() later keeps only rows
                // whose stored value is LIKE 'Y'.
                if (value.getPlayFlag() == null) {
                    stmt.a(17);
                } else {
                    stmt.a(17, value.getPlayFlag());
                }
                // timerange is the last of the 18 columns. Adding a column means a new slot here,
                // a new ? in the VALUES list, matching changes in the UPDATE adapter and a read in
                // every query method.
                if (value.getTimeRange() == null) {
                    stmt.a(18);
                } else {
                    stmt.a(18, value.getTimeRange());
                }
            }
        };
        // The delete statement, keyed on `_id` alone.
        this.__deletionAdapterOfSyreLin = new b<MediaEntry>(__db) {
            @Override
            public String c() {
                // Matches only on `_id` with =, so a row whose `_id` is NULL is never matched, and
                // an entry with sortOrder 0 matches only a row stored with `_id` 0.
                return "DELETE FROM `SyreLin` WHERE `_id` = ?";
            }

            @Override
            public void a(f stmt, MediaEntry value) {
                // The only placeholder, filled from getSortOrder(), the same value the insert
                // wrote into `_id` unless that value was 0.
                stmt.a(1, value.getSortOrder());
            }
        };
        // The update statement: its a() fills 19 slots, the 18 SET values plus the WHERE key.
        this.__updateAdapterOfSyreLin = new b<MediaEntry>(__db) {
            @Override
            public String c() {
                // UPDATE OR ABORT stops this statement with an error and backs out its own changes
                // if it breaks a constraint. `_id` is both set (slot 2) and matched (slot 19) from
                // getSortOrder(). With sortOrder 12 it runs SET `_id` = 12 … WHERE `_id` = 12, so
                // the key never moves, and no row changes if none has `_id` 12.
                return "UPDATE OR ABORT `SyreLin` SET `channelId` = ?,`_id` = ?,`mediaid` = ?,`mediatype` = ?,`medianame` = ?,`downloadurl` = ?,`starttime` = ?,`endtime` = ?,`duration` = ?,`repeat` = ?,`validtoendtime` = ?,`scrollhtml` = ?,`isDownloaded` = ?,`lastDownloadStatus` = ?,`isTickerAllowd` = ?,`localDownloadID` = ?,`isPlay` = ?,`timerange` = ? WHERE `_id` = ?";
            }

            @Override
            public void a(f stmt, MediaEntry value) {
                // Slots 1 to 18 follow the SET list in the same order as the insert filler above.
                // Both a() bodies and both SQL strings have to change together.
                if (value.getTitle() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getTitle());
                }
                // No nullif wraps this slot, unlike in the insert, so a sortOrder of 0 sets `_id`
                // to 0 rather than NULL.
                stmt.a(2, value.getSortOrder());
                if (value.getMediaId() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getMediaId());
                }
                if (value.getMediaType() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getMediaType());
                }
                if (value.getMediaName() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getMediaName());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getDownloadUrl());
                }
                if (value.getStartTime() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getEndTime());
                }
                if (value.getDuration() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getDuration());
                }
                stmt.a(10, value.getRepeatCount());
                if (value.getValidToEndTime() == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, value.getValidToEndTime());
                }
                if (value.getScrollHtml() == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, value.getScrollHtml());
                }
                final int _tmp;
                // Uses the same 1 or 0 encoding as the insert, so an update never leaves another
                // number in isDownloaded.
                _tmp = value.isDownloaded() ? 1 : 0;
                stmt.a(13, (long) _tmp);
                if (value.getLastDownloadStatus() == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.getLastDownloadStatus());
                }
                if (value.getTickerAllowed() == null) {
                    stmt.a(15);
                } else {
                    stmt.a(15, value.getTickerAllowed());
                }
                stmt.a(16, value.getPriority());
                if (value.getPlayFlag() == null) {
                    stmt.a(17);
                } else {
                    stmt.a(17, value.getPlayFlag());
                }
                if (value.getTimeRange() == null) {
                    stmt.a(18);
                } else {
                    stmt.a(18, value.getTimeRange());
                }
                // WHERE `_id` = ?
                stmt.a(19, value.getSortOrder());
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM MediaPlayList";
                return _query;
            }
        };
    }

    /**
     * Sends one entry through the update adapter. __db.b() comes first, as in every query method
     * except getAllAsCursor, and then __db.c() opens the sequence that the finally block closes
     * with __db.f().
     */
    @Override
    public void update(final MediaEntry adPlay) {
        __db.b();
        __db.c();
        try {
            // Any result of the adapter call is discarded, so a caller cannot tell from update()
            // whether a row with the entry's `_id` existed.
            __updateAdapterOfSyreLin.a(adPlay);
            // Reached only if the adapter call returns normally; an exception skips it and goes
            // straight to the finally block.
            __db.l();
        } finally {
            // Runs on every exit path, so each __db.c() call made here is matched by an __db.f()
            // call.
            __db.f();
        }
    }

    /**
     * Returns every SyreLin row as a Cursor, without copying it into MediaEntry objects and
     * without a finally block. The cursor is handed back open, so the caller owns it and has to
     * close it.
     */
    @Override
    public Cursor getAllAsCursor() {
        final String _sql = "SELECT * FROM SyreLin";
        // Zero ? slots, so nothing is filled before the query runs.
        final j _statement = j.a(_sql, 0);
        return __db.a(_statement);
    }

    /**
     * Returns the ticker rows of one channel. mediatype must equal 'ticker' exactly, because =
     * compares text case-sensitively under SQLite's default collation, so a row holding 'Ticker'
     * is left out.
     */
    @Override
    public List<MediaEntry> getTickers(final String id) {
        final String _sql = "SELECT * FROM SyreLin where mediatype='ticker'  and channelId=?";
        final j _statement = j.a(_sql, 1);
        // A null id goes through the one-argument _statement.a(1) instead of a(1, id); every
        // String argument in the queries below is handled the same way.
        if (id == null) {
            _statement.a(1);
        } else {
            _statement.a(1, id);
        }
        __db.b();
        // The cursor obtained here is closed in the finally block together with _statement.b().
        // This happens on a normal return and also when any getter throws.
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            // Each index is looked up once by column name before the loop, so the reads do not
            // depend on the column order of SELECT *. A renamed column has to be renamed in this
            // string too.
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            // getCount() gives the row count up front, so the list is sized once. For an empty
            // result the loop never runs, and an empty list, not null, comes back.
            final List<MediaEntry> _result = new ArrayList<MediaEntry>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext() lands on row one
            // and the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final MediaEntry _item;
                _item = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                // channelId goes into setTitle(), the same pairing the writes use through
                // getTitle().
                _item.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                // The integer `_id` is kept through setSortOrder(); update() and the delete
                // adapter later match rows on it through getSortOrder().
                _item.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _item.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _item.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _item.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                // Any non-zero stored value becomes true: 1 gives true, 0 gives false, and 2 would
                // also give true.
                _tmpIsDownloaded = _tmp != 0;
                _item.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _item.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _item.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                // localDownloadID comes back through setPriority(), the partner of getPriority()
                // in the writes.
                _item.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _item.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _item.setTimeRange(_tmpTimeRange);
                _result.add(_item);
            }
            return _result;
        } finally {
            // close() on the cursor comes first, then _statement.b(); both run even when a read
            // above throws.
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Lists one channel's rows with isDownloaded exactly 1, sorted by duration and then medianame.
     * The duration sort has no CAST, so it follows how SQLite compares the stored values, whereas
     * getMaxDuration() and getNextDurationAbove() cast to INTEGER. For text values the two orders
     * differ: as text "120" sorts before "45".
     */
    @Override
    public List<MediaEntry> getDownloadedByChannel(final String id) {
        final String _sql = "SELECT * FROM SyreLin WHERE channelId =? and isDownloaded=1  Order By duration,medianame";
        final j _statement = j.a(_sql, 1);
        if (id == null) {
            _statement.a(1);
        } else {
            _statement.a(1, id);
        }
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            final List<MediaEntry> _result = new ArrayList<MediaEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaEntry _item;
                _item = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _item.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                // duration comes back through getString as stored text, such as "45", not as the
                // integer the other queries cast it to.
                _item.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _item.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _item.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                // The WHERE clause admits only isDownloaded=1, so every entry built here reads
                // true from this decode.
                _tmpIsDownloaded = _tmp != 0;
                _item.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _item.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _item.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _item.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _item.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _item.setTimeRange(_tmpTimeRange);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Returns the largest duration among one channel's downloaded rows, compared as integers after
     * CAST. For "30", "45" and "120" it returns 120, where a text MAX would pick "45". A duration
     * that is not a number, such as "abc", casts to 0.
     */
    @Override
    public int getMaxDuration(final String id) {
        final String _sql = "Select MAX(CAST(duration AS INTEGER)) FROM SyreLin WHERE channelId =? and isDownloaded=1  ";
        final j _statement = j.a(_sql, 1);
        if (id == null) {
            _statement.a(1);
        } else {
            _statement.a(1, id);
        }
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            // 0 when the query yields no row
            final int _result;
            if(_cursor.moveToFirst()) {
                // Only the first column of the first row is read; getInt(0) turns the MAX value
                // into an int.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Lists one channel's rows with isDownloaded exactly 0 whose mediatype is not 'ticker'. A row
     * with a NULL mediatype is dropped as well, because NULL != 'ticker' is not true in SQL.
     * channelID in the ORDER BY is the same column as channelId, since SQLite column names ignore
     * case.
     */
    @Override
    public List<MediaEntry> getPendingDownloads(final String channelId) {
        // The WHERE clause fixes a single channelId, so every returned row has the same sort key,
        // and no particular order among the rows follows from this query.
        final String _sql = "SELECT * from SyreLin where  isDownloaded=0   and channelId =? and mediatype!='ticker' ORder BY channelID DESC";
        final j _statement = j.a(_sql, 1);
        if (channelId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, channelId);
        }
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            final List<MediaEntry> _result = new ArrayList<MediaEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaEntry _item;
                _item = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                // The `_id` kept here through setSortOrder() is the value update() matches on
                // through getSortOrder().
                _item.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _item.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _item.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _item.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                // The filter admits only isDownloaded=0, so every entry from this method reads
                // false here.
                _item.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _item.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _item.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _item.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _item.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _item.setTimeRange(_tmpTimeRange);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Finds one row whose mediaid matches the argument under LIKE rather than =. SQLite's LIKE
     * ignores ASCII case and treats % and _ in the argument as wildcards, so "ab_1" also matches
     * "abX1". LIMIT 1 with no ORDER BY leaves it to SQLite which of several matches comes back.
     */
    @Override
    public MediaEntry findByMediaId(final String name) {
        final String _sql = "SELECT * FROM SyreLin WHERE mediaid LIKE ?  LIMIT 1";
        final j _statement = j.a(_sql, 1);
        if (name == null) {
            _statement.a(1);
        } else {
            _statement.a(1, name);
        }
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            final MediaEntry _result;
            // moveToFirst() is false on an empty result, which sends control to the null branch.
            // Otherwise only this one row is copied, and callers have to check for null.
            if(_cursor.moveToFirst()) {
                _result = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _result.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _result.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _result.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _result.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _result.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _result.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _result.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _result.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _result.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _result.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _result.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                _result.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _result.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _result.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _result.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _result.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _result.setTimeRange(_tmpTimeRange);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Lists every row of the table ordered by medianame, with no filter, so tickers and rows not
     * yet downloaded are included.
     */
    @Override
    public List<MediaEntry> getAll() {
        final String _sql = "SELECT * FROM SyreLin Order By medianame";
        final j _statement = j.a(_sql, 0);
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            // Holds every row at once, so the list grows with the table.
            final List<MediaEntry> _result = new ArrayList<MediaEntry>(_cursor.getCount());
            // Rows of every channelId pass through here; the channel of each entry shows up only
            // in its getTitle().
            while(_cursor.moveToNext()) {
                final MediaEntry _item;
                _item = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _item.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _item.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _item.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                _item.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _item.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _item.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _item.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _item.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _item.setTimeRange(_tmpTimeRange);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Returns 0 when no row passes the filter. With "30", "45" and "120" and minDuration 120,
     * nothing is above 120, so the else branch yields 0. Because the filter is a strict >, a
     * duration equal to minDuration is never returned.
     */
    @Override
    public int getNextDurationAbove(final String channelId, final int minDuration) {
        // The filter and the sort both compare numbers, and only the top row is kept: the smallest
        // duration above minDuration. Example: with "30", "45" and "120" and minDuration 40, the
        // filter leaves 45 and 120, and 45 comes back.
        final String _sql = "Select duration FROM SyreLin WHERE channelId =? and isDownloaded=1  and CAST(duration AS INTEGER)>? Order By CAST(duration AS INTEGER) ASC LIMIT 1";
        final j _statement = j.a(_sql, 2);
        if (channelId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, channelId);
        }
        // minDuration fills the second ?, the one compared against CAST(duration AS INTEGER), and
        // it is filled without a null branch.
        _statement.a(2, minDuration);
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Column 0 is duration, the only selected column, read as an int, so "45" becomes
                // 45.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Lists every row of one channel, whether downloaded or not and tickers included, ordered by
     * medianame. getDownloadedByChannel() differs in also filtering on isDownloaded=1 and sorting
     * by duration first.
     */
    @Override
    public List<MediaEntry> getByChannel(final String channelId) {
        final String _sql = "SELECT * FROM SyreLin WHERE channelId =? Order By medianame";
        final j _statement = j.a(_sql, 1);
        if (channelId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, channelId);
        }
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            // An unknown channelId gives an empty list, not null.
            final List<MediaEntry> _result = new ArrayList<MediaEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaEntry _item;
                _item = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _item.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                // The list is in medianame order, not duration order, and duration stays text as
                // stored.
                _item.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _item.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _item.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                _item.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _item.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _item.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _item.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _item.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _item.setTimeRange(_tmpTimeRange);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Looks up the row for one channelId and one mediaid, both compared with =, so the match is
     * exact and case-sensitive for text, unlike the LIKE match in findByMediaId(). The query has
     * no LIMIT, but only the first row is copied, so with several matches it is the one with the
     * smallest medianame.
     */
    @Override
    public MediaEntry getByChannelAndMedia(final String channelId, final String mediaId) {
        final String _sql = "SELECT * FROM SyreLin WHERE channelId =? and mediaid= ? Order By medianame";
        // Two ? slots: channelId fills slot 1 and mediaId fills slot 2, in the order they appear
        // in the WHERE clause.
        final j _statement = j.a(_sql, 2);
        if (channelId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, channelId);
        }
        if (mediaId == null) {
            _statement.a(2);
        } else {
            _statement.a(2, mediaId);
        }
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            final MediaEntry _result;
            // An empty result leaves _result null, and any rows after the first are ignored.
            if(_cursor.moveToFirst()) {
                _result = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _result.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _result.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _result.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _result.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _result.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _result.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _result.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _result.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _result.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _result.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _result.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                _result.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _result.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _result.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _result.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                _result.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _result.setTimeRange(_tmpTimeRange);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Lists one channel's downloaded rows whose isPlay is LIKE 'Y' and whose duration, cast to
     * INTEGER, lies in the inclusive range 0 to maxDuration, ordered by medianame. With
     * maxDuration 60, durations "0", "45" and "60" pass and "61" does not. A non-numeric duration
     * such as "abc" casts to 0 and so passes, and a negative maxDuration leaves the range empty.
     */
    @Override
    public List<MediaEntry> getPlayableUpToDuration(final String channelId, final int maxDuration) {
        // LIKE 'Y' has no wildcards, so it matches only a one-character 'Y', or 'y' because
        // SQLite's LIKE ignores ASCII case. A NULL isPlay never matches.
        final String _sql = "SELECT * FROM SyreLin WHERE channelId =? and isDownloaded=1 and isPlay like 'Y'  and CAST(duration AS INTEGER) BETWEEN 0 and ?  Order By medianame";
        final j _statement = j.a(_sql, 2);
        if (channelId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, channelId);
        }
        // maxDuration fills the upper bound of BETWEEN; the lower bound 0 is fixed in the SQL.
        _statement.a(2, maxDuration);
        __db.b();
        final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = l.a.a.b.a.a(_cursor, "channelId");
            final int _cursorIndexOfSortOrder = l.a.a.b.a.a(_cursor, "_id");
            final int _cursorIndexOfMediaId = l.a.a.b.a.a(_cursor, "mediaid");
            final int _cursorIndexOfMediaType = l.a.a.b.a.a(_cursor, "mediatype");
            final int _cursorIndexOfMediaName = l.a.a.b.a.a(_cursor, "medianame");
            final int _cursorIndexOfDownloadUrl = l.a.a.b.a.a(_cursor, "downloadurl");
            final int _cursorIndexOfStartTime = l.a.a.b.a.a(_cursor, "starttime");
            final int _cursorIndexOfEndTime = l.a.a.b.a.a(_cursor, "endtime");
            final int _cursorIndexOfDuration = l.a.a.b.a.a(_cursor, "duration");
            final int _cursorIndexOfRepeatCount = l.a.a.b.a.a(_cursor, "repeat");
            final int _cursorIndexOfValidToEndTime = l.a.a.b.a.a(_cursor, "validtoendtime");
            final int _cursorIndexOfScrollHtml = l.a.a.b.a.a(_cursor, "scrollhtml");
            final int _cursorIndexOfDownloaded = l.a.a.b.a.a(_cursor, "isDownloaded");
            final int _cursorIndexOfLastDownloadStatus = l.a.a.b.a.a(_cursor, "lastDownloadStatus");
            final int _cursorIndexOfTickerAllowed = l.a.a.b.a.a(_cursor, "isTickerAllowd");
            final int _cursorIndexOfLocalDownloadId = l.a.a.b.a.a(_cursor, "localDownloadID");
            final int _cursorIndexOfIsPlay = l.a.a.b.a.a(_cursor, "isPlay");
            final int _cursorIndexOfTimeRange = l.a.a.b.a.a(_cursor, "timerange");
            final List<MediaEntry> _result = new ArrayList<MediaEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MediaEntry _item;
                _item = new MediaEntry();
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.setTitle(_tmpChannelId);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.setSortOrder(_tmpSortOrder);
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpMediaName;
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                _item.setMediaName(_tmpMediaName);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpStartTime;
                _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final String _tmpEndTime;
                _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.setEndTime(_tmpEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final int _tmpRepeatCount;
                _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.setRepeatCount(_tmpRepeatCount);
                final String _tmpValidToEndTime;
                _tmpValidToEndTime = _cursor.getString(_cursorIndexOfValidToEndTime);
                _item.setValidToEndTime(_tmpValidToEndTime);
                final String _tmpScrollHtml;
                _tmpScrollHtml = _cursor.getString(_cursorIndexOfScrollHtml);
                _item.setScrollHtml(_tmpScrollHtml);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                _item.setDownloaded(_tmpIsDownloaded);
                final String _tmpLastDownloadStatus;
                _tmpLastDownloadStatus = _cursor.getString(_cursorIndexOfLastDownloadStatus);
                _item.setLastDownloadStatus(_tmpLastDownloadStatus);
                final String _tmpTickerAllowed;
                _tmpTickerAllowed = _cursor.getString(_cursorIndexOfTickerAllowed);
                _item.setTickerAllowed(_tmpTickerAllowed);
                final int _tmpLocalDownloadId;
                _tmpLocalDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
                _item.setPriority(_tmpLocalDownloadId);
                final String _tmpPlayFlag;
                _tmpPlayFlag = _cursor.getString(_cursorIndexOfIsPlay);
                // isPlay is copied back as text through setPlayFlag(), so given the LIKE 'Y'
                // filter every entry here holds 'Y' or 'y'.
                _item.setPlayFlag(_tmpPlayFlag);
                final String _tmpTimeRange;
                _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
                _item.setTimeRange(_tmpTimeRange);
                _result.add(_item);
            }
            // An empty list comes back when nothing qualifies, and the finally block still closes
            // the cursor and calls _statement.b().
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
