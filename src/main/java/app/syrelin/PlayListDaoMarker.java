/*
 * Declares two reads that return lists of LastPlayInfo and GeoRequest records and two that return
 * Cursors, leaving the querying to whatever class implements it.
 */
package app.syrelin;

import android.database.Cursor;

import java.util.List;

import app.media.db.entity.GeoLocator.GeoRequest;
import app.media.db.entity.LastPlayInfo;

/**
 * The MediaPLayStatus and CellTowerRequest reads; PlaybackStatusDaoImpl implements them.
 */
public interface PlayListDaoMarker {
    List<LastPlayInfo> getAllMediaStatus();

    List<GeoRequest> getAllCellTowerRequests();

    Cursor getMediaStatusCursor();

    Cursor getCellTowerRequestCursor();
}
