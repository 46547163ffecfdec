package app.core.util;

public class AppLogger {

    public static void info(String TAG2, String message) {
    }

    public static void error(String TAG2, String e) {
    }

    public static void logException(String TAG2, Exception e) {
    }
}
