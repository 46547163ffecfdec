/*
 * Declares onConfirm and onCancel, each taking a View, for implementers to supply.
 */
package app.util;

import android.view.View;

public interface ViewActionListener {
  void onConfirm(View view);

  void onCancel(View view);
}
