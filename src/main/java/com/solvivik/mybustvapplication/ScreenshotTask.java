package com.solvivik.mybustvapplication;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import java.io.File;

import app.syrelin.DownloadUtils;

/**
 * Runs on the background executor and captures the whole table layout, not just the visible part
 * of the scroll view.
 */
public class ScreenshotTask implements Runnable {
    public final ExportClickListener exportListener;

    public ScreenshotTask(ExportClickListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void run() {
        // The scroll view's first child must be a LinearLayout. Its size sets the bitmap size, so
        // content scrolled out of view is included.
        LinearLayout linearLayout = (LinearLayout) exportListener.scrollView.getChildAt(0);
        Bitmap bmp = TableViewActivity.captureViewBitmap(exportListener.activity, exportListener.scrollView, linearLayout.getHeight(), linearLayout.getWidth());
        File imgFile = exportListener.activity.saveBitmapToFile(bmp);
        if (imgFile == null) {
            imgFile =  new File(DownloadUtils.getBaseDir(DownloadUtils.retryPendingDownloads().getChannelId()),"db" + System.currentTimeMillis() + ".png");
        }
        // The email intent is started on the UI thread.
        exportListener.activity.runOnUiThread(new EmailSenderTask(this,imgFile));

    }
}
