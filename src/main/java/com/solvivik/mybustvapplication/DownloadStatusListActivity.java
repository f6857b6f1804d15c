/*
 * Shows every download in a list, above a text report built from the local database, the launch
 * intent's extras and saved preferences. The report is rebuilt on the disk executor by
 * InfoTextUpdater each time updateInfoText runs: once from onCreate, then after most callbacks of
 * downloadListener. In onResume, a callback passed to the instance from j.a_4.a() sorts the list
 * it receives and feeds each item to the adapter. The same call registers downloadListener, which
 * onStop hands to b, so the two calls stay paired. The buttons open a map page, open a table view,
 * export six queries to CSV, and log out by clearing four tables before leaving for the splash
 * screen.
 */
package com.solvivik.mybustvapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.thefinestartist.Base;
import com.thefinestartist.finestwebview.FinestWebView;
import com.thefinestartist.finestwebview.FinestWebViewActivity;
import com.thefinestartist.finestwebview.listeners.BroadCastManager;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.utils.LocationState;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import m.t.m_2;

import app.syrelin.AdPlayDaoImpl;
import app.syrelin.AppExecutors;
import app.syrelin.DownloadRequestDaoImpl;
import app.syrelin.MediaPlayListDaoRoomImpl;
import app.shared.base.DownloadStatusAdapter;
import app.syrelin.DownloadUtils;
import app.syrelin.LocationAwareActivity;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.PlaybackStatusDaoImpl;
import app.media.db.entity.ChannelInfo;
import app.media.db.entity.GeoLocator;
import app.media.db.entity.LastPlayInfo;
import app.media.db.entity.MediaEntry;
import app.media.db.entity.PlayStatus;
import app.media.db.entity.PlaylistItem;
import n.k.a.f;
import n.k.a.i;
import n.k.a.j;
import n.k.a.p_2;

/**
 * Activity which shows a list of all downloads and their status.
 */
public class DownloadStatusListActivity extends LocationAwareActivity implements DownloadStatusAdapter.Listener {

    public RecyclerView recyclerView;
    public DownloadStatusAdapter adapter;
    /**
     * Bound in onCreate and null until then, which is why updateInfoText checks it before queuing
     * any work.
     */
    public TextView infoText;
    public Button logoutButton;
    public Button exitButton;

    // Hash codes of the download group names; the results are not used.
    static {
        "MovieslistGroup".hashCode();
        "AdslistGroup".hashCode();
    }

    /**
     * Static entry that InfoTextUpdater calls from its background thread; it gives the same result
     * as calling buildStatusReport directly.
     */
    public static String getStatusText(DownloadStatusListActivity downloadStatusListActivity) {

        return downloadStatusListActivity.buildStatusReport();

    }

