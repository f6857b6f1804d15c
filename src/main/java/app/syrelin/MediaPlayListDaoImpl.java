/*
 * Maps PlaylistItem objects to and from rows of the MediaPlayList table. The constructor builds
 * three item adapters and one parameterless delete-all statement, all tied to the same __db. Each
 * adapter pairs fixed SQL from c() with an a() override that binds item fields to numbered
 * parameters. The read methods share one pattern: bind their arguments, run the query, copy each
 * row into a new PlaylistItem through the same column-to-setter mapping, then close the cursor in
 * finally. The two write methods wrap their statement between __db.c() and __db.f(). Every method
 * except getAllCursor calls __db.b() before doing anything else.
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
import m.v.a.d;
import m.v.a.f;

import app.media.db.entity.PlaylistItem;

/**
 * All state lives in the five final fields set by the constructor, and no method keeps anything
 * between calls, so a result depends only on __db and the arguments passed in.
 */
public final class MediaPlayListDaoImpl implements Marker {
  /**
   * The three adapters, the delete-all statement and every query method all use this one instance,
   * which is fixed at construction.
   */
  public final h __db;

  /**
   * Writes whole rows with INSERT OR REPLACE. Under SQLite's rule, a row that clashes on a unique
   * or primary key is removed and the new values are stored in its place, instead of the insert
   * failing.
   */
  public final c<PlaylistItem> __insertionAdapterOfPlaylistItem;

  /**
   * The deletion adapter and the update adapter both find their row through `_id`, whose value
   * they bind from getSortOrder().
   */
  public final b<PlaylistItem> __deletionAdapterOfPlaylistItem;

  public final b<PlaylistItem> __updateAdapterOfPlaylistItem;

  /**
   * Holds only the unconditional DELETE FROM MediaPlayList text, which has no parameters, so
   * nothing from an item is ever bound to it.
   */
  public final m_2 __preparedStmtOfDeleteAll;

