/*
 * Runs the app's background paths under Robolectric against two local servers: the API server from
 * TestSupport, and a GeoServer whose URL reaches the app through the geolocation_url system
 * property. WorkManager posts each periodic request on the main Looper, so the tests move time
 * with idle() or idleFor(). They take the network away by setting the shadow ConnectivityManager's
 * active NetworkInfo to null, and later restore the one captured in setUp. Database reads go
 * through query() on a background thread. drain() and uploadsSettled() wait for queued work before
 * a test checks the database or the servers, and tearDown clears the property and stops both
 * servers.
 */
package com.solvivik.mybustvapplication.worker;

import static com.solvivik.mybustvapplication.TestSupport.app;
import static com.solvivik.mybustvapplication.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvivik.mybustvapplication.LoginActivity;
import com.solvivik.mybustvapplication.TestSupport;
import com.solvivik.mybustvapplication.server.AdServer;
import com.solvivik.mybustvapplication.server.GeoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.media.db.entity.GeoLocator.GeoRequest;
import app.media.db.entity.PlayStatus;
import app.syrelin.AppExecutors;
import app.syrelin.DownloadRequestDaoImpl;
import app.syrelin.DownloadUtils;
import okhttp3.OkHttpClient;

/** What runs without a screen: the scheduled workers, the location run, the play-status queue. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    private AdServer server;
    private GeoServer geo;
    private ConnectivityManager connectivity;
    /**
     * The active network found before any test changes it; tests put it back after going offline
     * with null, and reconnect() sets it again before broadcasting.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        geo = new GeoServer("geo-key").start();
        // Set before any test idles the main Looper, so it is in place for the first location run,
        // which WorkManager only posts there.
        System.setProperty("geolocation_url", geo.url());
        TestSupport.grantPermissions();
        // The first test expects this name as the stored request's carrier.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Fleet Mobile");
        connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        online = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        // Cleared so no later test reads the URL of the GeoServer stopped on the next line.
        System.clearProperty("geolocation_url");
        geo.stop();
        server.stop();
    }

    @Test
    public void locationRunWithAKnownCellSavesTheLocationAndStoresTheRequestWithItsTag() throws Exception {
        // Registers the GSM cell set next (404, 45, lac 1201, cid 50021) with the position 12.5,
        // 77.25, which the tag and the saved location are checked against.
        geo.putTower(404, 45, 1201, 50021, 12.5, 77.25, 800);
        // Integer.MAX_VALUE is CellInfo.UNAVAILABLE on Android, so this LTE cell carries no cell
        // id.
        setCells(gsm(1201, 50021), lte(7, Integer.MAX_VALUE));
        // Both keys are in place before the first run; the second test shows that a run without
        // testKey sends nothing.
        prefs().edit().putBoolean("IsGpsStatus", true).putString("testKey", "geo-key").commit();

        // MainApplication enqueued the worker; its first run comes with the next idle of the main looper.
        waitFor(() -> storedRequests().size() == 1, 5000);

        GeoRequest stored = storedRequests().get(0);
        assertEquals("12.5,77.25", stored.getRequestTag());
        assertEquals("12.5,77.25", prefs().getString("location", null));
        assertEquals(Integer.valueOf(404), stored.getHomeMobileCountryCode());
        assertEquals("Fleet Mobile", stored.getCarrier());
        assertEquals("false", stored.getConsiderIp());
        JsonObject sent = JsonParser.parseString(geo.requests().get(0)).getAsJsonObject();
        // The LTE cell without a cell id is left out.
        assertEquals(1, sent.getAsJsonArray("cellTowers").size());
        assertEquals(50021, sent.getAsJsonArray("cellTowers").get(0).getAsJsonObject().get("cellId").getAsInt());
    }

    @Test
    public void withoutAKeyNothingIsAskedAndAnUnknownCellIsStoredAsFailed() throws Exception {
        setCells(lte(7, 88001));
        prefs().edit().putBoolean("IsGpsStatus", true).commit();
        shadowOf(Looper.getMainLooper()).idle();                      // first run, no testKey
        prefs().edit().putString("testKey", "geo-key").commit();
        // 30 minutes is the location request's interval, so exactly one more location run comes
        // due in this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30)); // next run, with the key

        waitFor(() -> storedRequests().size() == 1, 5000);
        // Cell 88001 was never registered with putTower, so the lookup fails, the request is
        // stored with the FAILED tag and no location is saved.
        assertEquals("FAILED", storedRequests().get(0).getRequestTag());
        assertNull(prefs().getString("location", null));
        // One request only: the run made before the key was set sent none.
        assertEquals(1, geo.requests().size());
        JsonObject tower = JsonParser.parseString(geo.requests().get(0)).getAsJsonObject()
                .getAsJsonArray("cellTowers").get(0).getAsJsonObject();
        assertEquals(88001, tower.get("cellId").getAsInt());
        assertEquals(7, tower.get("locationAreaCode").getAsInt());
    }

    @Test
    public void recordDownloadQueuesThePlayStatusOfflineAndSendsItOnline() throws Exception {
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        Robolectric.buildActivity(LoginActivity.class).create();     // a screen opens the database
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, so the status (duration 30, media 345) is queued instead of sent; drain() then
        // waits on the diskIo executor before the queue is read.
        DownloadUtils.recordDownload(app(), 30, "345");
        drain(AppExecutors.getInstance().diskIo);

        List<PlayStatus> queued = queued();
        assertEquals(1, queued.size());
        assertEquals("345", queued.get(0).getMediaId());
        assertEquals("30", queued.get(0).getDuration());
        assertEquals("101", queued.get(0).getUserId());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        DownloadUtils.recordDownload(app(), 20, "346");
        // Online, the new status goes straight to the server, so the first playstatus body is
        // media 346, not the queued 345.
        waitFor(() -> server.bodies("playstatus").size() == 1, 5000);
        assertEquals("346", server.bodies("playstatus").get(0).get("mediaid").getAsString());
        drain(AppExecutors.getInstance().diskIo);
        // Still one row: recording while online sends only the new status and leaves the offline
        // one queued until a reconnection, which the next test covers.
        assertEquals(1, queued().size());
    }

    @Test
    public void onReconnectionAQueuedPlayStatusIsUploadedAndDeletedOnlyWhenTheServerAcceptsIt() throws Exception {
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        Robolectric.buildActivity(LoginActivity.class).create();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DownloadUtils.recordDownload(app(), 30, "345");
        drain(AppExecutors.getInstance().diskIo);

        // The server refuses playstatus uploads, so the first attempt must leave the row in place.
        server.refused.add("playstatus");
        reconnect();
        waitFor(() -> server.bodies("playstatus").size() == 1, 5000);
        // Waits for the refused call's callback and the work it queued; checking the queue earlier
        // would pass even if a refusal deleted the row.
        uploadsSettled();
        assertEquals(1, queued().size());

        server.refused.clear();
        reconnect();
        waitFor(() -> queued().isEmpty(), 5000);
        // Two bodies: the refused attempt and the accepted retry, both for media 345.
        assertEquals(2, server.bodies("playstatus").size());
        assertEquals("345", server.bodies("playstatus").get(1).get("mediaid").getAsString());
    }

    @Test
    public void theEnqueuedPeriodicRequestsRunTheirWorkersWhileConnected() {
        // Filled when the app started, before the test; getInstance returns the same WorkManager
        // for the same application context, so this is that list.
        List<PeriodicWorkRequest> enqueued = WorkManager.getInstance(app()).enqueued;
        assertEquals(2, enqueued.size());
        assertEquals(LocationUpdaterWorker.class, enqueued.get(0).workerClass);
        assertEquals(TimeUnit.MINUTES.toMillis(30), enqueued.get(0).intervalMillis);
        assertEquals(FileDownloadWorker.class, enqueued.get(1).workerClass);
        assertEquals(TimeUnit.MINUTES.toMillis(15), enqueued.get(1).intervalMillis);
        for (PeriodicWorkRequest request : enqueued) {
            assertEquals(NetworkType.CONNECTED, request.constraints.requiredNetworkType);
        }
        assertTrue(prefs().getBoolean("backgroundDownloaderScheduled", false));

        // Both requests were posted to run at once, so the first idle runs each worker once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1), runs());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline for 30 minutes: the download runs due at 15 and 30 and the location run due at
        // 30 are skipped by Constraints.isMet, though each is posted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(Arrays.asList(1, 1), runs());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // From 30 to 60 minutes online: location runs at 60 (1 + 1 = 2), download runs at 45 and
        // 60 (1 + 2 = 3).
        assertEquals(Arrays.asList(2, 3), runs());

        app().onCreate();                                    // a later start of the app
        // onCreate ran again on the same application, so getInstance hands back the same
        // WorkManager and any second enqueue would show in this count.
        assertEquals(2, enqueued.size());
    }

    private static SharedPreferences prefs() {
        return DownloadUtils.getPreferences(app());
    }

    private static void setCells(CellInfo... cells) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(Arrays.asList(cells));
    }

    private static CellInfo gsm(int lac, int cid) {
        // mcc 404 and mnc 45 match the tower registered in the first test and the home country
        // code it expects.
        return CellInfoGsmBuilder.newBuilder().setCellIdentity(CellIdentityGsmBuilder.newBuilder()
                .setMcc("404").setMnc("45").setLac(lac).setCid(cid).build()).build();
    }

    private static CellInfo lte(int tac, int ci) {
        return CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder()
                .setMcc("404").setMnc("45").setTac(tac).setCi(ci).build()).build();
    }

    private static List<GeoRequest> storedRequests() {
        return query(() -> DownloadUtils.getDatabase(app()).mediaPlayStatusDao().getAllCellTowerRequests());
    }

    private static List<PlayStatus> queued() {
        return query(() -> ((DownloadRequestDaoImpl) DownloadUtils.getDatabase(app()).cellTowerDao()).getAllDownloadRequests());
    }

    /**
     * Turns any exception from TestSupport.inBackground into an AssertionError, so
     * storedRequests() and queued() declare no checked exception and can sit in waitFor
     * conditions.
     */
    private static <T> T query(Callable<T> work) {
        try {
            return TestSupport.inBackground(work);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The network comes back: every screen's ConnectivityReceiver hears it. */
    private void reconnect() {
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The shadow does not broadcast a network change on its own, so the test sends
        // CONNECTIVITY_ACTION itself.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Waits until the API calls have answered and what their callbacks queued has run. */
    private static void uploadsSettled() throws Exception {
        // apiClient's call factory is cast to OkHttpClient; its dispatcher's runningCallsCount
        // reaches 0 once every call has answered.
        OkHttpClient client = (OkHttpClient) DownloadUtils.apiClient.callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0, 5000);
        // Callbacks posted to the main Looper run in this idle; draining the executor afterwards
        // catches the work they queued there, so the order matters.
        shadowOf(Looper.getMainLooper()).idle();
        drain(AppExecutors.getInstance().executor);
    }

    private static void drain(Executor executor) throws InterruptedException {
        // Queues a countdown behind whatever the executor already holds and fails the test if it
        // has not run within 5 seconds; this covers earlier tasks when the executor runs them in
        // submission order.
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** How many runs of [LocationUpdaterWorker, FileDownloadWorker] the WorkManager replacement finished. */
    private static List<Integer> runs() {
        int location = 0;
        int download = 0;
        // Each finished run leaves one "finished" debug line under the WorkManager tag; a run that
        // threw logs "failed" and is not counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WorkManager")) {
            location += item.msg.startsWith("LocationUpdaterWorker finished") ? 1 : 0;
            download += item.msg.startsWith("FileDownloadWorker finished") ? 1 : 0;
        }
        return Arrays.asList(location, download);
    }
}
