package app.syrelin;

import android.content.Context;

import androidx.appcompat.app.AlertController;

import com.solvivik.mybustvapplication.BusTvServices;

import m.b.a.l_2;

import app.media.db.entity.ChannelResponse;

import x.d;
import x.f;

public final class PlaylistCallback implements f<ChannelResponse> {
    public final Context context;
    public final PlaylistListener listener;

    public PlaylistCallback(Context context, PlaylistListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void a(d<ChannelResponse> call1, x.g0<ChannelResponse> response) {
        ChannelResponse channelResponse = response.b;
        String obtainedCookies = response.a.g.a("testKey");
        DownloadUtils.getPreferences(context).edit().putString("testKey", obtainedCookies).apply();
        listener.onPlaylistReceived(channelResponse);
    }

    @Override
    public void a(d<ChannelResponse> call, Throwable t) {
        try {
            l_2.a builder = new l_2.a(context);
            builder.a.f = "Connectivity Error";
            builder.a.h = "No Playlist found...";
            AlertController.b params = builder.a;
            params.l = "Cancel";
            params.n = null;
            builder.a().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
