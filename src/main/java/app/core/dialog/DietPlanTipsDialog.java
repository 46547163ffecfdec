/*
 * Shows a bottom-anchored dialog with diet plan tips as HTML under a "Tips" title, and reports its
 * closing to a listener. It registers itself as its own dismiss listener, so every dismissal calls
 * onClosed. The close icon also reports onSubmitted. Both paths call the listener without a null
 * check, so callers must pass one.
 */
package app.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.activity.R;

import app.util.DialogActionListener;

public class DietPlanTipsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

        public final static String TAG = DietPlanTipsDialog.class.getSimpleName();

        public String message;

    //Dialog callback listener
        public DialogActionListener listener;

        //<editor-fold defaultstate="collapsed" desc="view variables">
        public TextView descriptionText;
        public TextView titleText;
        public ImageView closeButton;
        //</editor-fold>

        public Dialog dialog;

        public DietPlanTipsDialog(Activity activity, String message, DialogActionListener listener) {
            super(activity);
            this.message = message;
            this.listener = listener;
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
            setContentView(R.layout.dialog_diet_plan_tips);

            bindViews();
            setMessage();
            setClickListeners();

        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs for every dismissal, including the back key, since this dialog never turns
            // cancel off.
            listener.onClosed();
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="helper methods">
        public final void bindViews() {
            descriptionText = dialog.findViewById(R.id.tvDescription);
            titleText = dialog.findViewById(R.id.tvTitle);
            // The title is made visible and set here, so it shows even when the message is empty.
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("Tips");
            closeButton = dialog.findViewById(R.id.ivCross);
        }

        public final void setClickListeners() {
            // Registering here makes every later dismissal reach onDismiss, not only close-icon
            // taps.
            dialog.setOnDismissListener(this);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // dismiss also leads to onDismiss, so a close-icon tap sends onSubmitted and
                    // onClosed from here and then onClosed once more from onDismiss.
                    dialog.dismiss();
                    listener.onSubmitted(view);
                    listener.onClosed();
                }
            });

        }

        public final void setMessage() {
            // A null or empty message leaves the layout text. Otherwise the HTML is rendered, so
            // markup such as <br> becomes a line break.
            if (!TextUtils.isEmpty(message)) {
                descriptionText.setText(Html.fromHtml(message));
            }
        }
        //</editor-fold>
}
