/*
 * Saves one playback-status row for a media entry through the activity's database, on whatever
 * thread runs this task. The row takes the entry's media id, stores the entry's title in the
 * channel-id field, carries today's date plus a full timestamp, and is marked with a fixed
 * media-type label.
 */
package app.syrelin;

import android.text.TextUtils;

import com.solvivik.mybustvapplication.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.media.db.entity.MediaEntry;
import app.media.db.entity.LastPlayInfo;

public class AdRecordSaver implements Runnable {

    private final MainActivity activity;
    private final MediaEntry mediaEntry;


    public AdRecordSaver(MainActivity activity, MediaEntry mediaEntry) {
        this.activity = activity;
        this.mediaEntry = mediaEntry;
    }

    @Override
    public void run() {
            try {
                String t = DownloadUtils.getTodayDate();
                // t holds the date alone from DownloadUtils, while ut formats the same moment with
                // the shared timestamp pattern, so the row carries both a day and a time.
                String ut = new SimpleDateFormat(DownloadUtils.timestampPattern).format(new Date());
                LastPlayInfo status_entry = new LastPlayInfo();
                String mediaId = mediaEntry.getMediaId();
                status_entry.setMediaId(mediaId);
                status_entry.setChannelId(mediaEntry.getTitle());
                status_entry.setLastPlayOn(t);
                status_entry.setLastPlayOnWithTime(ut);
                status_entry.setMediaType("ads-unable-to-add-due-to-reapet-count");
                // An entry whose media id is null or empty is not saved; the row is built and then
                // dropped.
                if (!TextUtils.isEmpty(status_entry.getMediaId())) {
                    ((PlaybackStatusDaoImpl) activity.database.mediaPlayStatusDao()).insertMediaStatus(status_entry);
                }
            } catch (Exception e) {
                // Failures while saving the record are ignored.
            }

    }
}