    /**
     * Runs several database queries and may make a blocking Geocoder lookup, so callers run it on
     * the disk executor through InfoTextUpdater. Sections are joined by a line of underscores in
     * this order: channel, media, ads, ticker speed, ads cycle, location and GPS flag. Any
     * exception that gets past the inner IOException catch makes the whole report that exception's
     * message. Examples are missing intent extras, a short valid-from value or a malformed
     * location.
     */
    public final String buildStatusReport() {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
            AppDatabase db = DownloadUtils.getDatabase(this);
            // Only channels for today's date, formatted as yyyyMMdd, are counted, and the list's
            // own toString is appended to the report as it stands.
            List<ChannelInfo> channelList = db.mediaPlayListDao().getChannelsByDate(fmt.format(new Date()));
            // The returned channel supplies the current id. A null result throws on the next line,
            // and the outer catch then replaces the report with that exception's message.
            ChannelInfo channelInfo = DownloadUtils.retryPendingDownloads();
            String currentChannelId = channelInfo.getChannelId();
            String channelStatus = "Version Code\t" + 12 +
                    "Version Name \t" + "1.3.3";
            // The valid-from value is cut into parts of 4, 2 and the rest: "12345678" becomes
            // "1234-56-78". A value shorter than six characters throws, and the outer catch
            // handles it.
            channelStatus = channelStatus + "\n__________________________\n" + "Total Channel\t"
                    + channelList.size() + channelList.toString() + "\nCurrent Channel ID\t" + currentChannelId + "\nValid From\t"
                    + channelInfo.getChannelValidFrom().substring(0, 4) + "-" + channelInfo.getChannelValidFrom().substring(4, 6) + "-" + channelInfo.getChannelValidFrom().substring(6);

            // The ads counts come from channelDao and the media counts below from syreLinDao;
            // the labels follow these calls, not the DAO names.
            int totalAds = db.channelDao().getByChannel(currentChannelId).size();
            // Remaining is the size of the pending list for the same channel, so Total minus
            // Remaining is the number already done.
            String adsStatus = "Total ADS\t" + totalAds + "\nRemaining\t" + db.channelDao().getPendingDownloads(currentChannelId).size();

            int TotalMedia = db.syreLinDao().getByChannelSortedByName(currentChannelId).size();
            String mediaStatus = "Total Media\t" + TotalMedia + "\nRemaining\t" + db.syreLinDao().findPendingByChannel(currentChannelId).size();


            // Bundle.getFloat gives 0 when the key is absent, which prints "0.0X". If the intent
            // has no extras at all, getExtras is null and the outer catch takes over.
            String speedFactor = "Ticker Speed factor\t" + getIntent().getExtras().getFloat("ticSpeed") + "X";

            SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            // Expected as two comma-separated numbers such as "12.5,77.25". The geocoding step
            // below reads these as latitude 12.5 and longitude 77.25.
            String location = sharedPref.getString("location", "Not Available");
            String lastLocation = "Last Location\t" + location;

            // Location services state; it is not part of the report.
            Context locationContext = SmartLocation.with(this).location().smartLocation.context;
            if (LocationState.instance == null) {
                LocationState.instance = new LocationState(locationContext.getApplicationContext());
            }
            LocationState locationState = LocationState.instance;
            String isLocationEnabled = "" + (locationState.locationManager.isProviderEnabled("gps") || locationState.locationManager.isProviderEnabled("network"));

            // The default text doubles as the "no location yet" marker, so geocoding is skipped
            // and the report shows "Not Available".
            if (!location.equalsIgnoreCase("Not Available")) {
                String[] loc = location.split(",");

                try {
                    Geocoder geocoder = new Geocoder(this);
                    // At most one address is requested. An IOException is swallowed and leaves the
                    // bare coordinates in the report. A value that does not parse, or has no
                    // comma, throws past this catch into the outer one.
                    List<Address> addressList = geocoder.getFromLocation(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), 1);

                    if (addressList != null && !addressList.isEmpty()) {
                        Address address = addressList.get(0);
                        // Missing address parts are concatenated as the text "null", for example "
                        // ,null,SomeArea".
                        lastLocation += " ," + address.getSubLocality() + "," + address.getSubAdminArea();
                    }

                } catch (IOException e) {
                }
            }

            // This flag comes from the DownloadUtils preferences, not from the named preference
            // file read above. It defaults to false when the flag was never saved.
            boolean isGpsStatus = DownloadUtils.getPreferences(getApplicationContext()).getBoolean("IsGpsStatus", false);
            // The delay is in milliseconds, and integer division truncates it: 90500 becomes "90
            // Sec". An absent key gives 0.
            String adsCycle = getIntent().getExtras().getLong("delay") / 1000 + " Sec";

