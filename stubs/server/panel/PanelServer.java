/*
 * STAND-IN for the IPTV panel the app talks to (an outside server): player_api.php (account check,
 * the six catalogue lists, get_vod_info, get_series_info, get_short_epg), the stream paths (live/,
 * movie/, series/, timeshift/), the images its lists point at, and the activation service
 * (/activation.php). It does the work on the data files in stubs/data/ (see the comments at the top
 * of each file) and prints each request line it serves.
 *
 * Run on its own (JDK only, no other dependency), from the project root:
 *     java stubs/server/panel/PanelServer.java [port, default 8085] [data dir, default stubs/data]
 * or in-process from tests:
 *     PanelServer panel = PanelServer.start(8085);  ...  panel.stop();
 * It listens on 127.0.0.1 only. The data dir is the system property "aylpro.panel.data", else
 * stubs/data under the working directory (the project root).
 */
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class PanelServer implements AutoCloseable {

    public static final int DEFAULT_PORT = 8085;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final ZoneId zone = ZoneId.systemDefault();
    private final long startedAt = System.currentTimeMillis() / 1000;
    private final Table accounts;
    private final Table codes;
    private final Table liveCategories;
    private final Table liveStreams;
    private final Table epg;
    private final Table vodCategories;
    private final Table vodStreams;
    private final Table vodInfo;
    private final Table seriesCategories;
    private final Table series;
    private final Table episodes;
    /** code -> the mac it is bound to; starts from codes.tsv, grows as devices activate. */
    private final Map<String, String> bindings = new HashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    private PanelServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        accounts = Table.read(dataDir.resolve("accounts.tsv"));
        codes = Table.read(dataDir.resolve("codes.tsv"));
        liveCategories = Table.read(dataDir.resolve("live_categories.tsv"));
        liveStreams = Table.read(dataDir.resolve("live_streams.tsv"));
        epg = Table.read(dataDir.resolve("epg.tsv"));
        vodCategories = Table.read(dataDir.resolve("vod_categories.tsv"));
        vodStreams = Table.read(dataDir.resolve("vod_streams.tsv"));
        vodInfo = Table.read(dataDir.resolve("vod_info.tsv"));
        seriesCategories = Table.read(dataDir.resolve("series_categories.tsv"));
        series = Table.read(dataDir.resolve("series.tsv"));
        episodes = Table.read(dataDir.resolve("episodes.tsv"));
        for (Map<String, String> code : codes.rows) {
            if (!code.get("mac").isEmpty()) {
                bindings.put(code.get("code"), code.get("mac"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        executor = Executors.newFixedThreadPool(8, task -> {
            Thread thread = new Thread(task, "panel-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the panel on 127.0.0.1:port (0 = any free port) with the default data dir. */
    public static PanelServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static PanelServer start(int port, Path dataDir) throws IOException {
        PanelServer panel = new PanelServer(port, dataDir);
        panel.server.start();
        log("panel server on " + panel.baseUrl() + " (data: " + dataDir.toAbsolutePath().normalize() + ")");
        return panel;
    }

    public static Path defaultDataDir() {
        String dir = System.getProperty("aylpro.panel.data");
        return dir != null ? Paths.get(dir) : Paths.get(System.getProperty("user.dir"), "stubs", "data");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PanelServer panel = start(port, args.length > 1 ? Paths.get(args[1]) : defaultDataDir());
        Runtime.getRuntime().addShutdownHook(new Thread(panel::stop));
        new CountDownLatch(1).await();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value for the app's "aylpro.panel.url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Path dataDir() {
        return dataDir;
    }

    /** The request lines served so far ("GET /player_api.php?..."), oldest first. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    private static void log(String line) {
        System.out.println("[panel] " + line);
        System.out.flush();
    }

    // ---------------------------------------------------------------------------------------------
    // Dispatch

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String line = method + " " + rawPath + (rawQuery != null ? "?" + rawQuery : "");
        requestLog.add(line);
        Reply reply;
        String body = null;
        try {
            if ("POST".equals(method)) {
                body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            }
            reply = route(exchange, method, rawPath, query(rawQuery), body);
        } catch (RuntimeException e) {
            reply = Reply.json(500, jsonObject("error", String.valueOf(e)));
        }
        log(line + " " + exchange.getProtocol() + " -> " + reply.status + " (" + reply.body.length + " bytes)");
        if (body != null) {
            log("  body " + body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equals(method);
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange, String method, String path, Map<String, String> query, String body) {
        String base = "http://" + host(exchange) + "/";
        if (path.equals("/activation.php")) {
            if (!"POST".equals(method)) {
                return Reply.json(405, jsonObject("error", "POST a JSON body"));
            }
            return activation(body);
        }
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            return Reply.json(405, jsonObject("error", "method not allowed"));
        }
        if (path.equals("/player_api.php")) {
            return playerApi(query, base, exchange);
        }
        if (path.startsWith("/images/")) {
            // Any /images/ path gets a generated one-colour PNG and never a 404. A server holding
            // real artwork answers a missing file with an error.
            return Reply.bytes(200, "image/png", placeholderPng(path));
        }
        String[] segments = path.substring(1).split("/");
        switch (segments[0]) {
            case "live":
            case "movie":
            case "series":
            case "timeshift":
                return stream(segments);
            default:
                return Reply.text(404, "not found");
        }
    }

    private String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null && !host.isEmpty() ? host : "127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------------------------------------
    // player_api.php

    private Reply playerApi(Map<String, String> query, String base, HttpExchange exchange) {
        Map<String, String> account = account(query.get("username"), query.get("password"));
        if (account == null) {
            return Reply.json(200, jsonObject("user_info", jsonObject("auth", 0)));
        }
        String action = query.getOrDefault("action", "");
        if (action.isEmpty()) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("user_info", userInfo(account));
            answer.put("server_info", serverInfo(exchange));
            return Reply.json(200, answer);
        }
        boolean active = isActive(account);
        String categoryId = query.get("category_id");
        switch (action) {
            case "get_live_categories":
                return Reply.json(200, active ? liveCategories.toJson(base, null) : List.of());
            case "get_vod_categories":
                return Reply.json(200, active ? vodCategories.toJson(base, null) : List.of());
            case "get_series_categories":
                return Reply.json(200, active ? seriesCategories.toJson(base, null) : List.of());
            case "get_live_streams":
                return Reply.json(200, active ? liveList(base, categoryId) : List.of());
            case "get_vod_streams":
                return Reply.json(200, active ? vodList(base, categoryId) : List.of());
            case "get_series":
                return Reply.json(200, active ? series.toJson(base, categoryId) : List.of());
            case "get_vod_info":
                return Reply.json(200, active ? vodInfo(base, query.get("vod_id")) : List.of());
            case "get_series_info":
                return Reply.json(200, active ? seriesInfo(base, query.get("series_id")) : List.of());
            case "get_short_epg":
                return Reply.json(200, jsonObject("epg_listings",
                        active ? shortEpg(query.get("stream_id"), query.get("limit")) : List.of()));
            default:
                return Reply.json(400, jsonObject("error", "unknown action " + action));
        }
    }

    /** The account with this username and password, or null (unknown user or wrong password). */
    private Map<String, String> account(String username, String password) {
        if (username == null || password == null) {
            return null;
        }
        Map<String, String> account = accounts.find("username", username);
        return account != null && account.get("password").equals(password) ? account : null;
    }

    private String expDate(Map<String, String> account) {
        String exp = account.get("exp_date");
        if (exp.startsWith("+") && exp.endsWith("d")) {
            // A "+<days>d" value in the data becomes a timestamp that many days after this server
            // started: "+30d" gives startedAt + 2592000. A panel reports a stored expiry instead.
            // Other values pass through unchanged, and isActive and userInfo read an empty one as
            // no expiry.
            return String.valueOf(startedAt + Long.parseLong(exp.substring(1, exp.length() - 1)) * 86400);
        }
        return exp;
    }

    /** Lists and streams are for Active accounts that have not run out. */
    private boolean isActive(Map<String, String> account) {
        String exp = expDate(account);
        return account.get("status").equals("Active")
                && (exp.isEmpty() || Long.parseLong(exp) > System.currentTimeMillis() / 1000);
    }

    private Map<String, Object> userInfo(Map<String, String> account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("username", account.get("username"));
        info.put("password", account.get("password"));
        info.put("message", account.get("message"));
        info.put("auth", 1);
        info.put("status", account.get("status"));
        String exp = expDate(account);
        info.put("exp_date", exp.isEmpty() ? null : exp);
        info.put("is_trial", account.get("is_trial"));
        // Always "0" here, whereas a panel's active_cons counts the account's open connections.
        info.put("active_cons", "0");
        info.put("created_at", account.get("created_at"));
        info.put("max_connections", account.get("max_connections"));
        info.put("allowed_output_formats", List.of("m3u8", "ts"));
        return info;
    }

    private Map<String, Object> serverInfo(HttpExchange exchange) {
        ZonedDateTime now = ZonedDateTime.now(zone);
        Map<String, Object> info = new LinkedHashMap<>();
        // The address is always loopback and the https and rtmp ports are always empty, where a
        // panel reports the address and ports it is set up with. The port is the one this server
        // listens on, so starting with port 0 shows the free port that was picked.
        info.put("url", "127.0.0.1");
        info.put("port", String.valueOf(port()));
        info.put("https_port", "");
        info.put("server_protocol", "http");
        info.put("rtmp_port", "");
        info.put("timezone", zone.getId());
        info.put("timestamp_now", now.toEpochSecond());
        info.put("time_now", now.format(DATE_TIME));
        return info;
    }

    private List<Object> liveList(String base, String categoryId) {
        List<Object> list = liveStreams.toJson(base, categoryId);
        for (Object item : list) {
            @SuppressWarnings("unchecked") Map<String, Object> channel = (Map<String, Object>) item;
            channel.put("stream_type", "live");
            channel.put("custom_sid", "");
            channel.put("direct_source", "");
        }
        return list;
    }

    private List<Object> vodList(String base, String categoryId) {
        List<Object> list = vodStreams.toJson(base, categoryId);
        for (Object item : list) {
            @SuppressWarnings("unchecked") Map<String, Object> movie = (Map<String, Object>) item;
            movie.put("stream_type", "movie");
            movie.put("custom_sid", "");
        }
        return list;
    }

    /** {"info": details, "movie_data": the stream}, or [] for an unknown id (as panels answer). */
    private Object vodInfo(String base, String vodId) {
        Map<String, String> movie = vodStreams.find("stream_id", vodId);
        if (movie == null) {
            return List.of();
        }
        Map<String, String> details = vodInfo.find("stream_id", vodId);
        Map<String, Object> info = new LinkedHashMap<>();
        String image = Table.imageUrl(base, movie.get("stream_icon"));
        info.put("name", movie.get("name"));
        info.put("movie_image", image);
        info.put("cover_big", image);
        info.put("rating", movie.get("rating"));
        for (String column : vodInfo.columns) {
            if (!column.equals("stream_id")) {
                info.put(column, details == null ? Table.empty(vodInfo.types.get(column))
                        : vodInfo.value(details, column, base));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stream_id", Integer.parseInt(movie.get("stream_id")));
        data.put("name", movie.get("name"));
        data.put("added", movie.get("added"));
        data.put("category_id", movie.get("category_id"));
        data.put("container_extension", movie.get("container_extension"));
        data.put("custom_sid", "");
        data.put("direct_source", movie.get("direct_source"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("info", info);
        answer.put("movie_data", data);
        return answer;
    }

    /** {"seasons": [...], "info": the series, "episodes": {"1": [...], "2": [...]}}, or [] if unknown. */
    private Object seriesInfo(String base, String seriesId) {
        Map<String, String> show = series.find("series_id", seriesId);
        if (show == null) {
            return List.of();
        }
        Map<Integer, List<Object>> bySeason = new TreeMap<>();
        for (Map<String, String> episode : episodes.rows) {
            if (!episode.get("series_id").equals(seriesId)) {
                continue;
            }
            int season = Integer.parseInt(episode.get("season"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", episode.get("id"));
            item.put("episode_num", Integer.parseInt(episode.get("episode_num")));
            item.put("title", episode.get("title"));
            item.put("container_extension", episode.get("container_extension"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("duration", episode.get("duration"));
            info.put("plot", episode.get("plot"));
            info.put("movie_image", Table.imageUrl(base, show.get("cover")));
            item.put("info", info);
            item.put("custom_sid", "");
            item.put("added", episode.get("added"));
            item.put("season", season);
            item.put("direct_source", "");
            bySeason.computeIfAbsent(season, s -> new ArrayList<>()).add(item);
        }
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> episodesBySeason = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<Object>> entry : bySeason.entrySet()) {
            Map<String, Object> season = new LinkedHashMap<>();
            season.put("season_number", entry.getKey());
            season.put("name", "Season " + entry.getKey());
            season.put("episode_count", entry.getValue().size());
            season.put("cover", Table.imageUrl(base, show.get("cover")));
            seasons.add(season);
            episodesBySeason.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("seasons", seasons);
        answer.put("info", series.rowJson(show, base));
        answer.put("episodes", episodesBySeason);
        return answer;
    }

    /**
     * The programme on now and the next ones (limit, default 4) of the channel's EPG, from its daily
     * schedule in epg.tsv; none for an unknown channel or one without EPG.
     */
    private List<Object> shortEpg(String streamId, String limitParam) {
        Map<String, String> channel = liveStreams.find("stream_id", streamId);
        if (channel == null || channel.get("epg_channel_id").isEmpty()) {
            return List.of();
        }
        String epgChannel = channel.get("epg_channel_id");
        int limit = limitParam == null || limitParam.isEmpty() ? 4 : Integer.parseInt(limitParam);
        long now = System.currentTimeMillis() / 1000;
        LocalDate today = LocalDate.now(zone);
        List<long[]> slots = new ArrayList<>();
        // The same daily schedule is laid over yesterday, today and tomorrow, so every day lists
        // the same programmes at the same times, unlike a guide filled from real listings.
        for (int day = -1; day <= 1; day++) {
            for (int i = 0; i < epg.rows.size(); i++) {
                Map<String, String> programme = epg.rows.get(i);
                if (!programme.get("epg_channel_id").equals(epgChannel)) {
                    continue;
                }
                long start = today.plusDays(day).atTime(LocalTime.parse(programme.get("start")))
                        .atZone(zone).toEpochSecond();
                long stop = start + Long.parseLong(programme.get("minutes")) * 60;
                if (stop > now) {
                    slots.add(new long[]{start, stop, i, day + 1});
                }
            }
        }
        slots.sort((a, b) -> Long.compare(a[0], b[0]));
        List<Object> listings = new ArrayList<>();
        Base64.Encoder base64 = Base64.getEncoder();
        for (long[] slot : slots.subList(0, Math.min(limit, slots.size()))) {
            Map<String, String> programme = epg.rows.get((int) slot[2]);
            Map<String, Object> listing = new LinkedHashMap<>();
            listing.put("id", String.valueOf(slot[0] / 60 * 100 + slot[2]));
            listing.put("epg_id", "1");
            listing.put("title", base64.encodeToString(programme.get("title").getBytes(StandardCharsets.UTF_8)));
            listing.put("lang", programme.get("lang"));
            listing.put("start", format(slot[0]));
            listing.put("end", format(slot[1]));
            listing.put("description",
                    base64.encodeToString(programme.get("description").getBytes(StandardCharsets.UTF_8)));
            listing.put("channel_id", epgChannel);
            listing.put("start_timestamp", String.valueOf(slot[0]));
            listing.put("stop_timestamp", String.valueOf(slot[1]));
            listings.add(listing);
        }
        return listings;
    }

    private String format(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(zone).format(DATE_TIME);
    }

    // ---------------------------------------------------------------------------------------------
    // Activation service

    /**
     * POST {"mode":"active","code","mac","sn","model","group"}. A known code not yet bound is bound to
     * this mac: status 100 with the account; the same code from the same mac again: 101 with the
     * account; a code bound to another mac: 102; an unknown code: 103; a bad request: 104. Every
     * answer has "status" and "message".
     */
    private Reply activation(String body) {
        Object parsed;
        try {
            parsed = new JsonParser(body).parse();
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (!(parsed instanceof Map)) {
            return Reply.json(200, status(104, "Bad request"));
        }
        Map<?, ?> request = (Map<?, ?>) parsed;
        String mode = string(request.get("mode"));
        String code = string(request.get("code"));
        String mac = string(request.get("mac"));
        if (!"active".equals(mode) || code.isEmpty() || mac.isEmpty()) {
            return Reply.json(200, status(104, "Bad request"));
        }
        Map<String, String> entry = codes.find("code", code);
        Map<String, String> account = entry == null ? null : accounts.find("username", entry.get("username"));
        if (account == null) {
            return Reply.json(200, status(103, "Invalid activation code"));
        }
        Map<String, Object> answer;
        synchronized (bindings) {
            String bound = bindings.get(code);
            if (bound == null) {
                bindings.put(code, mac);
                answer = status(100, "Device activated");
            } else if (bound.equalsIgnoreCase(mac)) {
                answer = status(101, "Device already activated");
            } else {
                return Reply.json(200, status(102, "This code is already used on another device"));
            }
        }
        answer.put("username", account.get("username"));
        answer.put("password", account.get("password"));
        return Reply.json(200, answer);
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    private static String string(Object value) {
        return value == null ? "" : value instanceof BigDecimal ? ((BigDecimal) value).toPlainString()
                : String.valueOf(value);
    }

    // ---------------------------------------------------------------------------------------------
    // Streams

    /**
     * live|movie|series/<user>/<pass>/<id>.<ext> and timeshift/<user>/<pass>/<minutes>/<start>/<id>.<ext>,
     * for an Active account and a stream of the data (a catch-up channel and a start within its
     * archive for timeshift). Answers a few bytes of the container (no real media).
     */
    private Reply stream(String[] segments) {
        String type = segments[0];
        int expected = type.equals("timeshift") ? 6 : 4;
        if (segments.length != expected) {
            return Reply.text(404, "not found");
        }
        // Only the password, the status and the expiry are checked; max_connections is never
        // enforced here, while a panel limits how many streams an account may run at once.
        Map<String, String> account = account(segments[1], segments[2]);
        if (account == null || !isActive(account)) {
            return Reply.text(403, "forbidden");
        }
        String file = segments[expected - 1];
        int dot = file.lastIndexOf('.');
        if (dot <= 0) {
            return Reply.text(404, "not found");
        }
        String id = file.substring(0, dot);
        String ext = file.substring(dot + 1);
        switch (type) {
            case "live": {
                Map<String, String> channel = liveStreams.find("stream_id", id);
                // Every live .ts request gets the same finite silent clip, 8 audio packets after
                // the PAT and PMT, while a panel's live channel keeps sending for as long as it
                // runs.
                return channel == null || !(ext.equals("ts") || ext.equals("m3u8")) ? Reply.text(404, "not found")
                        : ext.equals("ts") ? Reply.bytes(200, "video/mp2t", silentAudioTs()) : media(id, ext);
            }
            case "movie": {
                Map<String, String> movie = vodStreams.find("stream_id", id);
                // A Range header is never read: the whole short body always comes back with 200,
                // where a server streaming a movie file answers a byte range with 206 Partial
                // Content.
                return movie != null && movie.get("container_extension").equals(ext) ? media(id, ext)
                        : Reply.text(404, "not found");
            }
            case "series": {
                Map<String, String> episode = episodes.find("id", id);
                return episode != null && episode.get("container_extension").equals(ext) ? media(id, ext)
                        : Reply.text(404, "not found");
            }
            default: {
                Map<String, String> channel = liveStreams.find("stream_id", id);
                if (channel == null || !channel.get("tv_archive").equals("1")
                        || !(ext.equals("ts") || ext.equals("m3u8"))) {
                    return Reply.text(404, "not found");
                }
                long start;
                int minutes;
                try {
                    minutes = Integer.parseInt(segments[3]);
                    SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH);
                    startFormat.setTimeZone(java.util.TimeZone.getTimeZone(zone));
                    start = startFormat.parse(segments[4]).getTime() / 1000;
                } catch (NumberFormatException | ParseException e) {
                    return Reply.text(404, "not found");
                }
                long now = System.currentTimeMillis() / 1000;
                long archive = Long.parseLong(channel.get("tv_archive_duration")) * 86400;
                // A day of slack either way: the app writes the start in the device's time zone.
                if (minutes <= 0 || start < now - archive - 86400 || start > now + 86400) {
                    return Reply.text(404, "not in the archive");
                }
                return media(id, ext);
            }
        }
    }

    private static Reply media(String id, String ext) {
        switch (ext) {
            case "m3u8":
                // The playlist ends with EXT-X-ENDLIST, so players treat it as finished content
                // even for live and timeshift, where a live HLS source leaves that tag out and
                // keeps adding segments. Its one segment is relative: /live/demo/demo1234/101.m3u8
                // names 101.ts, which resolves to /live/demo/demo1234/101.ts.
                String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:10.0,\n" + id + ".ts\n#EXT-X-ENDLIST\n";
                return Reply.bytes(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
            case "mp4":
                // an ISO BMFF "ftyp" box
                return Reply.bytes(200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
                        0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
            case "mkv":
                // an EBML header (Matroska), empty
                return Reply.bytes(200, "video/x-matroska", new byte[]{0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0x80});
            case "avi":
                // a RIFF "AVI " header, empty
                return Reply.bytes(200, "video/x-msvideo", new byte[]{'R', 'I', 'F', 'F', 4, 0, 0, 0, 'A', 'V', 'I', ' '});
            default:
                // MPEG-TS null packets (sync byte 0x47, PID 0x1FFF)
                byte[] ts = new byte[188 * 8];
                for (int packet = 0; packet < 8; packet++) {
                    int offset = packet * 188;
                    ts[offset] = 0x47;
                    ts[offset + 1] = 0x1F;
                    ts[offset + 2] = (byte) 0xFF;
                    ts[offset + 3] = 0x10;
                    for (int i = 4; i < 188; i++) {
                        ts[offset + i] = (byte) 0xFF;
                    }
                }
                return Reply.bytes(200, ext.equals("ts") ? "video/mp2t" : "application/octet-stream", ts);
        }
    }

    /**
     * The live .ts answer: a short but valid MPEG-TS with one track, so a player maps an audio
     * track. A PAT (PID 0) names program 1 with its PMT on PID 0x1000; the PMT lists one AAC audio
     * stream in ADTS (stream type 0x0F) on PID 0x100; then 8 PES packets (stream id 0xC0, with a PTS)
     * of 10 ADTS frames each: AAC-LC, 44.1 kHz, mono, each raw block one single channel element with
     * no spectral data (max_sfb 0, i.e. silence) and the END element. Each TS packet is padded with
     * adaptation field stuffing; continuity counters count per PID; PAT and PMT end with CRC-32/MPEG-2.
     */
    private static byte[] silentAudioTs() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] continuity = new int[0x2000];
        // pointer_field 0, then the section: program 1 -> PMT PID 0x1000
        tsPacket(out, continuity, 0x0000, psi(0x00, new byte[]{0x00, 0x01, (byte) 0xF0, 0x00}));
        // PCR PID 0x100, no program info, stream type 0x0F on PID 0x100, no ES info
        tsPacket(out, continuity, 0x1000, psi(0x02,
                new byte[]{(byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x0F, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00}));
        int frameLength = 11;
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (frameLength >> 11)), (byte) (frameLength >> 3),
                (byte) (((frameLength & 7) << 5) | 0x1F), (byte) 0xFC, 0x00, 0x00, 0x00, 0x07};
        for (int packet = 0; packet < 8; packet++) {
            long pts = 90000 + packet * 10 * 1024 * 90000L / 44100;
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            pes.write(new byte[]{0, 0, 1, (byte) 0xC0, 0, (byte) (8 + 10 * frameLength), (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) ((pts >> 14) | 1),
                    (byte) (pts >> 7), (byte) ((pts << 1) | 1)}, 0, 14);
            for (int i = 0; i < 10; i++) {
                pes.write(frame, 0, frameLength);
            }
            tsPacket(out, continuity, 0x0100, pes.toByteArray());
        }
        return out.toByteArray();
    }

    /** pointer_field + a PSI section with id extension 1, version 0, section 0 of 0, and its CRC. */
    private static byte[] psi(int tableId, byte[] body) {
        int length = 5 + body.length + 4;
        byte[] section = new byte[1 + 3 + length];
        section[1] = (byte) tableId;
        section[2] = (byte) (0xB0 | (length >> 8));
        section[3] = (byte) length;
        section[5] = 0x01;
        section[6] = (byte) 0xC1;
        System.arraycopy(body, 0, section, 9, body.length);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < section.length - 4; i++) {
            crc ^= (section[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        putInt(section, section.length - 4, crc);
        return section;
    }

    /** One 188-byte TS packet starting a payload unit (at most 184 bytes), stuffed to size. */
    private static void tsPacket(ByteArrayOutputStream out, int[] continuity, int pid, byte[] payload) {
        int stuffing = 184 - payload.length;
        out.write(0x47);
        out.write(0x40 | (pid >> 8));
        out.write(pid & 0xFF);
        out.write((stuffing > 0 ? 0x30 : 0x10) | continuity[pid]);
        continuity[pid] = (continuity[pid] + 1) & 0x0F;
        if (stuffing > 0) {
            out.write(stuffing - 1);
            if (stuffing > 1) {
                out.write(0x00);
                for (int i = 2; i < stuffing; i++) {
                    out.write(0xFF);
                }
            }
        }
        out.write(payload, 0, payload.length);
    }

    // ---------------------------------------------------------------------------------------------
    // Placeholder image: a 320x180 PNG of one colour taken from the path

    private static byte[] placeholderPng(String path) {
        int width = 320;
        int height = 180;
        int hash = path.hashCode();
        byte r = (byte) (64 + (hash & 0x7F));
        byte g = (byte) (64 + ((hash >> 8) & 0x7F));
        byte b = (byte) (64 + ((hash >> 16) & 0x7F));
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = r;
                    row[2 + x * 3] = g;
                    row[3 + x * 3] = b;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = new byte[13];
            putInt(header, 0, width);
            putInt(header, 4, height);
            header[8] = 8; // bit depth
            header[9] = 2; // RGB
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes);
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static Map<String, Object> jsonObject(String key, Object value) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put(key, value);
        return object;
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }
    }

    /** A data file: tab-separated, '#' comment lines, first other line = column names (with types). */
    static final class Table {
        final List<String> columns = new ArrayList<>();
        final Map<String, String> types = new HashMap<>();
        final List<Map<String, String>> rows = new ArrayList<>();

        static Table read(Path file) throws IOException {
            Table table = new Table();
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                if (table.columns.isEmpty()) {
                    for (String cell : cells) {
                        int colon = cell.indexOf(':');
                        String name = colon < 0 ? cell : cell.substring(0, colon);
                        table.columns.add(name);
                        table.types.put(name, colon < 0 ? "" : cell.substring(colon + 1));
                    }
                    continue;
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < table.columns.size(); i++) {
                    row.put(table.columns.get(i), i < cells.length ? cells[i].trim() : "");
                }
                table.rows.add(row);
            }
            return table;
        }

        Map<String, String> find(String column, String value) {
            if (value == null) {
                return null;
            }
            for (Map<String, String> row : rows) {
                if (row.get(column).equals(value)) {
                    return row;
                }
            }
            return null;
        }

        /** The rows as JSON objects, only those of the category when categoryId is given. */
        List<Object> toJson(String base, String categoryId) {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> row : rows) {
                if (categoryId == null || categoryId.isEmpty() || categoryId.equals(row.get("category_id"))) {
                    list.add(rowJson(row, base));
                }
            }
            return list;
        }

        Map<String, Object> rowJson(Map<String, String> row, String base) {
            Map<String, Object> object = new LinkedHashMap<>();
            for (String column : columns) {
                object.put(column, value(row, column, base));
            }
            return object;
        }

        Object value(Map<String, String> row, String column, String base) {
            String text = row.get(column);
            switch (types.get(column)) {
                case "n":
                    return text.isEmpty() ? null : new BigDecimal(text);
                case "img":
                    return imageUrl(base, text);
                case "imgs":
                    List<Object> urls = new ArrayList<>();
                    for (String path : text.split(",")) {
                        if (!path.trim().isEmpty()) {
                            urls.add(imageUrl(base, path.trim()));
                        }
                    }
                    return urls;
                default:
                    return text;
            }
        }

        static Object empty(String type) {
            return "imgs".equals(type) ? List.of() : "n".equals(type) ? null : "";
        }

        static String imageUrl(String base, String path) {
            return path.isEmpty() || path.startsWith("http") ? path : base + path;
        }
    }

    /** JSON writing of maps, lists, strings, numbers, booleans and null. */
    static final class Json {
        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(out, value);
            return out.toString();
        }

        private static void write(StringBuilder out, Object value) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    writeString(out, String.valueOf(entry.getKey()));
                    out.append(':');
                    write(out, entry.getValue());
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(out, item);
                }
                out.append(']');
            } else if (value instanceof BigDecimal) {
                out.append(((BigDecimal) value).toPlainString());
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else {
                writeString(out, value.toString());
            }
        }

        private static void writeString(StringBuilder out, String s) {
            out.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"':
                        out.append("\\\"");
                        break;
                    case '\\':
                        out.append("\\\\");
                        break;
                    case '\n':
                        out.append("\\n");
                        break;
                    case '\r':
                        out.append("\\r");
                        break;
                    case '\t':
                        out.append("\\t");
                        break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        }
    }

    /** A small JSON reader for the activation requests: objects, arrays, strings, numbers, true/false/null. */
    static final class JsonParser {
        private final String text;
        private int pos;

        JsonParser(String text) {
            this.text = text == null ? "" : text;
        }

        Object parse() {
            Object value = value();
            skipSpace();
            if (pos != text.length()) {
                throw error();
            }
            return value;
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) {
                throw error();
            }
            char c = text.charAt(pos);
            if (c == '{') {
                pos++;
                Map<String, Object> object = new LinkedHashMap<>();
                skipSpace();
                if (peek('}')) {
                    return object;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    object.put(key, value());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return object;
            }
            if (c == '[') {
                pos++;
                List<Object> array = new ArrayList<>();
                skipSpace();
                if (peek(']')) {
                    return array;
                }
                do {
                    array.add(value());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return array;
            }
            if (c == '"') {
                return string();
            }
            if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            }
            if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            }
            if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            try {
                return new BigDecimal(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (pos < text.length()) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\') {
                    if (pos >= text.length()) {
                        break;
                    }
                    char escaped = text.charAt(pos++);
                    switch (escaped) {
                        case 'n':
                            out.append('\n');
                            break;
                        case 't':
                            out.append('\t');
                            break;
                        case 'r':
                            out.append('\r');
                            break;
                        case 'b':
                            out.append('\b');
                            break;
                        case 'f':
                            out.append('\f');
                            break;
                        case 'u':
                            if (pos + 4 > text.length()) {
                                throw error();
                            }
                            out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        default:
                            out.append(escaped);
                    }
                } else {
                    out.append(c);
                }
            }
            throw error();
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error();
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + pos);
        }
    }
}
