package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request's parameters: the query string and, for a urlencoded form, the body (UTF-8).
 * The raw body and its Content-Type stay available for other bodies (multipart uploads).
 */
public class Params {
    private final Map<String, String> values = new HashMap<>();
    public final String contentType;
    public final byte[] body;

    public Params(String rawQuery, String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
        parse(rawQuery);
        if (contentType == null || contentType.contains("urlencoded")) {
            parse(new String(body, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            values.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    // The app leaves some GET values unencoded: keep such a value as it came.
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The value, or null when the request did not send it. */
    public String get(String name) {
        return values.get(name);
    }

    /** The value as an int, or orElse when it is missing or not a number. */
    public int getInt(String name, int orElse) {
        try {
            return Integer.parseInt(values.get(name).trim());
        } catch (RuntimeException e) {
            return orElse;
        }
    }
}