            return channelStatus + "\n__________________________\n" + mediaStatus
                    + "\n__________________________\n" + adsStatus
                    + "\n__________________________\n" + speedFactor
                    + "\n__________________________\n" + "Ads Cycle run after " + adsCycle
                    + "\n__________________________\n" + lastLocation
                    + "\n__________________________\n" + "isGpsStatus? " + isGpsStatus;

        } catch (Exception e) {
            // The message can be null. In that case the info text is set to null and shows as
            // empty.
            return e.getMessage();
        }
    }

    /**
     * The report blocks on database and network work, so it is built on the disk executor. Each
     * call queues its own run, so a burst of download events queues one rebuild per event.
     */
    public final void updateInfoText() {
        if (infoText != null) {
            AppExecutors.getInstance().diskIo.execute(new InfoTextUpdater(this));
        }
    }

    @Override
    public void resumeDownload(int id) {
        // The adapter's row buttons come here, and each forwards the id unchanged to the instance
        // from j.a_4.a(): resume to a, pause to b and cancel to c.
        j.a_4.a().a(id);
    }

    @Override
    public void pauseDownload(int id) {
        j.a_4.a().b(id);
    }

    @Override
    public void cancelDownload(final int id) {
        j.a_4.a().c(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_status_list);

        recyclerView = findViewById(R.id.recyclerView);
        infoText = findViewById(R.id.infoText);
        logoutButton = findViewById(R.id.logout);
        exitButton = findViewById(R.id.btn_exit);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish and finishAndRemoveTask close this screen and remove its task entry.
                // System.exit(0) then ends the whole process, including work still queued on the
                // executors.
                DownloadStatusListActivity.this.finish();

                DownloadStatusListActivity.this.finishAndRemoveTask();

                System.exit(0);

            }
        });

        View exportDB = findViewById(R.id.exportDB);
        View webView = (View) findViewById(R.id.openMapWebView);
        View showInTable = (View) findViewById(R.id.ShowinTable);

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal rather
        // than reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new DownloadStatusAdapter(this);
        recyclerView.setAdapter(adapter);

        // First report build, so the text is filled before any download event arrives.
        updateInfoText();


        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinestWebView.Builder builder = new FinestWebView.Builder(DownloadStatusListActivity.this);

                builder.url = "https://maps.google.com/";
                builder.data = null;
                // The identity hash ties this builder to its BroadCastManager. A manager is
                // created only when listeners were added, which cannot happen here because the
                // builder is fresh.
                builder.key = System.identityHashCode(builder);
                if (!builder.listeners.isEmpty()) {
                    new BroadCastManager(builder.context, builder.key, builder.listeners);
                }
                Intent localIntent = new Intent(builder.context, FinestWebViewActivity.class);
                localIntent.putExtra("builder", builder);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an activity.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity is started from Base.getContext() rather than from this activity.
                Base.getContext().startActivity(localIntent);
                Context localContext = builder.context;
                // builder.context is this activity, so the builder's open animations are applied
                // to the transition.
                if ((localContext instanceof Activity)) {
                    ((Activity) localContext).overridePendingTransition(builder.animationOpenEnter.intValue(), builder.animationOpenExit.intValue());
                }
            }
        });


        showInTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DownloadStatusListActivity.this, TableViewActivity.class);
                startActivity(intent);

            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved user is cleared right away on the UI thread, before any table work. If
                // the process ends during clearing, there is still no saved user.
                DownloadUtils.saveUser(DownloadStatusListActivity.this, null);
                AppExecutors.getInstance().diskIo.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each table is cleared inside a transaction with the DAO's prepared statement.
                        MediaPlayListDaoRoomImpl mediaPlayListDao = (MediaPlayListDaoRoomImpl) DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayListDao();
                        // The four blocks below repeat one sequence on their own DAO. Each
                        // acquires the delete-all statement, runs it, and on any Throwable calls
                        // f, gives the statement back through a(statement) and rethrows. A rethrow
                        // ends this runnable, so the later tables keep their rows and the screen
                        // is not closed. After success, the shared flag is reset only when the
                        // statement just run is the one cached in c.
                        mediaPlayListDao.__db.b();
                        m.v.a.f channelStatement = mediaPlayListDao.__preparedStmtOfDeleteAll.a();
                        mediaPlayListDao.__db.c();
                        m.v.a.g.f channelFrameworkStatement = (m.v.a.g.f) channelStatement;
                        try {
                            channelFrameworkStatement.b();
                            mediaPlayListDao.__db.l();
                        } catch (Throwable t) {
                            mediaPlayListDao.__db.f();
                            mediaPlayListDao.__preparedStmtOfDeleteAll.a(channelStatement);
                            throw t;
                        }
                        mediaPlayListDao.__db.f();
                        m_2 channelSharedStatement = mediaPlayListDao.__preparedStmtOfDeleteAll;
                        if (channelFrameworkStatement == channelSharedStatement.c) {
                            channelSharedStatement.a.set(false);
                        }

                        // The same sequence is applied to the table behind syreLinDao.
                        MediaPlayListDaoImpl syreLinDao = (MediaPlayListDaoImpl) DownloadUtils.getDatabase(DownloadStatusListActivity.this).syreLinDao();
                        syreLinDao.__db.b();
                        m.v.a.f mediaStatement = syreLinDao.__preparedStmtOfDeleteAll.a();
                        syreLinDao.__db.c();
                        m.v.a.g.f mediaFrameworkStatement = (m.v.a.g.f) mediaStatement;
                        try {
                            mediaFrameworkStatement.b();
                            syreLinDao.__db.l();
                        } catch (Throwable t) {
                            syreLinDao.__db.f();
                            syreLinDao.__preparedStmtOfDeleteAll.a(mediaStatement);
                            throw t;
                        }
                        syreLinDao.__db.f();
                        m_2 mediaSharedStatement = syreLinDao.__preparedStmtOfDeleteAll;
                        if (mediaFrameworkStatement == mediaSharedStatement.c) {
                            mediaSharedStatement.a.set(false);
                        }

                        // The same sequence is applied to the table behind channelDao.
                        AdPlayDaoImpl channelDao = (AdPlayDaoImpl) DownloadUtils.getDatabase(DownloadStatusListActivity.this).channelDao();
                        channelDao.__db.b();
                        m.v.a.f adsStatement = channelDao.__preparedStmtOfDeleteAll.a();
                        channelDao.__db.c();
                        m.v.a.g.f adsFrameworkStatement = (m.v.a.g.f) adsStatement;
                        try {
                            adsFrameworkStatement.b();
                            channelDao.__db.l();
                        } catch (Throwable t) {
                            channelDao.__db.f();
                            channelDao.__preparedStmtOfDeleteAll.a(adsStatement);
                            throw t;
                        }
                        channelDao.__db.f();
                        m_2 adsSharedStatement = channelDao.__preparedStmtOfDeleteAll;
                        if (adsFrameworkStatement == adsSharedStatement.c) {
                            adsSharedStatement.a.set(false);
                        }

                        // The same sequence is applied to the table behind cellTowerDao, the last
                        // of the four.
                        DownloadRequestDaoImpl cellTowerDao = (DownloadRequestDaoImpl) DownloadUtils.getDatabase(DownloadStatusListActivity.this).cellTowerDao();
                        cellTowerDao.__db.b();
                        m.v.a.f playStatusStatement = cellTowerDao.__preparedStmtOfDeleteAll.a();
                        cellTowerDao.__db.c();
                        m.v.a.g.f playStatusFrameworkStatement = (m.v.a.g.f) playStatusStatement;
                        try {
                            playStatusFrameworkStatement.b();
                            cellTowerDao.__db.l();
                        } catch (Throwable t) {
                            cellTowerDao.__db.f();
                            cellTowerDao.__preparedStmtOfDeleteAll.a(playStatusStatement);
                            throw t;
                        }
                        cellTowerDao.__db.f();
                        m_2 playStatusSharedStatement = cellTowerDao.__preparedStmtOfDeleteAll;
                        if (playStatusFrameworkStatement == playStatusSharedStatement.c) {
                            playStatusSharedStatement.a.set(false);
                        }

                        // This call is reached only after all four tables were cleared without
                        // error.
                        j.a_4.a().d();

                        // These steps touch the UI and this runnable is on the disk executor, so
                        // they are posted back to the main thread. finish comes after the splash
                        // screen and the service toggle have been requested.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openSplashScreen();
                                toggleBusTvService(true);
                                finish();
                            }
                        });
                    }
                });
            }
        });

        exportDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The export reads six tables and writes a file, so it runs on the disk executor
                // and not on the click thread.
                AppExecutors.getInstance().diskIo.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String timeStamp = "dev" + DownloadUtils.getTodayDate();
                        String path = Environment.getExternalStorageDirectory().getPath();
                        // No folder is created here. If it does not exist, FileWriter throws an
                        // IOException, the stack trace is printed and no file is written.
                        File downloadFolder = new File(path, DownloadUtils.joinWithSeparator("BUS-TV", "/", timeStamp));

                        String filename = downloadFolder.getPath() + "db.csv";

                        File file = new File(filename);

                        final List<ChannelInfo> channels = DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayListDao().getAll();
                        final List<PlaylistItem> playlist = DownloadUtils.getDatabase(DownloadStatusListActivity.this).syreLinDao().getAll();
                        final List<MediaEntry> medias = DownloadUtils.getDatabase(DownloadStatusListActivity.this).channelDao().getAll();
                        final List<PlayStatus> playStatuses = DownloadUtils.getDatabase(DownloadStatusListActivity.this).cellTowerDao().getAllDownloadRequests();
                        final List<LastPlayInfo> lastPlayInfos = DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayStatusDao().getAllMediaStatus();
                        final List<GeoLocator.GeoRequest> geoLocation = DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayStatusDao().getAllCellTowerRequests();

                        // These cursors are used only for their column names, which become the
                        // section headers. The finally block closes all six whether or not writing
                        // succeeds.
                        final Cursor channelColumns = DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayListDao().getAllCursor();
                        final Cursor playlistColumns = DownloadUtils.getDatabase(DownloadStatusListActivity.this).syreLinDao().getAllCursor();
                        final Cursor mediaColumns = DownloadUtils.getDatabase(DownloadStatusListActivity.this).channelDao().getAllAsCursor();
                        final Cursor playStatusColumns = DownloadUtils.getDatabase(DownloadStatusListActivity.this).cellTowerDao().getDownloadRequestsCursor();
                        final Cursor lastPlayColumns = DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayStatusDao().getMediaStatusCursor();
                        final Cursor cellTowerColumns = DownloadUtils.getDatabase(DownloadStatusListActivity.this).mediaPlayStatusDao().getCellTowerRequestCursor();


                        try {
                            FileWriter fWriter = new FileWriter(file);
                            final com.opencsv.ICSVWriter csvWriter = new com.opencsv.CSVWriter(fWriter);
                            final List<String[]> csvRows = new ArrayList<>();

                            // Every section follows the same layout: a header row of column names,
                            // then one row per entity, made by splitting the entity's toString at
                            // each comma. A null entity adds a null row.
                            csvRows.add(channelColumns.getColumnNames());

                            for (ChannelInfo channelInfo : channels) {
                                csvRows.add(channelInfo != null ? channelInfo.toString().split(",") : null);
                            }

                            csvRows.add(playlistColumns.getColumnNames());

                            for (PlaylistItem playlistItem : playlist) {
                                csvRows.add(playlistItem != null ? playlistItem.toString().split(",") : null);
                            }

                            csvRows.add(mediaColumns.getColumnNames());

                            for (MediaEntry media : medias) {
                                csvRows.add(media != null ? media.toString().split(",") : null);
                            }

                            csvRows.add(playStatusColumns.getColumnNames());

                            for (PlayStatus playStatus : playStatuses) {
                                csvRows.add(playStatus != null ? playStatus.toString().split(",") : null);
                            }

                            csvRows.add(lastPlayColumns.getColumnNames());

                            for (LastPlayInfo lastPlayInfo : lastPlayInfos) {
                                csvRows.add(lastPlayInfo != null ? lastPlayInfo.toString().split(",") : null);
                            }

                            csvRows.add(cellTowerColumns.getColumnNames());

                            for (GeoLocator.GeoRequest geoRequest : geoLocation) {
                                csvRows.add(geoRequest != null ? geoRequest.toString().split(",") : null);
                            }

                            // With applyQuotesToAll set to false, opencsv quotes only the fields
                            // that need it. Closing the CSV writer also flushes and closes the
                            // underlying FileWriter.
                            csvWriter.writeAll(csvRows, false);
                            csvWriter.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            channelColumns.close();
                            playlistColumns.close();
                            mediaColumns.close();
                            playStatusColumns.close();
                            lastPlayColumns.close();
                            cellTowerColumns.close();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        j fetch = j.a_4.a();
        // The received list is copied before sorting, so the list passed in is left untouched.
        // Items are then sent to refreshDownload in ascending order.
        fetch.a((n.k.b.m_2<List<f>>) downloads -> {
            // Downloads are refreshed in sorted order.
            List<f> sortedDownloadList = new ArrayList<>(downloads);

            Collections.sort(sortedDownloadList, new Comparator<f>() {
                @Override
                public int compare(f o1, f o2) {

                    // Every item is cast to n.k.a.y.d to read its long j. An item of any other
                    // type would throw a ClassCastException in the comparator. Long.compare avoids
                    // the overflow that subtracting two longs could cause.
                    long val1 = ((n.k.a.y.d) o1).j;
                    long val2 = ((n.k.a.y.d) o2).j;
                    return Long.compare(val1, val2);
                }
            });

            for (f download :
                    sortedDownloadList) {
                adapter.refreshDownload(download);
            }

        });

        // The same listener object is handed to b in onStop, so the two calls must use this one
        // field.
        fetch.a(downloadListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairing with onStop rather than onPause keeps the list updating while the screen is
        // partly hidden.
        j.a_4.a().b(downloadListener);
    }

    @Override
    public String toString() {
        // Only @Expose fields (this class has none): Gson cannot walk an Activity's own fields.
        Gson gson = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // The activity has no exposed fields, so the result is "{}".
        return gson.toJson(this);
    }

    /**
     * Every callback updates the adapter. All of them except d also queue a report rebuild through
     * updateInfoText, while d only refreshes the row. Callbacks without timing values pass eta -1
     * and speed 0. Only the three-argument a forwards the eta and bytes per second it receives,
     * and each of its calls queues another rebuild.
     */
    public final p_2 downloadListener = new n.k.a.b() {
        @Override
        public void d(f download) {

            adapter.refreshDownload(download);
        }

        @Override
        public void b(f download) {

            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }

        @Override
        public void h(f download) {
            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }

        @Override
        public void e(f download) {

            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }

        @Override
        public void a(f download) {

            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }

        @Override
        public void c(f download) {

            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }

        @Override
        public void f(f download) {

            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }

        @Override
        public void a(f download, long eta, long downloadedBytesPerSecond) {
            adapter.updateDownload(download, eta, downloadedBytesPerSecond);
            updateInfoText();
        }

        @Override
        public void a(f download, i error, Throwable throwable) {
            adapter.updateDownload(download, -1, 0);
            updateInfoText();

        }

        @Override
        public void a(f download, boolean b) {

            adapter.updateDownload(download, -1, 0);
            updateInfoText();
        }
    };

}
