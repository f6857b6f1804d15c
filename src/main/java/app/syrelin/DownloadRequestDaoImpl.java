/*
 * Writes PlayStatus values to the DownloadFileRequest table and reads them back. The constructor
 * builds SQL adapters around the shared database object, and each pairs an SQL string with a
 * binder that fills its placeholders from a PlayStatus. The read methods either map every row into
 * a list or return the raw cursor. Column names in the strings and binders must stay in step with
 * that table.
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

import app.media.db.entity.PlayStatus;

public final class DownloadRequestDaoImpl implements DownloadRequestDao {
  public final h __db;

  /**
   * The insert uses OR REPLACE, so a row that clashes on a key or unique column replaces the old
   * row instead of failing.
   */
  public final c<PlayStatus> __insertionAdapterOfPlayStatus;

  public final b<PlayStatus> __deletionAdapterOfPlayStatus;

  public final m_2 __preparedStmtOfDeleteAll;

  public DownloadRequestDaoImpl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayStatus = new c<PlayStatus>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `DownloadFileRequest` (`mediaid`,`playtime`,`duration`,`userid`,`playtimeWithoutSec`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, PlayStatus value) {
        // Each getter picks the one-argument call for null and the two-argument call for a value.
        // Positions 1 to 5 must follow the column order in the INSERT string.
        if (value.getMediaId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getMediaId());
        }
        if (value.getPlayTime() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getPlayTime());
        }
        if (value.getDuration() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getDuration());
        }
        if (value.getUserId() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getUserId());
        }
        if (value.getPlayTimeWithoutSuffix() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getPlayTimeWithoutSuffix());
        }
      }
    };
    // Deletion matches only on playtimeWithoutSec, so every row sharing that value is removed. A
    // null value binds through the null branch, and since = NULL is never true in SQL, it deletes
    // nothing.
    this.__deletionAdapterOfPlayStatus = new b<PlayStatus>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `DownloadFileRequest` WHERE `playtimeWithoutSec` = ?";
      }

      @Override
      public void a(f stmt, PlayStatus value) {
        if (value.getPlayTimeWithoutSuffix() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getPlayTimeWithoutSuffix());
        }
      }
    };
    new b<PlayStatus>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `DownloadFileRequest` SET `mediaid` = ?,`playtime` = ?,`duration` = ?,`userid` = ?,`playtimeWithoutSec` = ? WHERE `playtimeWithoutSec` = ?";
      }

      @Override
      public void a(f stmt, PlayStatus value) {
        if (value.getMediaId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getMediaId());
        }
        if (value.getPlayTime() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getPlayTime());
        }
        if (value.getDuration() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getDuration());
        }
        if (value.getUserId() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getUserId());
        }
        if (value.getPlayTimeWithoutSuffix() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getPlayTimeWithoutSuffix());
        }
        if (value.getPlayTimeWithoutSuffix() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getPlayTimeWithoutSuffix());
        }
      }
    };
    // Has no placeholders and no binder; its statement empties the whole DownloadFileRequest
    // table.
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM DownloadFileRequest";
        return _query;
      }
    };
  }



  /**
   * Reads the whole table into a new list sized to the cursor's row count; an empty table gives an
   * empty list.
   */
  public List<PlayStatus> getAllDownloadRequests() {
    final String _sql = "SELECT * FROM DownloadFileRequest";
    final j _statement = j.a(_sql, 0);
    this.__db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the column order of SELECT *.
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfPlayTime = a.a(_cursor, "playtime");
      final int _cursorIndexOfDuration = a.a(_cursor, "duration");
      final int _cursorIndexOfUserId = a.a(_cursor, "userid");
      final int _cursorIndexOfPlayTimeLabel = a.a(_cursor, "playtimeWithoutSec");
      final List<PlayStatus> _result = new ArrayList<PlayStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayStatus _item;
        _item = new PlayStatus();
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setPlayTime(_cursor.getString(_cursorIndexOfPlayTime));
        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        // The playtimeWithoutSec column, written from getPlayTimeWithoutSuffix on insert, is read
        // back through setPlayTimeLabel.
        _item.setPlayTimeLabel(_cursor.getString(_cursorIndexOfPlayTimeLabel));

        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Returns the cursor unmapped; nothing here closes it, so the caller owns it and must close it.
   */
  public Cursor getDownloadRequestsCursor() {
    final String _sql = "SELECT * FROM DownloadFileRequest";
    final j _statement = j.a(_sql, 0);
    return this.__db.a(_statement);
  }

}
