/*
 * Declares one method with no arguments and no result, for callers to invoke on implementers.
 */
package app.callback;

public interface Callback {

  void onAction();

}
