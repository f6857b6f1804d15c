/*
 * Robolectric tests for API-call analytics: ApiCallRecorder collecting calls in memory, its
 * handing of them to SessionApiFlusher when a session finishes, and AnalyticsUploader sending
 * saved logs to the server. A delivered upload records the upload time and clears the saved logs,
 * while a failed one leaves both as they were. setUp empties the saved logs, and tearDown clears
 * the base-URL property and stops the server if one was started.
 */
package app.session.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.session.SdkServer;
import app.session.analytics.storage.SessionApiFlusher;
import app.session.analytics.upload.AnalyticsUploadCallback;
import app.session.analytics.upload.AnalyticsUploader;

import com.instabug.library.analytics.AnalyticsWrapper;
import com.instabug.library.analytics.model.Api;
import com.instabug.library.analytics.network.InstabugAnalyticsUploaderService;
import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.model.session.SessionState;
import com.instabug.library.network.NetworkManager;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.threading.PoolProvider;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    /**
     * Synchronized because the server thread appends while the test reads.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @Before
    public void setUp() {
        SessionApiFlusher.clearApis();
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkManager.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Returns once every IO task posted before it has run, since the latch task queues behind
     * them; fails after 10 s.
     */
    private static void drainIo() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        PoolProvider.postIOTask(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    /**
     * Saves a single API log with the given name and returns what the flusher now holds, so the
     * upload gets exactly that list.
     */
    private static ArrayList<Api> savedLog(String name) {
        Api api = new Api();
        api.setApiName(name);
        SessionApiFlusher.saveApis(Collections.singletonList(api), 1L);
        return SessionApiFlusher.getSavedApis();
    }

    /**
     * Runs the upload with the real callback and uploader service; the tests then check the saved
     * logs and the last upload time.
     */
    private static void upload(ArrayList<Api> methods) throws Exception {
        new AnalyticsUploader().uploadAnalytics(RuntimeEnvironment.getApplication(), methods,
                new AnalyticsUploadCallback(new InstabugAnalyticsUploaderService()));
    }

    @Test
    public void addApiKeepsEveryCallAndRecordApiCallCountsByName() {
        ApiCallRecorder recorder = new ApiCallRecorder();
        // addApi keeps one entry per call in apis even for the same name, while recordApiCall
        // keeps one entry per name in apisByName and counts its calls, whatever the boolean and
        // even with null parameters.
        recorder.addApi("show", false);
        recorder.addApi("show", false, new Api.Parameter("id", 1));
        recorder.recordApiCall("setColor", false);
        recorder.recordApiCall("setColor", false);
        recorder.recordApiCall("setColor", true);
        recorder.recordApiCall("dismiss", false, (Api.Parameter[]) null);
        // Disposes the recorder's session-state subscription so it no longer listens after the
        // test.
        recorder.subscription.dispose();

        assertEquals(2, recorder.apis.size());
        assertEquals(2, recorder.apisByName.size());
        assertEquals(3, recorder.apisByName.get("setColor").getCount());
        assertEquals(1, recorder.apisByName.get("dismiss").getCount());
    }

    @Test
    public void onlyFinishHandsTheCallsToTheFlusherAndClearsThem() throws Exception {
        SettingsManager.getInstance().setSessionStartedAt(42L);
        ApiCallRecorder recorder = new ApiCallRecorder();
        recorder.addApi("show", false);
        recorder.addApi("show", false);
        recorder.recordApiCall("setColor", false);

        // START changes nothing: both collections keep their entries and nothing is saved.
        SessionStateEventBus.getInstance().post(SessionState.START);
        drainIo();
        assertEquals(2, recorder.apis.size());
        assertEquals(1, recorder.apisByName.size());
        assertTrue(SessionApiFlusher.getSavedApis().isEmpty());

        // FINISH saves the entries of apis first and then the counted apisByName entries, 3 in all
        // (show, show, setColor), and empties both.
        SessionStateEventBus.getInstance().post(SessionState.FINISH);
        drainIo();
        recorder.subscription.dispose();
        assertTrue(recorder.apis.isEmpty());
        assertTrue(recorder.apisByName.isEmpty());
        ArrayList<Api> saved = SessionApiFlusher.getSavedApis();
        assertEquals(3, saved.size());
        assertEquals("show", saved.get(0).getApiName());
        assertEquals("setColor", saved.get(2).getApiName());
    }

    @Test
    public void deliveredUploadStoresTheTimeAndClearsTheSavedLogs() throws Exception {
        server = SdkServer.start(received);
        // Taken before the upload so the stored upload time can be bounded from below.
        long before = System.currentTimeMillis();

        upload(savedLog("show"));
        assertEquals(1, received.size());
        assertTrue(received.get(0).startsWith("/analytics "));
        // The body after the path is JSON holding the version, the platform and the method logs.
        JSONObject body = new JSONObject(received.get(0).substring("/analytics ".length()));
        assertEquals("9.1.6", body.getString("sdk_version"));
        assertEquals("android", body.getString("platform"));
        assertEquals("show", body.getJSONArray("method_logs").getJSONObject(0).getString("api_name"));
        assertTrue(AnalyticsWrapper.getLastUploadedAt() >= before);
        assertTrue(SessionApiFlusher.getSavedApis().isEmpty());
    }

    @Test
    public void failedUploadKeepsTheSavedLogs() throws Exception {
        // Binding port 0 and closing the socket gives a port nobody listens on, so the upload's
        // connection fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        long lastUploadedAt = AnalyticsWrapper.getLastUploadedAt();

        upload(savedLog("show"));
        assertEquals(1, SessionApiFlusher.getSavedApis().size());
        // The last upload time stays unchanged, and the uploader service logs the failure exactly
        // once.
        assertEquals(lastUploadedAt, AnalyticsWrapper.getLastUploadedAt());
        assertEquals(1, ShadowLog.getLogsForTag("InstabugAnalyticsUploaderService").size());
    }
}
