/*
 * Handles the channel playlist reply. A successful answer stores the "testKey" response header in
 * preferences and passes the parsed body to the listener. An HTTP error or a transport failure
 * only shows an alert dialog and never calls the listener.
 */
package app.syrelin;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.solvivik.mybustvapplication.BusTvServices;


import app.media.db.entity.ChannelResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

public final class PlaylistCallback implements Callback<ChannelResponse> {
    public final Context context;
    public final PlaylistListener listener;

    public PlaylistCallback(Context context, PlaylistListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ChannelResponse> call1, retrofit2.Response<ChannelResponse> response) {
        // An HTTP error answer carries no playlist and no key: it is a failure.
        if (!response.isSuccessful()) {
            onFailure(call1, new HttpException(response));
            return;
        }
        ChannelResponse channelResponse = response.body();
        // When the header is absent, null is stored, and SharedPreferences treats a null string as
        // removing the key.
        String obtainedCookies = response.headers().get("testKey");
        DownloadUtils.getPreferences(context).edit().putString("testKey", obtainedCookies).apply();
        listener.onPlaylistReceived(channelResponse);
    }

    @Override
    public void onFailure(Call<ChannelResponse> call, Throwable t) {
        // Showing a dialog needs a context that can host a window, such as a running activity. If
        // it cannot, the exception is printed and ignored.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Connectivity Error");
            builder.setMessage("No Playlist found...");
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
