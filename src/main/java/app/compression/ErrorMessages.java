package app.compression;

/**
 * Turns an exception into the message text that callers rethrow or show.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * The exception's own message, or its class name when it carries none.
     */
    public static String describe(Exception e) {
        String message = e.getMessage();
        return message == null || message.isEmpty() ? e.getClass().getSimpleName() : message;
    }
}
