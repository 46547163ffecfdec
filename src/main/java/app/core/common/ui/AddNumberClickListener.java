/*
 * Checks the add-contact dialog's two fields on each Add tap. Only when both have text after
 * trimming is the contact queued for storage and the dialog closed. The name is checked first, so
 * when both fields are empty only the name field is marked.
 */
package app.core.common.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActManageNumbers;

import app.core.common.data.entity.EmergencyNumber;
import app.core.common.data.viewmodel.EmergencyNumbersViewModel;

/**
 * "Add" of the add-contact dialog: a name and a number are kept as an emergency contact and the
 * dialog closes; an empty field keeps the dialog open with the field marked.
 */
public class AddNumberClickListener implements View.OnClickListener {

    public final ActManageNumbers activity;
    public final EditText nameField, numberField;
    public final AppCompatDialog dialog;

    public AddNumberClickListener(ActManageNumbers activity, EditText nameField, EditText numberField, AppCompatDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.numberField = numberField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means that a field holding only spaces counts as empty.
        String name = nameField.getText().toString().trim();
        String number = numberField.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameField.requestFocus();
            nameField.setError(activity.getString(R.string.error_name));
        } else if (TextUtils.isEmpty(number)) {
            numberField.requestFocus();
            numberField.setError(activity.getString(R.string.enter_mobile_number));
        } else {
            // The insert runs on the view model's background writer, so the dialog closes before
            // the row is stored; the screen's observer shows the contact once it is saved.
            new EmergencyNumbersViewModel(ActManageNumbers.getContextOf(activity)).insert(new EmergencyNumber(name, number));
            dialog.dismiss();
        }
    }
}
