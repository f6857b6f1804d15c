/*
 * Plays a list of local video ad files full screen, one after another, and finishes with RESULT_OK
 * once the whole list has ended. onCreate builds an ExoPlayer, attaches a listener and queues each
 * path from the "mp4s" extra into one concatenated source, then checkForPlay prepares it. Each
 * period transition or seek logs a play on a background executor: the ad is looked up by the id at
 * the same index in the "adsId" extra, its duration is worked out, and a play record and a
 * LastPlayInfo row are written. onResume restarts from the first ad and starts the polling and a
 * one-second tick, which onStop cancels.
 */
package com.solvivik.mybustvapplication;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import m.x.v_2;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import app.syrelin.LocationAwareActivity;
import app.syrelin.AppExecutors;
import app.syrelin.AdPlayDaoImpl;
import app.syrelin.DownloadUtils;
import app.syrelin.PlaybackStatusDaoImpl;
import app.media.db.entity.LastPlayInfo;
import app.media.db.entity.MediaEntry;

public class VideoAdsActivity extends LocationAwareActivity {
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Holds every ad queued in onCreate, in the order of the "mp4s" extra, so the player's window
     * index i is the i-th path.
     */
    public ConcatenatingMediaSource mediaSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ads);

        // Keeps the display on while this window is shown, so the screen does not time out in the
        // middle of an ad.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        playerView = findViewById(R.id.exo_play);
        ImageView iv=findViewById(R.id.img_open_downloads);
        mediaSource = new ConcatenatingMediaSource();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        // The player delivers its callbacks on this looper; onCreate runs on the main thread, so
        // the listener below runs there too, which is why its database work goes to an executor.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        Clock clock = Clock.DEFAULT;
        v_2.c(true);
        player = new SimpleExoPlayer(this, renderersFactory, trackSelector, loadControl, bandwidthMeter, analyticsCollector, clock, looper);
        // The listener reads ids by window index, so this list must be in the same order as "mp4s"
        // and at least as long; getExtras() must be non-null here.
        ArrayList<String> adsIds=getIntent().getExtras().getStringArrayList("adsId");

         // Defaults to -1 when the caller passes no "maxHour".
         maxHour = getIntent().getExtras().getInt("maxHour",-1);

        Glide.with(this)
                .load(getIntent().getExtras().getString("logo"))
                .placeholder(R.drawable.ic_bus_tvnew)
                .into(iv);

        Player.EventListener listener = new Player.EventListener() {
            /*
                Invoked when the value returned from getPlayWhenReady changes.

                playWhenReady Whether playback will proceed when ready.
                playbackState The playback state.
             */
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                Log.d("playbackState",playbackState+"");
                // 4 is ExoPlayer's ended state, reached after the last queued ad finishes; the
                // caller gets RESULT_OK with an empty "result" extra.
                if(playbackState==4){

                   Intent intent=new Intent();
                    intent.putExtra("result",
                            "");
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onPositionDiscontinuity(int state) {
                // Records a play of the ad at the current window index.
                if(state==0|| 1==state) {
                    // Only states 0 and 1 log a play. The position and the player's duration are
                    // read here, on the listener's thread, before the background task starts.
                    int pos=player.getCurrentWindowIndex();
                    // Reasons 0 and 1 are ExoPlayer's period-transition and seek reasons, so both
                    // moving on to the next ad and the seek to 0 in onResume count as a play of
                    // the ad now at that index.
                    String adId=adsIds.get(pos);
                    long playerDuration=player.getContentDuration();

                    try{
                        // This try only catches a failure to hand the task to the executor;
                        // exceptions thrown inside run() are not caught here.
                        AppExecutors.getInstance().executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //do data insert on database calls
                                MediaEntry media=((AdPlayDaoImpl) DownloadUtils.getDatabase(VideoAdsActivity.this).channelDao())
                                        .findByMediaId(adId);
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                // -1 means "duration unknown". Any failure reading the file's
                                // metadata leaves it at -1, and the player's duration, read above, is
                                // used instead.
                                long timeInMilliseconds=-1L;
                                try {
                                    try {
                                        retriever.setDataSource(VideoAdsActivity.this,Uri.parse(DownloadUtils.getAdFilePath(media,false)));
                                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                        timeInMilliseconds = Long.parseLong(time);
                                    } finally {
                                        // Releasing in finally frees the retriever even when
                                        // setDataSource or parseLong throws.
                                        retriever.release();
                                    }
                                } catch (Exception ex) {
                                }
                                Log.d("Duration",""+timeInMilliseconds);
                                if(timeInMilliseconds<0)
                                    timeInMilliseconds=playerDuration;
                                // The duration is passed in whole seconds by integer division:
                                // 15500 ms gives 15, and anything under 1000 ms gives 0.
                                DownloadUtils.recordDownload(VideoAdsActivity.this, (timeInMilliseconds/1000),adId);

                                LastPlayInfo lastPlayInfo=new LastPlayInfo();
                                lastPlayInfo.setMediaId(adId);

                                String channelId= DownloadUtils.retryPendingDownloads().getChannelId();
                                lastPlayInfo.setChannelId(channelId);
                                lastPlayInfo.setLastPlayOn(DownloadUtils.getTodayDate());

                                // A 17-digit local timestamp down to milliseconds, so the values
                                // sort as strings in time order.
                                SimpleDateFormat dateFormat =
                                        new SimpleDateFormat("yyyyMMddHHmmssSSS");
                                lastPlayInfo.setLastPlayOnWithTime(dateFormat.format(new Date()));

                                lastPlayInfo.setMediaType("ads-video");
                                // mediaId was set from adId just above, so the insert is skipped
                                // only when adId is null.
                                if(lastPlayInfo.getMediaId()!=null)
                                    ((PlaybackStatusDaoImpl) DownloadUtils.getDatabase(VideoAdsActivity.this).mediaPlayStatusDao())
                                            .insertMediaStatus(lastPlayInfo);

                            }
                        });
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // stop(false) keeps the queued sources; the activity then finishes without setting
                // a result, and the isFinishing check avoids a second finish call.
                player.stop(false);

                if (!VideoAdsActivity.this.isFinishing()) {
                    VideoAdsActivity.this.finish();
                }
            }
        };
        player.verifyApplicationThread();
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
        ArrayList<String> videos=getIntent().getExtras()
                .getStringArrayList("mp4s");
        // An empty list only shows a long toast (duration 1 is Toast.LENGTH_LONG); the code still
        // goes on to prepare an empty source.
        if(videos.size()==0){

            if(!isFinishing())
                Toast.makeText(this,"No Video Available to play",1).show();
        }
        for(String item:videos) {
            ConcatenatingMediaSource playlist=mediaSource;
            DataSpec dataSpec=new DataSpec(Uri.fromFile(new File(item)), 0);
            FileDataSource fileSource=new FileDataSource();
                    try {
                        fileSource.a(dataSpec);
                    } catch (FileDataSource.FileDataSourceException ex) {
                        ex.printStackTrace();
                    }

            // Sources are appended in list order, which fixes the window index each ad gets.
            playlist.addMediaSource(new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.solvivik.mybustvapplication")), new DefaultExtractorsFactory()).createMediaSource(fileSource.uri), null, null);
        }

        checkForPlay();
    }
    /**
     * Attaches the player to the view with on-screen controls hidden and prepares the queue,
     * resetting position and state; if the player is already playing it does nothing.
     */
    private void checkForPlay(){
        if(!player.isPlaying()) {
            playerView.setUseController(false);
            playerView.setPlayer(player);
            playerView.c();
            player.prepare(mediaSource, true, true);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; the player cannot be used after this.
        player.release();
    }

    @Override
    public void onPause() {
        // Pauses playback before the activity pauses; onResume sets it back to play.
        player.setPlayWhenReady(false);
        super.onPause();

    }

    @Override
    public void onResume() {

        player.setPlayWhenReady(true);
        startPolling();
        tickHandler.postDelayed(tickRunnable,1000L);

        // Each resume restarts at the first ad, position 0; this seek also raises a seek
        // discontinuity, so the listener logs a play for that ad.
        player.seekTo(0,0L);

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the polling and the tick started in onResume, so neither keeps running while the
        // activity is hidden.
        stopPolling();
        tickHandler.removeCallbacks(tickRunnable);
        player.stop(false);
    }
    /**
     * Created on the thread that builds the activity, the main thread, so tickRunnable runs there.
     */
    public Handler tickHandler = new Handler();
    public int maxHour;
    /**
     * Reschedules itself every 1000 ms from onResume until onStop removes it; removing before
     * posting keeps at most one pending copy.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {

           int limit=maxHour;
            tickHandler.removeCallbacks(this);
            tickHandler.postDelayed(this, 1000L);
        }
    };
    /**
     * Back does nothing because super is not called, so the viewer cannot leave the ad sequence
     * with the back key.
     */
    @Override
    public void onBackPressed() {
        //to prevent stopping....
    }

}
