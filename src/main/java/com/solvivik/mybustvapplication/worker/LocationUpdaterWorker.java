/*
 * WorkManager task that turns the visible mobile cell towers into a position. When the
 * "IsGpsStatus" preference is on, it reads all cell info, keeps GSM, LTE and WCDMA towers with a
 * usable id that are not in seenCellIds, and fills a GeoRequest. If a "testKey" key is stored,
 * GeoLocator is asked for a position: on success the "lat,lng" text is saved, a sync is started
 * and the request is stored tagged with the coordinates; on failure it is stored tagged "FAILED".
 * doWork always reports success.
 */
package com.solvivik.mybustvapplication.worker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.syrelin.PlaybackStatusDaoImpl;
import app.syrelin.DownloadUtils;
import app.media.db.entity.GeoLocator;
import app.media.db.entity.GeoLocator.CellTower;

public class LocationUpdaterWorker extends Worker {

    public Context context;

    /**
     * Cell ids to leave out of a request: a tower whose id is a key here is skipped.
     */
    public Map<Integer/*cellid*/,String> seenCellIds=new HashMap<>();
    /**
     * One client per worker instance, used for the single request in collectCellInfo.
     */
    public GeoLocator locationClient=new GeoLocator();

    /**
     * What GeoLocator reports back: a found position or a failure.
     */
    public interface LocationResultCallback {
        void onLocationFound(double latitude, double longitude);

        void onLocationFailed();
    }

    public LocationUpdaterWorker(Context context,
                                 WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;

        Log.d("PWLOG", "LocationUpdaterWorker...");
    }




    /**
     * Stores the position as "lat,lng" text, so 12.5 and 77.25 give "12.5,77.25", then starts a
     * sync of pending records.
     */
    public final void saveLocation(Double lat,Double lng){
        String location=lat+","+lng;
        DownloadUtils.getPreferences(context).edit()
                .putString("location",location).apply();
        //sync pending.
        DownloadUtils.syncPendingRecords(context);

    }


    @Override
    public ListenableWorker.Result doWork() {
        // Any exception from collectCellInfo, such as a SecurityException when location permission
        // is not granted, is logged and swallowed; the worker still reports success, so
        // WorkManager does not retry it.
        try {
            Log.d("PWLOG", "doWork");
            collectCellInfo();
        }catch (Exception ex){
            Log.d("PWLOG", "doWork failed...");
            ex.printStackTrace();
        }
        return new ListenableWorker.Result.Success(Data.EMPTY);
    }

