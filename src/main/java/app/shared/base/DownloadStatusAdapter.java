package app.shared.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvivik.mybustvapplication.R;

import java.util.ArrayList;
import java.util.List;

import app.syrelin.DownloadListAdapter;
import n.k.a.f;
import n.k.a.x_2;

/**
 * The download rows of the status screen, one per download id. Row actions work on the single
 * download: pause it, resume (or retry) it, or cancel it.
 */
public class DownloadStatusAdapter extends RecyclerView.Adapter<DownloadListAdapter.ViewHolder> {

    public interface Listener {
        void resumeDownload(int id);

        void pauseDownload(int id);

        void cancelDownload(int id);
    }

    public final Listener listener;
    public final List<DownloadListAdapter.Row> rows = new ArrayList<>();

    public DownloadStatusAdapter(Listener listener) {
        this.listener = listener;
    }

    /** Adds a row for the download, or replaces the row with the same id. */
    public void refreshDownload(f download) {
        DownloadListAdapter.addOrReplace(rows, this, (n.k.a.y.d) download);
    }

    /** Refreshes the download's row; a removed or deleted download loses its row. Unknown ids are ignored. */
    public void updateDownload(f download, long eta, long downloadedBytesPerSecond) {
        DownloadListAdapter.updateRow(rows, this, (n.k.a.y.d) download, eta, downloadedBytesPerSecond);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public DownloadListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false);
        return new DownloadListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadListAdapter.ViewHolder holder, int position) {
        DownloadListAdapter.Row row = rows.get(position);
        n.k.a.y.d download = row.download;
        holder.bind(row);
        int id = download.b_3;
        boolean running = download.k == x_2.QUEUED || download.k == x_2.DOWNLOADING;
        boolean stopped = download.k == x_2.PAUSED || download.k == x_2.FAILED || download.k == x_2.CANCELLED;
        if (running || stopped) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(running ? "Pause" : download.k == x_2.PAUSED ? "Resume" : "Retry");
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
        boolean cancellable = download.k != x_2.COMPLETED && download.k != x_2.CANCELLED;
        holder.removeButton.setVisibility(cancellable ? View.VISIBLE : View.GONE);
        holder.removeButton.setText("Cancel");
        holder.removeButton.setOnClickListener(v -> listener.cancelDownload(id));
    }
}
