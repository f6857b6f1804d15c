/*
 * Runs a channel's display screen: a looping playlist of downloaded videos on mainPlayer,
 * scheduled ad overlays (GIF or MP4 in a front or back view) or a full-screen video ad activity,
 * and a scrolling HTML ticker. onCreate loads the channel info on the disk executor and then
 * starts loadMedia, refreshSchedule, the ticker build and the volume setting. LoadMediaTask keeps
 * playlistSource in step with the items playable now, and onPostExecute wraps it in a
 * LoopingMediaSource. refreshSchedule fills mediaItems, mp4Urls and adsIds, which rotateRunnable
 * walks once per tick using adIndex, scheduleIndex and delay. playerListener saves the playing
 * position to preferences every second and stores a play record after each item change.
 */
package com.solvivik.mybustvapplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import app.syrelin.AppExecutors;
import app.syrelin.LocationAwareActivity;
import app.syrelin.PlaybackStarter;
import app.syrelin.ItemListType;
import app.syrelin.AdRecordSaver;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.Marker;
import app.syrelin.PlaybackStatusDaoImpl;
import app.syrelin.PausableTranslateAnimation;
import app.syrelin.DownloadUtils;
import app.syrelin.AdDao;
import app.syrelin.AdPlayDaoImpl;
import app.syrelin.PlayListDaoMarker;
import app.media.db.entity.ChannelInfo;
import app.media.db.entity.LastPlayInfo;
import app.media.db.entity.PlaylistItem;
import app.media.db.entity.ChannelEntry;
import app.media.db.entity.TextValue;
import app.media.db.entity.MediaEntry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifInfoHandle;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalTime;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Keeps all playback, ad-rotation and ticker state in public mutable fields. These fields are
 * shared by UI-thread callbacks, disk-executor tasks and LoadMediaTask. Almost every path reads
 * busInfo, so it must be non-null first; onCreate finishes the activity instead of starting any
 * load when it is null.
 */
public class MainActivity extends LocationAwareActivity {
    /**
     * Used as the seek position, so every skip here starts the target window from its beginning.
     */
    private static final long DEFAULT = 0;

    private final PausableTranslateAnimation marqueeLtRAnimation = new PausableTranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    /**
     * Kept in step with mp4Urls: entry i of each describes the same full-screen ad. Both lists are
     * handed together to VideoAdsActivity.
     */
    public final ArrayList<String> adsIds = new ArrayList<>();
    /**
     * Set on the disk thread in onCreate from DownloadUtils.retryPendingDownloads. Its channel id
     * keys every database query in this class.
     */
    public ChannelInfo busInfo;
    /**
     * The only player the playlist and playerListener are attached to. Its window index is the
     * position in playlistSource, not in the database lists.
     */
    public ExoPlayer mainPlayer;
    public ExoPlayer secondPlayer;
    public ExoPlayer thirdPlayer;
    public ImageView openDownloadsButton;
    /**
     * Updated on each handled position discontinuity and saved under "lastWindowIndex". It is
     * reset to 0 when the discontinuity handler hits an index error.
     */
    public int lastWindowIndex = 0;
    /**
     * Position in milliseconds inside the current window. It is saved every second while playing
     * and again in onPause and onStop. A "START" load reads it back to resume.
     */
    public long lastPosition;
    /**
     * Cursor into mediaItems for the current ad slot. playAdGif advances it by one. When it equals
     * mediaItems.size() and mp4Urls is not empty, rotateRunnable launches the full-screen ads. It
     * is reset to 0 whenever a slot ends.
     */
    public int adIndex = 0;
    /**
     * Overlay ads chosen by refreshSchedule for the current schedule index. The field is
     * reassigned to a new list there, so code that holds the old reference does not see the new
     * contents.
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /**
     * File paths of ads whose media type matches none of the overlay kinds. They are played by
     * VideoAdsActivity instead of in this layout.
     */
    public ArrayList<String> mp4Urls = new ArrayList<>();
    public WebView tickerView;
    public ImageView adsGifFrontView;
    public ImageView adsGifBackView;
    public PlayerView adsMp4FrontView;
    public PlayerView adsMp4BackView;
    public TextView chipView;
    /**
     * Every candidate playlist item for the rest of the day, before the play-count filter. An item
     * returned by more than one time-range query appears here more than once.
     */
    public List<PlaylistItem> mediaList = new ArrayList<>();
    private List<MediaEntry> adsList = new ArrayList<>();

    public final ArrayList<MediaSource> sources = new ArrayList<>();
    /**
     * Created on the UI thread, so rotateRunnable always runs on the main looper. Each path
     * removes the pending callback before posting a new one, which keeps at most one rotation tick
     * queued.
     */
    public final Handler handler2 = new Handler();

    /**
     * Survives across loads. LoadMediaTask adds and drops entries instead of rebuilding it, so
     * sources already queued keep their place. Entries are matched to playlist items by comparing
     * getTag() with media ids.
     */
    public final ConcatenatingMediaSource playlistSource = new ConcatenatingMediaSource();