    /**
     * Lint's permission check is silenced here; getAllCellInfo still needs location permission at
     * runtime.
     */
    @SuppressLint("MissingPermission")
    public final void collectCellInfo(){
        Log.d("PWLOG", "Processing work...");
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellList=null;
        if(mTelephonyManager!=null) {
            // getAllCellInfo may return null, and then no request is built.
            cellList = mTelephonyManager.getAllCellInfo();
        }
        List<GeoLocator.CellTower> cells=new ArrayList<>();
        //check cell whether already seen or not.
        if(cellList!=null) {
            GeoLocator.GeoRequest geoRequest = new GeoLocator.GeoRequest();
            // Towers are read only when the "IsGpsStatus" preference is true.
            if (DownloadUtils.getPreferences(this.getApplicationContext()).getBoolean("IsGpsStatus", false)) {

                for (CellInfo cellInfo : cellList) {
                    CellTower newSeenCell=new CellTower();
                    // GSM, LTE and WCDMA cells each fill the tower's country, network and area
                    // codes and its cell id; other cell types set no fields.
                    if (cellInfo instanceof CellInfoGsm) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                        // Get relevant cell info parameters here:
                        newSeenCell.setCellIdFromString("gsm");
                        newSeenCell.setMobileCountryCode(cellInfoGsm.getCellIdentity().getMcc());
                        newSeenCell.setMobileNetworkCode(cellInfoGsm.getCellIdentity().getMnc());
                        newSeenCell.setLocationAreaCode(cellInfoGsm.getCellIdentity().getLac());
                        // Cell Identity
                        newSeenCell.setCellId(cellInfoGsm.getCellIdentity().getCid());

                    } else if (cellInfo instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                        newSeenCell.setCellIdFromString("lte");
                        newSeenCell.setMobileCountryCode(cellInfoLte.getCellIdentity().getMcc());
                        newSeenCell.setMobileNetworkCode(cellInfoLte.getCellIdentity().getMnc());
                        // LTE has no location area code, so its tracking area code fills that
                        // field.
                        newSeenCell.setLocationAreaCode(cellInfoLte.getCellIdentity().getTac());
                        // Cell Identity
                        newSeenCell.setCellId(cellInfoLte.getCellIdentity().getCi());
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        newSeenCell.setCellIdFromString("wcdma");
                        newSeenCell.setMobileCountryCode(cellInfoWcdma.getCellIdentity().getMcc());
                        newSeenCell.setMobileNetworkCode(cellInfoWcdma.getCellIdentity().getMnc());
                        newSeenCell.setLocationAreaCode(cellInfoWcdma.getCellIdentity().getLac());
                        // Cell Identity
                        newSeenCell.setCellId(cellInfoWcdma.getCellIdentity().getCid());
                    }
                    //Modify only new
                    if (newSeenCell.getCellId() != 0 &&
                            newSeenCell.getCellId() != Integer.MAX_VALUE
                            && !seenCellIds.containsKey(newSeenCell.getCellId())) {
                        // 0 and Integer.MAX_VALUE (Android's CellInfo.UNAVAILABLE) mark an unknown
                        // cell id, so those towers are left out, as are ids already in
                        // seenCellIds.
                        cells.add(newSeenCell);
                    }

                }

                //for request filling.
                TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without a TelephonyManager, the carrier, IP flag, home country code and tower
                // list stay unset.
                if(tManager!=null) {
                    String carrierName = tManager.getNetworkOperatorName();
                    geoRequest.setCarrier(carrierName);
                    // The flag is sent as the text "false".
                    geoRequest.setConsiderIp("false");//bool
                    geoRequest.setHomeMobileCountryCode(404);
                    geoRequest.setCellTowers(cells);
                }
                // Set whether or not tManager was found, so the filtered towers are always
                // recorded as text.
                geoRequest.setCarrierAlias(cells.toString());

                //load api key.
                String apiKey = DownloadUtils.getPreferences(this.getApplicationContext())
                        .getString("testKey",null);
                // With no "testKey" stored, no request is made and nothing is saved.
                if(apiKey!=null)
                {

                    locationClient.requestLocation(geoRequest, new GeoLocator.LocationCallback() {
                        @Override
                        public void onLocation(double latitude, double longitude) {

                            String s=latitude+","+longitude;
                            // saveLocation runs before the row is stored, so the preference and
                            // the sync happen even if the insert throws.
                            saveLocation(latitude,longitude);
                            // The stored request is tagged with the same "lat,lng" text that was
                            // saved.
                            geoRequest.setRequestTag(s);
                            ((PlaybackStatusDaoImpl) DownloadUtils.getDatabase(LocationUpdaterWorker.this.getApplicationContext()).mediaPlayStatusDao()).insertCellTowerRequest(geoRequest);

                        }

                        @Override
                        public void onLocationFailed() {

                            // Failed lookups are stored too, tagged "FAILED".
                            geoRequest.setRequestTag("FAILED");
                            ((PlaybackStatusDaoImpl) DownloadUtils.getDatabase(LocationUpdaterWorker.this.getApplicationContext()).mediaPlayStatusDao()).insertCellTowerRequest(geoRequest);

                        }
                    },apiKey);


                }
            }else{
                // The tag records how many cells were found, but this request is neither sent nor
                // stored.
                geoRequest.setRequestTag("FAILED due to cell list "+cellList.size());
            }
        }
    }

    }
