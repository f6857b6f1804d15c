package app.syrelin;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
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

import t.f;
import t.m0.c;
import t.m0.h.g;
import t.x_2;

import x.l_2;

public class DownloadUtils {
    public static final int movieGroupId = "MovieslistGroup".hashCode();
    public static final int adGroupId = "AdslistGroup".hashCode();
    public static AppDatabase database;
    public static String timestampPattern = "yyyyMMddHHmmssSSS";
    public static x.h0 apiClient;

    public static Pattern htmlTagPattern = Pattern.compile(
            "<(\"[^\"]*\"|'[^']*'|[^'\">])*>");



    public static BusTvApi getApiService(Context context){
        if(apiClient == null){

            // HTTP client with 60 second timeouts
            t.b0.a builder = new t.b0.a();
            builder.y = c.a("timeout", 60L, TimeUnit.SECONDS);
            builder.z = c.a("timeout", 60L, TimeUnit.SECONDS);
            builder.x = c.a("timeout", 60L, TimeUnit.SECONDS);
            builder.h_3 = false;
            builder.i = false;
            builder.f = false;

            // Adds the client and user headers to every request, falls back to the original request on error
             t.y_2 headerInterceptor = new t.y_2() {
                @Override
                public t.h0 a(t.y_2.a chain) throws IOException {
                    t.d0 request = ((g) chain).f;
                    try {
                        t.d0.a requestBuilder = request.c();
                        requestBuilder.a("User-Agent", "BUS-TV");
                        requestBuilder.a("Accept", "application/json");
                        requestBuilder.a("authKey", getUser(context) != null? getUser(context).getAuthKey() : "");
                        requestBuilder.a("userID", getUser(context) != null ? getUser(context).getUserId() : "");
                        requestBuilder.a("gpsLoc", DownloadUtils.getPreferences(context).getString("location", ""));
                        requestBuilder.a(request.c_3, request.e_3);
                        return ((g) chain).a(requestBuilder.a());
                    } catch (Exception e) {
                        return ((g) chain).a(request);
                    }
                }
            };

            builder.c_3.add(headerInterceptor);

            t.b0 okHttpClient = new t.b0(builder);
            x.d0 platform = x.d0.b;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            Objects.requireNonNull("http://api.adserver.example/", "baseUrl == null");
            x_2 baseUrl = x_2.l.b("http://api.adserver.example/");
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.g_3;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Gson gson = new Gson();
            converterFactories.add((l_2.a) Objects.requireNonNull(new x.m0.a.a(gson), "factory == null"));
            f.a clientFactory = Objects.requireNonNull((f.a) Objects.requireNonNull(okHttpClient, "client == null"), "factory == null");
            f.a callFactory = clientFactory == null ? new t.b0() : clientFactory;
            Executor executor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(executor));
            List allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new x.c());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(x.z.a) : Collections.emptyList());
            apiClient = new x.h0(callFactory, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories), executor, false);
        }
        return apiClient.a(BusTvApi.class);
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

    public static String getVideoFilePath(PlaylistItem item, boolean withSuffix) {
        String videosDir = DownloadUtils.getVideosDir(item.getTitle());
        String filePath = videosDir +
                item.getMediaId() + (item.getMediaType().contains("gif") ? ".gif" : ".mp4")
                + (withSuffix ? ".part" : "");
        requireInside(new File(videosDir), new File(filePath));
        return filePath;
    }


    public static String getAdFilePath(MediaEntry item, boolean withSuffix) {
        String adsDir = DownloadUtils.getAdsDir(item.getTitle());
        String filePath = adsDir +
                item.getMediaId() + (item.getMediaType().contains("gif") ? ".gif" : ".mp4")
                + (withSuffix ? ".part" : "");
        requireInside(new File(adsDir), new File(filePath));
        return filePath;
    }

    private static void requireInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("Path is outside of " + base.getPath() + ": " + target.getPath());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve path: " + target.getPath(), e);
        }
    }

    public static void recordDownload(Context context, long bytes, String groupId) {
        final LoginResponse user = getUser(context);
        if (user != null) {
            final PlayStatus status = new PlayStatus();
            SimpleDateFormat dateFormat = new SimpleDateFormat(timestampPattern);
            status.setBytes(bytes +"");
            status.setGroupId(groupId);
            status.setUserId(user.getUserId());
            status.setTimestamp(dateFormat.format(new Date()));

            if (DownloadUtils.isNetworkAvailable(context)) {
                DownloadUtils.getApiService(context).sendPlayStatus(status).a(new NoOpCallback());
            } else {
                AppExecutors.getInstance().diskIo.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Insert in a transaction
                        PlayStatusDao_Impl playStatusDao = (PlayStatusDao_Impl) database.cellTowerDao();
                        playStatusDao.db.b();
                        playStatusDao.db.c();
                        try {
                            playStatusDao.insertionAdapter.a(status);
                            playStatusDao.db.l();
                        } finally {
                            playStatusDao.db.f();
                        }
                    }
                });
            }
        }
    }

    public static String getVideosDir(String groupId){
        return  (DownloadUtils.getBaseDir(groupId)+"/videos/");
    }

    public static String getAdsDir(String groupId){
        return  (DownloadUtils.getBaseDir(groupId)+"/ads/");
    }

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

    public static String getBaseDir(String groupId) {
        File wallpaperDirectory;
        String rootDir = Environment.getExternalStorageDirectory().getPath();
        String baseDir = DownloadUtils.joinWithSeparator("BUS-TV", "/", groupId);
        // have the object build the directory structure, if needed.
        wallpaperDirectory = new File(rootDir, baseDir);
        requireInside(new File(rootDir, "BUS-TV"), wallpaperDirectory);
        if(!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        return wallpaperDirectory.getPath();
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

    public static void deleteStaleFiles(final ArrayList<String> idList, final String dirUri) {
        File dir = new File(dirUri);
        boolean shouldDelete;

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if(files != null)
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    if (f.getName().contains(".part")) {
                        return;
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
                        boolean result = f.delete();
                        if(result)
                            Log.d("FILE", result + "");
                    }
                }

        }
    }


    public static ChannelInfo retryPendingDownloads() {
        List<ChannelInfo> channels = ((ChannelInfoDao_Impl) database.mediaPlayListDao()).getChannelsByDate(DownloadUtils.getTodayDate());
        ChannelInfo channelInfo = null;
        for(ChannelInfo channel : channels) {
            final List<PlaylistItem> playingDownloads = ((PlaylistItemDao_Impl) DownloadUtils.database.syreLinDao()).getPlayingDownloadedByChannel(channel.getChannelId());
            final List<MediaEntry> downloadedMedia = ((AdDao_Impl) DownloadUtils.database.channelDao()).getDownloadedByChannel(channel.getChannelId());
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
                                    if (item.getMediaId().equalsIgnoreCase(download.o)) {
                                        ((n.k.a.b0.d) downloader).a(download.f().l);
                                        break;
                                    }
                                }
                                // Delete in a transaction
                                PlaylistItemDao_Impl playlistDao = (PlaylistItemDao_Impl) DownloadUtils.database.syreLinDao();
                                playlistDao.db.b();
                                playlistDao.db.c();
                                try {
                                    playlistDao.deletionAdapter.a(item);
                                    playlistDao.db.l();
                                } finally {
                                    playlistDao.db.f();
                                }
                            }

                            for (MediaEntry ad : downloadedMedia) {

                                for (Object entry : downloads) {
                                    n.k.a.y.d download = (n.k.a.y.d) entry;
                                    if (ad.getMediaId().equalsIgnoreCase(download.o)) {
                                        ((n.k.a.b0.d) downloader).a(download.f().l);
                                        break;
                                    }
                                }
                                // Delete in a transaction
                                AdDao_Impl adDao = (AdDao_Impl) DownloadUtils.database.channelDao();
                                adDao.db.b();
                                adDao.db.c();
                                try {
                                    adDao.deletionAdapter.a(ad);
                                    adDao.db.l();
                                } finally {
                                    adDao.db.f();
                                }
                            }
                        }
                    };

                    ((n.k.a.b0.d) downloader).a(n.k.a.x_2.COMPLETED, listener);

                    String basePath = DownloadUtils.getBaseDir(channel.getChannelId());
                    DownloadUtils.deleteRecursively(new File(basePath));
                }

            }
        }
        return channelInfo;
    }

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

    public static void syncPendingRecords(final Context context){
        final LoginResponse user = DownloadUtils.getUser(context);
        if (user != null) {
            final String location = DownloadUtils.getPreferences(context).getString("location", "");
            AppExecutors.getInstance().diskIo.execute(new Runnable() {
                @Override
                public void run() {
                    String awaitingIds = "";
                    String downloadedIds = "";
                    List<MediaEntry> awaitingAds = ((AdDao_Impl) database.channelDao()).getNotDownloadedByChannel(retryPendingDownloads().getChannelId());
                    List<PlaylistItem> awaitingRecords = ((PlaylistItemDao_Impl) database.syreLinDao()).findPendingByChannel(retryPendingDownloads().getChannelId());
                    for (MediaEntry ad: awaitingAds) {
                        awaitingIds = awaitingIds + ad.getMediaId() + ",";
                    }
                    for (PlaylistItem ad: awaitingRecords) {
                        awaitingIds = awaitingIds + ad.getMediaId() + ",";
                    }
                    List<MediaEntry> downloadedAds = ((AdDao_Impl) database.channelDao()).getDownloadedByChannel(retryPendingDownloads().getChannelId());
                    List<PlaylistItem> playRecords = ((PlaylistItemDao_Impl) database.syreLinDao()).getPlayingDownloadedByChannel(retryPendingDownloads().getChannelId());
                    for (MediaEntry ad: downloadedAds) {
                        downloadedIds = downloadedIds + ad.getMediaId() + ",";
                    }
                    for (PlaylistItem ad: playRecords) {
                        downloadedIds = downloadedIds + ad.getMediaId() + ",";
                    }
                    DeviceStatus status = new DeviceStatus(context, user.getUserId(), location ,awaitingIds, downloadedIds);
                    getApiService(context).sendDeviceStatus(status).a(new NoOpCallback());
                }
            });
        }
    }



}
