package com.solvivik.mybustvapplication;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.syrelin.DownloadUtils;

/**
 * Runs on the UI thread and opens a chooser for sending the exported image.
 */
public class EmailSenderTask implements Runnable {
    public final ScreenshotTask screenshotTask;
    public final File imgFile;

    public EmailSenderTask(ScreenshotTask screenshotTask, File imgFile) {
        this.screenshotTask = screenshotTask;
        this.imgFile = imgFile;
    }

    @Override
    public void run() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL,new String[] {"feedback@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT,"Feedback for App");
        email.putExtra(Intent.EXTRA_TEXT,"Version12 1.3.3");

        Uri attachment = Uri.fromFile(imgFile);
        String fileExt = DownloadUtils.getFileExtension(screenshotTask.exportListener.activity,attachment);
        // setDataAndType replaces the "text/plain" type set above with the type derived from the
        // file.
        email.setDataAndType(attachment, fileExt);
        email.putExtra(android.content.Intent.EXTRA_STREAM, attachment);
        screenshotTask.exportListener.activity.startActivity(Intent.createChooser(email, "Pick an Email provider"));
    }
}
