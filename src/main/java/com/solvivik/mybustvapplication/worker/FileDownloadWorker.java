/*
 * WorkManager task that takes an object from j.a_4.a(), calls its a method with true and an empty
 * callback, and reports success with empty output as soon as that call returns; whatever reaches
 * the callback is ignored.
 */
package com.solvivik.mybustvapplication.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import n.k.a.b0.d;
import n.k.a.j;
import n.k.b.m_2;

public class FileDownloadWorker extends Worker {

    public FileDownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

    }


    @Override
    public ListenableWorker.Result doWork() {

        j downloader= j.a_4.a();

        m_2 callback = new m_2(){

            @Override
            public void a(Object result) {

            }
        };
        ((d)downloader).a(true, callback);


        return new ListenableWorker.Result.Success(Data.EMPTY);
    }


}
