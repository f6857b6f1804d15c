package app.syrelin;

import android.database.Cursor;

import java.util.List;

import app.media.db.entity.PlayStatus;

/**
 * The DownloadFileRequest reads; DownloadRequestDaoImpl implements them.
 */
public interface DownloadRequestDao {
    List<PlayStatus> getAllDownloadRequests();

    Cursor getDownloadRequestsCursor();
}
