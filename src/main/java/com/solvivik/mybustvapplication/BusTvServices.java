/*
 * Runs as a long-lived service that pulls the channel playlist from the server, mirrors it into
 * local database tables and queues missing media files for download. onCreate posts the ongoing
 * notification, subscribes to EventBus and calls fetchPlaylist, and a later "download" TextValue
 * event triggers the same fetch. A successful response reaches syncPlaylist, whose AsyncTask
 * registers downloadListener, merges channels, playlist items and ads, prunes stale rows and
 * files, and hands pending requests to the object from j.a_4.a(). The listener's callbacks then
 * record per-item status through updateDownloadStatus and markItemCompleted on the disk executor,
 * and these post VIDEO or ADS refresh events. The database field and the isRUNNING preference are
 * shared across these steps.
 */
package com.solvivik.mybustvapplication;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import app.syrelin.AdPlayDaoImpl;
import app.syrelin.AppExecutors;
import app.syrelin.MediaPlayListDaoRoomImpl;
import app.syrelin.DownloadUtils;
import app.syrelin.MediaPlayListDao;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.PlaylistCallback;
import app.syrelin.PlaylistListener;
import app.media.db.entity.ChannelInfo;
import app.media.db.entity.ChannelResponse;
import app.media.db.entity.LoginResponse;
import app.media.db.entity.MediaEntry;
import app.media.db.entity.PlayStatus;
import app.media.db.entity.PlaylistItem;
import app.media.db.entity.TextValue;
import n.k.a.a;
import n.k.a.f;
import n.k.a.i;
import n.k.a.j;
import n.k.a.m_2;
import n.k.a.p_2;
import n.k.a.v_2;
import n.k.a.y.d;
import n.k.b.c;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Work arrives through onCreate, onStartCommand and EventBus TextValue events rather than through
 * binding, since onBind throws.
 */
