/*
 * RecyclerView adapter holding one Row per download, with the eta and speed kept beside the
 * download. addDownload and update find rows by the download's id through a linear search. They
 * notify the exact position changed, inserted or removed, and RecyclerView then rebinds that row.
 * Binding fills the text views through ViewHolder.bind and wires the action and remove buttons to
 * ActionListener, passing the download's group value.
 */
package app.syrelin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvivik.mybustvapplication.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import n.k.a.f;
import n.k.a.x_2;

/**
 * The download rows of the splash screen, one per download id, in the order they were added. Row
 * actions work on the download's group: pause or resume it, or remove it.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.ViewHolder> {

    /**
     * Each method receives the group value of the row's download, not its id.
     */
    public interface ActionListener {
        void onRemoveGroup(int groupId);

        void onPauseGroup(int groupId);

        void onResumeGroup(int groupId);
    }

    /** A download with the last eta (ms, -1 unknown) and speed (bytes/s, 0 unknown) reported for it. */
    public static final class Row {
        public n.k.a.y.d download;
        public long eta = -1;
        public long speed = 0;

        public Row(n.k.a.y.d download) {
            this.download = download;
        }
    }

    public final ActionListener actionListener;
    /**
     * Display order is insertion order; a replaced row keeps its position.
     */
    public final List<Row> rows = new ArrayList<>();

    public DownloadListAdapter(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Adds a row for the download, or replaces the row with the same id. */
    public void addDownload(f download) {
        // The download must be an n.k.a.y.d; any other f subclass throws ClassCastException here.
        n.k.a.y.d d = (n.k.a.y.d) download;
        int index = indexOf(d.b_3);
        if (index >= 0) {
            // Only the download is replaced; the row's eta and speed stay until the next update.
            rows.get(index).download = d;
            notifyItemChanged(index);
        } else {
            rows.add(new Row(d));
            // The new row is appended last, so its position is the size minus one.
            notifyItemInserted(rows.size() - 1);
        }
    }

    /** Refreshes the download's row; a removed or deleted download loses its row. Unknown ids are ignored. */
    public void update(f download, long eta, long speed) {
        n.k.a.y.d d = (n.k.a.y.d) download;
        int index = indexOf(d.b_3);
        // An update for a download that was never added is dropped, so update never creates rows.
        if (index < 0) {
            return;
        }
        if (d.k == x_2.REMOVED || d.k == x_2.DELETED) {
            // The removal is notified at the old index; the later rows shift up by one.
            rows.remove(index);
            notifyItemRemoved(index);
        } else {
            Row row = rows.get(index);
            row.download = d;
            row.eta = eta;
            row.speed = speed;
            notifyItemChanged(index);
        }
    }

    /**
     * Linear in the number of rows; returns the first matching index, or -1 when none matches.
     */
    private int indexOf(int id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).download.b_3 == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        n.k.a.y.d download = row.download;
        holder.bind(row);
        boolean running = download.k == x_2.QUEUED || download.k == x_2.DOWNLOADING;
        // A failed, completed or cancelled download hides the action button; the remove button is
        // shown for every state.
        if (running || download.k == x_2.PAUSED) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(running ? "Pause" : "Resume");
            // The lambda captures running and the download at bind time. notifyItemChanged after
            // each update rebinds the row, so the click matches the label shown.
            holder.actionButton.setOnClickListener(v -> {
                if (running) {
                    actionListener.onPauseGroup(download.f);
                } else {
                    actionListener.onResumeGroup(download.f);
                }
            });
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        holder.removeButton.setText("Remove");
        // Remove acts on the whole group of the download, passing the same value as pause and
        // resume.
        holder.removeButton.setOnClickListener(v -> actionListener.onRemoveGroup(download.f));
    }

    /** The views of one row (layout row_download). */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView statusText;
        public final ProgressBar progressBar;
        public final TextView progressText;
        public final TextView speedText;
        public final TextView etaText;
        public final Button actionButton;
        public final Button removeButton;

        public ViewHolder(View itemView) {
            // Views are looked up once here, so bind does no findViewById on each rebind.
            super(itemView);
            titleText = itemView.findViewById(R.id.downloadTitle);
            statusText = itemView.findViewById(R.id.downloadStatus);
            progressBar = itemView.findViewById(R.id.downloadProgressBar);
            progressText = itemView.findViewById(R.id.downloadProgressText);
            speedText = itemView.findViewById(R.id.downloadSpeed);
            etaText = itemView.findViewById(R.id.downloadEta);
            actionButton = itemView.findViewById(R.id.downloadActionButton);
            removeButton = itemView.findViewById(R.id.downloadRemoveButton);
        }

        /** Shows title (tag, else file name), status, progress, speed (blank when unknown) and eta. */
        public void bind(Row row) {
            Context context = itemView.getContext();
            n.k.a.y.d download = row.download;
            titleText.setText(download.o != null ? download.o : new File(download.e).getName());
            // The status line shows the state's enum constant name, such as PAUSED.
            statusText.setText(download.k.name());
            // Example: a progress of 42 shows "42%" and fills the bar to 42.
            int progress = download.progress();
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
            boolean downloading = download.k == x_2.DOWNLOADING;
            // Speed shows only while DOWNLOADING with a known positive speed. Eta shows while
            // DOWNLOADING even when it is -1, leaving its formatting to DownloadUtils.formatEta.
            speedText.setText(downloading && row.speed > 0 ? DownloadUtils.formatSpeed(context, row.speed) : "");
            etaText.setText(downloading ? DownloadUtils.formatEta(context, row.eta) : "");
        }
    }
}
