/*
 * Shows a bottom-anchored dialog with an OPD balance and a description, letting the user choose to
 * pay later or pay now; pay now can be hidden. Each button tags itself with a string, reports to
 * the listener and dismisses. Pay later goes through onSubmitted and pay now through onCancelled,
 * each followed by onClosed. The back key dismisses and reports onClosed, and the key handler
 * consumes every other key.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.util.DialogActionListener;

public class PayOpdCashDialog extends BaseDialog implements View.OnClickListener {

    public final static String TAG = PayOpdCashDialog.class.getSimpleName();

    public BaseActivity activity;

    public String amount;
    public String description;
    /**
     * Read once, in bindViews, when the dialog is first created.
     */
    public boolean hidePayNow;

    //Dialog callback listener
    public DialogActionListener listener;

    //<editor-fold defaultstate="collapsed" desc="view variables">
    public TextView descriptionText;
    public TextView balanceText;
    public MaterialButton payNowButton;
    public MaterialButton payLaterButton;
    //</editor-fold>

    public Dialog dialog;

    public PayOpdCashDialog(BaseActivity activity, String description, String amount, boolean hidePayNow, DialogActionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.amount = amount;
        this.hidePayNow = hidePayNow;
        this.description = description;
        dialog = this;
    }

    //<editor-fold defaultstate="collapsed" desc="predefined methods">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setContentView(R.layout.dialog_pay_opd_cash);

        bindViews();
        setText();
        setClickListeners();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helper methods">
    public final void bindViews() {
        payLaterButton = dialog.findViewById(R.id.btnPayLater);
        payNowButton = dialog.findViewById(R.id.btnPayNow);
        balanceText = dialog.findViewById(R.id.tvOpdBalance);
        descriptionText = dialog.findViewById(R.id.tvDescription);
        // GONE removes the button from the layout entirely, instead of leaving an empty gap as
        // INVISIBLE would.
        if (hidePayNow) {
            payNowButton.setVisibility(View.GONE);
        }
    }

    public final void setClickListeners() {
        payLaterButton.setOnClickListener(this);
        payNowButton.setOnClickListener(this);
    }

    public final void setText() {

        // A null or empty description leaves the layout's own text.
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setText(description);
        }
        // The amount is appended exactly as given after the currency string. For example, "1500"
        // shows as "OPD Balance: " followed by that string and "1500", and a null amount appears
        // as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("OPD Balance: ").
                append(activity.getResources().getString(R.string.rs)).
                append(amount);
        balanceText.setText(builder.toString());

        // Returning true for every key stops the default handling. The back key dismisses and
        // calls onClosed directly, without the tag or the onSubmitted or onCancelled call that the
        // buttons send.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    listener.onClosed();
                    return true;
                }
                return true;
            }
        });

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handlers">
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnPayLater:
                if (listener != null) {
                    // The tag lets a shared listener tell the buttons apart: "payLater" arrives
                    // through onSubmitted, and "payNow" below arrives through onCancelled.
                    v.setTag("payLater");
                    listener.onSubmitted(v);
                    listener.onClosed();
                }
                // Outside the null check, so the dialog closes even when no listener was given.
                dialog.dismiss();
                break;
            case R.id.btnPayNow:
                if (listener != null) {
                    v.setTag("payNow");
                    listener.onCancelled(v);
                    listener.onClosed();
                }
                dialog.dismiss();
                break;
        }
    }
    //</editor-fold>
}