  public MediaPlayListDaoImpl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistItem = new c<PlaylistItem>(__db) {
      @Override
      public String c() {
        // The sixteen placeholders line up with the sixteen listed columns in order. A column
        // added here needs a bind at the same position in a(), or every later value shifts into
        // the wrong column.
        return "INSERT OR REPLACE INTO `MediaPlayList` (`channelId`,`_id`,`mediaid`,`mediatype`,`medianame`,`downloadurl`,`starttime`,`endtime`,`duration`,`repeat`,`isDownloaded`,`lastDownloadStatus`,`isTickerAllowd`,`timerange`,`isPlay`,`localDownloadID`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, PlaylistItem value) {
        // Nullable getters take the one-argument stmt.a(index) branch; non-null values go to
        // stmt.a(index, value). Parameter 1 is the channelId column, and its value comes from
        // getTitle().
        if (value.getTitle() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getTitle());
        }
        // getSortOrder() fills the nullif(?, 0) slot, so a sort order of 0 is stored as NULL in
        // `_id` while any other value is stored as is, for example 12 becomes 12.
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
        // repeat, isDownloaded and localDownloadID are bound without a null check, unlike the
        // string-style fields around them.
        stmt.a(10, value.getRepeatCount());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false. The read methods turn any non-zero
        // value back into true, and the isDownloaded=0 and isDownloaded=1 filters match these two
        // stored values.
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.a(11, _tmp);
        if (value.getLastDownloadStatus() == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.getLastDownloadStatus());
        }
        if (value.getTickerAllowed() == null) {
          stmt.a(13);
        } else {
          stmt.a(13, value.getTickerAllowed());
        }
        if (value.getTimeRange() == null) {
          stmt.a(14);
        } else {
          stmt.a(14, value.getTimeRange());
        }
        if (value.getPlayFlag() == null) {
          stmt.a(15);
        } else {
          stmt.a(15, value.getPlayFlag());
        }
        // getPriority() is written into the localDownloadID column, the last of the sixteen.
        stmt.a(16, value.getPriority());
      }
    };
    this.__deletionAdapterOfPlaylistItem = new b<PlaylistItem>(__db) {
      @Override
      public String c() {
        // Only the key is compared, so deleting an item whose sort order matches no `_id` removes
        // no rows and raises no error.
        return "DELETE FROM `MediaPlayList` WHERE `_id` = ?";
      }

      @Override
      public void a(f stmt, PlaylistItem value) {
        // Only parameter 1 is bound; every other field of the passed item is ignored.
        stmt.a(1, value.getSortOrder());
      }
    };
    this.__updateAdapterOfPlaylistItem = new b<PlaylistItem>(__db) {
      @Override
      public String c() {
        // Under OR ABORT, a constraint violation stops this statement and backs out its own
        // changes. Parameter 17, the WHERE key, follows the sixteen SET values.
        return "UPDATE OR ABORT `MediaPlayList` SET `channelId` = ?,`_id` = ?,`mediaid` = ?,`mediatype` = ?,`medianame` = ?,`downloadurl` = ?,`starttime` = ?,`endtime` = ?,`duration` = ?,`repeat` = ?,`isDownloaded` = ?,`lastDownloadStatus` = ?,`isTickerAllowd` = ?,`timerange` = ?,`isPlay` = ?,`localDownloadID` = ? WHERE `_id` = ?";
      }

      @Override
      public void a(f stmt, PlaylistItem value) {
        // Parameters 1 to 16 are bound just as in the insertion adapter, but the SQL has no
        // nullif, so a sort order of 0 is written literally into `_id` here.
        if (value.getTitle() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getTitle());
        }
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
        final int _tmp;
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.a(11, _tmp);
        if (value.getLastDownloadStatus() == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.getLastDownloadStatus());
        }
        if (value.getTickerAllowed() == null) {
          stmt.a(13);
        } else {
          stmt.a(13, value.getTickerAllowed());
        }
        if (value.getTimeRange() == null) {
          stmt.a(14);
        } else {
          stmt.a(14, value.getTimeRange());
        }
        if (value.getPlayFlag() == null) {
          stmt.a(15);
        } else {
          stmt.a(15, value.getPlayFlag());
        }
        stmt.a(16, value.getPriority());
        // The WHERE key comes from the same getSortOrder() as parameter 2. The update therefore
        // writes back the `_id` it matched on and cannot move a row to a different `_id`.
        stmt.a(17, value.getSortOrder());
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String c() {
        // Has no WHERE clause, so running it empties the table for every channel at once.
        final String _query = "DELETE FROM MediaPlayList";
        return _query;
      }
    };
  }


  /**
   * Runs the update adapter for one item between __db.c() and __db.f(). __db.l() is reached only
   * if the adapter call returns normally; if it throws, the finally block still calls __db.f() but
   * l() is skipped.
   */
  @Override
  public void update(final PlaylistItem p) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfPlaylistItem.a(p);
      __db.l();
    } finally {
      __db.f();
    }
  }

  @Override
  public Cursor getAllCursor() {
    // There is no WHERE and no ORDER BY, so SQL gives no row order.
    final String _sql = "SELECT * FROM MediaPlayList";
    // The second argument matches the number of ? in the SQL: 0 here, and 1 or 2 in the filtered
    // reads below. Keep the two equal when a query changes.
    final j _statement = j.a(_sql, 0);
    // Unlike the list readers, this method neither calls __db.b() nor closes anything, so the
    // returned cursor stays with the caller, who must close it.
    return __db.a(_statement);
  }

  @Override
  public PlaylistItem findByMediaId(final String mediaId) {
    // LIKE makes mediaId a pattern, not an exact key. A % or _ inside it acts as a wildcard, and
    // SQLite's default LIKE ignores ASCII case, so "ab" also matches "AB". LIMIT 1 keeps only the
    // first match.
    final String _sql = "SELECT * FROM MediaPlayList WHERE mediaid LIKE ?  LIMIT 1 ";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    // A null argument takes the one-argument bind branch instead of being passed as a value; the
    // other filtered reads handle null the same way.
    if (mediaId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, mediaId);
    }
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      // Each column position is looked up once, by name, before any row is read, so the row-copy
      // code below does not depend on the column order of SELECT *.
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      final PlaylistItem _result;
      // With LIMIT 1 there is at most one row, so moveToFirst alone decides between a filled item
      // and null.
      if(_cursor.moveToFirst()) {
        _result = new PlaylistItem();
        // The fixed mapping copies channelId to setTitle, _id to setSortOrder, repeat to
        // setRepeatCount, isTickerAllowd to setTickerAllowed, isPlay to setPlayFlag and
        // localDownloadID to setPriority. It mirrors the adapters' bind order, so a change to one
        // side needs the same change on the other.
        _result.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _result.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _result.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _result.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _result.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        // Any non-zero value reads as downloaded: 1 gives true, 2 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _result.setDownloaded(_tmp != 0);
        _result.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _result.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _result.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _result.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _result.setPriority(_cursor.getInt(_cursorIndexOfPriority));
      } else {
        // No matching row gives null, not an empty item, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and calling _statement.b() in finally runs both on a normal return and
      // when copying a row throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<PlaylistItem> findPendingByChannel(final String channelId) {
    // Keeps rows of the channel that are not downloaded and whose mediatype is not 'ticker'. Under
    // SQL's NULL rules, NULL != 'ticker' is not true, so rows with a NULL mediatype are left out
    // too. SQLite matches column names without regard to case, so channelID names the channelId
    // column.
    final String _sql = "SELECT * from MediaPlayList where isDownloaded=0  and channelId =?  and mediatype!='ticker' ORder BY channelID DESC";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, channelId);
    }
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      // getCount() only sizes the list's starting capacity; rows are still added one by one in the
      // loop.
      final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once. With no
      // matches the loop never runs and an empty list is returned, never null.
      while(_cursor.moveToNext()) {
        final PlaylistItem _item;
        _item = new PlaylistItem();
        // Uses the same column-to-setter mapping as findByMediaId.
        _item.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _item.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _item.setDownloaded(_tmp != 0);
        _item.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _item.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _item.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _item.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and calls _statement.b() in finally, as in the other readers.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<PlaylistItem> getByChannelSortedByName(final String channelId) {
    // Exact match on channelId, sorted ascending by medianame. In SQLite's ascending order, rows
    // whose medianame is NULL come first.
    final String _sql = "SELECT * FROM MediaPlayList WHERE channelId =? Order By medianame";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, channelId);
    }
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaylistItem _item;
        _item = new PlaylistItem();
        _item.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _item.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _item.setDownloaded(_tmp != 0);
        _item.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _item.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _item.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _item.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<PlaylistItem> getAll() {
    final String _sql = "SELECT * FROM MediaPlayList";
    final j _statement = j.a(_sql, 0);
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      // The column lookups and row copying are the same as in the filtered list readers; only the
      // SQL, which has no parameters, differs.
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      // An empty table gives an empty list.
      final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaylistItem _item;
        _item = new PlaylistItem();
        _item.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _item.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _item.setDownloaded(_tmp != 0);
        _item.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _item.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _item.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _item.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public PlaylistItem findByChannelAndMediaId(String channelId, String mediaId) {
    // Each IN list holds a single parameter, so both tests act as exact equality. Unlike
    // findByMediaId's LIKE, a % in mediaId is matched literally.
    final String _sql = "SELECT * FROM MediaPlayList WHERE channelId IN (?) and mediaid IN (?) LIMIT 1 ";
    final j _statement = j.a(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, channelId);
    }
    // Parameter 2 is the mediaid value, bound in the order the placeholders appear in the SQL.
    _argIndex = 2;
    if (mediaId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, mediaId);
    }
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      final PlaylistItem _result;
      // Only the first row, if any, is used; a pair that matches nothing returns null.
      if(_cursor.moveToFirst()) {
        _result = new PlaylistItem();
        _result.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _result.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _result.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _result.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _result.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _result.setDownloaded(_tmp != 0);
        _result.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _result.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _result.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _result.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _result.setPriority(_cursor.getInt(_cursorIndexOfPriority));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<PlaylistItem> getPlayingDownloadedByChannel(final String channelId) {
    // isDownloaded=1 matches the stored value for true. isPlay like 'Y' has no wildcard, so by
    // SQLite's default it matches 'Y' or 'y' but not 'Yes'. Results are ordered by medianame.
    final String _sql = "SELECT * FROM MediaPlayList WHERE channelId =? and isDownloaded=1 and isPlay like 'Y' Order By medianame";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, channelId);
    }
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      // Returns an empty list, not null, when nothing matches.
      final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaylistItem _item;
        _item = new PlaylistItem();
        _item.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _item.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _item.setDownloaded(_tmp != 0);
        _item.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _item.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _item.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _item.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<PlaylistItem> getPlayingDownloadedByChannelAndTimerange(String channelId,
      String timerange) {
    // Adds a caller-supplied LIKE pattern on timerange to the filters of
    // getPlayingDownloadedByChannel. A caller wanting a prefix match passes its own %, for example
    // "08%", because none is added here.
    final String _sql = "SELECT * FROM MediaPlayList WHERE channelId =? and isDownloaded=1 and isPlay like 'Y' and timerange like ? Order By medianame";
    final j _statement = j.a(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, channelId);
    }
    // The timerange value goes to parameter 2, after the channel.
    _argIndex = 2;
    if (timerange == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, timerange);
    }
    __db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfSortOrder = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfMediaName = a.a(_cursor, "medianame");
      final int _cursorIndexOfDownloadUrl = a.a(_cursor, "downloadurl");
      final int _cursorIndexOfStartTime = a.a(_cursor, "starttime");
      final int _cursorIndexOfEndTime = a.a(_cursor, "endtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfRepeatCount = a.a(_cursor, "repeat");
      final int _cursorIndexOfDownloaded = a.a(_cursor, "isDownloaded");
      final int _cursorIndexOfLastDownloadStatus = a.a(_cursor, "lastDownloadStatus");
      final int _cursorIndexOfTickerAllowed = a.a(_cursor, "isTickerAllowd");
      final int _cursorIndexOfTimeRange = a.a(_cursor, "timerange");
      final int _cursorIndexOfPlayFlag = a.a(_cursor, "isPlay");
      final int _cursorIndexOfPriority = a.a(_cursor, "localDownloadID");
      final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaylistItem _item;
        _item = new PlaylistItem();
        _item.setTitle(_cursor.getString(_cursorIndexOfChannelId));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _item.setMediaName(_cursor.getString(_cursorIndexOfMediaName));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setRepeatCount(_cursor.getInt(_cursorIndexOfRepeatCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _item.setDownloaded(_tmp != 0);
        _item.setLastDownloadStatus(_cursor.getString(_cursorIndexOfLastDownloadStatus));
        _item.setTickerAllowed(_cursor.getString(_cursorIndexOfTickerAllowed));
        _item.setTimeRange(_cursor.getString(_cursorIndexOfTimeRange));
        _item.setPlayFlag(_cursor.getString(_cursorIndexOfPlayFlag));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  // Deletes every row of the channel whose mediaid is not in the given list
  @Override
  public void deleteByChannelExcept(String channelId, List<String> mediaIdList) {
    // Unlike the adapter writes, this SQL is built fresh on every call, because the number of
    // placeholders depends on how many ids the list holds.
    __db.b();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM MediaPlayList WHERE channelId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and mediaid  NOT IN (");
    // mediaIdList must not be null, since size() on null throws NullPointerException before any
    // SQL is built.
    final int _inputSize = mediaIdList.size();
    // The loop below binds list entries to indexes 2 through size+1, so the text appended here
    // must carry exactly that many parameters. For example, the list [x, y] binds the channel at
    // 1, x at 2 and y at 3.
    m.t.p.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final d _stmt = __db.a(_sql);
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.a(_argIndex);
    } else {
      _stmt.a(_argIndex, channelId);
    }
    // Binding restarts at 2 because index 1 already holds channelId. A null entry takes the
    // one-argument branch like any other null value.
    _argIndex = 2;
    for (String _item : mediaIdList) {
      if (_item == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before __db.c(); only the execution runs between __db.c() and __db.f().
    __db.c();
    final m.v.a.g.f _frameworkStmt = (m.v.a.g.f) _stmt;
    try {
      // __db.l() runs only if execution returns normally; on an exception the finally block still
      // reaches __db.f().
      _frameworkStmt.b();
      __db.l();
    } finally {
      __db.f();
    }
  }
}
