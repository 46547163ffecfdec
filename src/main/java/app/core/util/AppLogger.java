/*
 * Logging entry points whose bodies are empty, so every call is discarded.
 */
package app.core.util;

public class AppLogger {

    public static void info(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }

    public static void logException(String tag, Exception e) {
    }
}
