/*
 * Stores LastPlayInfo rows in MediaPLayStatus and GeoRequest rows in CellTowerRequest, and reads
 * both back. Two insert adapters are built once in the constructor around the shared database
 * object and bind entity fields to placeholders. Each insert method wraps its adapter in the same
 * sequence of database calls. The read methods either map every row into a list or return an open
 * cursor, and countMediaStatus returns one row count for a pattern match.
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

import app.media.db.entity.GeoLocator.GeoRequest;
import app.media.db.entity.LastPlayInfo;

public final class PlaybackStatusDaoImpl implements PlaybackStatusDao {
  public final h __db;

  /**
   * Insert adapter for LastPlayInfo. OR REPLACE makes a row that clashes on a key or unique column
   * replace the old row.
   */
  public final c<LastPlayInfo> __insertionAdapterOfLastPlayInfo;

  /**
   * Insert adapter for GeoRequest, also using OR REPLACE, with nullif(?, 0) on its last slot, _id.
   */
  public final c<GeoRequest> __insertionAdapterOfGeoRequest;

  public PlaybackStatusDaoImpl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastPlayInfo = new c<LastPlayInfo>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `MediaPLayStatus` (`channelId`,`_id`,`mediaid`,`mediatype`,`lastPlayOn`,`lastPlayOnWithTime`,`info`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, LastPlayInfo value) {
        if (value.getChannelId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getChannelId());
        }
        // The _id slot is filled from getPlayCount() with no null branch. Through nullif(?, 0), a
        // play count of 0 is stored as NULL, and any other number is written as the _id value.
        stmt.a(2, value.getPlayCount());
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
        if (value.getLastPlayOn() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getLastPlayOn());
        }
        if (value.getLastPlayOnWithTime() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getLastPlayOnWithTime());
        }
        if (value.getInfo() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getInfo());
        }
      }
    };
    this.__insertionAdapterOfGeoRequest = new c<GeoRequest>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `CellTowerRequest` (`homeMobileCountryCode`,`homeMobileNetworkCode`,`radioType`,`carrier`,`considerIp`,`cellTowerInfoString`,`response`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void a(f stmt, GeoRequest value) {
        if (value.getHomeMobileCountryCode() == null) {
          stmt.a(1);
        } else {
          // intValue() runs only after the null test, because unboxing a null Integer would throw
          // a NullPointerException.
          stmt.a(1, value.getHomeMobileCountryCode().intValue());
        }
        if (value.getHomeMobileNetworkCode() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getHomeMobileNetworkCode().intValue());
        }
        if (value.getRadioType() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getRadioType());
        }
        if (value.getCarrier() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getCarrier());
        }
        if (value.getConsiderIp() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getConsiderIp());
        }
        // The cellTowerInfoString column is written from describeCellTowers(), and the response
        // column from getRequestTag().
        if (value.describeCellTowers() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.describeCellTowers());
        }
        if (value.getRequestTag() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getRequestTag());
        }
        // Slot 8 is _id and takes getAttempts() with no null branch; nullif stores an attempts
        // value of 0 as NULL.
        stmt.a(8, value.getAttempts());
      }
    };
    new b<LastPlayInfo>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `MediaPLayStatus` WHERE `_id` = ?";
      }

      @Override
      public void a(f stmt, LastPlayInfo value) {
        stmt.a(1, value.getPlayCount());
      }
    };
    new m_2(__db) {
      @Override
      public String c() {
        return "DELETE FROM Channel";
      }
    };
  }

  /**
   * The insert sits between the c() and f() calls. l() is reached only if the insert returns
   * without throwing, while f() in the finally block runs either way.
   */
  public void insertMediaStatus(LastPlayInfo info) {
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfLastPlayInfo.a(info);
      this.__db.l();
    } finally {
      this.__db.f();
    }
  }

  /**
   * Returns an open cursor over every MediaPLayStatus row; nothing here closes it, so the caller
   * must.
   */
  public Cursor getMediaStatusCursor(){
    final String _sql = "SELECT * FROM MediaPLayStatus";
    final j _statement = j.a(_sql, 0);
    return this.__db.a(_statement);
  }

  /**
   * Same contract as getMediaStatusCursor, over CellTowerRequest.
   */
  public Cursor getCellTowerRequestCursor(){
    final String _sql = "SELECT * FROM CellTowerRequest";
    final j _statement = j.a(_sql, 0);
    return this.__db.a(_statement);
  }

  /**
   * Maps every CellTowerRequest row into a list sized to the row count; an empty table gives an
   * empty list. The finally block closes the cursor even if mapping throws.
   */
  public List<GeoRequest> getAllCellTowerRequests() {
    final String _sql = "SELECT * FROM CellTowerRequest";
    final j _statement = j.a(_sql, 0);
    this.__db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHomeMobileCountryCode = a.a(_cursor, "homeMobileCountryCode");
      final int _cursorIndexOfHomeMobileNetworkCode = a.a(_cursor, "homeMobileNetworkCode");
      final int _cursorIndexOfRadio = a.a(_cursor, "radioType");
      final int _cursorIndexOfCarrier = a.a(_cursor, "carrier");
      final int _cursorIndexOfConsiderIp = a.a(_cursor, "considerIp");
      final int _cursorIndexOfCellTowers = a.a(_cursor, "cellTowerInfoString");
      final int _cursorIndexOfResponse = a.a(_cursor, "response");
      final int _cursorIndexOfCount = a.a(_cursor, "_id");
      final List<GeoRequest> _result = new ArrayList<GeoRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoRequest _item;
        _item = new GeoRequest();
        final Integer _tmpHomeMobileCountryCode;
        // Both code columns are read as Integer behind an isNull test, so a NULL stays null
        // instead of becoming whatever getInt returns for it.
        if (_cursor.isNull(_cursorIndexOfHomeMobileCountryCode)) {
          _tmpHomeMobileCountryCode = null;
        } else {
          _tmpHomeMobileCountryCode = _cursor.getInt(_cursorIndexOfHomeMobileCountryCode);
        }
        _item.setHomeMobileCountryCode(_tmpHomeMobileCountryCode);
        final Integer _tmpHomeMobileNetworkCode;
        if (_cursor.isNull(_cursorIndexOfHomeMobileNetworkCode)) {
          _tmpHomeMobileNetworkCode = null;
        } else {
          _tmpHomeMobileNetworkCode = _cursor.getInt(_cursorIndexOfHomeMobileNetworkCode);
        }
        _item.setHomeMobileNetworkCode(_tmpHomeMobileNetworkCode);
        _item.setRadioType(_cursor.getString(_cursorIndexOfRadio));
        _item.setCarrier(_cursor.getString(_cursorIndexOfCarrier));
        _item.setConsiderIp(_cursor.getString(_cursorIndexOfConsiderIp));
        // cellTowerInfoString is read into setCarrierAlias. _id is read into setAttempts with
        // getInt and no null test.
        _item.setCarrierAlias(_cursor.getString(_cursorIndexOfCellTowers));
        _item.setRequestTag(_cursor.getString(_cursorIndexOfResponse));
        _item.setAttempts(_cursor.getInt(_cursorIndexOfCount));

        _result.add(_item);
      }
      return _result;
    }
    finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Uses the same call order as insertMediaStatus: the insert sits between c() and f(), and l()
   * runs only after the insert succeeds.
   */
  public void insertCellTowerRequest(GeoRequest geoRequest) {
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfGeoRequest.a(geoRequest);
      this.__db.l();
    } finally {
      this.__db.f();
    }
  }


  /**
   * Maps every MediaPLayStatus row to a LastPlayInfo. The _id column goes to setPlayCount,
   * matching the insert that writes getPlayCount() into _id.
   */
  public List<LastPlayInfo> getAllMediaStatus() {
    final String _sql = "SELECT * FROM MediaPLayStatus";
    final j _statement = j.a(_sql, 0);
    this.__db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = a.a(_cursor, "channelId");
      final int _cursorIndexOfPlayCount = a.a(_cursor, "_id");
      final int _cursorIndexOfMediaId = a.a(_cursor, "mediaid");
      final int _cursorIndexOfMediaType = a.a(_cursor, "mediatype");
      final int _cursorIndexOfLastPlayOn = a.a(_cursor, "lastPlayOn");
      final int _cursorIndexOfLastPlayOnWithTime = a.a(_cursor, "lastPlayOnWithTime");
      final int _cursorIndexOfInfo = a.a(_cursor, "info");
      final List<LastPlayInfo> _result = new ArrayList<LastPlayInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastPlayInfo _item;
        _item = new LastPlayInfo();
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
        _item.setMediaId(_cursor.getString(_cursorIndexOfMediaId));
        _item.setMediaType(_cursor.getString(_cursorIndexOfMediaType));
        _item.setLastPlayOn(_cursor.getString(_cursorIndexOfLastPlayOn));
        _item.setLastPlayOnWithTime(_cursor.getString(_cursorIndexOfLastPlayOnWithTime));
        _item.setInfo(_cursor.getString(_cursorIndexOfInfo));

        _result.add(_item);
      }
      return _result;
    }
    finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Counts rows whose three columns all match LIKE patterns, so callers may pass % and _
   * wildcards. For example, "m1", "%" and "abc%" count the m1 rows in any channel whose lastPlayOn
   * starts with abc. The lowercase table name still resolves, because SQLite table names are
   * case-insensitive.
   */
  public long countMediaStatus(String mediaId, String channelId, String lastPlayOn) {
    final String _sql = "SELECT Count(_id) FROM mediaplaystatus WHERE mediaid like ? and channelId like ?  and lastPlayOn like ? ";
    final j _statement = j.a(_sql, 3);
    int _argIndex = 1;
    // A null argument binds through the one-argument branch. A LIKE against NULL is never true, so
    // any null argument gives a count of 0.
    if (mediaId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, mediaId);
    }
    _argIndex = 2;
    if (channelId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, channelId);
    }
    _argIndex = 3;
    if (lastPlayOn == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, lastPlayOn);
    }
    this.__db.b();
    final Cursor _cursor = m.t.p.b.a(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT yields one row even when nothing matches, so the 0 fallback only applies to a cursor
      // with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    }
    finally {
      _cursor.close();
      _statement.b();
    }
  }
}
