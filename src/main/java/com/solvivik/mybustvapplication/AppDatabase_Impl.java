/*
 * Implements AppDatabase by handing an open helper to the configuration's factory, with
 * SchemaDelegate supplying the schema work that helper is given. SchemaDelegate creates seven
 * tables and their unique indexes, drops them again, forwards events to the inherited callback
 * list g, and compares every live table column by column against an expected description.
 * a(configuration) needs a non-null context and passes 8 as SchemaDelegate's version, along with
 * the same identity string that SchemaDelegate writes into room_master_table. d() stores the
 * opened db in a_4 before it notifies the callbacks. Five accessors each build one DAO on demand,
 * cache it in a volatile field and share the lock on this.
 */
package com.solvivik.mybustvapplication;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import m.t.f;
import m.t.h;
import m.t.i;
import m.t.p.d;

import app.syrelin.AdDao;
import app.syrelin.AdPlayDaoImpl;
import app.syrelin.DownloadRequestDao;
import app.syrelin.DownloadRequestDaoImpl;
import app.syrelin.Marker;
import app.syrelin.MediaPlayListDao;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.MediaPlayListDaoRoomImpl;
import app.syrelin.PlayListDaoMarker;
import app.syrelin.PlaybackStatusDaoImpl;

/**
 * Concrete AppDatabase. SchemaDelegate reads the inherited list g and writes a_4, so it is an
 * inner class tied to one instance rather than a static one.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these five fields caches the single DAO its accessor creates. volatile lets the
     * unlocked null check in that accessor see an instance that another thread has fully built,
     * which the double-checked pattern below relies on.
     */
    public volatile AdDao channelDao;
    public volatile MediaPlayListDao mediaPlayListDao;
    public volatile Marker syreLinDao;
    public volatile DownloadRequestDao cellTowerDao;
    public volatile PlayListDaoMarker mediaPlayStatusDao;

    // Creates, drops and validates the database schema.
    public class SchemaDelegate extends i.a {
        /**
         * Hands the version to the superclass; a(configuration) is the only shown caller and
         * passes 8.
         */
        public SchemaDelegate(int version) {
            super(version);
        }

        @Override // m.t.i.a
        public void a(m.v.a.b db) {
            m.v.a.g.a frameworkDb = (m.v.a.g.a) db;
            // tickerSpeed and tickerFontSize are the only NOT NULL columns besides _id, so an
            // insert has to supply them, while every TEXT column may stay null.
            frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelLogo` TEXT, `channel_id` TEXT, `tickerSpeed` REAL NOT NULL, `mediaPlayListVersion` TEXT, `inerval` TEXT, `volume` TEXT, `syreLinVersion` TEXT, `channelValidFrom` TEXT, `isGPSStatus` TEXT, `tickerBackgroundColor` TEXT, `tickerFontColor` TEXT, `tickerFontSize` INTEGER NOT NULL)");
            m.v.a.g.a database = (m.v.a.g.a) db;
            // A second row with an existing channel_id violates this index; because channel_id is
            // nullable, SQLite still allows any number of rows whose channel_id is NULL.
            database.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Channel_channel_id` ON `Channel` (`channel_id`)");
            // repeat, isDownloaded and localDownloadID are NOT NULL INTEGERs. The times, duration
            // and flags such as isPlay are free TEXT, so the database checks none of their
            // formats.
            database.b.execSQL("CREATE TABLE IF NOT EXISTS `MediaPlayList` (`channelId` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaid` TEXT, `mediatype` TEXT, `medianame` TEXT, `downloadurl` TEXT, `starttime` TEXT, `endtime` TEXT, `duration` TEXT, `repeat` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `lastDownloadStatus` TEXT, `isTickerAllowd` TEXT, `timerange` TEXT, `isPlay` TEXT, `localDownloadID` INTEGER NOT NULL)");
            // Uniqueness is per pair: the same mediaid may appear under different channelIds, but
            // only once per channel. SyreLin below keeps the same rule.
            database.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MediaPlayList_channelId_mediaid` ON `MediaPlayList` (`channelId`, `mediaid`)");
            // Holds the MediaPlayList columns in a different order, plus validtoendtime and
            // scrollhtml; the matching map in g() is keyed by column name.
            database.b.execSQL("CREATE TABLE IF NOT EXISTS `SyreLin` (`channelId` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaid` TEXT, `mediatype` TEXT, `medianame` TEXT, `downloadurl` TEXT, `starttime` TEXT, `endtime` TEXT, `duration` TEXT, `repeat` INTEGER NOT NULL, `validtoendtime` TEXT, `scrollhtml` TEXT, `isDownloaded` INTEGER NOT NULL, `lastDownloadStatus` TEXT, `isTickerAllowd` TEXT, `localDownloadID` INTEGER NOT NULL, `isPlay` TEXT, `timerange` TEXT)");
            database.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SyreLin_channelId_mediaid` ON `SyreLin` (`channelId`, `mediaid`)");
            // The key is the NOT NULL text playtimeWithoutSec instead of an autoincrement _id, and
            // playtime has its own unique index, so a row is rejected if either value repeats. Two
            // rows with different playtime text still clash when their playtimeWithoutSec values
            // are equal.
            database.b.execSQL("CREATE TABLE IF NOT EXISTS `DownloadFileRequest` (`mediaid` TEXT, `playtime` TEXT, `duration` TEXT, `userid` TEXT, `playtimeWithoutSec` TEXT NOT NULL, PRIMARY KEY(`playtimeWithoutSec`))");
            database.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadFileRequest_playtime` ON `DownloadFileRequest` (`playtime`)");
            // This table has no index, so several rows may share a channelId and mediaid; the
            // mixed-case name MediaPLayStatus is spelled the same way in b(), g() and e().
            database.b.execSQL("CREATE TABLE IF NOT EXISTS `MediaPLayStatus` (`channelId` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaid` TEXT, `mediatype` TEXT, `lastPlayOn` TEXT, `lastPlayOnWithTime` TEXT, `info` TEXT)");
            // CellTowerRequest and CellTower have no constraint except their autoincrement _id, so
            // rows with duplicate content are accepted.
            database.b.execSQL("CREATE TABLE IF NOT EXISTS `CellTowerRequest` (`homeMobileCountryCode` INTEGER, `homeMobileNetworkCode` INTEGER, `radioType` TEXT, `carrier` TEXT, `considerIp` TEXT, `cellTowerInfoString` TEXT, `response` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.b.execSQL("CREATE TABLE IF NOT EXISTS `CellTower` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cellId` INTEGER, `locationAreaCode` INTEGER, `mobileCountryCode` INTEGER, `mobileNetworkCode` INTEGER, `radioType` TEXT)");
            // The bookkeeping table is created alongside the others. INSERT OR REPLACE on the
            // fixed id 42 keeps it at one row however often this runs, and the stored string is
            // the first string that a(configuration) passes to the helper.
            database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a535b2c15390c6d0d58c69145f5f0174')");
        }

        @Override // m.t.i.a
        public void b(m.v.a.b db) {
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `Channel`");
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `MediaPlayList`");
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `SyreLin`");
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `DownloadFileRequest`");
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `MediaPLayStatus`");
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `CellTowerRequest`");
            ((m.v.a.g.a) db).b.execSQL("DROP TABLE IF EXISTS `CellTower`");
            List<h.b> list = AppDatabase_Impl.this.g;
            if (list != null) {
                // The size is read once before the loop, and each element is fetched again through
                // this.g instead of through the local copy.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).b();
                }
            }
        }

        @Override // m.t.i.a
        public void c(m.v.a.b db) {
            List<h.b> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).a();
                }
            }
        }

        @Override // m.t.i.a
        public void d(m.v.a.b db) {
            AppDatabase_Impl database = AppDatabase_Impl.this;
            database.a_4 = db;
            database.a(db);
            List<h.b> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).a(db);
                }
            }
        }

        @Override // m.t.i.a
        public void f(m.v.a.b db) {
            m.t.p.b.a(db);
        }

        @Override // m.t.i.a
        public i.b g(m.v.a.b db) {
            // Capacity 13 equals the Channel column count, and every later map is sized the same
            // way (16, 18, 5, 7, 8, 6); the capacity affects only sizing, not the comparison.
            HashMap hashMap = new HashMap(13);
            hashMap.put("_id", new d.a("_id", "INTEGER", true, 1, null, 1));
            hashMap.put("channelLogo", new d.a("channelLogo", "TEXT", false, 0, null, 1));
            hashMap.put("channel_id", new d.a("channel_id", "TEXT", false, 0, null, 1));
            hashMap.put("tickerSpeed", new d.a("tickerSpeed", "REAL", true, 0, null, 1));
            hashMap.put("mediaPlayListVersion", new d.a("mediaPlayListVersion", "TEXT", false, 0, null, 1));
            hashMap.put("inerval", new d.a("inerval", "TEXT", false, 0, null, 1));
            hashMap.put("volume", new d.a("volume", "TEXT", false, 0, null, 1));
            hashMap.put("syreLinVersion", new d.a("syreLinVersion", "TEXT", false, 0, null, 1));
            hashMap.put("channelValidFrom", new d.a("channelValidFrom", "TEXT", false, 0, null, 1));
            hashMap.put("isGPSStatus", new d.a("isGPSStatus", "TEXT", false, 0, null, 1));
            hashMap.put("tickerBackgroundColor", new d.a("tickerBackgroundColor", "TEXT", false, 0, null, 1));
            hashMap.put("tickerFontColor", new d.a("tickerFontColor", "TEXT", false, 0, null, 1));
            hashMap.put("tickerFontSize", new d.a("tickerFontSize", "INTEGER", true, 0, null, 1));
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(1);
            // All four index entries in this method pass true, and all four indexes in a() are
            // UNIQUE; the list names the indexed column.
            hashSet2.add(new d.d_2("index_Channel_channel_id", true, Arrays.asList("channel_id")));
            d channelExpected = new d("Channel", hashMap, hashSet, hashSet2);
            d channelFound = d.a(db, "Channel");
            if (!channelExpected.equals(channelFound)) {
                // The message names the table and its model class, then prints both descriptions
                // under the Expected: and Found: labels.
                return new i.b(false, "Channel(com.solvivik.mybustvapplication.models.Channel).\n Expected:\n" + channelExpected + "\n Found:\n" + channelFound);
            }
            HashMap hashMap2 = new HashMap(16);
            hashMap2.put("channelId", new d.a("channelId", "TEXT", false, 0, null, 1));
            hashMap2.put("_id", new d.a("_id", "INTEGER", true, 1, null, 1));
            hashMap2.put("mediaid", new d.a("mediaid", "TEXT", false, 0, null, 1));
            hashMap2.put("mediatype", new d.a("mediatype", "TEXT", false, 0, null, 1));
            hashMap2.put("medianame", new d.a("medianame", "TEXT", false, 0, null, 1));
            hashMap2.put("downloadurl", new d.a("downloadurl", "TEXT", false, 0, null, 1));
            hashMap2.put("starttime", new d.a("starttime", "TEXT", false, 0, null, 1));
            hashMap2.put("endtime", new d.a("endtime", "TEXT", false, 0, null, 1));
            hashMap2.put("duration", new d.a("duration", "TEXT", false, 0, null, 1));
            hashMap2.put("repeat", new d.a("repeat", "INTEGER", true, 0, null, 1));
            hashMap2.put("isDownloaded", new d.a("isDownloaded", "INTEGER", true, 0, null, 1));
            hashMap2.put("lastDownloadStatus", new d.a("lastDownloadStatus", "TEXT", false, 0, null, 1));
            hashMap2.put("isTickerAllowd", new d.a("isTickerAllowd", "TEXT", false, 0, null, 1));
            hashMap2.put("timerange", new d.a("timerange", "TEXT", false, 0, null, 1));
            hashMap2.put("isPlay", new d.a("isPlay", "TEXT", false, 0, null, 1));
            hashMap2.put("localDownloadID", new d.a("localDownloadID", "INTEGER", true, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(1);
            // Lists channelId before mediaid, the same column order as the composite index created
            // in a().
            hashSet4.add(new d.d_2("index_MediaPlayList_channelId_mediaid", true, Arrays.asList("channelId", "mediaid")));
            d mediaPlayListExpected = new d("MediaPlayList", hashMap2, hashSet3, hashSet4);
            d mediaPlayListFound = d.a(db, "MediaPlayList");
            if (!mediaPlayListExpected.equals(mediaPlayListFound)) {
                return new i.b(false, "MediaPlayList(com.solvivik.mybustvapplication.models.MediaPlayList).\n Expected:\n" + mediaPlayListExpected + "\n Found:\n" + mediaPlayListFound);
            }
            HashMap hashMap3 = new HashMap(18);
            hashMap3.put("channelId", new d.a("channelId", "TEXT", false, 0, null, 1));
            hashMap3.put("_id", new d.a("_id", "INTEGER", true, 1, null, 1));
            hashMap3.put("mediaid", new d.a("mediaid", "TEXT", false, 0, null, 1));
            hashMap3.put("mediatype", new d.a("mediatype", "TEXT", false, 0, null, 1));
            hashMap3.put("medianame", new d.a("medianame", "TEXT", false, 0, null, 1));
            hashMap3.put("downloadurl", new d.a("downloadurl", "TEXT", false, 0, null, 1));
            hashMap3.put("starttime", new d.a("starttime", "TEXT", false, 0, null, 1));
            hashMap3.put("endtime", new d.a("endtime", "TEXT", false, 0, null, 1));
            hashMap3.put("duration", new d.a("duration", "TEXT", false, 0, null, 1));
            hashMap3.put("repeat", new d.a("repeat", "INTEGER", true, 0, null, 1));
            hashMap3.put("validtoendtime", new d.a("validtoendtime", "TEXT", false, 0, null, 1));
            hashMap3.put("scrollhtml", new d.a("scrollhtml", "TEXT", false, 0, null, 1));
            hashMap3.put("isDownloaded", new d.a("isDownloaded", "INTEGER", true, 0, null, 1));
            hashMap3.put("lastDownloadStatus", new d.a("lastDownloadStatus", "TEXT", false, 0, null, 1));
            hashMap3.put("isTickerAllowd", new d.a("isTickerAllowd", "TEXT", false, 0, null, 1));
            hashMap3.put("localDownloadID", new d.a("localDownloadID", "INTEGER", true, 0, null, 1));
            hashMap3.put("isPlay", new d.a("isPlay", "TEXT", false, 0, null, 1));
            hashMap3.put("timerange", new d.a("timerange", "TEXT", false, 0, null, 1));
            HashSet hashSet5 = new HashSet(0);
            HashSet hashSet6 = new HashSet(1);
            hashSet6.add(new d.d_2("index_SyreLin_channelId_mediaid", true, Arrays.asList("channelId", "mediaid")));
            d syreLinExpected = new d("SyreLin", hashMap3, hashSet5, hashSet6);
            d syreLinFound = d.a(db, "SyreLin");
            if (!syreLinExpected.equals(syreLinFound)) {
                return new i.b(false, "SyreLin(com.solvivik.mybustvapplication.models.SyreLin).\n Expected:\n" + syreLinExpected + "\n Found:\n" + syreLinFound);
            }
            HashMap hashMap4 = new HashMap(5);
            hashMap4.put("mediaid", new d.a("mediaid", "TEXT", false, 0, null, 1));
            hashMap4.put("playtime", new d.a("playtime", "TEXT", false, 0, null, 1));
            hashMap4.put("duration", new d.a("duration", "TEXT", false, 0, null, 1));
            hashMap4.put("userid", new d.a("userid", "TEXT", false, 0, null, 1));
            // Apart from the _id columns, playtimeWithoutSec is the only entry with true and
            // primary key position 1, mirroring PRIMARY KEY(playtimeWithoutSec) in a().
            hashMap4.put("playtimeWithoutSec", new d.a("playtimeWithoutSec", "TEXT", true, 1, null, 1));
            HashSet hashSet7 = new HashSet(0);
            HashSet hashSet8 = new HashSet(1);
            hashSet8.add(new d.d_2("index_DownloadFileRequest_playtime", true, Arrays.asList("playtime")));
            d downloadFileRequestExpected = new d("DownloadFileRequest", hashMap4, hashSet7, hashSet8);
            d downloadFileRequestFound = d.a(db, "DownloadFileRequest");
            if (!downloadFileRequestExpected.equals(downloadFileRequestFound)) {
                return new i.b(false, "DownloadFileRequest(com.solvivik.mybustvapplication.models.DownloadFileRequest).\n Expected:\n" + downloadFileRequestExpected + "\n Found:\n" + downloadFileRequestFound);
            }
            HashMap hashMap5 = new HashMap(7);
            hashMap5.put("channelId", new d.a("channelId", "TEXT", false, 0, null, 1));
            hashMap5.put("_id", new d.a("_id", "INTEGER", true, 1, null, 1));
            hashMap5.put("mediaid", new d.a("mediaid", "TEXT", false, 0, null, 1));
            hashMap5.put("mediatype", new d.a("mediatype", "TEXT", false, 0, null, 1));
            hashMap5.put("lastPlayOn", new d.a("lastPlayOn", "TEXT", false, 0, null, 1));
            hashMap5.put("lastPlayOnWithTime", new d.a("lastPlayOnWithTime", "TEXT", false, 0, null, 1));
            hashMap5.put("info", new d.a("info", "TEXT", false, 0, null, 1));
            HashSet hashSet9 = new HashSet(0);
            // Both sets are empty because a() creates no index on MediaPLayStatus; the same holds
            // for CellTowerRequest and CellTower below.
            HashSet hashSet10 = new HashSet(0);
            d mediaPlayStatusExpected = new d("MediaPLayStatus", hashMap5, hashSet9, hashSet10);
            d mediaPlayStatusFound = d.a(db, "MediaPLayStatus");
            if (!mediaPlayStatusExpected.equals(mediaPlayStatusFound)) {
                return new i.b(false, "MediaPLayStatus(com.solvivik.mybustvapplication.models.MediaPLayStatus).\n Expected:\n" + mediaPlayStatusExpected + "\n Found:\n" + mediaPlayStatusFound);
            }
            HashMap hashMap6 = new HashMap(8);
            hashMap6.put("homeMobileCountryCode", new d.a("homeMobileCountryCode", "INTEGER", false, 0, null, 1));
            hashMap6.put("homeMobileNetworkCode", new d.a("homeMobileNetworkCode", "INTEGER", false, 0, null, 1));
            hashMap6.put("radioType", new d.a("radioType", "TEXT", false, 0, null, 1));
            hashMap6.put("carrier", new d.a("carrier", "TEXT", false, 0, null, 1));
            hashMap6.put("considerIp", new d.a("considerIp", "TEXT", false, 0, null, 1));
            hashMap6.put("cellTowerInfoString", new d.a("cellTowerInfoString", "TEXT", false, 0, null, 1));
            hashMap6.put("response", new d.a("response", "TEXT", false, 0, null, 1));
            hashMap6.put("_id", new d.a("_id", "INTEGER", true, 1, null, 1));
            HashSet hashSet11 = new HashSet(0);
            HashSet hashSet12 = new HashSet(0);
            d cellTowerRequestExpected = new d("CellTowerRequest", hashMap6, hashSet11, hashSet12);
            d cellTowerRequestFound = d.a(db, "CellTowerRequest");
            if (!cellTowerRequestExpected.equals(cellTowerRequestFound)) {
                return new i.b(false, "CellTowerRequest(com.solvivik.mybustvapplication.models.CellLocationClient.CellTowerRequest).\n Expected:\n" + cellTowerRequestExpected + "\n Found:\n" + cellTowerRequestFound);
            }
            HashMap hashMap7 = new HashMap(6);
            hashMap7.put("_id", new d.a("_id", "INTEGER", true, 1, null, 1));
            hashMap7.put("cellId", new d.a("cellId", "INTEGER", false, 0, null, 1));
            hashMap7.put("locationAreaCode", new d.a("locationAreaCode", "INTEGER", false, 0, null, 1));
            hashMap7.put("mobileCountryCode", new d.a("mobileCountryCode", "INTEGER", false, 0, null, 1));
            hashMap7.put("mobileNetworkCode", new d.a("mobileNetworkCode", "INTEGER", false, 0, null, 1));
            hashMap7.put("radioType", new d.a("radioType", "TEXT", false, 0, null, 1));
            HashSet hashSet13 = new HashSet(0);
            HashSet hashSet14 = new HashSet(0);
            d cellTowerExpected = new d("CellTower", hashMap7, hashSet13, hashSet14);
            d cellTowerFound = d.a(db, "CellTower");
            // The test is inverted for the last table. Reaching this point means the six earlier
            // tables matched, so a match on CellTower is the only path that returns success, with
            // a null message.
            if (cellTowerExpected.equals(cellTowerFound)) {
                return new i.b(true, null);
            }
            return new i.b(false, "CellTower(com.solvivik.mybustvapplication.models.CellLocationClient.CellTower).\n Expected:\n" + cellTowerExpected + "\n Found:\n" + cellTowerFound);
        }

        @Override // m.t.i.a
        public void e(m.v.a.b db) {
        }
    }

    @Override // m.t.h
    public m.v.a.c a(m.t.a configuration) {
        i openHelper = new i(configuration, new SchemaDelegate(8), "a535b2c15390c6d0d58c69145f5f0174", "fc34684d7f894a7974e6492ccc7592c1");
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new m.v.a.c.b(context, name, openHelper, false));
    }

    @Override // m.t.h
    public f e() {
        HashMap hashMap = new HashMap(0);
        return new f(this, hashMap, new HashMap(0), "Channel", "MediaPlayList", "SyreLin", "DownloadFileRequest", "MediaPLayStatus", "CellTowerRequest", "CellTower");
    }

    @Override // AppDatabase
    public AdDao channelDao() {
        AdDao dao;
        if (this.channelDao != null) {
            return this.channelDao;
        }
        // All five accessors lock the same monitor, this, so creating one DAO briefly holds up the
        // creation of any other.
        synchronized (this) {
            if (this.channelDao == null) {
                this.channelDao = new AdPlayDaoImpl(this);
            }
            dao = this.channelDao;
        }
        return dao;
    }

    /**
     * Same pattern. This accessor builds MediaPlayListDaoRoomImpl, while syreLinDao below
     * builds MediaPlayListDaoImpl.
     */
    @Override // AppDatabase
    public MediaPlayListDao mediaPlayListDao() {
        MediaPlayListDao dao;
        if (this.mediaPlayListDao != null) {
            return this.mediaPlayListDao;
        }
        synchronized (this) {
            if (this.mediaPlayListDao == null) {
                this.mediaPlayListDao = new MediaPlayListDaoRoomImpl(this);
            }
            dao = this.mediaPlayListDao;
        }
        return dao;
    }

    @Override // AppDatabase
    public Marker syreLinDao() {
        Marker dao;
        if (this.syreLinDao != null) {
            return this.syreLinDao;
        }
        synchronized (this) {
            if (this.syreLinDao == null) {
                this.syreLinDao = new MediaPlayListDaoImpl(this);
            }
            dao = this.syreLinDao;
        }
        return dao;
    }

    @Override // AppDatabase
    public PlayListDaoMarker mediaPlayStatusDao() {
        PlayListDaoMarker playbackStatusDaoImpl;
        if (this.mediaPlayStatusDao != null) {
            return this.mediaPlayStatusDao;
        }
        synchronized (this) {
            if (this.mediaPlayStatusDao == null) {
                this.mediaPlayStatusDao = new PlaybackStatusDaoImpl(this);
            }
            playbackStatusDaoImpl = this.mediaPlayStatusDao;
        }
        return playbackStatusDaoImpl;
    }

    @Override // AppDatabase
    public DownloadRequestDao cellTowerDao() {
        DownloadRequestDao downloadRequestDaoImpl;
        if (this.cellTowerDao != null) {
            return this.cellTowerDao;
        }
        synchronized (this) {
            if (this.cellTowerDao == null) {
                this.cellTowerDao = new DownloadRequestDaoImpl(this);
            }
            downloadRequestDaoImpl = this.cellTowerDao;
        }
        return downloadRequestDaoImpl;
    }
}
