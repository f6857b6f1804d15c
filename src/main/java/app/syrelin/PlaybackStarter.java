/*
 * Background task that resolves a media source for one ad entry and then either plays it or asks
 * for its download. A ready source is played on the UI thread on a view and player pair chosen by
 * autoPlay. A one-shot listener on that player schedules the next ad rotation after the clip's
 * duration, or at once on error. When there is no source but the holder asks for a download, the
 * entry's positive priority and a request from DownloadUtils.buildAdRequest are passed on.
 */
package app.syrelin;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solvivik.mybustvapplication.MainActivity;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import app.media.db.entity.MediaEntry;
import n.k.a.b0.d;
import n.k.a.j;
import n.k.a.v_2;

public class PlaybackStarter implements Runnable {

    private final MainActivity activity;
    private final String streamUrl;
    private final MediaEntry source;
    private final boolean autoPlay;


    public PlaybackStarter(MainActivity activity, String streamUrl, MediaEntry source, boolean autoPlay) {
        this.activity = activity;
        this.streamUrl = streamUrl;
        this.source = source;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {

        // The holder stays null when getMediaSource throws the file-source exception, and the task
        // then ends with nothing played or requested.
        MainActivity.SourceHolder holder = null;
        try {
            holder = MainActivity.getMediaSource(activity, streamUrl, null, source);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }
        if (holder == null) {
            return;
        }
        MediaSource mediaSource = holder.source;
        if (mediaSource != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayerView view;
                    ExoPlayer localPlayer;
                    if (autoPlay) {
                        view = activity.adsMp4BackView;
                        localPlayer = activity.thirdPlayer;
                    } else {
                        view = activity.adsMp4FrontView;
                        localPlayer = activity.secondPlayer;
                    }
                    view.setUseController(false);
                    view.setPlayer(localPlayer);
                    view.c();

                    // The duration is known once the player has prepared the source (state 3). The
                    // listener then removes itself, so each run leaves none behind on the player.
                    localPlayer.addListener(new Player.EventListener() {
                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            if (playbackState != 3) {
                                return;
                            }
                            ((SimpleExoPlayer) localPlayer).player.listeners.remove(new BasePlayer.ListenerHolder(this));
                            // The duration is in milliseconds, so it serves directly as the
                            // rotation delay and is divided by 1000 for the record. For example, a
                            // 15000 ms clip schedules the rotation in 15 s and records 15.
                            long videoDuration = localPlayer.getContentDuration();
                            // Removing pending rotations first keeps only one scheduled, so an
                            // earlier post cannot cut this clip short.
                            activity.handler2.removeCallbacks(activity.rotateRunnable);
                            activity.handler2.postDelayed(activity.rotateRunnable, videoDuration);
                            DownloadUtils.recordDownload(activity, videoDuration / 1000L, source.getMediaId());
                        }

                        @Override
                        public void onPlayerError(ExoPlaybackException error) {
                            // A source that cannot play never gets ready: the next ad comes at once.
                            ((SimpleExoPlayer) localPlayer).player.listeners.remove(new BasePlayer.ListenerHolder(this));
                            activity.handler2.removeCallbacks(activity.rotateRunnable);
                            activity.handler2.post(activity.rotateRunnable);
                        }
                    });

                    // The listener is attached before prepare so that the ready or error event of
                    // this preparation reaches it.
                    localPlayer.prepare(mediaSource);
                    localPlayer.setPlayWhenReady(true);
                    // adIndex advances as soon as this ad is started, before its ready or error
                    // event arrives.
                    activity.adIndex++;
                }

                ;
            });
        } else if (holder.needsDownload) {
            int priority = source.getPriority();
            if (priority > 0) {
                ((d) j.a_4.a()).a(priority);
            }
            v_2 serverRequest = null;
            try {
                serverRequest = DownloadUtils.buildAdRequest(source);
                // A null request means none could be built from the entry, so nothing is passed
                // on.
                if (serverRequest == null) {
                    return;
                }
                ((d) j.a_4.a()).a(serverRequest, null, null);
            } catch (MalformedURLException | URISyntaxException e) {
                // URL or URI errors while building the request are only printed, and the ad is
                // left without a download request.
                e.printStackTrace();
            }

        }


    }

}
