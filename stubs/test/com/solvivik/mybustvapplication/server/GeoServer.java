/*
 * Stand-in for the geolocation service (https://www.googleapis.com/geolocation/v1/geolocate), which
 * cannot be reached here. Not the real service: a small JDK HTTP server on a free loopback port that
 * answers POST /geolocation/v1/geolocate?key=<key> from the cell towers it holds (a mutable map).
 *
 * - wrong or missing key: 400 {"error":{"code":400,"message":"API key not valid...","status":"INVALID_ARGUMENT"}}
 * - none of the request's towers known: 404 {"error":{"code":404,"message":"Not Found","status":"NOT_FOUND"}}
 * - otherwise: 200 {"location":{"lat":..,"lng":..},"accuracy":..}, the mean position of the known
 *   towers (a tower without its own country/network code takes the request's home codes) and the
 *   largest of their accuracies.
 * Every request body is kept in requests(), in arrival order.
 * The app is pointed here with the system property "geolocation_url" (see GeoLocator).
 */
package com.solvivik.mybustvapplication.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers each POST on a loopback port picked by start() by checking the key, then averaging the
 * positions of the request's cell towers found in the shared towers map, which tests may fill
 * through putTower() while the server runs. port() and url() work only between start() and stop().
 * requests() hands back a copy of the recorded bodies, taken under the same lock that handle()
 * holds when adding to them.
 */
public class GeoServer {
    public static final String PATH = "/geolocation/v1/geolocate";

    /** A known tower's position. */
    public static class Tower {
        public final double lat;
        public final double lng;
        public final double accuracy;

        public Tower(double lat, double lng, double accuracy) {
            this.lat = lat;
            this.lng = lng;
            this.accuracy = accuracy;
        }
    }

    /** Known towers by key(mcc, mnc, lac, cellId); tests may change it at any time. */
    public final Map<String, Tower> towers = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private volatile String apiKey;
    private HttpServer server;

    public GeoServer(String apiKey) {
        this.apiKey = apiKey;
    }

    public static String key(int mcc, int mnc, int lac, int cellId) {
        return mcc + ":" + mnc + ":" + lac + ":" + cellId;
    }

    public GeoServer putTower(int mcc, int mnc, int lac, int cellId, double lat, double lng, double accuracy) {
        towers.put(key(mcc, mnc, lac, cellId), new Tower(lat, lng, accuracy));
        return this;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public GeoServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The URL to put in the "geolocation_url" system property. */
    public String url() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error(405, "Method Not Allowed", "METHOD_NOT_ALLOWED"));
                return;
            }
            String body = readBody(exchange.getRequestBody());
            synchronized (this) {
                requests.add(body);
            }
            String key = queryParam(exchange.getRequestURI().getRawQuery(), "key");
            if (apiKey == null || !apiKey.equals(key)) {
                send(exchange, 400, error(400, "API key not valid. Please pass a valid API key.", "INVALID_ARGUMENT"));
                return;
            }
            JsonObject request;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException ex) {
                send(exchange, 400, error(400, "Parse Error", "INVALID_ARGUMENT"));
                return;
            }
            Integer homeMcc = intOrNull(request, "homeMobileCountryCode");
            Integer homeMnc = intOrNull(request, "homeMobileNetworkCode");
            double latSum = 0;
            double lngSum = 0;
            double accuracy = 0;
            int found = 0;
            JsonElement cells = request.get("cellTowers");
            if (cells != null && cells.isJsonArray()) {
                for (JsonElement cell : (JsonArray) cells) {
                    JsonObject tower = cell.getAsJsonObject();
                    Integer mcc = intOrNull(tower, "mobileCountryCode");
                    Integer mnc = intOrNull(tower, "mobileNetworkCode");
                    Integer lac = intOrNull(tower, "locationAreaCode");
                    Integer cellId = intOrNull(tower, "cellId");
                    mcc = mcc != null ? mcc : homeMcc;
                    mnc = mnc != null ? mnc : homeMnc;
                    if (mcc == null || mnc == null || lac == null || cellId == null) {
                        continue;
                    }
                    Tower known = towers.get(key(mcc, mnc, lac, cellId));
                    if (known != null) {
                        latSum += known.lat;
                        lngSum += known.lng;
                        accuracy = Math.max(accuracy, known.accuracy);
                        found++;
                    }
                }
            }
            // With no known tower, this stub always answers 404 and never reads wifiAccessPoints.
            // The public Geolocation API also uses Wi-Fi access points, and by default it falls
            // back to the caller's IP address when it has no usable signal.
            if (found == 0) {
                send(exchange, 404, error(404, "Not Found", "NOT_FOUND"));
                return;
            }
            JsonObject location = new JsonObject();
            location.addProperty("lat", latSum / found);
            location.addProperty("lng", lngSum / found);
            JsonObject answer = new JsonObject();
            answer.add("location", location);
            answer.addProperty("accuracy", accuracy);
            send(exchange, 200, answer.toString());
        } finally {
            exchange.close();
        }
    }

    private static Integer intOrNull(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String pairName = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(pairName)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String error(int code, String message, String status) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("status", status);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
