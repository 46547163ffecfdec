/*
 * Fills and shows a two-button message dialog whose layout holds tvTitle, tvMsg, btnLeft and
 * btnRight. showCustomDialog builds such a dialog with a full-width window and no title bar, then
 * hands it to showDialog. showDialog sets the texts, hides unused buttons and installs one click
 * listener for both buttons. That listener passes each press to the ViewActionListener and then
 * closes the dialog.
 */
package app.core.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.util.ViewActionListener;

public class DialogHelper {

    /**
     * The dialog's content view must already hold the four ids, since they are looked up here.
     * isCancelabel controls cancelling by both the back key and outside touches.
     */
    public static void showDialog(Dialog dialog, String title, String msg, String lButton, String rButton, ViewActionListener callback, boolean isCancelabel) {

        dialog.setCanceledOnTouchOutside(isCancelabel);
        dialog.setCancelable(isCancelabel);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        Button btnLeft = dialog.findViewById(R.id.btnLeft);
        Button btnRight = dialog.findViewById(R.id.btnRight);

        // An empty title keeps the layout's own title text, while an empty button label hides that
        // button.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        tvMsg.setText(msg);

        if (TextUtils.isEmpty(lButton)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setText(lButton);
        }

        if (TextUtils.isEmpty(rButton)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setText(rButton);
        }

        // Tags the pressed button with its label, then calls onCancel for the left button or
        // onConfirm for the right one, then dismisses; with a null callback it still dismisses.
        View.OnClickListener listener = (view) -> {
            switch (view.getId()) {
                case R.id.btnLeft:
                    view.setTag(lButton);
                    if (callback != null) {
                        callback.onCancel(view);
                    }
                    break;
                case R.id.btnRight:
                    view.setTag(rButton);
                    if (callback != null) {
                        callback.onConfirm(view);
                    }
                    break;
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        };

        btnLeft.setOnClickListener(listener);
        btnRight.setOnClickListener(listener);
        dialog.show();
    }

    public static void showCustomDialog(BaseActivity activity, String title, String msg, String lButton, String rButton, ViewActionListener callback, boolean isCancelabel) {
        // A null activity shows nothing.
        if (activity != null) {
            Dialog dialog = new Dialog(activity, R.style.DialogTheme1);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom_message_mhs);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            showDialog(dialog, title, msg, lButton, rButton, callback, isCancelabel);
        }
    }


}
