/*
 * Shows a bottom-anchored dialog with a fixed "Disclaimer" title above an HTML-formatted message
 * given by the caller, and a close icon that dismisses it. onCreate inflates the layout, binds the
 * three views, fills the text and then attaches the close handler. Nothing is reported back to the
 * caller.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.activity.R;

public class BloodDonationTipsDialog extends BaseDialog{

   public final static String TAG = BloodDonationTipsDialog.class.getSimpleName();
   
   public String message;


   //<editor-fold defaultstate="collapsed" desc="view variables">
   public TextView titleText;

   public TextView messageText;
   public ImageView closeButton;

   //</editor-fold>
   
   public Dialog dialog;
   
   public BloodDonationTipsDialog(Activity activity,String message) {
      super(activity);
      this.message = message;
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
      // Must come before bindViews, since the views are looked up in this layout.
      setContentView(R.layout.dialog_blood_donation_tips);
      
      bindViews();
      setMessage();
      setClickListeners();
   }
   //</editor-fold>

   //<editor-fold defaultstate="collapsed" desc="helper methods">
   public final void bindViews() {
      titleText = dialog.findViewById(R.id.tvTitle);
      messageText = dialog.findViewById(R.id.tvMessage);
      closeButton = dialog.findViewById(R.id.ivCross);
   }

   public final void setClickListeners() {
      closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
   }

   public final void setMessage() {
      // The title is fixed here, whatever the caller passes as message.
      titleText.setText("Disclaimer");
      // A null or empty message leaves the layout's own text in place. Otherwise Html.fromHtml
      // renders tags such as <b> as styling instead of showing them as literal characters.
      if (!TextUtils.isEmpty(message)) {
         messageText.setText(Html.fromHtml(message));
      }
   }
   //</editor-fold>
}
