/*
 * Feeds data messages straight into a created CustomFCM service and checks what each reqtype
 * leaves behind: preferences, EventBus posts, the audio volume, or requests the sample server
 * records. Each test gets a fresh server and database from TestSupport.startServer. A user is
 * stored wherever the handler is expected to send a receipt or status carrying the user id.
 * Requests to the server go out asynchronously, so tests poll the server's recorded bodies with
 * waitFor. The playlist test stops the BusTvServices it starts, so its sync cannot reach into the
 * next test.
 */
package com.solvivik.mybustvapplication.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvivik.mybustvapplication.AppDatabase;
import com.solvivik.mybustvapplication.BusTvServices;
import com.solvivik.mybustvapplication.TestSupport;
import com.solvivik.mybustvapplication.server.AdServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.db.entity.ChannelInfo;
import app.media.db.entity.PlaylistItem;
import app.media.db.entity.TextValue;
import app.syrelin.DownloadUtils;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.MediaPlayListDaoRoomImpl;
import okhttp3.OkHttpClient;

/** Push messages as the platform delivers them to CustomFCM: one action per reqtype, and the receipt. */
@RunWith(RobolectricTestRunner.class)
public class CustomFCMTest {

    /**
     * The login the sample server knows; its account's user id is 101, as the receipts show.
     */
    private static final String LOGIN = "bus101@fleet.example";

    private AdServer server;
    private CustomFCM fcm;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // create() runs onCreate, so the service has a context for preferences and system services
        // before any push.
        fcm = Robolectric.buildService(CustomFCM.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        // No executor drain is needed here, since the next test's startServer drains the app's
        // executors.
        server.stop();
    }

    @Test
    public void messagePushAddsATickerLineAndReportsTheReceipt() throws Exception {
        TestSupport.storeUser(server.account(LOGIN));
        // One entry is already in the ticker, so the test can see the new line appended after it.
        DownloadUtils.getPreferences(fcm).edit().putString("RUNTIMETICKER", "[{\"channelName\":\"Earlier news\"}]").commit();
        Events player = new Events();
        // Registered only for the push; unregistering in finally keeps it off the bus even when
        // push throws.
        EventBus.getDefault().register(player);
        try {
            push("reqtype", "Message", "msgid", "77", "body", "Next stop: Central", "title", "Info");
        } finally {
            EventBus.getDefault().unregister(player);
        }

        JsonArray ticker = JsonParser.parseString(
                DownloadUtils.getPreferences(fcm).getString("RUNTIMETICKER", "")).getAsJsonArray();
        // One earlier entry plus one from the push gives 2, with the new body stored last as
        // channelName.
        assertEquals(2, ticker.size());
        assertEquals("Earlier news", ticker.get(0).getAsJsonObject().get("channelName").getAsString());
        assertEquals("Next stop: Central", ticker.get(1).getAsJsonObject().get("channelName").getAsString());
        // @Subscribe defaults to the posting thread, so the value arrives during push and no wait
        // is needed.
        assertTrue(player.values.contains("MESSAGE"));
        // The receipt goes out asynchronously, hence the wait on the recorded notify_ac bodies.
        TestSupport.waitFor(() -> !server.bodies("notify_ac").isEmpty(), 5000);
        JsonObject receipt = server.bodies("notify_ac").get(0);
        assertEquals("77", receipt.get("msgid").getAsString());
        // "101" comes from the stored user's id.
        assertEquals("101", receipt.get("userid").getAsString());
    }

