/*
 * Reads the username and password from PrefsUtils on every call, so a changed login is used from
 * the next request on. The map builders build on each other: build gives the credentials,
 * build(action) adds the action, and the per-request builders add their id, with LinkedHashMap
 * keeping that insertion order. The String builders join the base from CipherClient.absher() with
 * path segments or a query.
 */
package ps.intro.aylpro.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Builds the panel requests for the saved account: the query maps Retrofit sends to
 * player_api.php, and the full URLs of streams, catch-up and series info. The base is the panel
 * address, which ends in "/".
 */
public class UrlBuilder {

    /**
     * The account check: username and password only.
     */
    public static Map<String, String> build() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", PrefsUtils.getString("username"));
        params.put("password", PrefsUtils.getString("password"));
        return params;
    }

    public static Map<String, String> build(String action) {
        // A fresh map on every call, so adding the action never changes a map handed out earlier.
        Map<String, String> params = build();
        params.put("action", action);
        return params;
    }

    /**
     * The catch-up URL of a channel from start ("yyyy-MM-dd:kk-mm") for duration minutes, e.g.
     * base + "timeshift/user/pass/1380/2020-05-24:10-00/101.m3u8".
     */
    public static String buildCatchUpUrl(String streamId, String start, String duration, String extension) {
        // Segments are joined as given, without URL-encoding, so a "/" or a space in the username
        // or password goes into the path unchanged.
        return CipherClient.absher() + "timeshift/" + PrefsUtils.getString("username") + "/"
                + PrefsUtils.getString("password") + "/" + duration + "/" + start + "/" + streamId + "." + extension;
    }

    public static Map<String, String> buildVodInfoParams(String vodId) {
        Map<String, String> params = build("get_vod_info");
        params.put("vod_id", vodId);
        return params;
    }

    public static Map<String, String> buildEpgParams(String streamId) {
        Map<String, String> params = build("get_short_epg");
        params.put("stream_id", streamId);
        return params;
    }

    /**
     * The full get_series_info URL, for requests made outside Retrofit.
     */
    public static String getSeriesInfoUrl(String seriesId) {
        // Every value is URL-encoded, e.g. a password "a b&c" is sent as "a+b%26c" and cannot
        // split the query.
        return CipherClient.absher() + "player_api.php?username=" + encode(PrefsUtils.getString("username"))
                + "&password=" + encode(PrefsUtils.getString("password"))
                + "&action=get_series_info&series_id=" + encode(seriesId);
    }

    /**
     * A stream URL: base + type + "/user/pass/" + file, e.g. "live", "101.ts".
     */
    public static String buildStreamUrl(String type, String file) {
        return CipherClient.absher() + type + "/" + PrefsUtils.getString("username") + "/"
                + PrefsUtils.getString("password") + "/" + file;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch does not run; it only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
