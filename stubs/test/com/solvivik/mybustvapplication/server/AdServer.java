/*
 * Stand-in for the ad server (http://api.adserver.example/), which cannot be reached from here. Tests and the
 * launcher only. It serves on a free loopback port, from a small data set built in code that tests may change:
 *  - POST /bustvapi.aspx, told apart by the "reqtype" header:
 *    login             checks loginid/password against the accounts; answers {"userid","authKey"} with a fresh
 *                      authKey, or an empty authKey when they don't match.
 *    getplaylist       checks the authKey and userid headers; answers the user's channels with their videos
 *                      (MediaPlayList), ads and tickers (SyreLin), plus the "testKey" header; a user without
 *                      channels gets an empty "Channel" list. An unknown user or key gets {} (no "Channel").
 *                      The app reads both as "nothing to sync".
 *    send_device_status, playstatus, notify_ac, downloadfile
 *                      recorded; answered 200 with no body.
 *    Every request is recorded in `posts`; a body that is not JSON, or an unknown reqtype, gets 400; a reqtype in
 *    `refused` gets 500 (a server refusing it).
 *  - GET /media/...    the media files the playlists' downloadurl values name (generated MP4s with a duration in
 *                      their mvhd box, GIF89a files with frame delays, a PNG logo); honours "Range: bytes=N-".
 * Point the app at it with the "base_url" preference (see DownloadUtils.getApiService) = baseUrl().
 */
