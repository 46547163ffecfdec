/*
 * Asks for one number in a dialog anchored to the bottom of the screen: a weight in kilograms or a
 * height in centimetres, depending on isWeightMode. onCreate sets the layout, then initializeUi
 * finds the views and shows only the matching input row, initializeDialog stops outside touches
 * from cancelling, and initializeClickListner wires the done button. On done, hasInvalidInput
 * checks the visible field. A valid value is either handed to the listener as a keyed view tag or,
 * for weight, saved to AppPreferences under "calorieWeight". After that the listener is told
 * onClosed and the dialog is dismissed.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.prefs.AppPreferences;
import app.util.DialogActionListener;

public class CalorieInputDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public DialogActionListener callback;
    /**
     * Fixed at construction and read by initializeUi, hasInvalidInput and onClick; true means
     * weight, false means height.
     */
    public boolean isWeightMode;
    public Context context;

    public LinearLayoutCompat cmLayout, kgLayout;
    public AppCompatEditText edtCm, edtKg;
    public AppCompatTextView tvInst;
    public MaterialButton btnDone;
    /**
     * When true, the value goes to the listener through onSubmitted; when false, onSubmitted is
     * never called.
     */
    public boolean returnValueToListener = false;

    public Dialog dialog = this;

    public CalorieInputDialog(Context ctx, DialogActionListener callback, boolean isWeightMode,
                              boolean returnValueToListener) {
        super(ctx);
        this.callback = callback;
        this.context = ctx;
        this.isWeightMode = isWeightMode;
        this.returnValueToListener = returnValueToListener;
    }

    public final void initializeUi() {
        edtKg = dialog.findViewById(R.id.edtKg);
        edtCm = dialog.findViewById(R.id.edtCm);
        kgLayout = dialog.findViewById(R.id.llKg);
        cmLayout = dialog.findViewById(R.id.llCm);
        tvInst = dialog.findViewById(R.id.tvInst);

        if (isWeightMode) {
            kgLayout.setVisibility(View.VISIBLE);
            cmLayout.setVisibility(View.GONE);
            tvInst.setText(context.getResources().getString(R.string.your_weight));
        } else {
            kgLayout.setVisibility(View.GONE);
            cmLayout.setVisibility(View.VISIBLE);
            tvInst.setText(context.getResources().getString(R.string.your_height));
        }

        btnDone = dialog.findViewById(R.id.btnDone);
    }

    public final void initializeClickListner() {
        btnDone.setOnClickListener(this);
    }

    public final void initializeDialog() {
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * In weight mode, an empty field and a value below 1 both give the enter_weight toast. In
     * height mode only emptiness is checked, so "0" passes. Returns true when a toast was shown.
     */
    public final boolean hasInvalidInput() {
        boolean status = false;

        if (isWeightMode) {
            if (TextUtils.isEmpty(edtKg.getText().toString())) {
                Toast.makeText(context, context.getResources().getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
                status = true;
            } else if (Integer.parseInt(edtKg.getText().toString().trim()) < 1) {
                Toast.makeText(context, context.getResources().getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
                status = true;
            }
        } else {
            if (TextUtils.isEmpty(edtCm.getText().toString())) {
                Toast.makeText(context, context.getResources().getString(R.string.enter_height), Toast.LENGTH_SHORT).show();
                status = true;
            }
        }

        return status;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                if (!hasInvalidInput()) {

                    // With returnValueToListener set, the entered text reaches the listener as a view tag
                    // keyed by R.id.weight or R.id.height, not as the plain tag.
                    if (returnValueToListener) {
                        if (isWeightMode)
                            view.setTag(R.id.weight, edtKg.getText().toString());
                        else
                            view.setTag(R.id.height, edtCm.getText().toString());
                        // Called without a null check, so returnValueToListener needs a non-null
                        // callback.
                        callback.onSubmitted(view);
                    }

                    if (this.callback != null) {

                        // Weight is saved only when it was not already passed back; a height entry
                        // is never saved here.
                        if (!returnValueToListener && isWeightMode)
                            AppPreferences.INSTANCE.put("calorieWeight", Integer.parseInt(edtKg.getText().toString()));

                        // onClosed and dismiss both sit inside the null check, so with no callback
                        // the dialog stays open after a valid entry.
                        callback.onClosed();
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
        setContentView(R.layout.dialog_calorie_burn);
        initializeUi();
        initializeDialog();
        initializeClickListner();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no callback a dismissal passes silently.
        if (callback != null)
            callback.onClosed();
    }
}
