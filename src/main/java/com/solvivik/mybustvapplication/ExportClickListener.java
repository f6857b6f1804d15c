package com.solvivik.mybustvapplication;

import android.view.View;
import android.widget.ScrollView;

import app.syrelin.AppExecutors;

/**
 * Clicks move capture and file writing to the background executor, keeping them off the UI thread.
 */
public class ExportClickListener implements View.OnClickListener {
    public final TableViewActivity activity;
    public final ScrollView scrollView;
    public ExportClickListener(TableViewActivity activity,ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        AppExecutors.getInstance().backgroundExecutor.execute(new ScreenshotTask(this));
    }
}
