/*
 * Bottom-anchored confirmation dialog that shows a description and a remaining-hours text passed
 * to its constructor, with one cancel-request button. onCreate sets the layout, then finds the
 * views, fills them and wires the listeners, so bindData runs only once the views exist. Pressing
 * the button reports it through onSubmitted when a listener is set, then dismisses the dialog
 * whether or not one is set, and each dismissal reports onClosed.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.util.DialogActionListener;

public class RequestSentDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
  public static final String TAG  = RequestSentDialog.class.getSimpleName();
  public              Dialog dialog;

  public DialogActionListener listener;

  public MaterialButton cancelButton;
public TextView       descriptionView;
public TextView       remainHoursView;

public String remainHours;
  public String description;

  public RequestSentDialog(BaseActivity host,String description,String remainHours, DialogActionListener listener) {

    super(host);
    this.remainHours= remainHours;
    this.description=description;
    this.listener = listener;
    this.dialog = this;

  }

  public final void initViews() {
 cancelButton = dialog.findViewById(R.id.btnCancelRequest);
   descriptionView = dialog.findViewById(R.id.tvDescription);
    remainHoursView = dialog.findViewById(R.id.tvRemainHours);
  }

  public final void bindListeners() {
    cancelButton.setOnClickListener(this);
    dialog.setOnDismissListener(this);
  }

  /**
   * Both strings are shown exactly as passed to the constructor, without any checks.
   */
  public final void bindData() {

    descriptionView.setText(description);
    remainHoursView.setText(remainHours);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnCancelRequest:
        if (listener != null) {
          // Unlike the input dialogs, no tag is set on the view; only the button press itself is
          // reported.
          listener.onSubmitted(v);
        }
        // dismiss() fires onDismiss, which calls listener.onClosed().
        dialog.dismiss();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = dialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
    }

    setContentView(R.layout.dialog_request_sent);

    initViews();
    bindData();
    bindListeners();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (listener != null) {
      listener.onClosed();
    }
  }
}