    /**
     * Registered in onCreate for the "com.from.notification" action and unregistered in onDestroy.
     * A matching broadcast opens SplashActivity in a new task.
     */
    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent myIntent = new Intent(MainActivity.this.getApplicationContext(), SplashActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
        }
    };
    /**
     * The schedule index at which the next ad slot starts, read from getNextDurationAbove.
     * rotateRunnable plays ads only while scheduleIndex equals this value. The value is also
     * passed to DownloadStatusListActivity.
     */
    public long delay;
    /**
     * Keyed by media id. Only sources for files that exist are stored, so a missing file is
     * checked again on each load. A cached source is reused for that id for the whole life of the
     * activity.
     */
    public HashMap<String, SourceHolder> sourceCache = new HashMap<>();
    /**
     * Registered for "com.from.notification.playNext". It does nothing until mainPlayer exists.
     */
    public final BroadcastReceiver playNextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mainPlayer != null) {
                mainPlayer.seekTo(mainPlayer.getNextWindowIndex(), DEFAULT);
            }
        }
    };
    public Runnable rotateRunnable;
    public String currentMediaId = "";
    /**
     * The playable subset of mediaList in query order. positionRunnable looks up the current id by
     * the player's window index in this list, so that lookup depends on the playlist windows
     * following the same order.
     */
    public List<PlaylistItem> currentMediaList = new ArrayList<>();
    /**
     * Replaced with a new Handler on every player state change. The discontinuity handler and
     * onPause stop only the runnable on the handler that is current at that moment.
     */
    public Handler positionHandler = new Handler();
    public Runnable positionRunnable;
    /**
     * Only onPlayerStateChanged, onPositionDiscontinuity and onPlayerError act; the other
     * overrides have empty bodies.
     */
    public final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void a() {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void a(boolean b) {

        }

        // Each call builds a fresh runnable that captures this call's playWhenReady and
        // playbackState. The once-a-second sampling continues only when the player is ready and
        // set to play. In any other state the runnable returns without reposting, which stops the
        // loop until the next state change.
        @SuppressLint("SetTextI18n")
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            positionHandler = new Handler();
            positionRunnable = () -> {
                // 3 is ExoPlayer's ready state. Buffering, idle and ended states therefore never
                // update the chip or the saved position.
                if (playbackState == 3 && playWhenReady) {
                    try {
                        // Removing the runnable first means that the repost at the end leaves
                        // exactly one pending copy on this handler.
                        positionHandler.removeCallbacks(positionRunnable);
                        // Index lookup into currentMediaList. If the player has more windows than
                        // the list holds, this throws, the catch below logs it, and sampling still
                        // continues.
                        currentMediaId = currentMediaList.get(MainActivity.this.mainPlayer.getCurrentWindowIndex()).getMediaId();
                        // Chip text is position/duration followed by a tab and (window:count). For
                        // example, window index 2 of a 5-window timeline shows "(3:5)", because
                        // the index is printed one-based.
                        chipView.setText(DownloadUtils.formatDuration(mainPlayer.getCurrentPosition()) + "/" + DownloadUtils.formatDuration(mainPlayer.getContentDuration()) + "\t(" + (mainPlayer.getCurrentWindowIndex() + 1) + ":" + mainPlayer.getCurrentTimeline().getWindowCount() + ")");
                        lastPosition = mainPlayer.getCurrentPosition();
                        // The window index, media id and position are saved every second. A
                        // restart with "START" can then resume within about a second of where
                        // playback stopped.
                        DownloadUtils.getPreferences(MainActivity.this).edit().putInt("lastWindowIndex", mainPlayer.getCurrentWindowIndex()).apply();
                        DownloadUtils.getPreferences(MainActivity.this).edit().putString("lastMediaID", currentMediaId).apply();
                        DownloadUtils.getPreferences(MainActivity.this).edit().putLong("lastPosition", lastPosition).apply();
                        positionHandler.postDelayed(positionRunnable, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reposting after a failure keeps the sampling alive through transient
                        // errors such as the index lookup above.
                        positionHandler.postDelayed(positionRunnable, 1000);
                    }
                }
            };
            // Without a user from DownloadUtils.getUser, no position is sampled or saved and the
            // chip is not clickable.
            if (DownloadUtils.getUser(MainActivity.this) != null) {
                positionHandler.post(positionRunnable);
                chipView.setClickable(true);
                chipView.setFocusableInTouchMode(true);
                // loadMedia runs asynchronously, so the skip to the next window happens at once on
                // the current playlist, before the reload finishes. If the skip throws, playback
                // restarts at window 0.
                chipView.setOnClickListener(view -> {
                    try {
                        loadMedia("CHIP_ON_CLICK");
                        mainPlayer.seekTo(mainPlayer.getNextWindowIndex(), DEFAULT);
                    } catch (Exception e) {
                        mainPlayer.seekTo(0, DEFAULT);
                    }
                });
            }
        }

        @Override
        public void a(int i) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        @Deprecated
        public void b() {

        }

        @Override
        public void onPositionDiscontinuity(int i) {
            // Only reason codes 0 and 1 are handled. In ExoPlayer's numbering these are an
            // automatic transition to another item and a seek.
            if (i == 0 || 1 == i) {
                int index = mainPlayer.getCurrentWindowIndex();
                try {
                    // Sampling is stopped so currentMediaId still holds the item that was playing
                    // before this change. The disk task below logs that id and restarts sampling
                    // only when it is done.
                    positionHandler.removeCallbacks(positionRunnable);
                    lastWindowIndex = index;
                    DownloadUtils.getPreferences(MainActivity.this).edit().putInt("lastWindowIndex", lastWindowIndex).apply();
                    // A one-element array lets the executor's anonymous Runnable write the result,
                    // since a captured local must be effectively final.
                    final long[] duration = new long[]{-1L};
                    // the player is asked here, on its own thread, for the fallback durations
                    final long playerDuration = mainPlayer.getDuration();
                    final long contentDuration = mainPlayer.getContentDuration();
                    // the database refuses the main thread, so the file's duration is read on diskIo
                    AppExecutors.getInstance().diskIo.execute(new Runnable() {
                        @Override
                        public void run() {
                    // get duration from media metadata
                    try {
                        // Any failure in the lookup, in building the file path, in the retriever
                        // or in parsing lands in the catch below. The catch falls back to the
                        // player's own duration.
                        PlaylistItem media = ((MediaPlayListDaoImpl) DownloadUtils.getDatabase(MainActivity.this).syreLinDao()).findByMediaId(currentMediaId);
                        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(MainActivity.this, Uri.parse(DownloadUtils.getVideoFilePath(media, false)));
                            // The retriever returns the duration as a string of milliseconds. A
                            // missing value makes parseLong throw, which sends it to the fallback.
                            duration[0] = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            // Releasing in finally frees the native retriever even when
                            // setDataSource or the parse throws.
                            retriever.release();
                        }
                    } catch (Exception e) {
                        duration[0] = playerDuration;
                        e.printStackTrace();
                    }

                    Log.d("Duration", duration[0] + "");

                            // A negative result, such as the player's unset-time value, is
                            // replaced by the content duration as a last resort.
                            if (duration[0] < 0) {
                                duration[0] = contentDuration;
                            }

                            // Builds today's play record for the finished item. The play-count
                            // filters in LoadMediaTask and refreshSchedule later compare these
                            // records with repeatCount.
                            LastPlayInfo lastPlayInfo = new LastPlayInfo();
                            lastPlayInfo.setMediaId(currentMediaId);
                            lastPlayInfo.setChannelId(busInfo.getChannelId());
                            lastPlayInfo.setLastPlayOn(DownloadUtils.getTodayDate());
                            lastPlayInfo.setLastPlayOnWithTime(new SimpleDateFormat(DownloadUtils.timestampPattern).format(new Date()));
                            lastPlayInfo.setMediaType("media");
                            // No record is stored while currentMediaId is still empty, for example
                            // when no sample has been taken since the activity started.
                            if (!TextUtils.isEmpty(lastPlayInfo.getMediaId()))
                                ((PlaybackStatusDaoImpl) database.mediaPlayStatusDao()).insertMediaStatus(lastPlayInfo);
                            // The handler is bound to the main looper, so this post from the disk
                            // thread runs positionRunnable back on the UI thread.
                            positionHandler.postDelayed(positionRunnable, 1000);
                            // Passes the duration in whole seconds. For example, 185400 ms becomes
                            // 185.
                            DownloadUtils.recordDownload(MainActivity.this, duration[0] / 1000, currentMediaId);
                        }
                    });

                } catch (IndexOutOfBoundsException e) {
                    // On an index error the saved index goes back to 0, the sources list is
                    // emptied, and a full reload is started under the tag
                    // "IndexOutOfBoundsException".
                    DownloadUtils.getPreferences(MainActivity.this).edit().putInt("lastWindowIndex", 0).apply();
                    playlistSource.a(0, playlistSource.h());
                    sources.clear();
                    MainActivity.this.lastWindowIndex = 0;
                    loadMedia("IndexOutOfBoundsException");
                }

            }
        }

        @Override
        public void b(boolean b) {

        }

        @Override
        public void c(int i) {

        }

        @Override
        public void c(boolean b) {

        }

        // A playback error skips to the next window so one unreadable file does not stop the
        // screen. If the skip itself fails, the failure is only printed.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            try {
                mainPlayer.seekTo(mainPlayer.getNextWindowIndex(), DEFAULT);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Advances by one on each rotation tick outside an ad slot and is compared with delay. It goes
     * back to 0 when a slot ends with the index at or above getMaxDuration. refreshSchedule also
     * passes it to getPlayableUpToDuration.
     */
    public int scheduleIndex = 0;
    /**
     * Reset to -1 on every schedule refresh and sent to VideoAdsActivity as the "maxHour" extra.
     */
    public int maxHour = -1;

    /**
     * Restores the layout used when no ad shows. The vertical guideline moves to the left edge and
     * the horizontal one to 94% of the height, whereas enabled overlays use 0.32 and 0.77. All ad
     * views are then cleared or hidden and the ticker is shown.
     */
    public final void resetAdLayout() {
        setGuidelines(0, 0.94f);
        adsGifFrontView.setImageDrawable(null);
        adsGifBackView.setImageDrawable(null);
        tickerView.setVisibility(View.VISIBLE);
        adsGifFrontView.setVisibility(View.GONE);
        adsGifBackView.setVisibility(View.GONE);
        adsMp4FrontView.setVisibility(View.GONE);
        adsMp4BackView.setVisibility(View.GONE);
    }

    /**
     * Both values are fractions of the parent, from 0 to 1. The guidelines are changed by setting
     * new layout params, which triggers a new layout, so this must run on the UI thread.
     */
    public final void setGuidelines(float x, float y) {

        Guideline guidelineVertical;
        guidelineVertical = findViewById(R.id.vertical_guid);
        ConstraintLayout.LayoutParams layoutParamsVertical =
                (ConstraintLayout.LayoutParams) guidelineVertical.getLayoutParams();
        layoutParamsVertical.guidePercent = x;
        guidelineVertical.setLayoutParams(layoutParamsVertical);

        Guideline guidelineHorizontal;
        guidelineHorizontal = findViewById(R.id.horizontal_guide);
        ConstraintLayout.LayoutParams layoutParamsHorizontal =
                (ConstraintLayout.LayoutParams) guidelineHorizontal.getLayoutParams();
        layoutParamsHorizontal.guidePercent = y;
        guidelineHorizontal.setLayoutParams(layoutParamsHorizontal);
    }

    /**
     * The from tag passes through the task unchanged to onPostExecute. Only "START" makes it seek
     * to the saved item and position.
     */
    public final void loadMedia(String from) {
        // One load at a time: each one rewrites the shared lists and the player's playlist.
        new LoadMediaTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, from);
    }

    /**
     * Rebuilds the ad lists for the current scheduleIndex on the disk executor. Ads are kept if
     * their time slot covers the current time, their play flag is "Y", and today's play count is
     * below repeatCount. The kept ads are then sorted into overlay items and full-screen paths.
     * Nothing changes when retryPendingDownloads returns null.
     */
    public final void refreshSchedule() {
        maxHour = -1;
        AppExecutors.getInstance().diskIo.execute(() -> {
            ChannelInfo channelInfo = DownloadUtils.retryPendingDownloads();
            ArrayList<MediaEntry> adItems = new ArrayList<>();

            ArrayList<MediaEntry> showAds = new ArrayList<>();
            if (channelInfo != null) {

                List<MediaEntry> adPlays = ((AdPlayDaoImpl) database.channelDao()).getPlayableUpToDuration(busInfo.getChannelId(), scheduleIndex);
                for (int i = 0; i < adPlays.size(); i++) {
                    MediaEntry entry = adPlays.get(i);
                    String timeSlot = entry.getTimeRange();
                    // The time range has the form "HHMM-HHMM" and a colon is inserted after two
                    // digits. For example, "0830-1200" gives "08:30" and "12:00". Equal ends, such
                    // as "0000-0000", mark an all-day ad that is always kept.
                    String[] timeSlotArray = timeSlot.split("-");
                    String from = new StringBuilder(timeSlotArray[0]).insert(2, ':').toString();
                    String to = new StringBuilder(timeSlotArray[1]).insert(2, ':').toString();
                    if (from.equalsIgnoreCase(to)) {
                        adItems.add(entry);
                    } else {
                        // The current UTC+05:30 time must be strictly after the start and before
                        // the end, so an ad at exactly 08:30 is skipped for "0830-1200". A range
                        // whose end is earlier than its start never matches.
                        if (LocalTime.now(DateTimeZone.forOffsetHoursMinutes(5, 30)).compareTo(LocalTime.parse(from)) > 0 && LocalTime.now(DateTimeZone.forOffsetHoursMinutes(5, 30)).compareTo(LocalTime.parse(to)) < 0) {
                            adItems.add(entry);
                        }

                    }

                }

                for (int i = 0; i < adItems.size(); i++) {
                    MediaEntry item = adItems.get(i);
                    // Counts today's play records for this ad. For example, an ad with repeatCount
                    // 3 and three records is dropped and handed to AdRecordSaver instead.
                    // Exceptions from queuing that task are ignored.
                    long playedCount = ((PlaybackStatusDaoImpl) database.mediaPlayStatusDao()).countMediaStatus(item.getMediaId(), item.getTitle(), DownloadUtils.getTodayDate());

                    if (item.getPlayFlag().equalsIgnoreCase("Y") && playedCount < item.getRepeatCount()) {
                        showAds.add(item);
                    } else {
                        try {
                            AppExecutors.getInstance().diskIo.execute(new AdRecordSaver(MainActivity.this, item));
                        } catch (Exception e) {

                        }
                    }

                }

                // New list objects replace the old ones, while adsIds is cleared in place.
                // rotateRunnable reads whichever lists the fields point to when it runs.
                mediaItems = new ArrayList<>();
                mp4Urls = new ArrayList<>();
                adsIds.clear();
                // Maps media types to kinds. "Lband/mp4/f" becomes mp4-f; "Lband/mp4" and
                // "Lband/mp4/b" become mp4-b; "Lband/gif" and "Lband/gif/b" become gif-b;
                // "Lband/gif/f" becomes gif-f. "Aston/gif" becomes gif-f with the layout shrink
                // turned off. Any other type goes to the full-screen lists.
                for (MediaEntry entry : showAds) {
                    String filePath = DownloadUtils.getAdFilePath(entry, false);
                    if (entry.getMediaType().equalsIgnoreCase("Lband/mp4/f")) {
                        mediaItems.add(new MediaItem(entry, "mp4-f"));
                    } else if (entry.getMediaType().equalsIgnoreCase("Lband/mp4") || entry.getMediaType().equalsIgnoreCase("Lband/mp4/b")) {
                        mediaItems.add(new MediaItem(entry, "mp4-b"));
                    } else if (entry.getMediaType().equalsIgnoreCase("Lband/gif") || entry.getMediaType().equalsIgnoreCase("Lband/gif/b")) {
                        mediaItems.add(new MediaItem(entry, "gif-b"));
                    } else {
                        MediaItem gifItem = new MediaItem(entry, "gif-f");
                        if (entry.getMediaType().equalsIgnoreCase("Lband/gif/f")) {
                            mediaItems.add(gifItem);
                        } else if (entry.getMediaType().equalsIgnoreCase("Aston/gif")) {
                            gifItem.enabled = false;
                            mediaItems.add(gifItem);
                        } else {
                            mp4Urls.add(filePath);
                            adsIds.add(entry.getMediaId());
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs when VideoAdsActivity, launched with request code 101, returns. It ends the current ad
     * slot the same way rotateRunnable does when a slot runs out of ads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            AppExecutors.getInstance().diskIo.execute(() -> {
                // delay is read with the scheduleIndex from before the step below. For example, at
                // index 30 with the next slot at 90, delay becomes 90 and the index becomes 31,
                // and idle ticks then count up to 90.
                delay = ((AdPlayDaoImpl) database.channelDao()).getNextDurationAbove(busInfo.getChannelId(), scheduleIndex);
                // A one-element array lets the nested UI lambda read the value computed on the
                // disk thread.
                final int[] maxIndex = new int[1];
                maxIndex[0] = ((AdPlayDaoImpl) database.channelDao()).getMaxDuration(busInfo.getChannelId());
                MainActivity.this.runOnUiThread(() -> {
                    adIndex = 0;
                    resetAdLayout();
                    adsIds.clear();
                    mediaItems.clear();
                    mp4Urls.clear();
                    // The pending tick is cancelled before the single repost below, so only one
                    // rotation loop runs.
                    handler2.removeCallbacks(rotateRunnable);

                    // Once the index reaches the channel's maximum, the schedule wraps back to 0.
                    if (scheduleIndex >= maxIndex[0]) {
                        scheduleIndex = 0;
                    } else {
                        scheduleIndex = scheduleIndex + 1;
                    }

                    handler2.postDelayed(rotateRunnable, 1000);
                });
            });

        }
    }

    /**
     * Views and the three players are created on the UI thread. Channel info is then read on the
     * disk thread, and the playlist, ads, ticker and volume are set up back on the UI thread only
     * when that info exists. The receivers and the player listener are attached at once, before
     * any playlist is prepared.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        openDownloadsButton = (ImageView) findViewById(R.id.img_open_downloads);
        tickerView = (WebView) findViewById(R.id.ticker);
        adsGifFrontView = (ImageView) findViewById(R.id.ads_gif_f);
        adsGifBackView = (ImageView) findViewById(R.id.ads_gif_b);
        chipView = (TextView) findViewById(R.id.chip);

        PlayerView mainVideoView = (PlayerView) findViewById(R.id.main_exo_play);
        adsMp4FrontView = (PlayerView) findViewById(R.id.ads_mp4_play_f);
        adsMp4BackView = (PlayerView) findViewById(R.id.ads_mp4_play_b);

        adsGifFrontView.setImageDrawable(null);
        adsGifBackView.setImageDrawable(null);
        adsGifFrontView.setVisibility(View.GONE);
        adsGifBackView.setVisibility(View.GONE);


        // Each player is bound to the current thread's looper, which is the UI thread's in
        // onCreate, with the main looper as the fallback.
        mainPlayer = new SimpleExoPlayer(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(this), new DefaultLoadControl(), DefaultBandwidthMeter.getSingletonInstance(this), new AnalyticsCollector(Clock.DEFAULT), Clock.DEFAULT, Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        secondPlayer = new SimpleExoPlayer(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(this), new DefaultLoadControl(), DefaultBandwidthMeter.getSingletonInstance(this), new AnalyticsCollector(Clock.DEFAULT), Clock.DEFAULT, Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        thirdPlayer = new SimpleExoPlayer(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(this), new DefaultLoadControl(), DefaultBandwidthMeter.getSingletonInstance(this), new AnalyticsCollector(Clock.DEFAULT), Clock.DEFAULT, Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());


        // Passes the current delay and the channel's ticker speed to the download status screen.
        // This requires busInfo to be loaded.
        openDownloadsButton.setOnClickListener(view -> {

            Intent downloadStatusIntent = new Intent(this, DownloadStatusListActivity.class);
            downloadStatusIntent.putExtra("delay", delay);
            downloadStatusIntent.putExtra("ticSpeed", busInfo.getTickerSpeed());
            startActivity(downloadStatusIntent);

        });

        // The GPS flag is stored as true only when the channel's gps status is "Y" in any letter
        // case.
        AppExecutors.getInstance().diskIo.execute(() -> {
            busInfo = DownloadUtils.retryPendingDownloads();
            if (busInfo != null) {
                boolean isGPSOn = "Y".equalsIgnoreCase(busInfo.getGpsStatus());
                this.getSharedPreferences(
                        getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit().putBoolean("IsGpsStatus", isGPSOn).apply();
            }

            runOnUiThread(() -> {
                if (busInfo != null) {
                    RequestBuilder<Drawable> request = Glide.with(this).load(busInfo.getChannelLogo()).placeholder(R.drawable.ic_bus_tvnew);
                    request.into(openDownloadsButton);
                }
                // With no channel info the activity closes to the splash screen, and none of the
                // loads below are started.
                if (busInfo == null) {
                    openSplashScreen();
                    MainActivity.this.finish();
                } else {
                    // "START" makes the first load resume the saved item and position.
                    loadMedia("START");
                    refreshSchedule();
                    AppExecutors.getInstance().diskIo.execute(() -> {
                        // Defaults apply when the channel leaves a value empty or not positive:
                        // background "#99000000", font "white" and size 40 px.
                        final String backColor = TextUtils.isEmpty(busInfo.getTickerBackgroundColor()) ? "#99000000" : busInfo.getTickerBackgroundColor();
                        final String fontColor = TextUtils.isEmpty(busInfo.getTickerFontColor()) ? "white" : busInfo.getTickerFontColor();
                        final int fontSize = busInfo.getTickerFontSize() <= 0 ? 40 : busInfo.getTickerFontSize();
                        final StringBuilder tickerText = new StringBuilder();
                        List<MediaEntry> tickers = ((AdPlayDaoImpl) database.channelDao()).getTickers(busInfo.getChannelId());
                        for (MediaEntry entry : tickers) {
                            // Plain ticker text is wrapped in a span with the configured color and
                            // size and followed by an en space. Text in which htmlTagPattern finds
                            // a tag is inserted as it is.
                            if (!DownloadUtils.htmlTagPattern.matcher(entry.getScrollHtml()).find()) {
                                tickerText.append("<span style='color:").append(fontColor).append(";font-size:").append(fontSize).append("px'>").append(entry.getScrollHtml()).append("</span>&ensp;");
                            } else {
                                tickerText.append(entry.getScrollHtml());
                            }
                        }
                        // Runtime ticker lines come from the "RUNTIMETICKER" preference as JSON.
                        // The "[]" default yields an empty list, so nothing is added. Each line is
                        // preceded by a tab, and lines that do not start with "<span" are wrapped
                        // in the styled span.
                        Type itemListType = new ItemListType(this).getType();
                        ArrayList<ChannelEntry> channelEntries = new Gson().fromJson(
                                DownloadUtils.getPreferences(this).getString("RUNTIMETICKER", "[]"), itemListType);
                        if (channelEntries != null) {
                            for (int i = 0; i < channelEntries.size(); i++) {
                                tickerText.append("\t");
                                final String tickerLine = channelEntries.get(i).channelName;
                                if (!tickerLine.startsWith("<span")) {
                                    tickerText.append("<span style='color:").append(fontColor).append(";font-size:").append(fontSize).append("px'>").append(tickerLine).append("</span>&emsp;");
                                } else {
                                    tickerText.append(tickerLine);
                                }
                            }
                        }

                        runOnUiThread(() -> {
                            // The configured background must be a format Color.parseColor accepts;
                            // otherwise it throws an IllegalArgumentException.
                            tickerView.setBackgroundColor(Color.parseColor(backColor));
                            tickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            // The script moves the text by speed × 5 pixels every 50 ms. For
                            // example, speed 3 gives 15 px per tick, or 300 px/s, and a speed of 0
                            // or less counts as 1, giving 100 px/s.
                            float duration = busInfo.getTickerSpeed() <= 0 ? 1 : busInfo.getTickerSpeed();
                            // The script measures one copy of the text plus its spacer, repeats it
                            // seven times, and moves the left margin until that width is reached.
                            // It then starts again at 1 px, so the next copy takes the first
                            // copy's place without a visible jump. Ticker text is inserted as raw
                            // HTML.
                            String htmlText = "<html>" +
                                    " <meta charset='UTF-8'>\n" +
                                    "<head>\n" +
                                    "<style>#marquee {\n" +
                                    "    \n" +
                                    "    overflow: hidden;\n" +
                                    "    white-space: nowrap;\n" +
                                    "}</style><script >\n" +
                                    "(function () {\n" +
                                    "    function start_marquee() {\n" +
                                    "        function go() {\n" +
                                    "            i = i < width ? i + step : 1;\n" +
                                    "            m.style.marginLeft = -i + 'px';\n" +
                                    "        }\n" +
                                    "        var i = 0,\n" +
                                    "            step = " + duration * 5 + ",\n" +
                                    "            space = '&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;';\n" +
                                    "        var m = document.getElementById('marquee');\n" +
                                    "        var t = m.innerHTML; //text\n" +
                                    "        m.innerHTML = t + space;\n" +
                                    "        m.style.position = 'absolute';" +
                                    "        var width = (m.clientWidth + 1);\n" +
                                    "        m.style.position = '';\n" +
                                    "        m.innerHTML = t + space + t + space + t + space + t + space + t + space + t + space + t + space;\n" +
                                    "        var x = setInterval(go,50);\n" +
                                    "    }\n" +
                                    "\n" +
                                    "    if (window.addEventListener) {\n" +
                                    "        window.addEventListener('load', start_marquee, false);\n" +
                                    "    } else if (window.attachEvent) { //IE7-8\n" +
                                    "        window.attachEvent('onload', start_marquee);\n" +
                                    "    }\n" +
                                    "})();\n" +
                                    "\n" +
                                    "</script></script>\n" +
                                    "</head>\n" +
                                    "<body>\n" +
                                    "\n" +
                                    "<div id=\"marquee\">" + tickerText.toString() + "</div>\n" +
                                    "</body>\n" +
                                    "</html>";
                            WebChromeClient webChromeClient = new WebChromeClient();
                            tickerView.getSettings().setDomStorageEnabled(true);
                            tickerView.getSettings().setJavaScriptEnabled(true);
                            tickerView.setWebChromeClient(webChromeClient);
                            // JavaScript must be enabled on the settings above, or the marquee
                            // script never runs and the text stays still.
                            tickerView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
                        });
                    });
                    // Sets the media volume once at start-up. Between 08:00:00 and 20:00:00 device
                    // time it uses the first configured percentage, and otherwise the second. Any
                    // parse, list or number error is printed and leaves the volume unchanged.
                    try {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        Date startPeak = sdf.parse("08:00:00");
                        Calendar startCal = Calendar.getInstance();
                        // All three times are parsed from "HH:mm:ss" onto the same base day and
                        // each moves forward one day, so only the time of day is compared.
                        startCal.setTime(Objects.requireNonNull(startPeak));
                        startCal.add(Calendar.DATE, 1);

                        Date endPeak = sdf.parse("20:00:00");
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTime(Objects.requireNonNull(endPeak));
                        endCal.add(Calendar.DATE, 1);
                        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                        Date currentPeak = sdf.parse(currentTime);
                        Calendar currentCal = Calendar.getInstance();
                        currentCal.setTime(Objects.requireNonNull(currentPeak));
                        currentCal.add(Calendar.DATE, 1);
                        int currentMediaVolume = Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (busInfo != null) {
                            Date currentApp = currentCal.getTime();
                            int mediaVolume;
                            // The bounds are strict, so exactly 08:00:00 and 20:00:00 count as
                            // outside the day window.
                            if (currentApp.after(startCal.getTime()) && currentApp.before(endCal.getTime())) {
                                // Percent of the stream maximum, truncated. For example, a maximum
                                // of 15 at 60% gives (int)(15 × 60 × 0.01) = 9.
                                mediaVolume = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * Integer.parseInt(busInfo.getVolumes().get(0)) * 0.01);
                                if (currentMediaVolume != mediaVolume) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolume, AudioManager.FLAG_SHOW_UI);
                                }
                            } else {
                                mediaVolume = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * Integer.parseInt(busInfo.getVolumes().get(1)) * 0.01);
                                if (currentMediaVolume != mediaVolume) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolume, AudioManager.FLAG_SHOW_UI);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
        });

        // Both receivers registered here are unregistered in onDestroy.
        registerReceiver(notificationReceiver, new IntentFilter("com.from.notification"));


        registerReceiver(playNextReceiver, new IntentFilter("com.from.notification.playNext"));

        // The listener is added before any source is prepared, so it sees the first state change
        // that LoadMediaTask causes.
        mainPlayer.addListener(playerListener);
        adsGifFrontView.setImageDrawable(null);
        adsGifBackView.setImageDrawable(null);
        adsGifFrontView.setVisibility(View.GONE);
        adsGifBackView.setVisibility(View.GONE);
        mainVideoView.setUseController(false);
        mainVideoView.c();
        mainVideoView.setPlayer(mainPlayer);
    }


    /**
     * Releases all three players and unregisters both receivers. The rotation and position
     * handlers were already stopped by onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainPlayer.release();
        thirdPlayer.release();
        secondPlayer.release();
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(playNextReceiver);

    }

    /**
     * Receives TextValue events on the main thread only between onStart and onStop. "VIDEO"
     * reloads the playlist, "ADS" refreshes the ad lists, and "MESSAGE" rebuilds the ticker
     * exactly as onCreate does. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue event) {
        if (event.value.equalsIgnoreCase("VIDEO")) {
            loadMedia("EVENT");
        } else if (event.value.equalsIgnoreCase("ADS")) {
            refreshSchedule();
        } else if (event.value.equalsIgnoreCase("MESSAGE")) {
            // Rebuilds the ticker HTML from the database and the "RUNTIMETICKER" preference, which
            // requires busInfo to be loaded.
            AppExecutors.getInstance().diskIo.execute(() -> {
                final String backColor = TextUtils.isEmpty(busInfo.getTickerBackgroundColor()) ? "#99000000" : busInfo.getTickerBackgroundColor();
                final String fontColor = TextUtils.isEmpty(busInfo.getTickerFontColor()) ? "white" : busInfo.getTickerFontColor();
                final int fontSize = busInfo.getTickerFontSize() <= 0 ? 40 : busInfo.getTickerFontSize();
                final StringBuilder tickerText = new StringBuilder();
                List<MediaEntry> tickers = ((AdPlayDaoImpl) database.channelDao()).getTickers(busInfo.getChannelId());
                for (MediaEntry entry : tickers) {
                    if (!DownloadUtils.htmlTagPattern.matcher(entry.getScrollHtml()).find()) {
                        tickerText.append("<span style='color:").append(fontColor).append(";font-size:").append(fontSize).append("px'>").append(entry.getScrollHtml()).append("</span>&ensp;");
                    } else {
                        tickerText.append(entry.getScrollHtml());
                    }
                }
                Type itemListType = new ItemListType(this).getType();
                ArrayList<ChannelEntry> channelEntries = new Gson().fromJson(
                        DownloadUtils.getPreferences(this).getString("RUNTIMETICKER", "[]"), itemListType);
                if (channelEntries != null) {
                    for (int i = 0; i < channelEntries.size(); i++) {
                        tickerText.append("\t");
                        final String tickerLine = channelEntries.get(i).channelName;
                        if (!tickerLine.startsWith("<span")) {
                            tickerText.append("<span style='color:").append(fontColor).append(";font-size:").append(fontSize).append("px'>").append(tickerLine).append("</span>&emsp;");
                        } else {
                            tickerText.append(tickerLine);
                        }
                    }
                }

                runOnUiThread(() -> {
                    tickerView.setBackgroundColor(Color.parseColor(backColor));
                    tickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    float duration = busInfo.getTickerSpeed() <= 0 ? 1 : busInfo.getTickerSpeed();
                    String htmlText = "<html>" +
                            " <meta charset='UTF-8'>\n" +
                            "<head>\n" +
                            "<style>#marquee {\n" +
                            "    \n" +
                            "    overflow: hidden;\n" +
                            "    white-space: nowrap;\n" +
                            "}</style><script >\n" +
                            "(function () {\n" +
                            "    function start_marquee() {\n" +
                            "        function go() {\n" +
                            "            i = i < width ? i + step : 1;\n" +
                            "            m.style.marginLeft = -i + 'px';\n" +
                            "        }\n" +
                            "        var i = 0,\n" +
                            "            step = " + duration * 5 + ",\n" +
                            "            space = '&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;';\n" +
                            "        var m = document.getElementById('marquee');\n" +
                            "        var t = m.innerHTML; //text\n" +
                            "        m.innerHTML = t + space;\n" +
                            "        m.style.position = 'absolute';" +
                            "        var width = (m.clientWidth + 1);\n" +
                            "        m.style.position = '';\n" +
                            "        m.innerHTML = t + space + t + space + t + space + t + space + t + space + t + space + t + space;\n" +
                            "        var x = setInterval(go,50);\n" +
                            "    }\n" +
                            "\n" +
                            "    if (window.addEventListener) {\n" +
                            "        window.addEventListener('load', start_marquee, false);\n" +
                            "    } else if (window.attachEvent) { //IE7-8\n" +
                            "        window.attachEvent('onload', start_marquee);\n" +
                            "    }\n" +
                            "})();\n" +
                            "\n" +
                            "</script></script>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "\n" +
                            "<div id=\"marquee\">" + tickerText.toString() + "</div>\n" +
                            "</body>\n" +
                            "</html>";
                    WebChromeClient webChromeClient = new WebChromeClient();
                    tickerView.getSettings().setDomStorageEnabled(true);
                    tickerView.getSettings().setJavaScriptEnabled(true);
                    tickerView.setWebChromeClient(webChromeClient);
                    tickerView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
                });
            });
        }
    }

    /**
     * Stops the rotation and position loops before pausing, so no tick or sample runs while the
     * screen is hidden. The position is then saved for the next start.
     */
    @Override
    public void onPause() {
        try {
            handler2.removeCallbacks(rotateRunnable);
            positionHandler.removeCallbacks(positionRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainPlayer.setPlayWhenReady(false);
        lastPosition = mainPlayer.getCurrentPosition();
        DownloadUtils.getPreferences(this).edit().putLong("lastPosition", lastPosition).apply();
        super.onPause();
        stopPolling();
    }

    /**
     * Posts a "download" event, creates a new rotateRunnable that onPause will cancel, schedules
     * its first tick after one second, and resumes playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new TextValue("download"));
        startPolling();
        rotateRunnable = () -> {
            // While scheduleIndex equals delay, the rotation is inside an ad slot. scheduleIndex
            // stays fixed there until the slot ends in one of the two slot-ending branches.
            if (delay == scheduleIndex) {

                // Plays the next overlay and shrinks the video layout unless the item is disabled.
                // This branch does not repost the tick itself: playAdGif schedules it after the
                // GIF's duration, and MP4 overlays leave it to the playback they start.
                if (adIndex <= mediaItems.size() - 1) {
                    final MediaItem mediaItem = mediaItems.get(adIndex);
                    final MediaEntry mediaEntry = mediaItem.item;
                    String filePath = DownloadUtils.getAdFilePath(mediaEntry, false);
                    if (mediaItem.enabled) {
                        setGuidelines(0.32F, 0.77F);
                    }
                    if (mediaItem.type.equalsIgnoreCase("gif-b")) {
                        playAdGif(true, mediaEntry, filePath);
                    } else if (mediaItem.type.equalsIgnoreCase("gif-f")) {
                        playAdGif(false, mediaEntry, filePath);
                    } else if (mediaItem.type.equalsIgnoreCase("mp4-f")) {
                        String adId = mediaEntry.getMediaId();
                        playAdMp4(false, mediaEntry, filePath);
                    } else if (mediaItem.type.equalsIgnoreCase("mp4-b")) {
                        String adId = mediaEntry.getMediaId();
                        playAdMp4(true, mediaEntry, filePath);
                    }
                } else if (adIndex == mediaItems.size() && mp4Urls.size() > 0) {
                    Intent adsIntent = new Intent(this, VideoAdsActivity.class);
                    adsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    adsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    adsIntent.putStringArrayListExtra("mp4s", mp4Urls);
                    adsIntent.putStringArrayListExtra("adsId", adsIds);
                    adsIntent.putExtra("maxHour", maxHour);
                    adsIntent.putExtra("logo", busInfo.getChannelLogo());
                    startActivityForResult(adsIntent, 101);
                    adsGifFrontView.setImageDrawable(null);
                    adsGifBackView.setImageDrawable(null);
                    tickerView.setVisibility(View.VISIBLE);
                } else {
                    AppExecutors.getInstance().diskIo.execute(() -> {
                        delay = ((AdPlayDaoImpl) database.channelDao()).getNextDurationAbove(busInfo.getChannelId(), scheduleIndex);
                        final int[] maxIndex = new int[1];
                        maxIndex[0] = ((AdPlayDaoImpl) database.channelDao()).getMaxDuration(busInfo.getChannelId());
                        MainActivity.this.runOnUiThread(() -> {
                            adIndex = 0;
                            resetAdLayout();
                            adsIds.clear();
                            mediaItems.clear();
                            mp4Urls.clear();
                            handler2.removeCallbacks(rotateRunnable);
                            if (scheduleIndex >= maxIndex[0])
                                scheduleIndex = 0;
                            else
                                scheduleIndex = scheduleIndex + 1;
                            handler2.postDelayed(rotateRunnable, 1000);
                        });
                    });
                }

            } else {

                // Outside a slot each tick moves the index one step and refreshes the ad lists for
                // the new index. For example, with delay 5 and index 3, the ticks go to 4 and then
                // 5, and the next tick enters the slot using the lists the refresh at 5 produced.
                resetAdLayout();
                scheduleIndex = scheduleIndex + 1;
                refreshSchedule();
                handler2.removeCallbacks(rotateRunnable);
                handler2.postDelayed(rotateRunnable, 1000);
            }
        };
        handler2.postDelayed(rotateRunnable, 1000);
        mainPlayer.setPlayWhenReady(true);
    }

    /**
     * Registration here is paired with the unregister in onStop. EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Saves the position again, so it is also stored when the activity stops without a later
     * pause.
     */
    @Override
    public void onStop() {
        mainPlayer.setPlayWhenReady(false);
        lastPosition = mainPlayer.getCurrentPosition();
        DownloadUtils.getPreferences(this).edit().putLong("lastPosition", lastPosition).apply();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A true backFront shows the back MP4 view, and false shows the front one. Both GIF views are
     * hidden. Playback itself is handed to PlaybackStarter on the disk executor, and adIndex is
     * not advanced here.
     */
    public final void playAdMp4(boolean backFront, MediaEntry item, String filePath) {
        adsGifFrontView.setVisibility(View.GONE);
        adsGifBackView.setVisibility(View.GONE);

        adsMp4FrontView.setVisibility(backFront ? View.GONE : View.VISIBLE);
        adsMp4BackView.setVisibility(backFront ? View.VISIBLE : View.GONE);

        AppExecutors.getInstance().diskIo.execute(new PlaybackStarter(this, filePath, item, backFront));

    }

    /**
     * Decodes the GIF file into a GifDrawable shown in the front or back view, with the other view
     * cleared. The next rotation tick is scheduled for when one loop of the GIF ends, and the play
     * is recorded.
     */
    public final void playAdGif(boolean backFront, MediaEntry item, String filePath) {

        try {
            adsGifFrontView.setVisibility(backFront ? View.GONE : View.VISIBLE);
            adsGifBackView.setVisibility(backFront ? View.VISIBLE : View.GONE);
            adsMp4FrontView.setVisibility(View.GONE);
            adsMp4BackView.setVisibility(View.GONE);


            final File file = new File(filePath);
            String absolutePath = file.getPath();
            GifInfoHandle gifInfoHandle = new GifInfoHandle(absolutePath);
            GifDrawable gifDrawable = new GifDrawable(gifInfoHandle, null, null, true);
            if (!backFront) {
                adsGifBackView.setImageDrawable(null);
                adsGifFrontView.setImageDrawable(gifDrawable);
            } else {
                adsGifFrontView.setImageDrawable(null);
                try {
                    GifDrawable oldGifDrawable = (GifDrawable) adsGifBackView.getDrawable();
                    if (oldGifDrawable != null) {
                        oldGifDrawable.b();
                        oldGifDrawable.g.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adsGifBackView.setImageDrawable(gifDrawable);

            }

            // The wait equals the GIF's duration in milliseconds. For example, a 4200 ms GIF
            // brings the next tick 4.2 s later and is recorded by recordDownload as 4 seconds,
            // because integer division drops the rest.
            handler2.removeCallbacks(rotateRunnable);
            handler2.postDelayed(rotateRunnable, gifDrawable.getDuration());

            // The ticker stays visible only when the ad allows it with "Y".
            boolean showText = "Y".equalsIgnoreCase(item.getTickerAllowed());
            tickerView.setVisibility(showText ? View.VISIBLE : View.GONE);


            DownloadUtils.recordDownload(this, gifDrawable.getDuration() / 1000, item.getMediaId());
            // The play record is stored on the disk thread as type "ads-gif", using the channel id
            // read again through retryPendingDownloads.
            AppExecutors.getInstance().diskIo.execute(new Runnable() {
                @Override
                public void run() {
                    LastPlayInfo lastPlayInfo = new LastPlayInfo();
                    lastPlayInfo.setMediaId(item.getMediaId());
                    lastPlayInfo.setChannelId(DownloadUtils.retryPendingDownloads().getChannelId());
                    lastPlayInfo.setLastPlayOn(DownloadUtils.getTodayDate());
                    lastPlayInfo.setLastPlayOnWithTime(new SimpleDateFormat(DownloadUtils.timestampPattern).format(new Date()));
                    lastPlayInfo.setMediaType("ads-gif");
                    if (!TextUtils.isEmpty(lastPlayInfo.getMediaId()))
                        ((PlaybackStatusDaoImpl) DownloadUtils.getDatabase(MainActivity.this).mediaPlayStatusDao()).insertMediaStatus(lastPlayInfo);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        adIndex = adIndex + 1;
    }


    /**
     * Returns the cached holder for the item's media id, or the entry's id when item is null. If
     * the file exists, it builds, caches and returns a progressive source over it. For a missing
     * file it returns an uncached holder that only marks a download as needed.
     */
    public final SourceHolder createMediaSource(String path, PlaylistItem item, MediaEntry mediaEntry) throws FileDataSource.FileDataSourceException {
        String currentMediaId = item != null ? item.getMediaId() : mediaEntry.getMediaId();
        if (sourceCache.containsKey(currentMediaId)) {
            return sourceCache.get(currentMediaId);
        }
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        SourceHolder holder = new SourceHolder();
        if (file.exists()) {
            holder.needsDownload = false;
            DataSpec mediaItem = new DataSpec(uri, 0);
            FileDataSource mediaSourceFactory = new FileDataSource();
            mediaSourceFactory.a(mediaItem);

            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.solvivik.mybustvapplication"));
            ProgressiveMediaSource.Factory mediaSourceFactory2 = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory());
            mediaSourceFactory2.d = currentMediaId;
            holder.source = mediaSourceFactory2.createMediaSource(mediaSourceFactory.uri);
            sourceCache.put(currentMediaId, holder);
            return holder;
        }
        holder.needsDownload = true;
        return holder;
    }

    /**
     * Builds (or takes from the cache) the player source for a local file, for callers off the
     * activity such as PlaybackStarter.
     */
    public static SourceHolder getMediaSource(MainActivity activity, String path, PlaylistItem item, MediaEntry mediaEntry) throws FileDataSource.FileDataSourceException {
        return activity.createMediaSource(path, item, mediaEntry);
    }

    /**
     * In the shown code, source is null exactly when needsDownload is true.
     */
    public static class SourceHolder {
        public MediaSource source;
        public boolean needsDownload;

        public MediaSource getSource() {
            return this.source;
        }

        public boolean getNeedsDownload() {
            return this.needsDownload;
        }

    }

    /**
     * doInBackground runs on the serial executor's worker thread and rewrites mediaList,
     * currentMediaList and playlistSource. onPreExecute and onPostExecute run on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadMediaTask extends AsyncTask {

        public final WeakReference<MainActivity> activityRef;
        /**
         * Read when the task is built, on the UI thread. It holds the id that positionRunnable
         * saved last, which is used to find the resume index.
         */
        public final String lastMediaId = DownloadUtils.getPreferences(MainActivity.this).getString("lastMediaID", null);
        /**
         * Position of lastMediaId in currentMediaList, or 0 when it is not found. A "START" load
         * uses it directly as the window index to seek to.
         */
        public int matchedIndex=0;

        public LoadMediaTask(MainActivity context) {
            activityRef = new WeakReference<>(context);
        }

        public ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object[] objects) {
            String from = (String) objects[0];
            mediaList.clear();
            currentMediaList.clear();

            // The time-range start is the current hour in UTC+05:30, written as "HH00".
            int currentHour = DateTime.now(DateTimeZone.forOffsetHoursMinutes(5, 30)).getHourOfDay();
            String range = String.format("%02d00", currentHour);
            // The start stays at the current hour while the end moves forward. For example, at
            // 09:xx the queries are "0900-1000", "0900-1100" and so on up to "0900-2300". At hour
            // 23 the loop runs zero times.
            for (int j = 1; j < 24 - currentHour; j++) {
                DateTime nextHour = DateTime.now(DateTimeZone.forOffsetHoursMinutes(5, 30));
                if (j != 0) {
                    // move the current time forward by j hours
                    long shiftedMillis = nextHour.getChronology().hours().add(nextHour.getMillis(), j);
                    if (shiftedMillis != nextHour.getMillis()) {
                        nextHour = new DateTime(shiftedMillis, nextHour.getChronology());
                    }
                }
                String nextRange = String.format("%02d00", nextHour.getHourOfDay());
                final Marker marker = database.syreLinDao();
                mediaList.addAll(((MediaPlayListDaoImpl) marker).getPlayingDownloadedByChannelAndTimerange(busInfo.getChannelId(), range + "-" + nextRange));
            }

            // When nothing matched for the remaining hours, only the all-day "0000-0000" items are
            // used. This replaces the list object.
            if (mediaList.size() == 0) {
                final Marker marker = database.syreLinDao();
                mediaList = ((MediaPlayListDaoImpl) marker).getPlayingDownloadedByChannelAndTimerange(busInfo.getChannelId(), "0000-0000");
            }
            // Same rule as for ads: an item stays only if its play flag is "Y" and today's play
            // records number fewer than its repeatCount.
            for (int j = 0; j < mediaList.size(); j++) {
                PlaylistItem item = mediaList.get(j);
                final PlayListDaoMarker marker = database.mediaPlayStatusDao();
                long playedCount = ((PlaybackStatusDaoImpl) marker).countMediaStatus(item.getMediaId(), item.getTitle(), DownloadUtils.getTodayDate());
                if (item.getPlayFlag().equalsIgnoreCase("Y") && playedCount < item.getRepeatCount()) {
                    currentMediaList.add(item);
                }
            }

            // Builds a list such as "12,123," with a trailing comma. Prefixing one more comma
            // gives ",12,123,", so a tag of "23" searched as ",23," does not match.
            final StringBuilder removeList = new StringBuilder();
            for (int i = 0; i < currentMediaList.size(); i++) {
                removeList.append(currentMediaList.get(i).getMediaId()).append(",");
            }
            // From the end, so a removal moves no entry still to be checked; ids match whole.
            for (int i = playlistSource.h() - 1; i >= 0; i--) {
                if (!("," + removeList).contains("," + playlistSource.getMediaSource(i).getTag() + ",")) {
                    playlistSource.b(i);

                }
            }

            // Items are visited in currentMediaList order, so duplicate ids from the overlapping
            // queries reach the duplicate check below.
            for (int i = 0; i < currentMediaList.size(); i++) {
                PlaylistItem item = currentMediaList.get(i);
                String filePath = DownloadUtils.getVideoFilePath(item, false);
                int fileSize = item.getPriority();

                SourceHolder holder = null;
                try {
                    holder = createMediaSource(filePath, item, null);
                    if(item.getMediaId().equalsIgnoreCase(lastMediaId)){
                        matchedIndex = i;
                    }
                } catch (FileDataSource.FileDataSourceException e) {
                    e.printStackTrace();
                }
                // An item whose source cannot be built is left out of this load.
                if (holder == null) {
                    continue;
                }
                MediaSource source = holder.getSource();
                boolean alreadyAdded = false;
                // Linear scan of the queued sources by tag, which keeps one source per media id
                // even when an id repeats in currentMediaList.
                for (int j = 0; j < playlistSource.h(); j++) {
                    if (item.getMediaId().equalsIgnoreCase(playlistSource.getMediaSource(j).getTag().toString())) {
                        alreadyAdded = true;
                        break;
                    }
                }

                // New sources are appended to the end. Items already queued keep their earlier
                // place, whatever their order in this load.
                if (source != null && !alreadyAdded) {
                    playlistSource.addMediaSource(source);
                } else if (holder.getNeedsDownload()) {
                    if (fileSize > 0)
                        ((n.k.a.b0.d) n.k.a.j.a_4.a()).a(fileSize);
                    try {
                        n.k.a.v_2 request = DownloadUtils.buildVideoRequest(item);
                        if (request != null)
                            ((n.k.a.b0.d) n.k.a.j.a_4.a()).a(request, null, null);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The ad lists are refreshed after every playlist load.
            if(busInfo!=null)
            refreshSchedule();

            return from;
        }

        /**
         * Skips everything if the activity is gone or finishing. Otherwise it wraps the playlist
         * in a LoopingMediaSource so it repeats without end, prepares without resetting the
         * position or state, and starts playback. Only a "START" load then seeks to the saved item
         * and position.
         */
        @Override
        public void onPostExecute(Object result) {
            String from = (String) result;
            super.onPostExecute(from);
            MainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            LoopingMediaSource mediaSource = new LoopingMediaSource(playlistSource);
            mainPlayer.prepare(mediaSource, false, false);
            mainPlayer.setPlayWhenReady(true);
            if (from.equalsIgnoreCase("START")) {
                lastPosition = DownloadUtils.getPreferences(MainActivity.this).getLong("lastPosition", 0L);
                mainPlayer.seekTo(matchedIndex, lastPosition);
            }

        }

        /**
         * Sets up the dialog fields and shows a long toast while the media files are being
         * updated.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setTitle("Setup Media Source");
            progressDialog.setIcon(R.drawable.ic_bus_tvnew);
            progressDialog.setMessage("Updating Media files, Please Wait!");
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(true);
            Toast.makeText(MainActivity.this,"Updating Media files, Please Wait!",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pairs an ad entry with its kind: "gif-b", "gif-f", "mp4-b" or "mp4-f". enabled is false only
     * for "Aston/gif", which keeps the full-size video layout while the ad shows.
     */
    public static class MediaItem {
        public MediaEntry item;
        public String type;
        public boolean enabled;

        public MediaItem(MediaEntry item, String type) {
            this.item = item;
            this.type = type;
            enabled = true;
        }

        /**
         * Compares only the String hash codes of the two media ids; type and enabled are ignored.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MediaItem) {
                MediaItem p = (MediaItem) obj;
                return p.item.getMediaId().hashCode() == item.getMediaId().hashCode();
            }
            return false;
        }

        /**
         * Equals 17 × 7 + the id's hash, that is 119 + hash, or 119 for a null id. Equal ids
         * always give equal hashes, which matches equals.
         */
        @Override
        public int hashCode() {
            int hash = 7;
            hash = 17 * hash + (this.item.getMediaId() != null ? this.item.getMediaId().hashCode() : 0);
            return hash;
        }
    }

}
