package app.util;

import android.view.View;

/**
 * interface to communicate dialog events
 */
public interface DialogActionListener {
  void onCancelled(View v);

  /**
   * The dialogs here pass the tapped button, with the entered text attached as a tag.
   */
  void onSubmitted(View v);

  void onClosed();
}