package com.solvivik.mybustvapplication.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class AdServer {

    /** A device login and the channels it is given. */
    public static class Account {
        public final String loginId;
        public final String password;
        public final String userId;
        /** Set by the last successful login; null before. */
        public volatile String authKey;
        public final List<Channel> channels = new CopyOnWriteArrayList<>();

        Account(String loginId, String password, String userId) {
            this.loginId = loginId;
            this.password = password;
            this.userId = userId;
        }
    }

    /** One channel as the playlist sends it (JSON keys as the app reads them). */
    public static class Channel {
        @SerializedName("channel_ID") public String channelId;
        @SerializedName("channel_validfrom") public String validFrom;
        @SerializedName("IsGpsStatus") public String gpsStatus = "Y";
        @SerializedName("channel_logo") public String logo;
        @SerializedName("ticker_speed") public float tickerSpeed = 1.0f;
        @SerializedName("volume ") public List<String> volumes = new ArrayList<>(Arrays.asList("60", "40"));
        @SerializedName("Inerval") public String interval = "30";
        @SerializedName("MediaPlayListVersion") public String mediaPlayListVersion = "1";
        @SerializedName("SyreLinVersion") public String syreLinVersion = "1";
        @SerializedName("MediaPlayList") public List<Media> videos = new CopyOnWriteArrayList<>();
        @SerializedName("SyreLin") public List<Media> ads = new CopyOnWriteArrayList<>();
        public String channelTitle;
        public String channelSubtitle;
        public String tickerBackgroundColor;
        public String tickerFontColor;
        public int tickerFontSize;
    }

    /** A video, ad or ticker line. */
    public static class Media {
        @SerializedName("mediaid") public String mediaId;
        @SerializedName("mediatype") public String mediaType;
        @SerializedName("medianame") public String mediaName;
        @SerializedName("downloadurl") public String downloadUrl;
        @SerializedName("starttime") public String startTime = "00:00";
        @SerializedName("endtime") public String endTime = "23:59";
        @SerializedName("duration") public String duration;
        @SerializedName("repeat") public int repeat = 100;
        @SerializedName("timerange") public String timeRange = "0000-0000";
        @SerializedName("isPlay") public String play = "Y";
        @SerializedName("IsTickerAllowd") public String tickerAllowed = "Y";
        @SerializedName("validtoendtime") public String validToEndTime;
        @SerializedName("scrollhtml") public String scrollHtml;
    }

    /** One request received on /bustvapi.aspx. */
    public static class Post {
        public final String reqtype;
        public final Map<String, List<String>> headers;
        public final String body;

        Post(String reqtype, Map<String, List<String>> headers, String body) {
            this.reqtype = reqtype;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    public static final String API_PATH = "/bustvapi.aspx";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Every API request, in arrival order. */
    public final List<Post> posts = new CopyOnWriteArrayList<>();
    /** Paths of the media GETs, in arrival order. */
    public final List<String> fileRequests = new CopyOnWriteArrayList<>();
    /** Sent as the "testKey" header of getplaylist (the geolocation key); null sends none. */
    public volatile String testKey = "local-geo-key";
    /** Reqtypes answered 500 (after being recorded in `posts`). */
    public final Set<String> refused = ConcurrentHashMap.newKeySet();

    /** Binds a free loopback port; call start() to serve. */
    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API_PATH, this::handleApi);
        server.createContext("/media/", this::handleFile);
        server.setExecutor(executor);
    }

    public AdServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The value for the app's "base_url" preference, ending in '/'. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public Account addAccount(String loginId, String password, String userId) {
        Account account = new Account(loginId, password, userId);
        accounts.put(loginId, account);
        return account;
    }

    public Account account(String loginId) {
        return accounts.get(loginId);
    }

    /** A channel valid from today, with a PNG logo served from here. */
    public Channel addChannel(Account account, String channelId) {
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.validFrom = new SimpleDateFormat("yyyyMMdd").format(new Date());
        channel.channelTitle = "Channel " + channelId;
        channel.logo = putFile("media/" + channelId + "/logo.png", png());
        account.channels.add(channel);
        return channel;
    }

    /** A video of the given length: an MP4 whose header says so, served from here. */
    public Media addVideo(Channel channel, String mediaId, int seconds) {
        Media video = media(mediaId, "video/mp4", "Video " + mediaId, seconds);
        video.downloadUrl = putFile("media/" + channel.channelId + "/videos/" + mediaId + ".mp4", mp4(seconds * 1000L));
        channel.videos.add(video);
        return video;
    }

    /** An ad of the given length: a small front GIF (one frame per second) or a full-screen MP4. */
    public Media addAd(Channel channel, String mediaId, boolean gif, int seconds) {
        Media ad = media(mediaId, gif ? "Lband/gif/f" : "video/mp4", "Ad " + mediaId, seconds);
        ad.downloadUrl = gif
                ? putFile("media/" + channel.channelId + "/ads/" + mediaId + ".gif", gif(seconds, 100))
                : putFile("media/" + channel.channelId + "/ads/" + mediaId + ".mp4", mp4(seconds * 1000L));
        ad.validToEndTime = "Y";
        channel.ads.add(ad);
        return ad;
    }

    /** A ticker line (sent with the ads, never downloaded). */
    public Media addTicker(Channel channel, String mediaId, String text) {
        Media ticker = media(mediaId, "ticker", text, 0);
        ticker.downloadUrl = "";
        ticker.scrollHtml = text;
        channel.ads.add(ticker);
        return ticker;
    }

    private static Media media(String mediaId, String type, String name, int seconds) {
        Media media = new Media();
        media.mediaId = mediaId;
        media.mediaType = type;
        media.mediaName = name;
        media.duration = String.valueOf(seconds);
        return media;
    }

    /** Serves the bytes at path (no leading '/'); returns the URL. */
    public String putFile(String path, byte[] data) {
        files.put("/" + path, data);
        return baseUrl() + path;
    }

    /** The JSON bodies received with that reqtype, in arrival order. */
    public List<JsonObject> bodies(String reqtype) {
        List<JsonObject> result = new ArrayList<>();
        for (Post post : posts) {
            if (reqtype.equalsIgnoreCase(post.reqtype)) result.add(post.json());
        }
        return result;
    }

    /** One account with one channel: two videos, a GIF ad, an MP4 ad and a ticker line. */
    public static AdServer sample() throws IOException {
        AdServer adServer = new AdServer();
        Account account = adServer.addAccount("bus101@fleet.example", "secret101", "101");
        Channel channel = adServer.addChannel(account, "12");
        adServer.addVideo(channel, "345", 30);
        adServer.addVideo(channel, "346", 20);
        adServer.addAd(channel, "901", true, 5);
        adServer.addAd(channel, "902", false, 10);
        adServer.addTicker(channel, "950", "Welcome aboard");
        return adServer;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reqtype = exchange.getRequestHeaders().getFirst("reqtype");
            posts.add(new Post(reqtype, new HashMap<>(exchange.getRequestHeaders()), body));
            JsonObject json;
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException notJson) {
                send(exchange, 400, null);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod()) || reqtype == null) {
                send(exchange, 400, null);
                return;
            }
            if (refused.contains(reqtype)) {
                send(exchange, 500, null);
                return;
            }
            switch (reqtype) {
                case "login":
                    send(exchange, 200, gson.toJson(login(string(json, "loginid"), string(json, "password"))));
                    break;
                case "getplaylist":
                    if (testKey != null) exchange.getResponseHeaders().set("testKey", testKey);
                    send(exchange, 200, gson.toJson(playlist(exchange.getRequestHeaders().getFirst("authKey"),
                            exchange.getRequestHeaders().getFirst("userid"))));
                    break;
                case "send_device_status":
                case "playstatus":
                case "notify_ac":
                case "downloadfile":
                    send(exchange, 200, null);
                    break;
                default:
                    send(exchange, 400, null);
            }
        } finally {
            exchange.close();
        }
    }

    private Map<String, String> login(String loginId, String password) {
        Map<String, String> answer = new HashMap<>();
        Account account = loginId == null ? null : accounts.get(loginId);
        if (account != null && account.password.equals(password)) {
            account.authKey = UUID.randomUUID().toString();
            answer.put("userid", account.userId);
            answer.put("authKey", account.authKey);
        } else {
            answer.put("authKey", "");
        }
        return answer;
    }

    private Map<String, Object> playlist(String authKey, String userId) {
        Map<String, Object> answer = new HashMap<>();
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId) && account.authKey != null && account.authKey.equals(authKey)) {
                answer.put("Channel", account.channels);
            }
        }
        return answer;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            fileRequests.add(path);
            byte[] data = files.get(path);
            if (data == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(data == null ? 404 : 405, -1);
                return;
            }
            int from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.matches("bytes=\\d+-")) {
                from = Integer.parseInt(range.substring(6, range.length() - 1));
                if (from >= data.length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            }
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, from, data.length - from);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A minimal MP4: an ftyp box and a moov box holding an mvhd (version 0, timescale 1000) with the duration. */
    public static byte[] mp4(long durationMs) {
        ByteBuffer ftyp = ByteBuffer.allocate(28);
        ftyp.putInt(28).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200)
                .put(ascii("isom")).put(ascii("iso2")).put(ascii("mp41"));
        ByteBuffer mvhd = ByteBuffer.allocate(108);
        mvhd.putInt(108).put(ascii("mvhd")).putInt(0)   // version 0, flags 0
                .putInt(0).putInt(0)                     // creation, modification time
                .putInt(1000).putInt((int) durationMs)   // timescale, duration
                .putInt(0x00010000).putShort((short) 0x0100).putShort((short) 0).putLong(0); // rate, volume, reserved
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : matrix) mvhd.putInt(value);
        mvhd.put(new byte[24]).putInt(2);                // pre_defined, next_track_ID
        ByteBuffer moov = ByteBuffer.allocate(8 + 108);
        moov.putInt(8 + 108).put(ascii("moov")).put(mvhd.array());
        ByteBuffer file = ByteBuffer.allocate(28 + moov.capacity());
        return file.put(ftyp.array()).put(moov.array()).array();
    }

    /** A 1x1 GIF89a with the given number of frames, each shown for delayCs hundredths of a second. */
    public static byte[] gif(int frames, int delayCs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ascii("GIF89a"));
        out.writeBytes(new byte[]{1, 0, 1, 0, (byte) 0x80, 0, 0});              // 1x1, 2-colour global table
        out.writeBytes(new byte[]{0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}); // black, white
        for (int i = 0; i < frames; i++) {
            out.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, 0,                    // graphic control extension
                    (byte) (delayCs & 0xFF), (byte) (delayCs >> 8), 0, 0});
            out.writeBytes(new byte[]{0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0});         // image descriptor
            out.writeBytes(new byte[]{2, 2, (byte) (i % 2 == 0 ? 0x44 : 0x4C), 1, 0}); // LZW: clear, pixel 0 or 1, end
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    private static byte[] png() {
        try {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
