package app.compression;

public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The exception's message, or its class name when it has none. */
    public static String describe(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }
}
