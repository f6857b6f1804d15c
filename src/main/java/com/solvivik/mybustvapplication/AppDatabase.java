/*
 * Declares the database type extending h with five abstract DAO accessors; AppDatabase_Impl
 * implements each one by building and caching a single instance on first call.
 */
package com.solvivik.mybustvapplication;

import m.t.h;

import app.syrelin.AdDao;
import app.syrelin.DownloadRequestDao;
import app.syrelin.Marker;
import app.syrelin.MediaPlayListDao;
import app.syrelin.PlayListDaoMarker;

public abstract class AppDatabase extends h {
    public abstract AdDao channelDao();
    public abstract MediaPlayListDao mediaPlayListDao();
    public abstract Marker syreLinDao();
    public abstract DownloadRequestDao cellTowerDao();
    public abstract PlayListDaoMarker mediaPlayStatusDao();
}