public class BusTvServices extends Service {
    public BusTvServices() {
        new Handler();
    }
    /**
     * Serves as the notification channel id on Android O and later and is passed to setChannelId
     * on every version; the notification itself is posted with id 1.
     */
    public String channelId = "1";
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public NotificationChannel notificationChannel;
    /**
     * Set in onCreate and again on each onStartCommand; read from disk-executor and AsyncTask
     * threads by markItemCompleted, updateDownloadStatus and the pending-download step of
     * syncPlaylist.
     */
    public AppDatabase database;
    /**
     * Counts playlist responses for which syncPlaylist returned without throwing; because
     * syncPlaylist only starts an AsyncTask, failures inside the background work do not affect it.
     */
    public int successCount = 0;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("NOT_YET_IMPLEMENTED");
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Sets an ongoing notification
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder starts with a null channel; the channel id is attached later with
        // setChannelId in both branches below.
        notificationBuilder = new NotificationCompat.Builder(this, null);
        notificationBuilder.setContentTitle("BusTv App")
                .setContentText("Always running...")
                .setTicker("Always running...")
                .setSmallIcon(R.drawable.notification_icon)
                .setPriority(Notification.PRIORITY_LOW)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(false);
        // From Android O a notification needs a registered channel, and only this branch calls
        // startForeground; older versions just post notification 1 without promoting the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, IMPORTANCE_MIN on the channel decides how the notification shows;
            // the setPriority call above only applies on older versions.
            notificationChannel  = new NotificationChannel(channelId, "Bus Tv", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelId);
            // Uses the same id 1 that the older-version branch posts with notify.
            startForeground(1, notificationBuilder.build());
        } else {
            notificationBuilder.setChannelId(channelId);
            notificationManager.notify(1, notificationBuilder.build());
        }
        // Prevents EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
       // Must be set before fetchPlaylist, because the sync and the listener callbacks it leads to
       // read this field.
       database  =  DownloadUtils.getDatabase(this);
        fetchPlaylist();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it EventBus would keep delivering
        // TextValue events to the destroyed service.
        EventBus.getDefault().unregister(this);
        // The download manager outlives the service; the sync registered this listener on it.
        ((n.k.a.b0.d) j.a_4.a()).b(downloadListener);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only a value equal to "download" ignoring case, e.g. "DOWNLOAD",
     * starts a new fetch; values such as VIDEO, ADS and MESSAGE that this class posts are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue textValue){
        if("download".equalsIgnoreCase(textValue.value)){
            fetchPlaylist();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Refreshes the database field on every start request. START_REDELIVER_INTENT asks the
        // system to recreate the service and resend the last intent if the process is killed, and
        // onCreate then runs the fetch again.
        database  =  DownloadUtils.getDatabase(this);
        return START_REDELIVER_INTENT;
    }
    /**
     * Registered on the object from j.a_4.a() in syncPlaylist's onPreExecute and removed in
     * onDestroy. The progress, queued and error overloads record a status string through
     * updateDownloadStatus, and h looks up the file before marking the item completed; the other
     * callbacks defer to the base class or have empty bodies.
     */
    public p_2 downloadListener = new a() {

        @Override
        public void f(f download) {
            super.f(download);
        }

        @Override
        public void b(f download) {
            super.b(download);

        }

        @Override
        public void c(f download) {
            super.c(download);
        }

        @Override
        public void g(f download) {
            super.g(download);
        }

        @Override
        public void a(f download, long etaInMilliseconds, long downloadedBytesPerSecond) {
           // Each call goes through updateDownloadStatus, which skips the write when the stored
           // status already equals onProgress, so calls after the first leave the row untouched.
           updateDownloadStatus(download,"onProgress");
        }

        @Override
        public void a(f download, boolean waitingOnNetwork) {
            // The status is onQueued whether or not waitingOnNetwork is set.
            updateDownloadStatus(download,"onQueued");
        }

        @Override
        public void h(f download) {
            super.h(download);
            j fetchInstance = j.a_4.a();
            // This is the same b_3 value that updateDownloadStatus stores as the item's priority.
            int idToRemove = ((d) download).b_3;
            // String.replace drops every ".part" in the path, e.g. "/videos/12/345.mp4.part"
            // becomes "/videos/12/345.mp4", before it is passed with the id to the lookup below.
            String identifierfilepath = ((d) download).e.replace(".part","");
           ((n.k.a.b0.d) fetchInstance).a(idToRemove, identifierfilepath, new n.k.b.m_2() {
                @Override
                public void a(Object l) {
                    // The success callback receives the found object, and its tag o, not the path,
                    // decides which rows markItemCompleted updates.
                    String identifierMediaId = ((d) l).o;
                    // The tag must contain "_", or tagParts[1] throws. For tag "12_345" the item is
                    // channel "12", media "345"; any further "_" parts are ignored.
                    String[] tagParts = identifierMediaId.split("_");
                    markItemCompleted(tagParts[0],tagParts[1]);

                }
            }, new n.k.b.m_2() {
               // Nothing is written on this path, so the item keeps whatever status
               // updateDownloadStatus last recorded.
               @Override
               public void a(Object l) {
                   // do nothing
                   i err = (i) l;
               }
           });

        }

        @Override
        public void a(f download, i error, Throwable throwable) {
            // The error and throwable are not stored; only the onError string reaches the
            // database.
            updateDownloadStatus(download,"onError");
        }


        @Override
        public void a(f download, List<? extends c> downloadBlocks, int totalBlocks) {

        }

        @Override
        public void a(int downloadBlockPosition, f download, List<? extends c> downloadBlocks, int totalBlocks, m_2 downloadBlock) {
            super.a(downloadBlockPosition, download, downloadBlocks, totalBlocks, downloadBlock);
        }

        @Override
        public void c(int downloadBlockPosition, f download, m_2 downloadBlock) {
            super.c(downloadBlockPosition, download, downloadBlock);
        }

        @Override
        public void b(int downloadBlockPosition, f download, m_2 downloadBlock) {
            super.b(downloadBlockPosition, download, downloadBlock);
        }

        @Override
        public void a(int downloadBlockPosition, f download, boolean wroteToStorage, m_2 downloadBlock) {
            super.a(downloadBlockPosition, download, wroteToStorage, downloadBlock);
        }
    };

    /**
     * Sets the downloaded flag and the onCompleted status in whichever tables hold the channel and
     * media pair, running on the disk executor so callers on any thread can use it. Callers pass
     * ids split from a tag, e.g. channel "12" and media "345", or, from syncPlaylist, an item's
     * title, which the sync sets to its channel id. A playlist match posts VIDEO and an ad match
     * posts ADS; each match also sends a PlayStatus to downloadFile.
     */
    public final void markItemCompleted(String channelId, String mediaId){
        AppExecutors.getInstance().diskIo.execute(new Runnable() {
            @Override
            public void run() {
                // One PlayStatus serves both tables: its media id is set just before each send,
                // and the user id stays unset when no user is stored.
                PlayStatus playStatus = new PlayStatus();
                if(DownloadUtils.getUser(getBaseContext())!=null){
                    playStatus.setUserId(DownloadUtils.getUser(getBaseContext()).getUserId());
                }
                // Matches by channel and media id, unlike updateDownloadStatus, which looks up by
                // media id alone.
                PlaylistItem entityplaylist = database.syreLinDao().findByChannelAndMediaId(channelId,mediaId);
                if(entityplaylist!=null){
                    entityplaylist.setDownloaded(true);
                    entityplaylist.setLastDownloadStatus("onCompleted");
                    database.syreLinDao().update(entityplaylist);
                    TextValue refreshEvent = new TextValue("VIDEO");
                    // Posted from the disk-executor thread; MAIN-mode subscribers receive it on
                    // the main thread.
                    EventBus.getDefault().post(refreshEvent);

                    playStatus.setMediaId(entityplaylist.getMediaId());

                    // enqueue returns before the server answers, and both callbacks are empty, so
                    // the result of the report is not checked.
                    DownloadUtils.getApiService(getBaseContext()).downloadFile(playStatus).enqueue(new retrofit2.Callback<Void>() {
                        @Override
                        public void onFailure(retrofit2.Call<Void> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {

                        }
                    });
                }

                // Checked even when the playlist table matched, so a media id stored in both
                // tables for this channel is marked and reported twice.
                MediaEntry adEntry = database.channelDao().getByChannelAndMedia(channelId,mediaId);
                if(adEntry!=null){
                    adEntry.setDownloaded(true);
                    adEntry.setLastDownloadStatus("onCompleted");
                    database.channelDao().update(adEntry);
                    TextValue refreshEvent = new TextValue("ADS");
                    EventBus.getDefault().post(refreshEvent);
                    playStatus.setMediaId(adEntry.getMediaId());
                    DownloadUtils.getApiService(getBaseContext()).downloadFile(playStatus).enqueue(new retrofit2.Callback<Void>() {
                        @Override
                        public void onFailure(retrofit2.Call<Void> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {

                        }
                    });
                }
            }
        });
    }
    /**
     * Records a per-download status such as onQueued, onProgress or onError on the disk executor.
     * The media id comes from the request tag: for tag "12_345" both tables are searched for media
     * "345", and the channel part is ignored. A row is written only when its stored status differs
     * ignoring case, so a second onProgress for the same item is skipped. Each write also copies
     * b_3 into the row's priority.
     */
    public final void updateDownloadStatus(f download, String downloadStatus) {
        AppExecutors.getInstance().diskIo.execute(new Runnable() {
            @Override
            public void run() {
                // check playlist columns
                // check ad columns
                String requestTag = ((d) download).o;
                // The tag must contain "_", or index 1 throws inside the executor task.
                PlaylistItem entityplaylist = database.syreLinDao().findByMediaId(requestTag.split("_")[1]);
                if(entityplaylist!=null && !downloadStatus.equalsIgnoreCase(entityplaylist.getLastDownloadStatus())){
                    entityplaylist.setLastDownloadStatus(downloadStatus);
                    entityplaylist.setPriority(((d) download).b_3);
                   database.syreLinDao().update(entityplaylist);



                }
                // Looked up independently of the playlist row, so a media id present in both
                // tables updates both.
                MediaEntry adEntry = database.channelDao().findByMediaId(requestTag.split("_")[1]);
                if(adEntry!=null && !downloadStatus.equalsIgnoreCase(adEntry.getLastDownloadStatus())){

                    adEntry.setLastDownloadStatus(downloadStatus);
                    adEntry.setPriority(((d) download).b_3);
                    database.channelDao().update(adEntry);

                }
            }
        });
    }


    /**
     * Asks the server for the playlist only when the network is available; otherwise nothing
     * happens until the next call. A stored user is required, since its auth key and user id are
     * read directly, and a missing location preference is sent as an empty string. The response
     * reaches the listener below through PlaylistCallback.
     */
    public final void fetchPlaylist() {
        // query playlist
        if(DownloadUtils.isNetworkAvailable(getBaseContext())){
            PlaylistListener playlistListener = new PlaylistListener() {
                @Override
                public void onPlaylistReceived(ChannelResponse channelResponse) {
                    try {
                        // syncPlaylist only starts an AsyncTask, so this try catches errors raised
                        // while starting it, not errors from the background sync.
                        syncPlaylist(channelResponse);

                            successCount++;
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            };
            LoginResponse loginResponse = DownloadUtils.getUser(this);
            SharedPreferences sharedPref = BusTvServices.this.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            String loggedinLocation = sharedPref.getString("location","");
            DownloadUtils.getApiService(this).getPlaylist(
                    loginResponse.getAuthKey(),
                    loginResponse.getUserId(),
                    loggedinLocation,
                    loginResponse

            ).enqueue(new PlaylistCallback(this,playlistListener));
        }
    }


    /**
     * Merges one server response into the local tables and queues downloads in an AsyncTask on the
     * shared thread pool. onPreExecute, on the main thread, registers downloadListener and sets
     * isRUNNING to true. doInBackground does the merge, the pruning and the queueing, and
     * onPostExecute, back on the main thread, posts MESSAGE, calls e() and clears isRUNNING. Each
     * call starts its own task, so several syncs can run at once.
     */
    public final void syncPlaylist(ChannelResponse channelResponse) {
        DownloadUtils.getPreferences(this).getBoolean("isRUNNING",false);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // An empty channel list leaves nothing to sync.
                    if(channelResponse.getChannels() != null && !channelResponse.getChannels().isEmpty()){
                        List<ChannelInfo> oldChannelList = channelResponse.getChannels();
                        // Only this first channel is used later to pick pending downloads; the
                        // channels after it are merged but nothing is queued for them.
                        String firstLocation = oldChannelList.get(0).getChannelId();
                        ArrayList<v_2> downloadList = new ArrayList<>();
                        // The merge and the pruning use this local appDatabase, while the
                        // pending-download step further down reads the database field.
                        AppDatabase appDatabase = DownloadUtils.getDatabase(BusTvServices.this.getBaseContext());
                        // delete items not in current channelresponse
                        List<ChannelInfo> responseChannelList = channelResponse.getChannels();
                        for (ChannelInfo channelInfo:responseChannelList){
                            String newChannelId = channelInfo.getChannelId();
                            // A channel missing locally is inserted together with all its items;
                            // an existing one is updated and its items are merged one by one.
                            ChannelInfo entity = appDatabase.mediaPlayListDao().findById(newChannelId);
                            if(entity==null){
                                MediaPlayListDaoRoomImpl mediaPlayListDaoImpl = (MediaPlayListDaoRoomImpl) appDatabase.mediaPlayListDao();
                                // Every adapter call in this method is wrapped the same way: b()
                                // and c() before it, l() after it inside the try, and f() in
                                // finally so that it runs even when the adapter call throws.
                                mediaPlayListDaoImpl.__db.b();
                                mediaPlayListDaoImpl.__db.c();
                                try {
                                    mediaPlayListDaoImpl.__insertionAdapterOfChannelInfo.a(channelInfo);
                                    mediaPlayListDaoImpl.__db.l();
                                } finally {
                                    mediaPlayListDaoImpl.__db.f();
                                }
                                // Re-read after the insert; the stored row's channel id is what
                                // gets copied into each item's title.
                                entity = appDatabase.mediaPlayListDao().findById(newChannelId);
                                List<PlaylistItem> newPlaylistItems = channelInfo.getMediaPlayList();
                                for(PlaylistItem item:newPlaylistItems){
                                    // Items carry their channel id in the title field, and
                                    // markItemCompleted later receives getTitle() as the channel
                                    // id when a request cannot be built.
                                    item.setTitle(entity.getChannelId());
                                }
                                MediaPlayListDaoImpl adPlayDaoImpl = (MediaPlayListDaoImpl) appDatabase.syreLinDao();
                                adPlayDaoImpl.__db.b();
                                adPlayDaoImpl.__db.c();
                                try {
                                    adPlayDaoImpl.__insertionAdapterOfPlaylistItem.a(newPlaylistItems);
                                    adPlayDaoImpl.__db.l();
                                } finally {
                                    adPlayDaoImpl.__db.f();
                                }
                                List<MediaEntry> newChannelItems = channelInfo.getSyreLin();
                                for(MediaEntry media:newChannelItems){
                                    media.setTitle(entity.getChannelId());
                                }
                                AdPlayDaoImpl channelDaoImpl = (AdPlayDaoImpl) appDatabase.channelDao();
                                channelDaoImpl.__db.b();
                                channelDaoImpl.__db.c();
                                try {
                                    channelDaoImpl.__insertionAdapterOfSyreLin.a(newChannelItems);
                                    channelDaoImpl.__db.l();
                                } finally {
                                    channelDaoImpl.__db.f();
                                }
                                ((n.k.a.b0.d) j.a_4.a()).d();
                                ((n.k.a.b0.d) j.a_4.a()).a();
                            }else{
                                // Keeps the locally stored index, so the update below does not
                                // replace it with the value from the response.
                                channelInfo.setIndex(entity.getIndex());
                                MediaPlayListDaoRoomImpl mediaPlayListDaoImpl = (MediaPlayListDaoRoomImpl) appDatabase.mediaPlayListDao();
                                mediaPlayListDaoImpl.__db.b();
                                mediaPlayListDaoImpl.__db.c();
                                try {
                                    mediaPlayListDaoImpl.__updateAdapterOfChannelInfo.a(channelInfo);
                                    mediaPlayListDaoImpl.__db.l();
                                } finally {
                                    mediaPlayListDaoImpl.__db.f();
                                }
                                // delete stale files
                                try {
                                    // For an existing channel, new media ids are inserted, known
                                    // ones are updated, and every non-null id is collected so that
                                    // rows and files missing from the response can be removed
                                    // afterwards.
                                    List<PlaylistItem> cplaylistitems = channelInfo.getMediaPlayList();
                                    ArrayList<String> foundMediaIds = new ArrayList<>();
                                    for (PlaylistItem playlistItem:cplaylistitems){
                                        if(playlistItem!=null){
                                            // Looked up by channel and media id, so the same media
                                            // in another channel is a separate row.
                                            PlaylistItem item = appDatabase.syreLinDao().findByChannelAndMediaId(entity.getChannelId(),playlistItem.getMediaId());
                                            playlistItem.setTitle(entity.getChannelId());
                                            foundMediaIds.add(playlistItem.getMediaId());

                                            if(item==null){
                                                MediaPlayListDaoImpl adPlayDaoImpl = (MediaPlayListDaoImpl) appDatabase.syreLinDao();
                                                adPlayDaoImpl.__db.b();
                                                adPlayDaoImpl.__db.c();
                                                try {
                                                    adPlayDaoImpl.__insertionAdapterOfPlaylistItem.a(playlistItem);
                                                    adPlayDaoImpl.__db.l();
                                                } finally {
                                                    adPlayDaoImpl.__db.f();
                                                }
                                                // A freshly inserted item skips the merge below.
                                                continue;
                                            }

                                            try {
                                                // For a known item the stored sort order always
                                                // replaces the one from the response.
                                                playlistItem.setSortOrder(item.getSortOrder());
                                                if(item.getDownloadUrl() == null ? playlistItem.getDownloadUrl() != null : !item.getDownloadUrl().equalsIgnoreCase(playlistItem.getDownloadUrl())){

                                                }else{
                                                    playlistItem.setDownloaded(item.isDownloaded());
                                                    playlistItem.setLastDownloadStatus(item.getLastDownloadStatus());
                                                }
                                                // Written in both cases, so the other fields from
                                                // the response replace the stored ones.
                                                appDatabase.syreLinDao().update(playlistItem);
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                    // Both calls take the finished foundMediaIds list, so they
                                    // must follow the loop. An exception anywhere in this block is
                                    // printed, and the ad merge below still runs.
                                    appDatabase.syreLinDao().deleteByChannelExcept(channelInfo.getChannelId(),foundMediaIds);
                                    String videoDirPath = DownloadUtils.getVideosDir(entity.getChannelId());
                                    DownloadUtils.deleteStaleFiles(foundMediaIds,videoDirPath);

                                }catch (Exception av){
                                    av.printStackTrace();
                                }

                                // end delete
                                List<MediaEntry> cAdPlayListitems = channelInfo.getSyreLin();
                                // Ads use their own list, separate from the playlist ids collected
                                // above.
                                ArrayList<String> foundMediaIds = new ArrayList<>();
                                // insert new items and updated old items
                                for(MediaEntry playlistItem:cAdPlayListitems){
                                    if(playlistItem!=null){
                                        // The id is recorded before the lookup, so every non-null
                                        // ad counts as found even when its merge fails.
                                        foundMediaIds.add(playlistItem.getMediaId());
                                        MediaEntry item = appDatabase.channelDao().getByChannelAndMedia(entity.getChannelId(),playlistItem.getMediaId());
                                        playlistItem.setTitle(entity.getChannelId());
                                        if(item==null){
                                            AdPlayDaoImpl channelDaoImpl = (AdPlayDaoImpl) appDatabase.channelDao();
                                            channelDaoImpl.__db.b();
                                            channelDaoImpl.__db.c();
                                            try {
                                                channelDaoImpl.__insertionAdapterOfSyreLin.a(playlistItem);
                                                channelDaoImpl.__db.l();
                                            } finally {
                                                channelDaoImpl.__db.f();
                                            }
                                        }else{
                                            // failures while merging an existing ad are ignored
                                            try {
                                                // Same merge rule as for playlist items: the stored
                                                // sort order is kept, and download state carries
                                                // over only for an unchanged URL.
                                                playlistItem.setSortOrder(item.getSortOrder());
                                                if(item.getDownloadUrl() == null ? playlistItem.getDownloadUrl() != null : !item.getDownloadUrl().equalsIgnoreCase(playlistItem.getDownloadUrl())){

                                                }else{
                                                    playlistItem.setDownloaded(item.isDownloaded());
                                                    playlistItem.setLastDownloadStatus(item.getLastDownloadStatus());
                                                }
                                                appDatabase.channelDao().update(playlistItem);
                                            }catch (Exception ignored){
                                            }
                                        }
                                    }
                                }
                                // delete ads of this channel that are no longer in the response
                                String deleteChannelId = channelInfo.getChannelId();
                                // The delete is built by hand. Placeholder 1 is the channel id and
                                // placeholders 2 onward are the found media ids in list order, so
                                // for ids ["a","b"] the values bind at 2 and 3.
                                AdPlayDaoImpl deleteDaoImpl = (AdPlayDaoImpl) appDatabase.channelDao();
                                deleteDaoImpl.__db.b();
                                StringBuilder deleteQuery = new StringBuilder();
                                deleteQuery.append("DELETE FROM SyreLin WHERE channelId =");
                                deleteQuery.append("?");
                                deleteQuery.append(" and mediaid  NOT IN (");
                                // The count passed here is foundMediaIds.size(), which matches the
                                // number of values the binding loop below supplies.
                                m.t.p.c.a(deleteQuery, foundMediaIds.size());
                                String deleteSql = deleteQuery.append(")").toString();
                                m.v.a.d statement = deleteDaoImpl.__db.a(deleteSql);
                                if (deleteChannelId == null) {
                                    statement.a(1);
                                } else {
                                    statement.a(1, deleteChannelId);
                                }
                                int argIndex = 2;
                                for (String foundMediaId : foundMediaIds) {
                                    if (foundMediaId == null) {
                                        statement.a(argIndex);
                                    } else {
                                        statement.a(argIndex, foundMediaId);
                                    }
                                    argIndex++;
                                }
                                // The statement is compiled before c() and executed inside the
                                // try, with f() in finally as for the adapter calls above.
                                deleteDaoImpl.__db.c();
                                try {
                                    ((m.v.a.g.f) statement).b();
                                    deleteDaoImpl.__db.l();
                                } finally {
                                    deleteDaoImpl.__db.f();
                                }

                                // delete stale files
                                String videoDirPath = DownloadUtils.getAdsDir(entity.getChannelId());
                                // Applies the same found list to the channel's ads directory.
                                DownloadUtils.deleteStaleFiles(foundMediaIds,videoDirPath);
                            }

                        }
                        // delete old dated files
                        MediaPlayListDao playListDao =  appDatabase.mediaPlayListDao();
                        List<ChannelInfo> newchnls =  playListDao.getChannelsByDate(DownloadUtils.getTodayDate());
                        // Pruning depends on the last channel in the returned list: older channels
                        // are removed only when that channel already has items returned by
                        // getPlayingDownloadedByChannel.
                        if(newchnls.size()>0){
                            ChannelInfo lastlen = newchnls.get(newchnls.size()-1);
                            int playCount = appDatabase.syreLinDao().getPlayingDownloadedByChannel(lastlen.getChannelId()).size();
                            if( playCount>0){
                                // The loop stops two short of the end, so the last two channels
                                // are kept; with 5 channels, indices 0 to 2 are removed, and with
                                // 2 or fewer the loop does not run. Each removal deletes the
                                // channel's base directory and then its channel row.
                                for(int i=0;i<newchnls.size()-2;i++){
                                    ChannelInfo oldChannel = newchnls.get(i);
                                      String basedir = DownloadUtils.getBaseDir(oldChannel.getChannelId());
                                      File videoDir = new File(basedir);
                                      DownloadUtils.deleteRecursively(videoDir);
                                      MediaPlayListDaoRoomImpl mediaPlayListDaoImpl = (MediaPlayListDaoRoomImpl) appDatabase.mediaPlayListDao();
                                      mediaPlayListDaoImpl.__db.b();
                                      mediaPlayListDaoImpl.__db.c();
                                      try {
                                          mediaPlayListDaoImpl.__deletionAdapterOfChannelInfo.a(oldChannel);
                                          mediaPlayListDaoImpl.__db.l();
                                      } finally {
                                          mediaPlayListDaoImpl.__db.f();
                                      }
                                }
                            }

                        }


                        // get pending download items and download them
                        List<PlaylistItem> pendingItems = database.syreLinDao().findPendingByChannel(firstLocation);
                        List<MediaEntry> pendingAds = database.channelDao().getPendingDownloads(firstLocation);

                        // Only pending items of firstLocation are queued. Items with an empty URL
                        // are skipped; when building a request throws, the error is printed and
                        // the item is marked completed instead, using its title as the channel id.
                        for (PlaylistItem playlistItem:pendingItems){
                            if(!TextUtils.isEmpty(playlistItem.getDownloadUrl())){
                                v_2 request = null;
                                try {
                                    request = DownloadUtils.buildVideoRequest(playlistItem);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                if(request!=null){
                                    downloadList.add(request);
                                    database.syreLinDao().update(playlistItem);
                                }else{
                                    markItemCompleted(playlistItem.getTitle(),playlistItem.getMediaId());
                                }
                            }

                        }

                        // Ads follow the same rule, using buildAdRequest.
                        for (MediaEntry playlistAdItem:pendingAds){
                            if(!TextUtils.isEmpty(playlistAdItem.getDownloadUrl())){
                                v_2 request = null;
                                try {
                                    request = DownloadUtils.buildAdRequest(playlistAdItem);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                if(request!=null){
                                    downloadList.add(request);
                                    database.channelDao().update(playlistAdItem);
                                }else{
                                    markItemCompleted(playlistAdItem.getTitle(),playlistAdItem.getMediaId());
                                }
                            }

                        }
                        // Requests from both loops go out in a single call, and only when at least
                        // one was built.
                        if(downloadList.size() != 0){
                            ((n.k.a.b0.d) j.a_4.a()).c(downloadList, null, null);
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Runs after doInBackground, including when the response had no channels.
                    EventBus.getDefault().post(new TextValue("MESSAGE"));
                    ((n.k.a.b0.d) j.a_4.a()).e();
                    DownloadUtils.getPreferences(BusTvServices.this).edit().putBoolean("isRUNNING", false).apply();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Registration happens on the main thread before doInBackground starts, so the
                    // listener is attached before this sync queues any request.
                    j fetchInstance = j.a_4.a();
                    ((n.k.a.b0.d) fetchInstance).a(downloadListener);
                    // Stays true until onPostExecute of this task clears it.
                    DownloadUtils.getPreferences(BusTvServices.this).edit().putBoolean("isRUNNING", true).apply();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
