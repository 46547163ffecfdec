package stubs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one setting that points the app's HTTP calls at the stand-in for the insurer's servers
 * (stubs/server): the system property server.url, e.g. http://127.0.0.1:8080. Set, each URL the
 * app calls keeps its path and query and goes to that address; unset, the code's URLs stand.
 */
public final class ServerSetting {

    public static final String PROPERTY = "server.url";

    private static final Pattern ORIGIN = Pattern.compile("(?i)https?://[^/?#]*");

    private ServerSetting() {
    }

    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        Matcher origin = ORIGIN.matcher(url);
        return origin.lookingAt() ? server + url.substring(origin.end()) : url;
    }
}
