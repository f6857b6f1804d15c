/*
 * Runs BusTvServices against an AdServer seeded with one account and its channel 70, holding video
 * 701, ad 702 and ticker 703. That account is stored as the user. The service fetches the
 * playlist, stores channel, video, ad and ticker rows, queues the two media downloads, and posts a
 * "downloadfile" report for each finished file. Tests wait on those reports as the sign that a
 * sync has finished. Later syncs are triggered by changing the server's data and posting a
 * "download" TextValue on EventBus.
 */
package com.solvivik.mybustvapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solvivik.mybustvapplication.server.AdServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import app.media.db.entity.MediaEntry;
import app.media.db.entity.PlaylistItem;
import app.media.db.entity.TextValue;
import app.syrelin.DownloadUtils;
import n.k.a.t_2;
import okhttp3.OkHttpClient;

/** BusTvServices pulls the user's playlist, stores it and downloads the media. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSyncTest {

    /**
     * One limit for every wait, since a sync spans several requests and file downloads.
     */
    private static final long TIMEOUT_MS = 10_000;

    private AdServer server;
    private AdServer.Channel channel;
    private AdServer.Media video;
    private ServiceController<BusTvServices> service;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        AdServer.Account account = server.addAccount("bus7@fleet.example", "secret7", "7");
        channel = server.addChannel(account, "70");
        video = server.addVideo(channel, "701", 3);
        server.addAd(channel, "702", true, 2);
        server.addTicker(channel, "703", "Next stop: Main Square");
        TestSupport.storeUser(account);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            // The service is stopped before the server, so it no longer reacts to later tests'
            // EventBus posts.
            TestSupport.stopService(service);
        }
        server.stop();
    }

    @Test
    public void serviceStoresThePlaylistDownloadsItsMediaAndReportsThem() throws Exception {
        startService();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The service runs in the foreground, with notification channel "1" and title "BusTv App".
        assertEquals("1", notification.getChannelId());
        assertEquals("BusTv App", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Two reports are expected, one for the video and one for the ad. The ticker is never
        // reported, as the reported set below confirms.
        waitForReports(2);

        assertNotNull(query(() -> DownloadUtils.database.mediaPlayListDao().findById("70")));
        PlaylistItem storedVideo = query(() -> DownloadUtils.database.syreLinDao().findByChannelAndMediaId("70", "701"));
        assertTrue(storedVideo.isDownloaded());
        assertEquals("onCompleted", storedVideo.getLastDownloadStatus());
        MediaEntry storedAd = query(() -> DownloadUtils.database.channelDao().getByChannelAndMedia("70", "702"));
        assertTrue(storedAd.isDownloaded());
        assertEquals("onCompleted", storedAd.getLastDownloadStatus());
        assertEquals(1, query(() -> DownloadUtils.database.channelDao().getTickers("70")).size());

        // The callback may run off the test thread, so a concurrent map gathers the entries. The
        // wait repeats until both keys appear.
        Map<String, n.k.a.y.d> queued = new ConcurrentHashMap<>();
        n.k.a.j.a_4.a().a(downloads -> downloads.forEach(dl -> queued.put(((n.k.a.y.d) dl).o, (n.k.a.y.d) dl)));
        TestSupport.waitFor(() -> queued.containsKey("70_701") && queued.containsKey("70_702"), TIMEOUT_MS);
        // The video and the ad are queued under DownloadUtils' movie and ad group ids
        // respectively.
        assertEquals(DownloadUtils.movieGroupId, queued.get("70_701").f);
        assertEquals(t_2.HIGH, queued.get("70_701").g);
        assertEquals(DownloadUtils.adGroupId, queued.get("70_702").f);
        assertEquals(t_2.NORMAL, queued.get("70_702").g);

        // Each file must match what the server served byte for byte, with no ".part" file left
        // beside it.
        assertDownloaded(new File(DownloadUtils.getVideosDir("70"), "701.mp4"), AdServer.mp4(3000));
        assertDownloaded(new File(DownloadUtils.getAdsDir("70"), "702.gif"), AdServer.gif(2, 100));

        Set<String> reported = new HashSet<>();
        for (JsonObject report : server.bodies("downloadfile")) {
            assertEquals("7", report.get("userid").getAsString());
            reported.add(report.get("mediaid").getAsString());
        }
        assertEquals(Set.of("701", "702"), reported);
        // After a good sync, testKey holds the key from the playlist answer and isRUNNING is
        // false. The refused-request test keeps "earlier-key", so the key is written only on a
        // successful answer.
        assertEquals("local-geo-key", DownloadUtils.getPreferences(TestSupport.app()).getString("testKey", null));
        assertFalse(DownloadUtils.getPreferences(TestSupport.app()).getBoolean("isRUNNING", true));
    }

    @Test
    public void aVideoNoLongerListedLosesItsRowAndFileOnTheNextSync() throws Exception {
        startService();
        waitForReports(2);
        File videoFile = new File(DownloadUtils.getVideosDir("70"), "701.mp4");
        File adFile = new File(DownloadUtils.getAdsDir("70"), "702.gif");
        assertTrue(videoFile.exists());

        // The video is removed from the server's channel, and "download" starts a second sync
        // whose list no longer has 701.
        channel.videos.clear();
        EventBus.getDefault().post(new TextValue("download"));

        // Both the file and the row must go. The ad, still listed, keeps its file and its
        // downloaded flag.
        TestSupport.waitFor(() -> !videoFile.exists()
                && query(() -> DownloadUtils.database.syreLinDao().findByChannelAndMediaId("70", "701")) == null, TIMEOUT_MS);
        assertTrue(adFile.exists());
        assertTrue(query(() -> DownloadUtils.database.channelDao().getByChannelAndMedia("70", "702")).isDownloaded());
    }

    @Test
    public void aChangedDownloadUrlMakesTheItemPendingAgain() throws Exception {
        startService();
        waitForReports(2);

        // The server's record for 701 now points to a new URL serving a 4-second file.
        video.downloadUrl = server.putFile("media/70/videos/701-v2.mp4", AdServer.mp4(4000));
        EventBus.getDefault().post(new TextValue("download"));

        // Pending again, the video goes through the download step once more and is reported again.
        waitForReports(3);
        // Index 2 is the third report, and it is for 701 again.
        assertEquals("701", server.bodies("downloadfile").get(2).get("mediaid").getAsString());
        PlaylistItem storedVideo = query(() -> DownloadUtils.database.syreLinDao().findByChannelAndMediaId("70", "701"));
        // The row takes the new URL and is marked downloaded once more.
        assertEquals(video.downloadUrl, storedVideo.getDownloadUrl());
        assertTrue(storedVideo.isDownloaded());
    }

    @Test
    public void anEmptyChannelListEndsTheSyncWithNothingStored() throws Exception {
        // With no channels on the account, the playlist answer lists nothing.
        server.account("bus7@fleet.example").channels.clear();

        startService();
        awaitPlaylistAnswer();

        // The default is true here, so a missing flag does not end the wait early.
        TestSupport.waitFor(() -> !DownloadUtils.getPreferences(TestSupport.app()).getBoolean("isRUNNING", true), TIMEOUT_MS);
        assertTrue(query(() -> DownloadUtils.database.mediaPlayListDao().getAll()).isEmpty());
    }

    @Test
    public void aRefusedPlaylistRequestKeepsTheStoredKeyAndStartsNoSync() throws Exception {
        DownloadUtils.getPreferences(TestSupport.app()).edit().putString("testKey", "earlier-key").commit();
        // The server refuses every getplaylist request.
        server.refused.add("getplaylist");

        startService();
        awaitPlaylistAnswer();

        assertEquals("earlier-key", DownloadUtils.getPreferences(TestSupport.app()).getString("testKey", null));
        // The default is false, so this passes whether the flag was never set or was cleared.
        // Either way, no sync ran on.
        assertFalse(DownloadUtils.getPreferences(TestSupport.app()).getBoolean("isRUNNING", false));
    }

    /** Waits for the playlist call and runs its callback (the call ends only after posting it). */
    private void awaitPlaylistAnswer() throws InterruptedException {
        // The Retrofit client's call factory is the OkHttpClient, whose dispatcher reports the
        // calls still running.
        OkHttpClient client = (OkHttpClient) DownloadUtils.apiClient.callFactory();
        // The request body can arrive before the call ends. Waiting for no running calls ensures
        // the callback has been posted, and idle then runs it on the main looper.
        TestSupport.waitFor(() -> !server.bodies("getplaylist").isEmpty() && client.dispatcher().runningCallsCount() == 0, TIMEOUT_MS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startService() {
        service = Robolectric.buildService(BusTvServices.class, new Intent(TestSupport.app(), BusTvServices.class))
                .create().startCommand(0, 1);
    }

    private void waitForReports(int count) throws InterruptedException {
        TestSupport.waitFor(() -> server.bodies("downloadfile").size() >= count, TIMEOUT_MS);
        // Once the count is reached it must be exact, so no extra report slipped in.
        assertEquals(count, server.bodies("downloadfile").size());
    }

    private static void assertDownloaded(File file, byte[] served) throws Exception {
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertFalse(new File(file.getPath() + ".part").exists());
    }

    private static <T> T query(Callable<T> work) {
        // TestSupport runs the work off the main thread. Checked exceptions become AssertionError,
        // so the lambdas and callers need no throws clause.
        try {
            return TestSupport.inBackground(work);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
