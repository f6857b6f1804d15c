/*
 * Sends a cell-tower location request as JSON over HTTP and reports the answer through a callback.
 * requestLocation serializes a GeoRequest with its CellTower list and posts it asynchronously with
 * OkHttp. It then reads lat and lng from the reply's location object and calls onLocationFound, or
 * calls onLocationFailed when that object is missing or the call fails. The Gson, JsonParser and
 * OkHttpClient are made once per instance and shared by every request it sends.
 */
package app.media.db.entity;

import com.google.gson.Gson;
import com.solvivik.mybustvapplication.worker.LocationUpdaterWorker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GeoLocator {
    public Gson gson;
    public JsonParser parser;
    public OkHttpClient httpClient;

    public GeoLocator() {
        gson = new Gson();
        parser = new JsonParser();
        httpClient = new OkHttpClient();
    }

    /**
     * The key is appended as a query parameter to the URL from the geolocation_url system
     * property, or to the built-in geolocate endpoint when that property is unset.
     */
    public void requestLocation(GeoRequest geoRequest, LocationCallback locationCallback, String googleMapApiKey) {
        final Request.Builder requestBuilder = new Request.Builder();

        String url = System.getProperty("geolocation_url", "https://www.googleapis.com/geolocation/v1/geolocate") + "?key=" + googleMapApiKey;
        // websocket schemes are rewritten to their http counterparts
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        requestBuilder.url(HttpUrl.get(url));
        // A plain Gson ignores @Expose and leaves out null fields, so requestTag and attempts are
        // sent too, and any unset code or carrier is omitted.
        final String content = gson.toJson(geoRequest);
        MediaType mediaType = MediaType.get("application/json");
        RequestBody body = RequestBody.create(content, mediaType);
        requestBuilder.method("POST",body);
        final Request request = requestBuilder.build();
        final Call call = httpClient.newCall(request);
        final Callback responseCallback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success depends only on whether the parsed body holds a location object,
                // whatever the HTTP status.
                JsonObject result = (JsonObject) parser.parse(response.body().string());
                if (result.get("location") != null) {
                    JsonElement locationNode = result.get("location");
                    JsonObject location = (JsonObject) locationNode;
                    JsonElement latNode = location.get("lat");
                    // lat and lng are read as doubles from the nested object, so
                    // {"location":{"lat":1.5,"lng":2.5}} gives 1.5 and 2.5.
                    double lat = ((JsonPrimitive) latNode).getAsDouble();
                    JsonElement lngNode = location.get("lng");
                    double lng = ((JsonPrimitive) lngNode).getAsDouble();
                    ((LocationUpdaterWorker.LocationResultCallback) locationCallback).onLocationFound(lat, lng);
                    return;
                }
                ((LocationUpdaterWorker.LocationResultCallback) locationCallback).onLocationFailed();
            }

            // Network errors and cancellations also end in onLocationFailed.
            @Override
            public void onFailure(Call call, IOException e) {
                ((LocationUpdaterWorker.LocationResultCallback) locationCallback).onLocationFailed();
            }
        };

        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not the
        // caller's.
        call.enqueue(responseCallback);
    }

    /**
     * Lets a caller implement only onLocation: the default onLocationFound forwards to it, and
     * onLocationFailed comes from the parent interface. Because it extends LocationResultCallback,
     * the casts in requestLocation always succeed for a non-null callback.
     */
    public interface LocationCallback extends LocationUpdaterWorker.LocationResultCallback {
        void onLocation(double latitude, double longitude);

        @Override
        default void onLocationFound(double latitude, double longitude) {
            onLocation(latitude, longitude);
        }
    }

    /**
     * Request body for requestLocation, with the annotated names as JSON keys; cellTowers starts
     * as an empty list, so describeCellTowers gives "[]" before any towers are set.
     */
    public static class GeoRequest {

        /**
         * Boxed Integers, so an unset code stays null and is left out of the JSON rather than sent
         * as 0.
         */
        @Expose
        @SerializedName("homeMobileCountryCode")
        public Integer homeMobileCountryCode;
        @Expose
        @SerializedName("homeMobileNetworkCode")
        public Integer homeMobileNetworkCode;
        @Expose
        @SerializedName("radioType")
        public String radioType;
        @Expose
        @SerializedName("carrier")
        public String carrier;
        @Expose
        @SerializedName("considerIp")
        public String considerIp;
        @Expose
        @SerializedName("cellTowers")
        public List<GeoLocator.CellTower> cellTowers = new ArrayList<>();

        public String requestTag;
        public int attempts;

        public void setHomeMobileCountryCode(Integer homeMobileCountryCode) {
            this.homeMobileCountryCode = homeMobileCountryCode;
        }

        public void setHomeMobileNetworkCode(Integer homeMobileNetworkCode) {
            this.homeMobileNetworkCode = homeMobileNetworkCode;
        }

        public String getConsiderIp() {
            return considerIp;
        }

        public Integer getHomeMobileCountryCode() {
            return homeMobileCountryCode;
        }

        public Integer getHomeMobileNetworkCode() {
            return homeMobileNetworkCode;
        }

        public String getRadioType() {
            return radioType;
        }

        public String getRequestTag() {
            return requestTag;
        }

        public int getAttempts() {
            return attempts;
        }


        public void logCellTowers() {
            cellTowers.toString();
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public String getCarrier() {
            return carrier;
        }

        /**
         * Joins each tower's JSON from CellTower.toString inside list brackets, e.g.
         * "[{"cellId":5}]".
         */
        public String describeCellTowers() {
            return cellTowers.toString();
        }
        public void setConsiderIp(String considerIp) {
            this.considerIp = considerIp;
        }

        public void setRadioType(String radioType) {
            this.radioType = radioType;
        }

        public void setRequestTag(String requestTag) {
            this.requestTag = requestTag;
        }

        public void setCarrierAlias (String carrier) {
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        /**
         * Stores the given list itself, not a copy, so later changes by the caller show in the
         * request.
         */
        public void setCellTowers(List<CellTower> cellTowers) {
            this.cellTowers = cellTowers;
            logCellTowers();
        }

        public void setAttempts(int attempts) {
            this.attempts = attempts;
        }
    }

    /**
     * One tower entry in cellTowers; its boxed fields stay null, and drop out of the JSON, until
     * they are set.
     */
    public static class CellTower {


        @Expose
        @SerializedName("cellId")
        public Integer cellId;
        @Expose
        @SerializedName("locationAreaCode")
        public Integer locationAreaCode;
        @Expose
        @SerializedName("mobileCountryCode")
        public Integer mobileCountryCode;
        @Expose
        @SerializedName("mobileNetworkCode")
        public Integer mobileNetworkCode;

        /**
         * Unboxes cellId, so calling this before setCellId throws NullPointerException.
         */
        public int getCellId() {
            return cellId;
        }

        /**
         * These setters take an int and box it, so once a field is set it cannot go back to null
         * through them.
         */
        public void setLocationAreaCode(int locationAreaCode) {
            this.locationAreaCode = locationAreaCode;
        }

        public void setMobileCountryCode(int mobileCountryCode) {
            this.mobileCountryCode = mobileCountryCode;
        }

        public void setMobileNetworkCode(int mobileNetworkCode) {
            this.mobileNetworkCode = mobileNetworkCode;
        }

        @Override
        public String toString() {
            // Writes only the set fields, since Gson skips nulls, e.g.
            // {"cellId":5,"locationAreaCode":7}.
            return new Gson().toJson(this);
        }
        public void setCellId(int cellId) {
            this.cellId = cellId;
        }
        public void setCellIdFromString(String cellSubLabel) {}
    }
}
