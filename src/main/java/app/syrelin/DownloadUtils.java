/*
 * Static helpers shared by the download and playback code. getApiService lazily builds one
 * Retrofit client whose interceptor adds the saved user's credentials and location to every
 * request. getDatabase lazily opens the database, and recordDownload, retryPendingDownloads and
 * syncPendingRecords read it from the static field, so getDatabase must run first. Path helpers
 * place media under external storage at BUS-TV/<group>/videos or /ads and reject paths that
 * resolve outside that tree. Requests are built only for files not already present, and they
 * target a .part file that the stale-file sweep leaves alone.
 */
package app.syrelin;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.solvivik.mybustvapplication.AppDatabase;
import com.solvivik.mybustvapplication.R;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.api.BusTvApi;
import app.media.db.entity.ChannelInfo;
import app.media.db.entity.DeviceStatus;
import app.media.db.entity.LoginResponse;
import app.media.db.entity.MediaEntry;
import app.media.db.entity.PlayStatus;
import app.media.db.entity.PlaylistItem;

import n.k.a.j;
import n.k.a.s_2;
import n.k.a.t_2;
import n.k.a.v_2;
import n.k.b.m_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadUtils {
    /**
     * Hash codes of fixed strings, so each is the same on every run. Video requests get
     * movieGroupId and ad requests get adGroupId.
     */
    public static final int movieGroupId = "MovieslistGroup".hashCode();
    public static final int adGroupId = "AdslistGroup".hashCode();
    /**
     * Cached by getDatabase. The other methods read this field directly and throw a
     * NullPointerException if getDatabase has not been called first.
     */
    public static AppDatabase database;
    public static String timestampPattern = "yyyyMMddHHmmssSSS";
    /**
     * Built once by getApiService and then reused, so the base URL and the context captured by its
     * interceptor both come from the first call.
     */
    public static Retrofit apiClient;

    /**
     * Matches one angle-bracketed tag; a quoted attribute value is consumed whole, so a '>' inside
     * quotes does not end the match.
     */
    public static Pattern htmlTagPattern = Pattern.compile(
            "<(\"[^\"]*\"|'[^']*'|[^'\">])*>");



    /**
     * Each call returns a fresh service proxy from the one cached Retrofit instance, which is
     * built only on the first call.
     */
    public static BusTvApi getApiService(Context context){
        if(apiClient == null){

            // HTTP client with 60 second timeouts
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.callTimeout(60L, TimeUnit.SECONDS);
            // Redirects are not followed, so a 3xx answer reaches the caller as the response
            // itself, and a failed connection is not retried.
            builder.followRedirects(false);
            builder.followSslRedirects(false);
            builder.retryOnConnectionFailure(false);

            // Adds the client and user headers to every request, falls back to the original request on error
             Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    try {
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.header("User-Agent", "BUS-TV");
                        requestBuilder.header("Accept", "application/json");
                        // With no saved user, both identity headers are sent as empty strings.
                        // getUser reads and parses the stored JSON again on each of these calls.
                        requestBuilder.header("authKey", getUser(context) != null? getUser(context).getAuthKey() : "");
                        requestBuilder.header("userID", getUser(context) != null ? getUser(context).getUserId() : "");
                        // The location is read from preferences on every request, so a value saved
                        // after the client is built still goes out with later calls.
                        requestBuilder.header("gpsLoc", DownloadUtils.getPreferences(context).getString("location", ""));
                        requestBuilder.method(request.method(), request.body());
                        return chain.proceed(requestBuilder.build());
                    } catch (Exception e) {
                        return chain.proceed(request);
                    }
                }
            };

            builder.addInterceptor(headerInterceptor);

            OkHttpClient okHttpClient = builder.build();
            Gson gson = new Gson();
            // Callbacks run on the main thread, as on a device; the "base_url" preference overrides the ad server's address.
            Executor executor = new Handler(Looper.getMainLooper())::post;
            // The base URL preference is read only here, so changing it has no effect while this
            // cached apiClient lives.
            apiClient = new Retrofit.Builder().baseUrl(getPreferences(context).getString("base_url", "http://api.adserver.example/"))
                    .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).callbackExecutor(executor).build();
        }
        return apiClient.create(BusTvApi.class);
    }

    public static AppDatabase getDatabase(Context context){
        if(database == null){
            m.t.h.a builder = l.a.a.b.a.a(context, AppDatabase.class, "bustvdb");
            builder.k = false;
            builder.l = true;
            database = (AppDatabase) builder.a();
        }
        return database;
    }

    public static v_2 createDownloadRequest(String url, String dirPath, t_2 priority){
        v_2 request=new v_2(url, dirPath);
        request.e = priority;
        request.a(s_2.ALL); // Network Type
        request.a(n.k.a.h.UPDATE_ACCORDINGLY);
        return request;
    }

    /**
     * Returns the group's videos directory plus the media id, ending in .gif when the media type
     * contains "gif" and .mp4 otherwise, with .part added when withSuffix is set. For title "ch1",
     * id "42" and type "image/gif" this gives <root>/BUS-TV/ch1/videos/42.gif. An id such as
     * "../x" climbs out of the directory and throws IllegalArgumentException.
     */
    public static String getVideoFilePath(PlaylistItem item, boolean withSuffix) {
        String videosDir = DownloadUtils.getVideosDir(item.getTitle());
        String filePath = videosDir +
                item.getMediaId() + (item.getMediaType().contains("gif") ? ".gif" : ".mp4")
                + (withSuffix ? ".part" : "");
        requireInside(new File(videosDir), new File(filePath));
        return filePath;
    }


    /**
     * Same layout as getVideoFilePath but under the ads directory. The title names the group
     * folder, so the ads and videos of one title share a base directory.
     */
    public static String getAdFilePath(MediaEntry item, boolean withSuffix) {
        String adsDir = DownloadUtils.getAdsDir(item.getTitle());
        String filePath = adsDir +
                item.getMediaId() + (item.getMediaType().contains("gif") ? ".gif" : ".mp4")
                + (withSuffix ? ".part" : "");
        requireInside(new File(adsDir), new File(filePath));
        return filePath;
    }

    /**
     * Compares canonical paths, so symlinks and ".." are resolved first. The separator check stops
     * a sibling such as /r/BUS-TV2 from passing as inside /r/BUS-TV, and the base itself is
     * accepted.
     */
    private static void requireInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("Path is outside of " + base.getPath() + ": " + target.getPath());
            }
        } catch (IOException e) {
            // A path that cannot be canonicalised is rejected the same way, so callers only need
            // to handle IllegalArgumentException.
            throw new IllegalArgumentException("Cannot resolve path: " + target.getPath(), e);
        }
    }

    /**
     * Reports a byte count for a download group as a PlayStatus, putting the bytes in the duration
     * field and the group in the media id field. With no saved user, nothing is recorded.
     */
    public static void recordDownload(Context context, long bytes, String groupId) {
        final LoginResponse user = getUser(context);
        if (user != null) {
            final PlayStatus status = new PlayStatus();
            SimpleDateFormat dateFormat = new SimpleDateFormat(timestampPattern);
            status.setDuration(bytes +"");
            status.setMediaId(groupId);
            status.setUserId(user.getUserId());
            status.setPlayTime(dateFormat.format(new Date()));

            // Connectivity is checked once, here. When online, a failed send is dropped by
            // NoOpCallback; only the offline branch keeps a local row.
            if (DownloadUtils.isNetworkAvailable(context)) {
                DownloadUtils.getApiService(context).sendPlayStatus(status).enqueue(new NoOpCallback());
            } else {
                // The insert runs on the disk executor so that the caller's thread, which may be
                // the main thread, does no database work.
                AppExecutors.getInstance().diskIo.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Insert in a transaction
                        DownloadRequestDaoImpl playStatusDao = (DownloadRequestDaoImpl) database.cellTowerDao();
                        playStatusDao.__db.b();
                        playStatusDao.__db.c();
                        try {
                            playStatusDao.__insertionAdapterOfPlayStatus.a(status);
                            playStatusDao.__db.l();
                        } finally {
                            playStatusDao.__db.f();
                        }
                    }
                });
            }
        }
    }

    /**
     * The trailing slash lets callers append a file name directly. getBaseDir creates the group
     * folder, but the videos folder itself is not created here.
     */
    public static String getVideosDir(String groupId){
        return  (DownloadUtils.getBaseDir(groupId)+"/videos/");
    }

    public static String getAdsDir(String groupId){
        return  (DownloadUtils.getBaseDir(groupId)+"/ads/");
    }

    /**
     * A zero-length file counts as missing, so an empty leftover is downloaded again.
     */
    public static boolean fileExists(String filePath){
        boolean result = false;
        File videoFile = new File(filePath);
        if (videoFile.exists()) {
            if(videoFile.length() > 0) {
                result = true;
            }
        }
        return result;

    }

    /**
     * Returns null when the finished file already exists, so callers must skip null. Otherwise the
     * request writes to the .part path at high priority.
     */
    public static v_2 buildVideoRequest(PlaylistItem item) throws MalformedURLException, URISyntaxException {
        v_2 request = null;
        String filePath = DownloadUtils.getVideoFilePath(item, false);
        String groupName = DownloadUtils.joinWithSeparator(item.getTitle(), "_", item.getMediaId());
        if (!DownloadUtils.fileExists(filePath)) {
            filePath = DownloadUtils.getVideoFilePath(item, true);
            String downloadUrl = item.getDownloadUrl();
            URL url = new URL(downloadUrl);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            URL correctEncodedURL = uri.toURL();
            request = DownloadUtils.createDownloadRequest(correctEncodedURL.toString(),filePath, t_2.HIGH);
            request.c = DownloadUtils.movieGroupId;
            request.g = groupName;
            request.b_3 = item.getMediaId().hashCode();
        }
        return request;
    }


    /**
     * Same as buildVideoRequest but for ads, at normal priority and with the ad group id. It also
     * returns null when the finished file exists.
     */
    public static v_2 buildAdRequest(MediaEntry item) throws MalformedURLException, URISyntaxException {
        v_2 request = null;
        String filePath = DownloadUtils.getAdFilePath(item, false);
        if (!DownloadUtils.fileExists(filePath)) {
            filePath = DownloadUtils.getAdFilePath(item, true);
            String downloadUrl = item.getDownloadUrl();
            URL url = new URL(downloadUrl);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            URL correctEncodedURL = uri.toURL();
            List<v_2> requests = new ArrayList<>();
            request = DownloadUtils.createDownloadRequest(correctEncodedURL.toString(),filePath, t_2.NORMAL);
            request.c = DownloadUtils.adGroupId;
            request.g = DownloadUtils.joinWithSeparator(item.getTitle(), "_", item.getMediaId());
            request.b_3 = item.getMediaId().hashCode();
            requests.add(request);
        }
        return request;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static void saveUser(Context context, LoginResponse user) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(user, LoginResponse.class);

        sharedPref.edit().putString("user", json).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);

        return sharedPref;
    }

    public static LoginResponse getUser(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
        String json = sharedPref.getString("user", "");
        Gson gson = new Gson();
        LoginResponse obj = gson.fromJson(json, LoginResponse.class);
        return obj;
    }

    /**
     * Returns <external storage root>/BUS-TV/<groupId> without a trailing separator, for example
     * <root>/BUS-TV/ch1 for "ch1", and creates the folders on first use. A group id that resolves
     * outside BUS-TV throws before anything is created.
     */
    public static String getBaseDir(String groupId) {
        File wallpaperDirectory;
        String rootDir = Environment.getExternalStorageDirectory().getPath();
        String baseDir = DownloadUtils.joinWithSeparator("BUS-TV", "/", groupId);
        // have the object build the directory structure, if needed.
        wallpaperDirectory = new File(rootDir, baseDir);
        requireInside(new File(rootDir, "BUS-TV"), wallpaperDirectory);
        if(!wallpaperDirectory.exists()) {
            // The mkdirs result is ignored, so a folder that cannot be created shows up only when
            // a later file write fails.
            wallpaperDirectory.mkdirs();
        }
        return wallpaperDirectory.getPath();
    }

    /**
     * The app's external storage directory, or null while shared storage is not available.
     */
    public static File getExternalDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static String joinWithSeparator(String item1, String separator, String item2) {
        return item1 + separator + item2;
    }


    public static String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(new Date()).toString();
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))
                ;
    }

    /**
     * Deletes children before their parent because File.delete removes only empty directories.
     * Failed deletions are ignored, and a directory that cannot be listed is still attempted as
     * is.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }

        file.delete();
    }



    public static String getFileExtension(Context context, Uri uri) {
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getExtensionFromMimeType(cR.getType(uri));
        return type != null ? type : "*/*";
    }

    /**
     * Deletes files in dirUri whose name, without its last extension, matches no id in idList,
     * ignoring case. A directory that does not exist is left alone.
     */
    public static void deleteStaleFiles(final ArrayList<String> idList, final String dirUri) {
        File dir = new File(dirUri);
        boolean shouldDelete;

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if(files != null)
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    // Names containing ".part" are in-progress downloads and are never deleted
                    // here.
                    if (f.getName().contains(".part")) {
                        continue;
                    }
                    //Removing file extensions
                    String name = f.getName().replaceFirst("[.][^.]+$", "");
                    shouldDelete = true;
                    for (String id : idList) {
                        if (name.equalsIgnoreCase(id)) {
                            shouldDelete = false;
                            break;
                        }
                    }
                    if(shouldDelete) {
                        // Subdirectories go through the same check, but File.delete removes them
                        // only when they are empty.
                        boolean result = f.delete();
                        if(result)
                            Log.d("FILE", result + "");
                    }
                }

        }
    }


    /**
     * Walks today's channels and keeps the first one with playing downloads as the result;
     * channels without them are skipped. For every later such channel, it deletes the channel's
     * folder at once and registers a listener. When the completed list arrives, that listener
     * matches the channel's playlist items and ads to entries by media id and removes their rows.
     * Returns null when no channel today has playing downloads.
     */
    public static ChannelInfo retryPendingDownloads() {
        List<ChannelInfo> channels = ((MediaPlayListDaoRoomImpl) database.mediaPlayListDao()).getChannelsByDate(DownloadUtils.getTodayDate());
        ChannelInfo channelInfo = null;
        for(ChannelInfo channel : channels) {
            // Both lists are read now and captured by the listener, so the rows it deletes are
            // those present at this point, not at callback time.
            final List<PlaylistItem> playingDownloads = ((MediaPlayListDaoImpl) DownloadUtils.database.syreLinDao()).getPlayingDownloadedByChannel(channel.getChannelId());
            final List<MediaEntry> downloadedMedia = ((AdPlayDaoImpl) DownloadUtils.database.channelDao()).getDownloadedByChannel(channel.getChannelId());
            if (playingDownloads.size() > 0) {
                if(channelInfo == null) {
                    channelInfo = channel;
                } else {
                    final j downloader = j.a_4.a();

                    m_2 listener = new m_2() {
                        @Override
                        public void a(Object result) {
                            List downloads = (List) result;
                            for (PlaylistItem item : playingDownloads) {

                                for (Object entry : downloads) {
                                    n.k.a.y.d download = (n.k.a.y.d) entry;
                                    // Media ids match ignoring case, and the break limits each
                                    // item to its first matching entry.
                                    if (item.getMediaId().equalsIgnoreCase(download.o)) {
                                        ((n.k.a.b0.d) downloader).a(download.f().l);
                                        break;
                                    }
                                }
                                // Delete in a transaction
                                MediaPlayListDaoImpl playlistDao = (MediaPlayListDaoImpl) DownloadUtils.database.syreLinDao();
                                playlistDao.__db.b();
                                playlistDao.__db.c();
                                try {
                                    // The row is deleted whether or not a matching entry was
                                    // found.
                                    playlistDao.__deletionAdapterOfPlaylistItem.a(item);
                                    playlistDao.__db.l();
                                } finally {
                                    playlistDao.__db.f();
                                }
                            }

                            // Runs after the playlist loop in the same callback and deletes every
                            // ad row captured for the channel.
                            for (MediaEntry ad : downloadedMedia) {

                                for (Object entry : downloads) {
                                    n.k.a.y.d download = (n.k.a.y.d) entry;
                                    if (ad.getMediaId().equalsIgnoreCase(download.o)) {
                                        ((n.k.a.b0.d) downloader).a(download.f().l);
                                        break;
                                    }
                                }
                                // Delete in a transaction
                                AdPlayDaoImpl adDao = (AdPlayDaoImpl) DownloadUtils.database.channelDao();
                                adDao.__db.b();
                                adDao.__db.c();
                                try {
                                    adDao.__deletionAdapterOfSyreLin.a(ad);
                                    adDao.__db.l();
                                } finally {
                                    adDao.__db.f();
                                }
                            }
                        }
                    };

                    ((n.k.a.b0.d) downloader).a(n.k.a.x_2.COMPLETED, listener);

                    // Runs right after the listener is registered, without waiting for it, so the
                    // channel's files can be gone before its rows are.
                    String basePath = DownloadUtils.getBaseDir(channel.getChannelId());
                    DownloadUtils.deleteRecursively(new File(basePath));
                }

            }
        }
        return channelInfo;
    }

    /**
     * Uses decimal units: 1,500,000 gives 1.5 in the MB string, 2,500 gives 2.5 in the KB string,
     * and 999 or less is shown as raw bytes. A negative speed yields an empty string.
     */
    public static String formatSpeed(Context context, long speed) {
        if (speed < 0) return "";
        double speedKb = speed / 1000.0;
        double speedMb = speedKb / 1000.0;
        DecimalFormat df = new DecimalFormat(".##");
        if (speedMb >= 1) {
            return context.getString(R.string.download_speed_mb, df.format(speedMb));
        } else if (speedKb >= 1) {
            return context.getString(R.string.download_speed_kb, df.format(speedKb));
        } else {
            return context.getString(R.string.download_speed_bytes, speed);
        }
    }

    public static String formatEta(Context context, long etaInMilliSeconds) {
        if (etaInMilliSeconds < 0) return "";
        // Takes whole seconds, then removes hours and minutes in turn, so 3,725,000 ms gives 1 h 2
        // min 5 s. The format with the largest nonzero unit is chosen.
        int seconds = (int) (etaInMilliSeconds / 1000);
        long hours = seconds / 3600;
        seconds -= hours * 3600;
        long minutes = seconds / 60;
        seconds -= minutes * 60;

        if (hours > 0) {
            return context.getString(R.string.download_eta_hrs, hours, minutes, seconds);
        } else if (minutes > 0) {
            return context.getString(R.string.download_eta_min, minutes, seconds);
        } else {
            return context.getString(R.string.download_eta_sec, seconds);
        }
    }

    /**
     * Sends the server the ids of media still waiting and already downloaded for one channel,
     * working on the disk executor. Nothing happens without a saved user, and the location is read
     * on the calling thread.
     */
    public static void syncPendingRecords(final Context context){
        final LoginResponse user = DownloadUtils.getUser(context);
        if (user != null) {
            final String location = DownloadUtils.getPreferences(context).getString("location", "");
            AppExecutors.getInstance().diskIo.execute(new Runnable() {
                @Override
                public void run() {
                    String awaitingIds = "";
                    String downloadedIds = "";
                    // With no playable channel for today (a fresh install, a new day) the lists stay
                    // empty and the status is still sent.
                    ChannelInfo channel = retryPendingDownloads();
                    String channelId = channel != null ? channel.getChannelId() : null;
                    List<MediaEntry> awaitingAds = ((AdPlayDaoImpl) database.channelDao()).getPendingDownloads(channelId);
                    List<PlaylistItem> awaitingRecords = ((MediaPlayListDaoImpl) database.syreLinDao()).findPendingByChannel(channelId);
                    // Each id is followed by a comma, with ads before playlist items, so ads "7"
                    // and "9" and item "12" give "7,9,12,".
                    for (MediaEntry ad: awaitingAds) {
                        awaitingIds = awaitingIds + ad.getMediaId() + ",";
                    }
                    for (PlaylistItem ad: awaitingRecords) {
                        awaitingIds = awaitingIds + ad.getMediaId() + ",";
                    }
                    List<MediaEntry> downloadedAds = ((AdPlayDaoImpl) database.channelDao()).getDownloadedByChannel(channelId);
                    List<PlaylistItem> playRecords = ((MediaPlayListDaoImpl) database.syreLinDao()).getPlayingDownloadedByChannel(channelId);
                    for (MediaEntry ad: downloadedAds) {
                        downloadedIds = downloadedIds + ad.getMediaId() + ",";
                    }
                    for (PlaylistItem ad: playRecords) {
                        downloadedIds = downloadedIds + ad.getMediaId() + ",";
                    }
                    // The outcome is ignored through NoOpCallback, so an unsent status is not
                    // queued; the next call rebuilds it from the database.
                    DeviceStatus status = new DeviceStatus(context, user.getUserId(), location ,awaitingIds, downloadedIds);
                    getApiService(context).sendDeviceStatus(status).enqueue(new NoOpCallback());
                }
            });
        }
    }



}