    @Test
    public void setVolumeSetsTheMusicVolumeToTheBodyPercentOfItsMaximum() {
        AudioManager audio = (AudioManager) fcm.getSystemService(Context.AUDIO_SERVICE);
        // Starts from a low volume so the change made by the push shows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        push("reqtype", "set_volume", "msgid", "78", "body", "60");

        // Integer arithmetic: with a maximum of 15, 15 * 60 / 100 = 9.
        assertEquals(max * 60 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void sendDeviceStatusReportsThePendingAndCompletedMedia() throws Exception {
        TestSupport.storeUser(server.account(LOGIN));
        TestSupport.inBackground(() -> {
            // Seeded off the main thread: video 345 downloaded and 346 not, so each status field
            // names one of them.
            seedChannel("12", video("345", true), video("346", false));
            return null;
        });

        push("reqtype", "SEND_DEVICE_STATUS", "msgid", "79");

        TestSupport.waitFor(() -> !server.bodies("send_device_status").isEmpty(), 5000);
        JsonObject status = server.bodies("send_device_status").get(0);
        assertEquals("346", status.get("download_remaining").getAsString());
        assertEquals("345", status.get("download_completed").getAsString());
        assertEquals("101", status.get("userid").getAsString());
    }

    @Test
    public void sendDeviceStatusBeforeAnyChannelIsStoredStillReports() throws Exception {
        TestSupport.storeUser(server.account(LOGIN));
        // Only builds the database; no channel or items are stored.
        TestSupport.inBackground(() -> DownloadUtils.getDatabase(fcm));

        push("reqtype", "SEND_DEVICE_STATUS", "msgid", "82");

        TestSupport.waitFor(() -> !server.bodies("send_device_status").isEmpty(), 5000);
        JsonObject status = server.bodies("send_device_status").get(0);
        // Empty tables give empty strings, not missing fields.
        assertEquals("", status.get("download_remaining").getAsString());
        assertEquals("", status.get("download_completed").getAsString());
        assertEquals("101", status.get("userid").getAsString());
    }

    @Test
    public void getPlaylistMakesTheRunningServiceFetchThePlaylistAgain() throws Exception {
        TestSupport.storeUser(server.account(LOGIN));
        // An empty answer ("nothing to sync") keeps the service from starting downloads.
        server.account(LOGIN).channels.clear();
        // create() starts the service's first playlist fetch.
        ServiceController<BusTvServices> service = Robolectric.buildService(BusTvServices.class).create();
        try {
            TestSupport.waitFor(() -> !server.bodies("getplaylist").isEmpty(), 5000);
            // Counted before the push, so a later rise proves a new fetch happened.
            int fetches = server.bodies("getplaylist").size();

            push("reqtype", "get_playlist", "msgid", "80");

            TestSupport.waitFor(() -> server.bodies("getplaylist").size() > fetches, 5000);
        } finally {
            // In finally, so a failed wait still stops the service and its sync.
            TestSupport.stopService(service);
        }
    }

    @Test
    public void withoutAStoredUserTheTokenIsKeptAndNoReceiptIsSent() throws Exception {
        fcm.onNewToken("token-1");
        // The token is saved even though no user is stored.
        assertEquals("token-1", DownloadUtils.getPreferences(fcm).getString("fcm_key", null));

        // The lowercase reqtype "message" is handled like "Message" in the first test, adding
        // "Hello" to the ticker.
        push("reqtype", "message", "msgid", "81", "body", "Hello");

        // The message was handled, and once every API call has finished none of them was a receipt.
        assertTrue(DownloadUtils.getPreferences(fcm).getString("RUNTIMETICKER", "").contains("Hello"));
        // If no API client was ever built, no call can have been sent; otherwise the test waits
        // until the dispatcher has no running or queued calls, so a late receipt cannot still
        // arrive.
        if (DownloadUtils.apiClient != null) {
            OkHttpClient client = (OkHttpClient) DownloadUtils.apiClient.callFactory();
            TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0
                    && client.dispatcher().queuedCallsCount() == 0, 5000);
        }
        assertTrue(server.bodies("notify_ac").isEmpty());
    }

    /** Stands where the player listens for the app's events. */
    public static class Events {
        /**
         * Filled on the posting thread, in the order the values are posted.
         */
        final List<String> values = new ArrayList<>();

        @Subscribe
        public void on(TextValue value) {
            values.add(value.value);
        }
    }

    /** Delivers a data message (key, value, key, value...) the way the push platform does. */
    private void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Expects an even count: an odd one throws ArrayIndexOutOfBoundsException on the last key,
        // and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Called directly on the test thread, so whatever the handler does synchronously is done
        // when push returns.
        fcm.onMessageReceived(new RemoteMessage(data));
    }

    private static PlaylistItem video(String mediaId, boolean downloaded) {
        PlaylistItem item = new PlaylistItem();
        item.setMediaId(mediaId);
        item.setMediaType("video/mp4");
        item.setMediaName("Video " + mediaId);
        item.setPlayFlag("Y");
        item.setDownloaded(downloaded);
        return item;
    }

    /** Stores a channel valid from today with its videos, as a playlist sync does. */
    private void seedChannel(String channelId, PlaylistItem... videos) {
        // Must run off the main thread, as the test does through inBackground.
        AppDatabase db = DownloadUtils.getDatabase(fcm);
        ChannelInfo channel = new ChannelInfo();
        channel.setChannelId(channelId);
        // Valid from today, so the channel counts as current.
        channel.setChannelValidFrom(DownloadUtils.getTodayDate());
        MediaPlayListDaoRoomImpl channels = (MediaPlayListDaoRoomImpl) db.mediaPlayListDao();
        MediaPlayListDaoImpl items = (MediaPlayListDaoImpl) db.syreLinDao();
        db.c();
        try {
            channels.__insertionAdapterOfChannelInfo.a(channel);
            for (PlaylistItem video : videos) {
                // The title carries the channel id, tying the item to this channel.
                video.setTitle(channelId);
                items.__insertionAdapterOfPlaylistItem.a(video);
            }
            // Reached only when every insert succeeded, while f() in finally runs either way.
            db.l();
        } finally {
            db.f();
        }
    }
}
