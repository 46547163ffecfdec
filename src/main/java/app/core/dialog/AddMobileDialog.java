/*
 * Bottom-anchored dialog that collects a mobile number and passes it to a DialogActionListener.
 * onCreate sets the layout, finds the views and replaces the title text, then wires the click and
 * dismiss listeners. A number that AppUtils.isValidMobileNumber accepts is tagged on the send
 * button under R.id.mobile and given to onSubmitted, but only when a listener is present. The
 * dialog is then dismissed, and each dismissal calls onClosed when a listener exists.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.core.util.AppUtils;
import app.util.DialogActionListener;

public class AddMobileDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

  public Dialog         dialog;
  public       EditText mobileEdit;
  public BaseActivity host;
  public TextView              titleView;
  public String                initialText  = "";
  public MaterialButton        sendOtpButton;
  public DialogActionListener listener;

  public AddMobileDialog(BaseActivity host, DialogActionListener listener, String initialText) {
    super(host);
    this.host = host;
    this.listener = listener;
    this.initialText = initialText;
    this.dialog = this;
  }

  public final void initViews() {
    mobileEdit = dialog.findViewById(R.id.edtMobile);
    sendOtpButton = dialog.findViewById(R.id.btnSendOtp);

    titleView = dialog.findViewById(R.id.tvTitle);
    // This text replaces whatever text the layout gives tvTitle.
    this.titleView.setText("Please provide your contact details, so that, service provider can connect with you.");
  }

  public final void bindListeners() {
    sendOtpButton.setOnClickListener(this);
    dialog.setOnDismissListener(this);
  }

  /**
   * True with a toast for an empty or rejected number; false lets the submit go ahead.
   */
  public final boolean isMobileInvalid() {
    if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
      Toast.makeText(host, host.getResources().getString(R.string.enter_mobile_number), Toast.LENGTH_SHORT).show();
      return true;
    } else if (!AppUtils.isValidMobileNumber(mobileEdit.getText().toString())) {
      Toast.makeText(host, host.getResources().getString(R.string.enter_valid_mobile_number), Toast.LENGTH_SHORT).show();
      return true;
    } else return false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnSendOtp:
        // Both a valid number and a listener are required; otherwise the dialog stays open.
        if (!isMobileInvalid() && listener != null) {
          // The listener reads the number back through v.getTag(R.id.mobile).
          v.setTag(R.id.mobile,mobileEdit.getText().toString());
          listener.onSubmitted(v);
          dialog.dismiss();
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

    // Must come before initViews so that the lookups find the inflated views.
    setContentView(R.layout.dialog_add_mobile_number);

    initViews();
    noOp();
    bindListeners();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (listener != null) {
      listener.onClosed();
      dialog.dismiss();
    }
  }

  public final void noOp() {
    // intentionally empty
  }
}
