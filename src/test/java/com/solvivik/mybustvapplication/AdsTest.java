/*
 * Robolectric tests for ad playback on the bus player. A local AdServer and a pinned joda clock
 * give each test a known hour and a known channel with one downloaded 30 s video, and each test
 * adds its ads to the database along with their files. startPlayer launches MainActivity for the
 * channel and waits for its schedule, and play advances the main looper second by second while
 * letting disk IO catch up. That way the ad views, the full-screen VideoAdsActivity, the play
 * records and the server statuses can all be checked. Helpers read back the scheduled ids and the
 * LastPlayInfo rows by media id and type.
 */
package com.solvivik.mybustvapplication;

import static com.solvivik.mybustvapplication.TestSupport.db;
import static com.solvivik.mybustvapplication.TestSupport.inDb;
import static com.solvivik.mybustvapplication.TestSupport.statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solvivik.mybustvapplication.server.AdServer;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import app.media.db.entity.ChannelInfo;
import app.media.db.entity.LastPlayInfo;
import app.media.db.entity.MediaEntry;
import app.media.db.entity.PlaylistItem;
import app.syrelin.AdPlayDaoImpl;
import app.syrelin.AppExecutors;
import app.syrelin.DownloadUtils;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.MediaPlayListDaoRoomImpl;
import app.syrelin.PlaybackStatusDaoImpl;

