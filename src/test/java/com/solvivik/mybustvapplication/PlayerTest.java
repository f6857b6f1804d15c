/*
 * Exercises MainActivity, the player screen, against a seeded Room database and video files
 * written where the app expects them. setUp stores a logged-in user, pins joda's clock to half
 * past an hour and inserts the channel row. Each test adds videos with addVideo, starts the screen
 * with startPlayer, then drives playback with play, which steps the main looper one second at a
 * time after letting disk work finish. Playlist and ticker reloads are triggered by posting
 * TextValue events on the default EventBus. Play records are checked in the database, in the
 * server's status posts, or in the offline queue.
 */
package com.solvivik.mybustvapplication;

import static com.solvivik.mybustvapplication.TestSupport.db;
import static com.solvivik.mybustvapplication.TestSupport.inDb;
import static com.solvivik.mybustvapplication.TestSupport.statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvivik.mybustvapplication.server.AdServer;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import app.media.db.entity.ChannelEntry;
import app.media.db.entity.ChannelInfo;
import app.media.db.entity.LastPlayInfo;
import app.media.db.entity.MediaEntry;
import app.media.db.entity.PlayStatus;
import app.media.db.entity.PlaylistItem;
import app.media.db.entity.TextValue;
import app.syrelin.AdPlayDaoImpl;
import app.syrelin.AppExecutors;
import app.syrelin.DownloadRequestDaoImpl;
import app.syrelin.DownloadUtils;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.MediaPlayListDaoRoomImpl;
import app.syrelin.PlaybackStatusDaoImpl;

