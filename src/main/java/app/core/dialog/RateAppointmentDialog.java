/*
 * Shows a bottom-anchored dialog that lets the user rate an attended appointment with a rating bar
 * and submit it. The rating bar's change listener keeps the latest value as a string in rating.
 * The submit handler copies that string into the button's tag before calling onSubmitted, so the
 * listener reads the score from the view. The back key or an outside tap cancels the dialog and
 * reports nothing.
 */
package app.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorAttendedDetails;

import app.core.activity.BaseActivity;
import app.core.util.AppUtils;
import app.util.DialogActionListener;

public class RateAppointmentDialog extends BaseDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    public final static String TAG = RateAppointmentDialog.class.getSimpleName();

    public BaseActivity activity;

    public DoctorAttendedDetails attendedDetails;

    /**
     * Starts as "0", so submitting without touching the bar sends "0". After a change it holds
     * Float text such as "3.5" or "4.0"; moving back to zero gives "0.0", not "0".
     */
    public String rating = "0";

    //Dialog callback listener
    public DialogActionListener listener;

    //<editor-fold defaultstate="collapsed" desc="view variables">
    public TextView descriptionText;
    public RatingBar ratingBar;
    public MaterialButton submitButton;
    //</editor-fold>

    public Dialog dialog;

    public RateAppointmentDialog(BaseActivity activity, DoctorAttendedDetails attendedDetails, DialogActionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.attendedDetails = attendedDetails;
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
        setContentView(R.layout.dialog_rate_appointment);

        bindViews();
        setDescription();
        setClickListeners();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helper methods">
    public final void bindViews() {
        ratingBar = dialog.findViewById(R.id.ratingBar);
        // The bar is tinted right after lookup, before its change listener is attached.
        AppUtils.tintRatingBar(ratingBar);
        descriptionText = dialog.findViewById(R.id.tvDescription);
        submitButton = dialog.findViewById(R.id.btnSubmitRating);
    }

    public final void setClickListeners() {
        ratingBar.setOnRatingBarChangeListener(this);
        submitButton.setOnClickListener(this);
    }

    public final void setDescription() {

        // Both are set to true explicitly, so back and outside taps close the dialog without
        // reaching the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // A null attendedDetails leaves the layout's default description. Example: "Dr X", 10:00
        // and 10:30 give "Rate your appointment with Dr X  @ 10:00-10:30", with two spaces before
        // the @.
        if (attendedDetails != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(attendedDetails.getDoctorname()).
                    append("  @ ").
                    append(attendedDetails.getStarttime()).
                    append("-").
                    append(attendedDetails.getEndtime());
            descriptionText.setText(String.format("Rate your appointment with %s", stringBuilder.toString()));
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handlers">
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitRating:
                if (listener != null) {
                    // The tag carries the rating string, so the listener must read it from the
                    // view it receives.
                    v.setTag(rating);
                    listener.onSubmitted(v);
                    // Dismissal happens only inside the listener check, so with no listener the
                    // dialog stays open.
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so changes made in code are recorded as well as taps, and the
        // last value wins.
        this.rating = String.valueOf(rating);
    }
    //</editor-fold>
}
