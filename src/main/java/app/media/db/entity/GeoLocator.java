package app.media.db.entity;

import com.google.gson.Gson;
import com.solvivik.mybustvapplication.worker.LocationUpdaterWorker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import n.d.d.l_2;
import n.d.d.n_2;
import n.d.d.o_2;
import n.d.d.u.a;
import n.d.d.u.c;
import n.d.d.v.r_2;

import t.b0;
import t.d0;
import t.f;
import t.g;
import t.g0;
import t.h0;
import t.m0.g.e;
import t.x_2;
import t.z;

/**
 * Asks the public Google Geolocation API for a position and reports the result through a callback.
 */
public class GeoLocator {
    public Gson gson;
    public n_2 parser;
    public b0 httpClient;

    public GeoLocator() {
        gson = new Gson();
        parser = new n_2();
        httpClient = new b0();
    }

    /**
     * locationCallback must be a LocationUpdaterWorker.LocationResultCallback. Any other
     * implementation fails the casts below with ClassCastException.
     */
    public void requestLocation(GeoRequest geoRequest, LocationCallback locationCallback, String googleMapApiKey) {
        final d0.a requestBuilder = new d0.a();

        // The key is appended as is, without URL encoding.
        String url = "https://www.googleapis.com/geolocation/v1/geolocate?key=" + googleMapApiKey;
        // websocket schemes are rewritten to their http counterparts
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        requestBuilder.a(x_2.l.b(url));
        // The default Gson serializes every field of geoRequest, including requestTag and
        // attempts. Null fields are dropped.
        final String content = gson.toJson(geoRequest);
        z mediaType = z.f.b("application/json");
        g0 body = g0.a_4.a(content, mediaType);
        requestBuilder.a("POST",body);
        final d0 request = requestBuilder.a();
        final f call = httpClient.a(request);
        final g responseCallback = new g() {
            @Override
            public void a(f call, h0 response) throws IOException {
                l_2 result = (l_2) parser.a(response.h_3.a());
                // A response with no top-level location object counts as a failure, and the worker
                // is told through onLocationFailed.
                if (result.a.a("location") != null) {
                    r_2.e locationNode = result.a.a("location");
                    l_2 location = (l_2) (locationNode != null ? locationNode.h : null);
                    // The position is read from location.lat and location.lng as doubles.
                    r_2.e latNode = location.a.a("lat");
                    double lat = ((o_2) (latNode != null ? latNode.h : null)).h();
                    r_2.e lngNode = location.a.a("lng");
                    double lng = ((o_2) (lngNode != null ? lngNode.h : null)).h();
                    ((LocationUpdaterWorker.LocationResultCallback) locationCallback).onLocationFound(lat, lng);
                    return;
                }
                ((LocationUpdaterWorker.LocationResultCallback) locationCallback).onLocationFailed();
            }

            @Override
            public void a(f call, IOException e) {
                ((LocationUpdaterWorker.LocationResultCallback) locationCallback).onLocationFailed();
            }
        };

        ((e)call).a(responseCallback);
    }

    public interface LocationCallback {
    }

    /**
     * Request body for the geolocation call. Integer fields are boxed so that unset values stay
     * null and are omitted from the JSON.
     */
    public static class GeoRequest {

        @a
        @c("homeMobileCountryCode")
        public Integer homeMobileCountryCode;
        @a
        @c("homeMobileNetworkCode")
        public Integer homeMobileNetworkCode;
        @a
        @c("radioType")
        public String radioType;
        @a
        @c("carrier")
        public String carrier;
        @a
        @c("considerIp")
        public String considerIp;
        /**
         * Starts as an empty list. setCellTowers replaces it with the caller's list object, so
         * later changes the caller makes to that list are visible here.
         */
        @a
        @c("cellTowers")
        public List<GeoLocator.CellTower> cellTowers = new ArrayList<>();

        /**
         * These fields carry no annotations, but the default Gson still puts them in the request
         * body.
         */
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

        public void setCellTowers(List<CellTower> cellTowers) {
            this.cellTowers = cellTowers;
            logCellTowers();
        }

        public void setAttempts(int attempts) {
            this.attempts = attempts;
        }
    }

    public static class CellTower {


        @a
        @c("cellId")
        public Integer cellId;
        @a
        @c("locationAreaCode")
        public Integer locationAreaCode;
        @a
        @c("mobileCountryCode")
        public Integer mobileCountryCode;
        @a
        @c("mobileNetworkCode")
        public Integer mobileNetworkCode;

        /**
         * Unboxes cellId, so calling this before setCellId throws NullPointerException.
         */
        public int getCellId() {
            return cellId;
        }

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
            return new Gson().toJson(this);
        }
        public void setCellId(int cellId) {
            this.cellId = cellId;
        }
        public void setCellIdFromString(String cellSubLabel) {}
    }
}
