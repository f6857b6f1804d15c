/*
 * Reuses DownloadListAdapter's rows, view holder and add and update logic, but binds its own
 * buttons. These act on a single download id through Listener instead of the parent's group
 * actions.
 */
package app.shared.base;

import android.view.View;

import app.syrelin.DownloadListAdapter;
import n.k.a.f;
import n.k.a.x_2;

/**
 * The download rows of the status screen: the splash screen's rows, whose actions work on the single
 * download: pause it, resume (or retry) it, or cancel it.
 */
public class DownloadStatusAdapter extends DownloadListAdapter {

    public interface Listener {
        void resumeDownload(int id);

        void pauseDownload(int id);

        void cancelDownload(int id);
    }

    public final Listener listener;

    public DownloadStatusAdapter(Listener listener) {
        // The parent's group listener is null; onBindViewHolder is overridden here and never calls
        // it.
        super(null);
        this.listener = listener;
    }

    public void refreshDownload(f download) {
        // Adds the row, or replaces the download of the row with the same id while keeping its eta
        // and speed.
        addDownload(download);
    }

    public void updateDownload(f download, long eta, long downloadedBytesPerSecond) {
        update(download, eta, downloadedBytesPerSecond);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        n.k.a.y.d download = row.download;
        holder.bind(row);
        // The same value the parent's indexOf matches rows on, captured here for the click
        // handlers.
        int id = download.b_3;
        boolean running = download.k == x_2.QUEUED || download.k == x_2.DOWNLOADING;
        // Unlike the parent, FAILED and CANCELLED downloads also get the action button; it is
        // labelled Retry and calls resumeDownload.
        boolean stopped = download.k == x_2.PAUSED || download.k == x_2.FAILED || download.k == x_2.CANCELLED;
        if (running || stopped) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(running ? "Pause" : download.k == x_2.PAUSED ? "Resume" : "Retry");
            // running is captured at bind time. A state change rebinds the row through
            // notifyItemChanged, so the click follows the label shown.
            holder.actionButton.setOnClickListener(v -> {
                if (running) {
                    listener.pauseDownload(id);
                } else {
                    listener.resumeDownload(id);
                }
            });
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // Cancel is hidden once the download is completed or already cancelled; a failed or paused
        // download can still be cancelled.
        boolean cancellable = download.k != x_2.COMPLETED && download.k != x_2.CANCELLED;
        holder.removeButton.setVisibility(cancellable ? View.VISIBLE : View.GONE);
        holder.removeButton.setText("Cancel");
        holder.removeButton.setOnClickListener(v -> listener.cancelDownload(id));
    }
}
