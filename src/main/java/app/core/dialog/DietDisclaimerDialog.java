/*
 * Shows a non-cancelable, bottom-anchored disclaimer that the user must accept or decline. The
 * type string passed in is matched, ignoring case, against two string resources to choose which
 * preference key records the answer: "1" for accept and "0" for decline. Accepting only dismisses
 * the dialog. Declining also finishes the host activity, so the screen that showed the disclaimer
 * closes with it.
 */
package app.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.prefs.AppPreferences;

public class DietDisclaimerDialog extends BaseDialog{

   public final static String TAG = DietDisclaimerDialog.class.getSimpleName();

   /**
    * Passed through Html.fromHtml, so any tags would render as styling; plain sentences like this
    * one show as written.
    */
   public String disclaimerText = "The advice suggested here is not a medical advice. Please consult a physician for making changes to your lifestyle. Acme Assurance shall in no event be held liable to any party for any direct, indirect, punitive, special, incidental or other consequential damages arising directly or indirectly from any use of this material.";
   public Activity activity;
   /**
    * Compared with getString results, so it must hold the resource text itself, not a resource id.
    * A value matching neither resource stores nothing.
    */
   public final String type;

   //<editor-fold defaultstate="collapsed" desc="view variables">
   public MaterialButton acceptButton;
   public MaterialButton declineButton;
   public TextView titleText;
   public TextView messageText;
   //</editor-fold>

   public Dialog dialog;

   public DietDisclaimerDialog(Activity activity, String type) {
      super(activity);
      this.activity = activity;
      dialog = this;
      this.type = type;
   }

   //<editor-fold defaultstate="collapsed" desc="predefined methods">
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setGravity(Gravity.BOTTOM);
      }
      setContentView(R.layout.dialog_diet_disclaimer);

      bindViews();
      setMessage();
      setClickListeners();
   }
   //</editor-fold>

   //<editor-fold defaultstate="collapsed" desc="helper methods">
   public final void bindViews() {
      // With cancel turned off, the back key and outside taps do nothing, so the only ways out are
      // the two buttons.
      dialog.setCancelable(false);

      titleText = dialog.findViewById(R.id.tvTitle);
      messageText = dialog.findViewById(R.id.tvMessage);
      acceptButton = dialog.findViewById(R.id.btnAccept);
      declineButton = dialog.findViewById(R.id.btnDecline);
   }

   public final void setClickListeners() {
      acceptButton.setOnClickListener(this::onAcceptClicked);
      declineButton.setOnClickListener(this::onDeclineClicked);
   }

   public final void setMessage() {
      if (!TextUtils.isEmpty(disclaimerText)) {
         messageText.setText(Html.fromHtml(disclaimerText));
      }
   }
   //</editor-fold>

   //<editor-fold defaultstate="collapsed" desc="event handlers">
   private void onAcceptClicked(View v) {
      // Example: a type equal to the physical activity string, in any case, stores "1" under
      // physicaldisclaimer. A type equal to the diet plan string stores it under
      // dietplandisclaimer instead. Any other type skips both writes and only dismisses.
      if (type.equalsIgnoreCase(getContext().getString(R.string.str_physical_activity))) {
         AppPreferences.INSTANCE.put("physicaldisclaimer", "1");
      } else if (type.equalsIgnoreCase(getContext().getString(R.string.diet_plan))) {
         AppPreferences.INSTANCE.put("dietplandisclaimer", "1");
      }
      dialog.dismiss();
   }

   private void onDeclineClicked(View v) {
      // Uses the same matching as accept, storing "0" under the same two keys.
      if (type.equalsIgnoreCase(getContext().getString(R.string.str_physical_activity))) {
         AppPreferences.INSTANCE.put("physicaldisclaimer", "0");
      } else if (type.equalsIgnoreCase(getContext().getString(R.string.diet_plan))) {
         AppPreferences.INSTANCE.put("dietplandisclaimer", "0");
      }
      dialog.dismiss();
      // Runs after dismiss, so the dialog's window is closed first and the decline then leaves the
      // host screen as well.
      activity.finish();
   }
   //</editor-fold>
}
