package com.solvivik.mybustvapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.syrelin.AppExecutors;
import app.syrelin.DownloadListAdapter;
import app.syrelin.LocationAwareActivity;
import app.syrelin.SplashConnectivityCheck;
import app.syrelin.SplashDelayedStart;
import app.syrelin.DownloadUtils;
import app.media.db.entity.TextValue;
import n.k.a.b0.d;
import n.k.a.f;
import n.k.a.i;
import n.k.a.j;
import n.k.a.p_2;
import n.k.b.m_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("Registered")
public class SplashActivity extends LocationAwareActivity implements DownloadListAdapter.ActionListener {

    public DownloadListAdapter adapter;

    static {
        "MovieslistGroup".hashCode();
        "AdslistGroup".hashCode();
    }

    public Handler startHandler = new Handler();


    public RecyclerView recyclerView;
    public SwitchCompat networkSwitch;
    public TextView infoText;

    public boolean downloadsLoaded = false;
    /**
     * Every event refreshes the download's row. Speed -1L and eta 0 mean "no figures"; only the
     * progress callback passes real values.
     */
    public final p_2 downloadListener = new n.k.a.b() {

        @Override
        public void f(f download) {
            adapter.update(download,-1L,0);
        }

        @Override
        public void c(f download) {
            adapter.update(download,-1L,0);

        }
        @Override
        public void a(f download) {
            adapter.update(download,-1L,0);
        }


        @Override
        public void a(f download, i error, Throwable throwable) {
            // A null download or a null error ends in a NullPointerException. Only an event with
            // an error present updates the row.
            if (download == null) {
                Intrinsics.checkParameterIsNotNull(download, "download");
                throw null;
            } else if (error != null) {
                adapter.update(download,-1L,0);
            } else {
                Intrinsics.checkParameterIsNotNull(error, "error");
                throw null;
            }
        }

        @Override
        public void a(f download, long speed, long eta) {
            adapter.update(download,speed,eta);
        }

        @Override
        public void h(f download) {
            adapter.update(download,-1L,0);
        }
        @Override
        public void d(f download) {

            // This callback adds a new row instead of updating an existing one.
            adapter.addDownload(download);
        }


        @Override
        public void a(f download, boolean active) {

            adapter.update(download,-1L,0);
        }

        @Override
        public void e(f download) {
            adapter.update(download,-1L,0);
        }

        @Override
        public void b(f download) {

            adapter.update(download,-1L,0);
        }
    };


    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    /**
     * A matching password, compared case-insensitively, reveals the hidden switch and installs its
     * listener. Any other input does nothing.
     */
    public void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Password");

// Set up the input
        final EditText input = new EditText(this);
// Specify the type of input expected; this, for example, sets the input as a password, and will mask the text
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);

// Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = input.getText().toString();
                if(s.equalsIgnoreCase("android@123")) {
                    networkSwitch.setVisibility(View.VISIBLE);
                    networkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checked shows the download list and hides the image and animation;
                            // unchecked reverses this. R.id.view is made visible but is never
                            // hidden here.
                            if(isChecked){
                                recyclerView.setVisibility(View.VISIBLE);
                                findViewById(R.id.imageView3).setVisibility(View.GONE);
                                findViewById(R.id.lottieAnimationView).setVisibility(View.GONE);
                            }else{
                                recyclerView.setVisibility(View.GONE);
                                findViewById(R.id.view).setVisibility(View.VISIBLE);
                                findViewById(R.id.lottieAnimationView).setVisibility(View.VISIBLE);
                                findViewById(R.id.imageView3).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // The dialog is shown only while the activity is not finishing. Any exception from show()
        // is swallowed, so a dialog that cannot be shown does not crash the screen.
        try{
            if(!isFinishing())
                builder.show();
        }catch (Exception igrore){

        }

    }

    @Override
    public void onStoragePermissionGranted() {
        if (DownloadUtils.getUser(this) == null) return; // no service before a user is stored
        toggleBusTvService(false);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);

        AppCenter.start(getApplication(), "<APP_CENTER_APP_SECRET>",
               Analytics.class, Crashes.class);
        Crashes.setEnabled(true);

        networkSwitch = (SwitchCompat) findViewById(R.id.networkSwitch);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LottieAnimationView myLottie = (LottieAnimationView) findViewById(R.id.lottieAnimationView);

        View main = (View)findViewById(R.id.activity_main);
        infoText = (TextView)findViewById(R.id.infoTxt);


        recyclerView.setLayoutManager(new LinearLayoutManager(this,1,false));
        adapter = new DownloadListAdapter(this);
        recyclerView.setAdapter(adapter);
        infoText.setText("Wait...");
        // Without an external directory, the startup is retried after one second by
        // SplashDelayedStart. Permission checks and the service start are skipped for this pass.
        if(DownloadUtils.getExternalDir(this)==null){
            startHandler.postDelayed(new SplashDelayedStart(this),1000);
            return;
        }
        checkLocationPermission();

          checkStoragePermission();
        if (DownloadUtils.getUser(this) == null) { openLoginScreen(); return; } // login first (request 401)
        toggleBusTvService(false);
        // The connectivity check runs off the main thread.
        AppExecutors.getInstance().backgroundExecutor.execute(new SplashConnectivityCheck(SplashActivity.this));
    }

    /**
     * The rest of the startup, run by SplashDelayedStart one second after onCreate found no
     * external directory: it waits again while there is none, then takes the same steps as the end
     * of onCreate. With no stored user the login screen opens (request 401) and the service is
     * started from onActivityResult once a user is stored.
     */
    public void continueStartup() {
        if (isFinishing()) return;
        if (DownloadUtils.getExternalDir(this) == null) {
            startHandler.postDelayed(new SplashDelayedStart(this), 1000);
            return;
        }
        checkLocationPermission();
        checkStoragePermission();
        if (DownloadUtils.getUser(this) == null) {
            openLoginScreen();
            return;
        }
        toggleBusTvService(false);
        AppExecutors.getInstance().backgroundExecutor.execute(new SplashConnectivityCheck(SplashActivity.this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so events arrive only
        // while the screen is visible. EventBus rejects a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Delivered on the main thread. The value "VIDEO", in any case, reruns the connectivity check.
     * A null value throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue event) {

            if(event.value.equalsIgnoreCase("VIDEO")) {
                AppExecutors.getInstance().backgroundExecutor.execute(new SplashConnectivityCheck(SplashActivity.this));
            }
    }


    public int tapCount = 0;
    public long lastTapTime = 0L;

    // Five taps within three seconds open the password dialog
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            long currTime = System.currentTimeMillis();
            // lastTapTime changes only when a new series starts, so the three seconds are counted
            // from the series' first tap. For example, taps at 0, 0.5, 1, 2 and 2.9 s open the
            // dialog, while a tap at 3.1 s starts a new series.
            if(lastTapTime != 0L && (currTime - lastTapTime) <= 3000L ) {
                tapCount++;
            }else{
                lastTapTime = currTime;
                tapCount = 1;
            }
            // The dialog opens exactly at the fifth tap; a sixth or seventh tap does not open it
            // again.
            if (tapCount == 5) {
                showPasswordDialog();
            }
            return true;
    }
        return false;

    }

    @Override
    public void onResume() {
        super.onResume();
        n.k.a.j fetch = j.a_4.a();

        m_2 downloadsCallback = (m_2<List>) downloads -> {
                // The list is copied before sorting, so the list passed in is not reordered. Rows
                // are added in ascending order of n_4.
                ArrayList<f> downloadsTemp = new ArrayList<f>(downloads);
                Collections.sort(downloadsTemp, new Comparator<f>() {
                            @Override
                            public int compare(f o1, f o2) {
                                return Long.compare(((n.k.a.y.d) o1).n_4, ((n.k.a.y.d) o2).n_4);
                            }});
                for (f download : downloadsTemp) {
                    adapter.addDownload(download);
                }
            };

        // Both the list callback and the listener are attached on every resume; onPause detaches
        // the listener.
        d fetchImpl = (d) fetch;
        fetchImpl.a(downloadsCallback);
        fetchImpl.a(downloadListener);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((d) j.a_4.a()).b(downloadListener);

    }

    @Override
    public void onRemoveGroup(int groupId) {
        ((d) j.a_4.a()).c(groupId);
    }

    @Override
    public void onPauseGroup(final int groupId) {
        ((d) j.a_4.a()).a(groupId);
    }

    @Override
    public void onResumeGroup(int groupId) {
        ((d) j.a_4.a()).b(groupId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 401, the screen proceeds only if the external directory now
        // exists; otherwise it closes. It also closes when the login screen ends with no stored user.
        if (requestCode == 401 ) {
            if (DownloadUtils.getExternalDir(this) != null && DownloadUtils.getUser(this) != null) toggleBusTvService(false);
            else finish();
        }
    }


}
