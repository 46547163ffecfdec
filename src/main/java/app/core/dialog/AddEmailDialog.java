/*
 * Bottom-anchored dialog that asks for an email address, checks it and hands it to a
 * DialogActionListener. onCreate sets the layout, then finds the views, blocks dismissal by
 * outside touch and wires the listeners, in that order because each later step needs the views
 * found earlier. A valid entry is put on the clicked button as a tag under R.id.edtEmail and the
 * listener's onSubmitted gets that button. The dialog is then dismissed, which runs onDismiss and
 * so onClosed; only onSubmitted and onClosed of the listener are used here.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.util.AppUtils;
import app.util.DialogActionListener;

public class AddEmailDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
  public Context        context;
  public Dialog         dialog;
  public AppCompatEditText emailEdit;
  public AppCompatTextView titleView;
  public MaterialButton    doneButton;
  public DialogActionListener listener;

  public AddEmailDialog(Context context, DialogActionListener listener) {
    super(context);
    this.dialog = this;
    this.listener = listener;
    this.context = context;

  }

  public final void initViews() {
    emailEdit = dialog.findViewById(R.id.edtEmail);
    doneButton =  dialog.findViewById(R.id.btnDone);
    titleView = dialog.findViewById(R.id.tvTitle);
  }

  public final void bindListeners() {
    doneButton.setOnClickListener(this);
    dialog.setOnDismissListener(this);
  }

  public final void disableOutsideTouch() {
    dialog.setCanceledOnTouchOutside(false);
  }

  /**
   * Returns true after a short toast when the field is empty or AppUtils rejects the text; false
   * means the address may be submitted.
   */
  public final boolean isEmailInvalid() {
    if (TextUtils.isEmpty(emailEdit.getText().toString())) {
      Toast.makeText(context, context.getResources().getString(R.string.enter_email_address), Toast.LENGTH_SHORT).show();
      return true;
    } else if (!AppUtils.isValidEmail(emailEdit.getText().toString())) {
      Toast.makeText(context, context.getResources().getString(R.string.enter_valid_email_address), Toast.LENGTH_SHORT).show();
      return true;
    } else return false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnDone:
        if (!isEmailInvalid()) {
          // The listener reads the address back with v.getTag(R.id.edtEmail) on the view it
          // receives.
          v.setTag(R.id.edtEmail, emailEdit.getText().toString());
          if (listener != null) {
            listener.onSubmitted(v);
            // Dismissal happens only when a listener exists, so with no listener a valid entry
            // leaves the dialog open.
            dialog.dismiss();
          }
        }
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

    // The layout must be set before initViews, since findViewById finds nothing until the views
    // are inflated.
    setContentView(R.layout.dialog_add_email);

    initViews();
    disableOutsideTouch();
    bindListeners();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (listener != null) {
      listener.onClosed();
    }

  }
}
