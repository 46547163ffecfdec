/*
 * Shows a dialog with a caller-supplied title and HTML message, and a close icon that dismisses
 * it. onCreate inflates the layout, binds the three views, fills the text and then attaches the
 * close handler. Nothing is reported back to the caller.
 */
package app.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;

public class MedicalDetailsDialog extends BaseDialog{

    public final static String TAG = MedicalDetailsDialog.class.getSimpleName();

    //<editor-fold defaultstate="collapsed" desc="view variables">
    public AppCompatTextView titleText;
    public AppCompatTextView messageText;
    public AppCompatImageView closeButton;
    //</editor-fold>

    public String title,message;



    //<editor-fold defaultstate="collapsed" desc="dialog reference">
    public Dialog dialog;
    //</editor-fold>


    public MedicalDetailsDialog(BaseActivity activity, String title,String message) {
        super(activity);
        this.title = title;
        this.message = message;
        dialog = this;
    }

    //<editor-fold defaultstate="collapsed" desc="predefined methods">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window gravity is set, so the dialog keeps its theme's placement, unlike the
        // bottom-anchored dialogs.
        setContentView(R.layout.dialog_medical_details);

        bindViews();
        setText();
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

    public final void setText() {
        // Each value is applied only when non-empty, so a null title or message leaves the
        // layout's own text. The title is set as plain text, while the message goes through
        // Html.fromHtml.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if(!TextUtils.isEmpty(message)) {
            messageText.setText(Html.fromHtml(message));
        }
    }


    //</editor-fold>
}
