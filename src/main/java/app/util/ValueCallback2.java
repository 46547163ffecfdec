package app.util;

/**
 * Single-method callback that delivers one String, so it can be a lambda.
 */
public interface ValueCallback2 {
  /**
   * Called with the value
   */
  void onValue(String value);
}