/** The player screen: the channel's videos for the current hours, their play records and the ticker. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The same id is used for the channel row, every video's and ticker's title, and the player's
     * channel_ID extra. They must match for the player to find its content.
     */
    private static final String CHANNEL = "12";

    private AdServer server;
    /** The hour range the player looks up first, "HH00-HH00" from the current hour in +05:30. */
    private String currentRange;
    /**
     * The next hour's range. For hour 22 the modulo wraps it to "2300-0000", and videos in it must
     * not play now.
     */
    private String otherRange;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        // The player reads the hour from joda's clock; pin it to half past the hour so that no hour
        // boundary is crossed during a test. At 23:xx the code looks up no range at all (its loop
        // stops before midnight), so half past 22 stands in for that hour.
        int hour = TestSupport.pinClockAtHalfPast(22);
        // For example, an hour of 14 gives "1400-1500" here and "1500-1600" below.
        currentRange = String.format("%02d00-%02d00", hour, hour + 1);
        otherRange = String.format("%02d00-%02d00", (hour + 1) % 24, (hour + 2) % 24);
        // The channel row is valid from today and is inserted directly through Room's insertion
        // adapter, so no server sync is needed before the player runs.
        ChannelInfo channel = new ChannelInfo();
        channel.setChannelId(CHANNEL);
        channel.setChannelValidFrom(DownloadUtils.getTodayDate());
        channel.setGpsStatus("Y");
        channel.setVolumes(Arrays.asList("60", "40"));
        inDb(() -> ((MediaPlayListDaoRoomImpl) DownloadUtils.getDatabase(TestSupport.app()).mediaPlayListDao())
                .__insertionAdapterOfChannelInfo.a(channel));
    }

    @After
    public void tearDown() {
        // Restores joda's real clock so later tests are not left at the pinned time.
        DateTimeUtils.setCurrentMillisSystem();
        server.stop();
    }

    @Test
    public void playsTheVideosOfTheCurrentHoursAndRecordsEachPlay() throws Exception {
        addVideo("345", 30, currentRange, 100);
        addVideo("346", 20, currentRange, 100);
        MainActivity main = startPlayer();

        // Both videos are in the current range with a repeat count of 100, so both are listed in
        // insertion order and each becomes one player window.
        assertEquals(Arrays.asList("345", "346"), ids(main.currentMediaList));
        assertEquals(2, main.mainPlayer.getCurrentTimeline().getWindowCount());
        // The chip ends with the playing video's length: 00:00:30 for the 30-second 345.
        assertTrue(main.chipView.getText().toString(), main.chipView.getText().toString().endsWith("/00:00:30\t(1:2)"));

        // 345 plays 30 s, then 346 plays 20 s; its end records it (345's first play may also be
        // recorded by the start-up seek, so the transition is checked on 346)
        play(31);
        // 31 seconds is one more than 345's 30, which carries playback into window 1.
        assertEquals(1, main.mainPlayer.getCurrentWindowIndex());
        assertEquals("346", main.currentMediaId);
        play(20);
        // After 346's 20 seconds the player is back at window 0, so the list loops.
        assertEquals(0, main.mainPlayer.getCurrentWindowIndex());
        // The play record is written on a background executor and the status is posted
        // asynchronously, so the test polls for both.
        TestSupport.waitFor(() -> !plays("346", "media").isEmpty() && !statuses(server, "346").isEmpty(), 5000);
        LastPlayInfo play = plays("346", "media").get(0);
        assertEquals(CHANNEL, play.getChannelId());
        assertEquals(DownloadUtils.getTodayDate(), play.getLastPlayOn());
        assertTrue(play.getLastPlayOnWithTime().startsWith(DownloadUtils.getTodayDate()));
        JsonObject status = statuses(server, "346").get(0);
        // The reported duration is 346's length in seconds, 20.
        assertEquals("20", status.get("duration").getAsString());
        assertEquals("101", status.get("userid").getAsString());
    }

    @Test
    public void aVideoPlayedItsRepeatCountTodayIsLeftOut() throws Exception {
        addVideo("345", 30, currentRange, 100);
        addVideo("346", 20, currentRange, 1);
        // A stored play of 346 today, against its repeat count of 1, uses up its allowance, so
        // only 345 is loaded.
        LastPlayInfo earlier = new LastPlayInfo();
        earlier.setMediaId("346");
        earlier.setChannelId(CHANNEL);
        earlier.setMediaType("media");
        earlier.setLastPlayOn(DownloadUtils.getTodayDate());
        inDb(() -> ((PlaybackStatusDaoImpl) DownloadUtils.database.mediaPlayStatusDao()).insertMediaStatus(earlier));

        MainActivity main = startPlayer();

        assertEquals(Collections.singletonList("345"), ids(main.currentMediaList));
        assertEquals(1, main.mainPlayer.getCurrentTimeline().getWindowCount());
    }

    @Test
    public void withNoVideoForTheCurrentHoursTheAllDayVideosPlay() throws Exception {
        // 345 lies only in the next hour's range, and 346 has "0000-0000". With nothing for the
        // current hours, the player falls back to 346.
        addVideo("345", 30, otherRange, 100);
        addVideo("346", 20, "0000-0000", 100);

        MainActivity main = startPlayer();

        assertEquals(Collections.singletonList("346"), ids(main.currentMediaList));
        assertEquals(1, main.mainPlayer.getCurrentTimeline().getWindowCount());
    }

    @Test
    public void videosNoLongerToPlayLeaveThePlaylistOnTheNextLoad() throws Exception {
        addVideo("45", 30, currentRange, 100);
        addVideo("46", 20, currentRange, 100);
        addVideo("345", 10, currentRange, 100);
        MainActivity main = startPlayer();
        assertEquals(3, main.mainPlayer.getCurrentTimeline().getWindowCount());

        // Setting the play flag to "N" in the database does not change the running player by
        // itself. The list changes only when the event below makes the player reload it.
        inDb(() -> {
            MediaPlayListDaoImpl videos = (MediaPlayListDaoImpl) DownloadUtils.database.syreLinDao();
            for (String id : new String[] {"45", "46"}) {
                PlaylistItem video = videos.findByChannelAndMediaId(CHANNEL, id);
                video.setPlayFlag("N");
                videos.update(video);
            }
        });
        // On the "VIDEO" reload, 45 and 46 are left out, and the three windows shrink to one.
        EventBus.getDefault().post(new TextValue("VIDEO"));

        TestSupport.waitFor(() -> main.mainPlayer.getCurrentTimeline().getWindowCount() == 1, 5000);
        // Each media source is tagged with its media id, so the tag shows which video stayed.
        assertEquals("345", main.playlistSource.getMediaSource(0).getTag());
    }

    @Test
    public void aVideoWhoseSourceCannotBeBuiltIsLeftOutAndTheOthersPlay() throws Exception {
        addVideo("345", 30, currentRange, 100);
        addVideo("346", 20, currentRange, 100);
        // a folder where the file should be: the player cannot open it
        PlaylistItem unreadable = db(() -> DownloadUtils.database.syreLinDao().findByChannelAndMediaId(CHANNEL, "346"));
        // Deleting the file and creating a directory at the same path keeps the row marked
        // downloaded, but leaves nothing playable at that path.
        Files.delete(Paths.get(DownloadUtils.getVideoFilePath(unreadable, false)));
        Files.createDirectories(Paths.get(DownloadUtils.getVideoFilePath(unreadable, false)));

        MainActivity main = startPlayer();

        // Only 345's source is built. The failure on 346 does not stop the rest of the list.
        assertEquals(1, main.mainPlayer.getCurrentTimeline().getWindowCount());
        assertEquals("345", main.playlistSource.getMediaSource(0).getTag());
    }

    @Test
    public void theTickerShowsTheStoredLinesAndThePushedOnes() throws Exception {
        addVideo("345", 30, currentRange, 100);
        // A ticker is stored as a MediaEntry with the channel id in its title, as the videos are.
        MediaEntry ticker = new MediaEntry();
        ticker.setTitle(CHANNEL);
        ticker.setMediaId("950");
        ticker.setMediaType("ticker");
        ticker.setScrollHtml("Welcome aboard");
        ticker.setPlayFlag("Y");
        inDb(() -> ((AdPlayDaoImpl) DownloadUtils.database.channelDao()).__insertionAdapterOfSyreLin.a(ticker));
        MainActivity main = startPlayer();
        // The web view gets its HTML some time after start-up, so the test waits for the first
        // loadDataWithBaseURL.
        TestSupport.waitFor(() -> shadowOf(main.tickerView).getLastLoadDataWithBaseURL() != null, 5000);
        // Each stored line is wrapped in a white, 40px span.
        assertTrue(tickerHtml(main).contains("<span style='color:white;font-size:40px'>Welcome aboard</span>"));
        assertEquals(0x99000000, shadowOf(main.tickerView).getBackgroundColor());

        // a pushed line is kept as CustomFCM keeps it, then the "MESSAGE" event rebuilds the ticker
        List<ChannelEntry> pushed = Collections.singletonList(new ChannelEntry("m1", "Road works ahead", 0));
        // commit writes the preference synchronously, so the value is in place before the event
        // below is handled.
        DownloadUtils.getPreferences(main).edit().putString("RUNTIMETICKER", new Gson().toJson(pushed)).commit();
        EventBus.getDefault().post(new TextValue("MESSAGE"));
        TestSupport.waitFor(() -> tickerHtml(main).contains("Road works ahead"), 5000);
        // A pushed line is followed by an em space, and the stored line stays alongside it in the
        // same ticker.
        assertTrue(tickerHtml(main).contains("<span style='color:white;font-size:40px'>Road works ahead</span>&emsp;"));
        assertTrue(tickerHtml(main).contains("Welcome aboard"));
    }

    @Test
    public void offlineThePlayStatusIsQueuedInsteadOfSent() throws Exception {
        addVideo("345", 30, currentRange, 100);
        addVideo("346", 20, currentRange, 100);
        MainActivity main = startPlayer();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees the device as offline from here on.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // 51 = 30 for 345 + 20 for 346 + 1, so playback passes the end of 346.
        play(51);
        // Offline, the status is queued in the database that queued() reads, and nothing is posted
        // to the server.
        TestSupport.waitFor(() -> !queued("346").isEmpty(), 5000);
        PlayStatus status = queued("346").get(0);
        assertEquals("20", status.getDuration());
        assertEquals("101", status.userId);
        assertTrue(statuses(server, "346").isEmpty());
    }

    /** Starts the player screen as the splash does and waits until it plays its first video. */
    private MainActivity startPlayer() throws InterruptedException {
        // channel_ID is the extra the splash also sets (SplashTest expects "12" there).
        Intent intent = new Intent(TestSupport.app(), MainActivity.class).putExtra("channel_ID", CHANNEL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // currentMediaId stays empty until the first video starts. The longer wait covers loading
        // the list and building the sources.
        TestSupport.waitFor(() -> !main.currentMediaId.isEmpty(), 10000);
        return main;
    }

    /**
     * Runs the player clock one second at a time; before each second the background work posted so
     * far (play records, which post back to the player) is let finish, as it would in real time.
     */
    private static void play(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // This task is queued behind the disk work posted earlier. Once it has run, that work
            // has been let finish, as the method comment describes.
            AppExecutors.getInstance().diskIo.execute(done::countDown);
            TestSupport.waitFor(() -> done.getCount() == 0, 5000);
            // Advancing the main looper one second moves the player clock and runs whatever the
            // finished disk work posted back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** A downloaded video of the channel: its row and its file where the app keeps it. */
    private static void addVideo(String id, int seconds, String timeRange, int repeat) throws Exception {
        PlaylistItem video = new PlaylistItem();
        video.setTitle(CHANNEL);
        video.setMediaId(id);
        video.setMediaType("video/mp4");
        video.setMediaName("Video " + id);
        video.setRepeatCount(repeat);
        video.setTimeRange(timeRange);
        video.setPlayFlag("Y");
        // Play flag "Y" and downloaded true are the state a finished sync leaves. PlayerTest's
        // reload test shows that flag "N" removes a video.
        video.setDownloaded(true);
        // The app computes the path from the item itself, so the file lands exactly where the
        // player will look for it.
        String path = DownloadUtils.getVideoFilePath(video, false);
        Files.createDirectories(Paths.get(path).getParent());
        // The length is passed in milliseconds: 30 seconds becomes 30000.
        Files.write(Paths.get(path), AdServer.mp4(seconds * 1000L));
        // what the device's metadata reader finds in the file
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        inDb(() -> ((MediaPlayListDaoImpl) DownloadUtils.database.syreLinDao()).__insertionAdapterOfPlaylistItem.a(video));
    }

    private static String tickerHtml(MainActivity main) {
        // Only the latest HTML given to the ticker's web view is returned, so callers poll until
        // the expected text appears.
        return shadowOf(main.tickerView).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> ids(List<PlaylistItem> items) {
        return items.stream().map(PlaylistItem::getMediaId).collect(Collectors.toList());
    }

    private static List<LastPlayInfo> plays(String mediaId, String type) {
        // The DAO returns every play record, so this filters them by media id and media type.
        return db(() -> ((PlaybackStatusDaoImpl) DownloadUtils.database.mediaPlayStatusDao()).getAllMediaStatus()).stream()
                .filter(play -> mediaId.equals(play.getMediaId()) && type.equals(play.getMediaType()))
                .collect(Collectors.toList());
    }

    private static List<PlayStatus> queued(String mediaId) {
        // The queued statuses are read through the DAO the database exposes as cellTowerDao. All
        // rows are fetched and then filtered by media id.
        return db(() -> ((DownloadRequestDaoImpl) DownloadUtils.database.cellTowerDao()).getAllDownloadRequests()).stream()
                .filter(status -> mediaId.equals(status.getMediaId()))
                .collect(Collectors.toList());
    }
}