/** The ads beside the videos and the full-screen ad screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Channel id, also set as the title of the video and of every ad, which ties them to the
     * channel.
     */
    private static final String CHANNEL = "12";

    private AdServer server;
    /** A time slot "HHMM-HHMM" holding now (+05:30), and one that ended earlier in the hour. */
    private String currentSlot;
    private String pastSlot;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Stores an account created on the server as the signed-in user before any screen starts.
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        // the ad schedule reads joda's clock: pinned to half past the hour for the whole test
        int hour = TestSupport.pinClockAtHalfPast(23);
        // The clock sits at half past, so if the returned hour is 23, currentSlot "2300-2359"
        // covers 23:30 and pastSlot "2300-2315" ended fifteen minutes earlier.
        currentSlot = String.format("%02d00-%02d59", hour, hour);
        pastSlot = String.format("%02d00-%02d15", hour, hour);
        ChannelInfo channel = new ChannelInfo();
        channel.setChannelId(CHANNEL);
        channel.setChannelValidFrom(DownloadUtils.getTodayDate());
        channel.setVolumes(Arrays.asList("60", "40"));
        PlaylistItem video = new PlaylistItem();
        video.setTitle(CHANNEL);
        video.setMediaId("345");
        video.setMediaType("video/mp4");
        video.setRepeatCount(100);
        video.setTimeRange("0000-0000");
        video.setPlayFlag("Y");
        video.setDownloaded(true);
        // Writes the video's file, 30000 ms long, to the path DownloadUtils gives it, to match the
        // downloaded flag.
        write(DownloadUtils.getVideoFilePath(video, false), AdServer.mp4(30000));
        // Both rows go in through the generated insertion adapters inside inDb.
        inDb(() -> {
            ((MediaPlayListDaoRoomImpl) DownloadUtils.getDatabase(TestSupport.app()).mediaPlayListDao())
                    .__insertionAdapterOfChannelInfo.a(channel);
            ((MediaPlayListDaoImpl) DownloadUtils.database.syreLinDao()).__insertionAdapterOfPlaylistItem.a(video);
        });
    }

    @After
    public void tearDown() {
        // Restores joda's system clock so the pin does not carry over to other tests.
        DateTimeUtils.setCurrentMillisSystem();
        server.stop();
    }

    @Test
    public void showsTheGifThenHandsTheVideoAdToTheFullScreenPlayer() throws Exception {
        addAd("901", "Lband/gif/f", currentSlot, 100, AdServer.gif(5, 100));
        String videoAd = addAd("902", "video/mp4", currentSlot, 100, AdServer.mp4(10000));
        MainActivity main = startPlayer();

        // After one second the gif ad shows in front with a 5000 ms drawable, and the ticker is
        // hidden.
        play(1);
        assertEquals(View.VISIBLE, main.adsGifFrontView.getVisibility());
        assertEquals(5000, ((pl.droidsonroids.gif.GifDrawable) main.adsGifFrontView.getDrawable()).getDuration());
        assertEquals(View.GONE, main.tickerView.getVisibility());
        // The play row and the server status arrive asynchronously; the status reports the gif's 5
        // s.
        TestSupport.waitFor(() -> !plays("901", "ads-gif").isEmpty() && !statuses(server, "901").isEmpty(), 5000);
        assertEquals("5", statuses(server, "901").get(0).get("duration").getAsString());

        // By second six the player has started VideoAdsActivity for result with request code 101,
        // passing the video ad's file path in "mp4s" and its id in "adsId".
        play(5);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(VideoAdsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Collections.singletonList(videoAd), started.intent.getStringArrayListExtra("mp4s"));
        assertEquals(Collections.singletonList("902"), started.intent.getStringArrayListExtra("adsId"));

        // The started intent is replayed to build the ad screen; after the 10 s video it finishes
        // with RESULT_OK, and the ad's play row and 10 s status are recorded.
        VideoAdsActivity ads = Robolectric.buildActivity(VideoAdsActivity.class, started.intent).setup().get();
        play(11);
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ads).getResultCode());
        TestSupport.waitFor(() -> !plays("902", "ads-video").isEmpty() && !statuses(server, "902").isEmpty(), 5000);
        assertEquals("10", statuses(server, "902").get(0).get("duration").getAsString());
    }

    @Test
    public void aSmallVideoAdIsTimedAndRecordedByItsOwnDuration() throws Exception {
        // Type "Lband/mp4/f" plays in the small mp4 view, and its status duration comes from the
        // 4000 ms file, not from the ad's "0" duration field.
        addAd("905", "Lband/mp4/f", currentSlot, 100, AdServer.mp4(4000));
        MainActivity main = startPlayer();

        play(2);
        assertEquals(View.VISIBLE, main.adsMp4FrontView.getVisibility());
        TestSupport.waitFor(() -> !statuses(server, "905").isEmpty(), 5000);
        assertEquals("4", statuses(server, "905").get(0).get("duration").getAsString());
    }

    @Test
    public void theNextScheduleStepIsTheSmallestAdDurationAboveTheCurrentOne() {
        // Three ads lasting 5, 9 and 10: the step above 4 is 5, and above 10 there is none, which
        // gives 0.
        for (String duration : new String[] {"5", "9", "10"}) {
            MediaEntry ad = new MediaEntry();
            ad.setTitle(CHANNEL);
            ad.setMediaId("91" + duration);
            ad.setDuration(duration);
            ad.setDownloaded(true);
            inDb(() -> ((AdPlayDaoImpl) DownloadUtils.database.channelDao()).__insertionAdapterOfSyreLin.a(ad));
        }
        AdPlayDaoImpl ads = (AdPlayDaoImpl) DownloadUtils.database.channelDao();

        assertEquals(5, (int) db(() -> ads.getNextDurationAbove(CHANNEL, 4)));
        assertEquals(0, (int) db(() -> ads.getNextDurationAbove(CHANNEL, 10)));
    }

    @Test
    public void anAdOutsideItsTimeSlotIsSkipped() throws Exception {
        addAd("901", "Lband/gif/f", currentSlot, 100, AdServer.gif(5, 100));
        // 903's slot ended at quarter past, before the pinned half past, so only 901 is scheduled,
        // and 903 is not recorded as a repeat-count skip either.
        addAd("903", "Lband/gif/f", pastSlot, 100, AdServer.gif(5, 100));

        MainActivity main = startPlayer();

        assertEquals(Collections.singletonList("901"), scheduled(main));
        assertTrue(plays("903", "ads-unable-to-add-due-to-reapet-count").isEmpty());
    }

    @Test
    public void anAdAtItsPlayLimitIsSkippedAndRecordedAsSuch() throws Exception {
        addAd("901", "Lband/gif/f", currentSlot, 100, AdServer.gif(5, 100));
        addAd("904", "Lband/gif/f", currentSlot, 1, AdServer.gif(5, 100));
        // A play of 904 already recorded today uses up its limit of 1.
        LastPlayInfo earlier = new LastPlayInfo();
        earlier.setMediaId("904");
        earlier.setChannelId(CHANNEL);
        earlier.setMediaType("ads-gif");
        earlier.setLastPlayOn(DownloadUtils.getTodayDate());
        inDb(() -> ((PlaybackStatusDaoImpl) DownloadUtils.database.mediaPlayStatusDao()).insertMediaStatus(earlier));

        MainActivity main = startPlayer();

        assertEquals(Collections.singletonList("901"), scheduled(main));
        // The skip is itself stored as a play row of type "ads-unable-to-add-due-to-reapet-count"
        // with the channel and today's date, while 901 gets no such row.
        LastPlayInfo skipped = plays("904", "ads-unable-to-add-due-to-reapet-count").get(0);
        assertEquals(CHANNEL, skipped.getChannelId());
        assertEquals(DownloadUtils.getTodayDate(), skipped.getLastPlayOn());
        assertTrue(plays("901", "ads-unable-to-add-due-to-reapet-count").isEmpty());
    }

    @Test
    public void anEmptyFullScreenListShowsTheToast() {
        // Empty file and id lists with maxHour -1.
        Intent intent = new Intent(TestSupport.app(), VideoAdsActivity.class)
                .putStringArrayListExtra("mp4s", new ArrayList<>())
                .putStringArrayListExtra("adsId", new ArrayList<>())
                .putExtra("maxHour", -1);

        VideoAdsActivity ads = Robolectric.buildActivity(VideoAdsActivity.class, intent).setup().get();

        // With nothing to play, a toast is shown and the screen stays open.
        assertEquals("No Video Available to play", ShadowToast.getTextOfLatestToast());
        assertFalse(ads.isFinishing());
    }

    @Test
    public void pausingTheFullScreenAdsStopsNoneOfItsFragments() {
        Intent intent = new Intent(TestSupport.app(), VideoAdsActivity.class)
                .putStringArrayListExtra("mp4s", new ArrayList<>())
                .putStringArrayListExtra("adsId", new ArrayList<>());

        // Pausing alone must leave the fragment manager's state unsaved.
        VideoAdsActivity ads = Robolectric.buildActivity(VideoAdsActivity.class, intent).setup().pause().get();

        assertFalse(ads.getSupportFragmentManager().isStateSaved());
    }

    /** Starts the player screen and waits until it plays and both schedule loads are done. */
    private MainActivity startPlayer() throws InterruptedException {
        Intent intent = new Intent(TestSupport.app(), MainActivity.class).putExtra("channel_ID", CHANNEL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // currentMediaId becomes non-empty once playback starts.
        TestSupport.waitFor(() -> !main.currentMediaId.isEmpty(), 10000);
        // One drain for each schedule load, each waiting for the disk work posted before it.
        drainDiskIo();
        drainDiskIo();
        return main;
    }

    /** A downloaded ad of the channel for schedule index 0 (its "duration"), with its file. */
    private String addAd(String id, String type, String slot, int limit, byte[] file) throws Exception {
        MediaEntry ad = new MediaEntry();
        ad.setTitle(CHANNEL);
        ad.setMediaId(id);
        ad.setMediaType(type);
        ad.setMediaName("Ad " + id);
        ad.setDuration("0");
        ad.setRepeatCount(limit);
        ad.setTimeRange(slot);
        ad.setPlayFlag("Y");
        ad.setTickerAllowed("N");
        ad.setDownloaded(true);
        // The path is derived from the ad's fields, so it is computed after they are set, and it
        // is returned for checking the full-screen intent.
        String path = DownloadUtils.getAdFilePath(ad, false);
        write(path, file);
        inDb(() -> ((AdPlayDaoImpl) DownloadUtils.database.channelDao()).__insertionAdapterOfSyreLin.a(ad));
        return path;
    }

    private static void write(String path, byte[] data) throws Exception {
        // Parent folders are created first, since the download folders may not exist yet.
        Files.createDirectories(Paths.get(path).getParent());
        Files.write(Paths.get(path), data);
    }

    /** Runs the main clock one second at a time, letting the database work posted so far finish first. */
    private static void play(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            // Disk IO is drained before each tick so database results posted earlier are ready
            // when the main looper runs.
            drainDiskIo();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void drainDiskIo() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task queued on diskIo runs after the tasks before it, and waitFor polls for up
        // to 5 s.
        AppExecutors.getInstance().diskIo.execute(done::countDown);
        TestSupport.waitFor(() -> done.getCount() == 0, 5000);
    }

    private static List<String> scheduled(MainActivity main) {
        // The media ids of the built schedule, in order.
        return main.mediaItems.stream().map(item -> item.item.getMediaId()).collect(Collectors.toList());
    }

    private static List<LastPlayInfo> plays(String mediaId, String type) {
        // Reads every status row through the db helper and keeps those matching both the media id
        // and the type.
        return db(() -> ((PlaybackStatusDaoImpl) DownloadUtils.database.mediaPlayStatusDao()).getAllMediaStatus()).stream()
                .filter(play -> mediaId.equals(play.getMediaId()) && type.equals(play.getMediaType()))
                .collect(Collectors.toList());
    }
}
