package com.solvivik.mybustvapplication;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvivik.mybustvapplication.worker.FileDownloadWorker;
import com.solvivik.mybustvapplication.worker.LocationUpdaterWorker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.syrelin.DownloadUtils;
import n.j.c.a.a;
import n.k.a.f0.b;
import n.k.a.k;
import n.k.a.s_2;
import n.k.a.u_2;
import n.k.b.e;
import n.k.b.j;
import n.k.b.q_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up the shared download configuration and schedules the background workers each time the
 * process starts.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        // throw null raises a NullPointerException, so startup stops when no application context
        // is available.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        Context appContext = context.getApplicationContext();


        final e logger = b.h_3;

        final s_2 fileServerFactory = b.b;
        final q_2 storageResolver = b.j;
        final j fileDownloader = b.i_2;
        final Context configContext = appContext;
        Intrinsics.checkExpressionValueIsNotNull(configContext, "appContext");

        final Context storageContext = appContext;
        Intrinsics.checkExpressionValueIsNotNull(storageContext, "appContext");
        String inMo = a.a(configContext);
        n.k.b.b deviceInfo = new n.k.b.b(storageContext, inMo);

        u_2 prioritySort = b.f;
        String string = "BUSTV";


        String namespace = string;
        if ("BUSTV".length() == 0) {
            namespace = "LibGlobalFetchLib";
        }
        Context providerContext = getApplicationContext();
        // Hands out the default fetch instance for any namespace
        n.k.a.e instanceProvider = new n.k.a.e(providerContext) {
            @Override
            public n.k.a.j a(String name) {
                return n.k.a.j.a_4.a();
            }
        };

        if (storageResolver instanceof n.k.b.h) {
            n.k.b.h resolver = (n.k.b.h) storageResolver;
            resolver.a(true);
            // The namespace is replaced only while the resolver still holds "fetch2"; any other
            // value is kept.
            if (Intrinsics.areEqual((Object) resolver.b, (Object) "fetch2")) {
                resolver.b = namespace;
            }
        } else {
            ((n.k.b.h) storageResolver).a(true);
        }
        Intrinsics.checkExpressionValueIsNotNull(storageContext, "appContext");

        // Registered in Application.onCreate, which runs before any activity, so
        // SplashActivity.onResume sees this configuration.
        k configuration = new k(configContext, namespace, 200, 2000, true, logger, fileServerFactory, storageResolver, true, true, fileDownloader, false, true, deviceInfo, instanceProvider, null, null, prioritySort, null, 300000, true, 200, true, null);
        n.k.a.j.a_4.a(configuration);

        SharedPreferences downPref = DownloadUtils.getPreferences(getApplicationContext());
        HashMap<String, Object> mapInstance = new HashMap();
        Data inputData = new Data(mapInstance);
        Data.toByteArray(inputData);

        Constraints.Builder constraints = new Constraints.Builder();
        constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraint = new Constraints(constraints);
        // Repeats every 30 minutes and runs only while a network connection is available. It is
        // tagged "LocationUpdaterWorker".
        PeriodicWorkRequest.Builder periodicTimeRequest = new PeriodicWorkRequest.Builder(LocationUpdaterWorker.class, 30, TimeUnit.MINUTES);
        PeriodicWorkRequest.Builder locatorBuilder = periodicTimeRequest.setConstraints(constraint);
        locatorBuilder.tags.add("LocationUpdaterWorker");
        locatorBuilder.setInputData(inputData).build();
        final PeriodicWorkRequest locator = periodicTimeRequest.build();
        // WorkManager keeps an enqueued request across starts, so a preference flag lets only the
        // first start enqueue it, as for the download worker below.
        if (!downPref.getBoolean("locationUpdaterScheduled", false)) {
            WorkManager.getInstance(getApplicationContext()).enqueue(locator);
            downPref.edit().putBoolean("locationUpdaterScheduled", true).apply();
        }

        // Once set, the flag keeps the download worker from being enqueued on later starts. It
        // stays set until the app's preferences are cleared.
        boolean fileDownBoolean  = downPref.getBoolean("backgroundDownloaderScheduled",false);
        if (!fileDownBoolean) {
            HashMap<String, Object> downloadMapInstance = new HashMap();
            Data downloadInputData = new Data(downloadMapInstance);
            Data.toByteArray(downloadInputData);

            Constraints.Builder downloadConstraints = new Constraints.Builder();
            downloadConstraints.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints downloadConstraint = new Constraints(downloadConstraints);
            // Repeats every 15 minutes and also requires a connected network.
            PeriodicWorkRequest.Builder downloadTimeRequest = new PeriodicWorkRequest.Builder(FileDownloadWorker.class, 15, TimeUnit.MINUTES);
            PeriodicWorkRequest.Builder downloadBuilder = downloadTimeRequest.setConstraints(downloadConstraint);
            downloadBuilder.tags.add("FileDownloadWorker");
            downloadBuilder.setInputData(downloadInputData).build();
            final PeriodicWorkRequest downloadWorker = downloadTimeRequest.build();
            WorkManager.getInstance(getApplicationContext()).enqueue(downloadWorker);
            // Written only after the enqueue call returns, so a throw before this line leaves the
            // flag false and the next start retries. apply() writes in the background.
            downPref.edit().putBoolean("backgroundDownloaderScheduled",true).apply();
        }
    }
}
