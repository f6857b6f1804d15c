/*
 * Tests the downloads status screen and the table screen against a sample server and database that
 * are rebuilt for each test. Each test first stores one fixed channel through storeChannel on a
 * background thread. It then builds the activity with Robolectric and idles the main looper until
 * the report or table text, which is filled asynchronously, appears. The report test then logs out
 * and checks the saved user, the tables, the started splash screen and the stopped service. The
 * export test reads the dated CSV the screen writes, and the table test mails a PNG. tearDown
 * drains the disk executor before stopping the server, so file work a test queued finishes within
 * that test.
 */
package com.solvivik.mybustvapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.levitnudi.legacytableview.LegacyTableView;
import com.solvivik.mybustvapplication.server.AdServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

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

/** The downloads status screen (report, logout, CSV export) and the table view, over stored content. */
@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    /**
     * The sample server started fresh for each test; startServer also stores its base URL in the
     * app's preferences.
     */
    private AdServer server;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // startServer must come first: it drains the app's executors and clears the cached
        // database and API client, so the getDatabase call below builds a new database instead of
        // returning the previous test's.
        server = TestSupport.startServer();
        // Granted before any screen is built, so the export can write under external storage.
        TestSupport.grantPermissions();
        db = DownloadUtils.getDatabase(TestSupport.app());
    }

    @After
    public void tearDown() throws Exception {
        // Disk work the test queued, such as the CSV export, runs to its end here, before the
        // server stops and the next test resets the app's state.
        drainDiskIo();
        server.stop();
    }

    /** Channel 12 (valid from 2020-01-01): videos 345 (downloaded) and 346 (pending), ads 901 (downloaded) and 902, a play row. */
    private void storeChannel() throws Exception {
        // Runs on TestSupport's background thread because the database refuses the main thread;
        // each insert goes straight through a DAO's insertion adapter.
        TestSupport.inBackground(() -> {
            ChannelInfo channel = new ChannelInfo();
            // The id "12" matches the title set on every video and ad below, which is what ties
            // those rows to this channel.
            channel.setChannelId("12");
            // Stored as yyyyMMdd; the report shows it with dashes, while the table view and the
            // export show it as stored.
            channel.setChannelValidFrom("20200101");
            MediaPlayListDaoRoomImpl channels = (MediaPlayListDaoRoomImpl) db.mediaPlayListDao();
            channels.__db.c();
            channels.__insertionAdapterOfChannelInfo.a(channel);
            channels.__db.l();
            channels.__db.f();
            MediaPlayListDaoImpl videos = (MediaPlayListDaoImpl) db.syreLinDao();
            videos.__db.c();
            // Two videos, one downloaded and one not, so the report counts Total Media 2 and
            // Remaining 1.
            videos.__insertionAdapterOfPlaylistItem.a(Arrays.asList(video("345", true), video("346", false)));
            videos.__db.l();
            videos.__db.f();
            AdPlayDaoImpl ads = (AdPlayDaoImpl) db.channelDao();
            ads.__db.c();
            // The same split for ads: 901 downloaded and 902 pending give Total ADS 2 and
            // Remaining 1.
            ads.__insertionAdapterOfSyreLin.a(Arrays.asList(ad("901", true), ad("902", false)));
            ads.__db.l();
            ads.__db.f();
            LastPlayInfo played = new LastPlayInfo();
            played.setChannelId("12");
            played.setMediaId("345");
            played.setLastPlayOn("20240102");
            ((PlaybackStatusDaoImpl) db.mediaPlayStatusDao()).insertMediaStatus(played);
            // Returning null makes the lambda a Callable, so the inserts may throw checked
            // exceptions.
            return null;
        });
    }

    private static PlaylistItem video(String id, boolean downloaded) {
        PlaylistItem item = new PlaylistItem();
        // The title carries the channel id, not a display title.
        item.setTitle("12");
        item.setMediaId(id);
        item.setMediaType("video");
        item.setMediaName("video" + id);
        // The downloaded flag decides whether the item counts toward Remaining.
        item.setDownloaded(downloaded);
        item.setPlayFlag("Y");
        return item;
    }

    private static MediaEntry ad(String id, boolean downloaded) {
        MediaEntry entry = new MediaEntry();
        entry.setTitle("12");
        entry.setMediaId(id);
        entry.setMediaType("gif");
        entry.setMediaName("ad" + id);
        entry.setDownloaded(downloaded);
        entry.setPlayFlag("Y");
        return entry;
    }

    private DownloadStatusListActivity openStatusScreen() {
        // Both extras reach the report: a delay of 2500 ms shows as "Ads Cycle run after 2 Sec",
        // in whole seconds, and ticSpeed 1.5 shows as "Ticker Speed factor 1.5X".
        Intent intent = new Intent(TestSupport.app(), DownloadStatusListActivity.class)
                .putExtra("delay", 2500L).putExtra("ticSpeed", 1.5f);
        // setup() drives the activity through create, start and resume, so loading of the report
        // has already begun when it returns.
        return Robolectric.buildActivity(DownloadStatusListActivity.class, intent).setup().get();
    }

    /** Waits until the single-thread disk executor has run all work queued before this call. */
    private static void drainDiskIo() throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // The executor runs one task at a time in order, so this task completes the future only
        // after every task queued before it has run.
        AppExecutors.getInstance().diskIo.execute(() -> done.complete(null));
        // Throws TimeoutException if the queue has not emptied within 5 s, failing the test
        // instead of letting it hang.
        done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void reportNamesTheCurrentChannelAndLogoutClearsTheDevice() throws Exception {
        storeChannel();
        // A logged-in user is stored so that logout has a user to clear.
        TestSupport.storeUser(server.account("bus101@fleet.example"));
        DownloadStatusListActivity activity = openStatusScreen();

        TextView info = activity.findViewById(R.id.infoText);
        // The report is filled asynchronously; waitFor idles the main looper until the channel
        // section is present.
        TestSupport.waitFor(() -> info.getText().toString().contains("Current Channel ID"), 5000);
        String report = info.getText().toString();
        assertTrue(report, report.contains("Total Channel\t1"));
        assertTrue(report, report.contains("Current Channel ID\t12\nValid From\t2020-01-01"));
        assertTrue(report, report.contains("Total Media\t2\nRemaining\t1"));
        assertTrue(report, report.contains("Total ADS\t2\nRemaining\t1"));
        assertTrue(report, report.contains("Ticker Speed factor\t1.5X"));
        assertTrue(report, report.contains("Ads Cycle run after 2 Sec"));
        assertTrue(report, report.contains("Last Location\tNot Available"));
        assertEquals("{}", activity.toString());

        // Logout must clear the saved user, empty the channel and video tables, and finish the
        // screen.
        activity.findViewById(R.id.logout).performClick();
        TestSupport.waitFor(activity::isFinishing, 5000);

        assertNull(DownloadUtils.getUser(activity));
        assertEquals(0, (int) TestSupport.inBackground(() -> db.mediaPlayListDao().getAll().size()));
        assertEquals(0, (int) TestSupport.inBackground(() -> ((MediaPlayListDaoImpl) db.syreLinDao()).getAll().size()));
        // The splash screen is expected to be started for a result with request code 401, and
        // BusTvServices to be stopped.
        ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(401, splash.requestCode);
        assertEquals(BusTvServices.class.getName(),
                shadowOf(TestSupport.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void exportWritesEachTableHeaderAndRowsToTheDatedCsv() throws Exception {
        storeChannel();
        // The channel's folder, made by the sync for every stored channel: the export needs BUS-TV to exist.
        DownloadUtils.getBaseDir("12");
        DownloadStatusListActivity activity = openStatusScreen();

        activity.findViewById(R.id.exportDB).performClick();
        // The file is checked only after the disk executor has emptied, which is when the export
        // has been written.
        drainDiskIo();

        // The name is rebuilt here from getTodayDate(), so the test and the export have to run on
        // the same day for the paths to match.
        File csv = new File(Environment.getExternalStorageDirectory(),
                "BUS-TV/dev" + DownloadUtils.getTodayDate() + "db.csv");
        assertTrue(csv.getPath(), csv.isFile());
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        // Six sections, a header of column names then each entity's text split on commas: channels (1 row),
        // videos (2), ads (2), queued statuses (0), play rows (1), cell-tower requests (0).
        assertEquals(12, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("_id,channelLogo,channel_id,tickerSpeed,"));
        // Each data row is the entity's JSON text as one quoted CSV field with its inner quotes
        // doubled, which is why it starts with "{"".
        assertTrue(lines.get(1), lines.get(1).startsWith("\"{\"\"channel_ID\"\":\"\"12\"\"\","));
        assertTrue(lines.get(2), lines.get(2).startsWith("channelId,_id,mediaid,mediatype,medianame,"));
        assertTrue(lines.get(3), lines.get(3).startsWith("\"{\"\"mediaid\"\":\"\"345\"\"\","));
        assertTrue(lines.get(4), lines.get(4).startsWith("\"{\"\"mediaid\"\":\"\"346\"\"\","));
        // The ad header is recognised by middle columns, since its first columns are not asserted.
        assertTrue(lines.get(5), lines.get(5).contains(",validtoendtime,scrollhtml,"));
        assertTrue(lines.get(6), lines.get(6).startsWith("\"{\"\"mediaid\"\":\"\"901\"\"\","));
        assertTrue(lines.get(7), lines.get(7).startsWith("\"{\"\"mediaid\"\":\"\"902\"\"\","));
        // The queued statuses have a header but no rows, so the next line already starts the
        // play-row section.
        assertEquals("mediaid,playtime,duration,userid,playtimeWithoutSec", lines.get(8));
        assertEquals("channelId,_id,mediaid,mediatype,lastPlayOn,lastPlayOnWithTime,info", lines.get(9));
        assertTrue(lines.get(10), lines.get(10).contains("\"\"lastPlayOn\"\":\"\"20240102\"\""));
        // The cell-tower section has a header alone, and it is the last line of the file.
        assertTrue(lines.get(11), lines.get(11).startsWith("homeMobileCountryCode,homeMobileNetworkCode,"));
    }

    @Test
    public void tableViewShowsTheStoredRowsAndMailsThemAsPng() throws Exception {
        storeChannel();
        TableViewActivity activity = Robolectric.buildActivity(TableViewActivity.class).setup().get();

        LegacyTableView videos = activity.findViewById(R.id.t1);
        // The tables are filled asynchronously; any text in t1 ends the wait.
        TestSupport.waitFor(() -> videos.getText().length() > 0, 5000);
        String[] videoRows = videos.getText().toString().split("\n");
        // One header line plus one line per stored video: 1 + 2 = 3.
        assertEquals(3, videoRows.length);
        assertTrue(videoRows[0], videoRows[0].startsWith("channelId | _id"));
        // Columns are padded with spaces and separated by " | "; _id is a number the database
        // assigns, so only digits are required there.
        assertTrue(videoRows[1], videoRows[1].matches("12 +\\| \\d+ +\\| 345 .*"));
        assertTrue(videoRows[2], videoRows[2].contains("| 346 "));
        String channels = ((TextView) activity.findViewById(R.id.t2)).getText().toString();
        // One header line plus the single channel.
        assertEquals(2, channels.split("\n").length);
        assertTrue(channels, channels.contains("| 20200101 "));
        String ads = ((TextView) activity.findViewById(R.id.t3)).getText().toString();
        assertTrue(ads, ads.contains("| 901 ") && ads.contains("| 902 "));
        // There are no queued statuses, and an empty table shows no header either.
        assertEquals("", ((TextView) activity.findViewById(R.id.t4)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.t5)).getText().toString().contains("| 20240102 "));

        // The export button draws the tables into a PNG under the channel's folder and offers it by email.
        activity.findViewById(R.id.mailThis).performClick();
        // The mail starts asynchronously; the started activity carries the ACTION_SEND intent
        // inside EXTRA_INTENT, as a chooser does.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The Uri in EXTRA_STREAM is read by its path, which is the PNG file's own path on disk.
        File png = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(DownloadUtils.getBaseDir("12"), png.getParent());
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
        assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void reportWithNoChannelShowsTheFailureText() throws Exception {
        // No storeChannel here, so there is no current channel to report.
        DownloadStatusListActivity activity = openStatusScreen();

        TextView info = activity.findViewById(R.id.infoText);
        // Any text at all ends the wait, because the failure text appears in place of the report.
        TestSupport.waitFor(() -> info.getText().length() > 0, 5000);
        String report = info.getText().toString();
        // The exception message of the missing current channel, in place of the report.
        assertTrue(report, report.contains("getChannelId()"));
        // "Version Code" belongs to the full report, so its absence shows that the normal report
        // was not drawn.
        assertFalse(report, report.contains("Version Code"));
        // The failure leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
