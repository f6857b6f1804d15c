/*
 * Uploads the saved API logs from inside the constructor, so creating the job is what runs it.
 */
package app.session.network.jobs.online;

import android.content.Context;

import app.session.analytics.storage.SessionApiFlusher;
import app.session.analytics.upload.AnalyticsUploadCallback;
import app.session.analytics.upload.AnalyticsUploader;

import com.instabug.library.analytics.model.Api;
import com.instabug.library.analytics.network.InstabugAnalyticsUploaderService;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;

/**
 * The work done once the device is seen online, on the thread that creates the job: the saved API logs,
 * if any, are uploaded (and cleared once delivered).
 */
public class OnlineJob {

    public OnlineJob(Context context) {
        // The uploader gets the copy taken here, so logs saved after this point wait for a later
        // job.
        ArrayList<Api> saved = SessionApiFlusher.getSavedApis();
        // When nothing is saved, no upload is made and no uploader is created.
        if (saved.isEmpty()) {
            return;
        }
        // Any exception from starting the upload is logged here, so the constructor does not throw
        // because of it.
        try {
            new AnalyticsUploader().uploadAnalytics(context, saved,
                    new AnalyticsUploadCallback(new InstabugAnalyticsUploaderService()));
        } catch (Exception e) {
            InstabugSDKLogger.e(this, "Could not upload the saved API logs", e);
        }
    }

}
