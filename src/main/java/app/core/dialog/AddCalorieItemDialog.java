/*
 * Shows a bottom-anchored dialog that collects a custom food item's name and calorie value and
 * stores them as a new calorie entry. onCreate inflates the layout, binds the two inputs and the
 * add button, then wires the click and dismiss handlers. The add handler checks both fields, waits
 * for the first value of the repository's count query, inserts the item, then reports onSubmitted
 * to the listener and dismisses. Each dismissal reports onClosed to the listener when one was
 * given.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.CalorieConMaster;

import app.repository.CalorieConRepo;
import app.util.DialogActionListener;

/**
 * Acts as its own click and dismiss listener, so both the add button and any dismissal route back
 * into this instance.
 */
public class AddCalorieItemDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    //callback listener to gives information as which
    //button has been pressed
    public DialogActionListener listener;

    //<editor-fold defaultstate="collapsed" desc="view variables">
    public MaterialButton addButton;
    public AppCompatEditText itemNameInput;
    public AppCompatEditText calorieInput;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="predefined variables">
    public LifecycleOwner lifecycleOwner;
    public Context context;
    /**
     * Set to this instance by the constructor; the helpers call findViewById, setOnDismissListener
     * and dismiss through it.
     */
    public Dialog dialog;
    //</editor-fold>


    public AddCalorieItemDialog(Context context, LifecycleOwner lifecycleOwner, DialogActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
        dialog = this;
    }

    //<editor-fold defaultstate="collapsed" desc="predefined methods">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity BOTTOM places the dialog along the lower edge of the screen; the null check
        // skips this when no window is attached.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Must run before bindViews, because findViewById searches the inflated layout and would
        // return null for all three views otherwise.
        setContentView(R.layout.custom_dialog_add_calorie_item);

        bindViews();
        setupExtras();
        setClickListeners();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helper methods">
    public final void bindViews() {
        itemNameInput = dialog.findViewById(R.id.edtItemName);
        calorieInput = dialog.findViewById(R.id.edtCalorie);
        addButton = dialog.findViewById(R.id.btnAdd);
    }

    public final void setClickListeners() {
        addButton.setOnClickListener(this);
        dialog.setOnDismissListener(this);
    }

    public final void setupExtras() {

    }

    // Returns true when an input is missing.
    public final boolean isInputMissing() {

        // The name is checked first, so with both fields empty only the item-name toast appears.
        // Example: name "Apple" with an empty calorie field shows the calorie toast and returns
        // true, and nothing is inserted.
        if (TextUtils.isEmpty(itemNameInput.getText().toString())) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_custom_item), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(calorieInput.getText().toString())) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_custom_item_calorie), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handlers">
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAdd:
                if (!isInputMissing()) {

                    // The insert runs inside the first value the count query delivers, not
                    // straight away, and that count is not read.
                    LiveData<Integer> liveData = new CalorieConRepo(context).getCount();
                    // The observer is tied to lifecycleOwner, so the callback waits while that
                    // owner is not started, and never runs if the owner is destroyed first.
                    liveData.observe(lifecycleOwner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer count) {
                                // Removed on the first call so that a later change to the table,
                                // including this very insert, cannot run the body again and add a
                                // second row.
                                liveData.removeObserver(this);

                                // Id 0 lets the table give the item the next free id, so it never
                                // takes the id of a listed item.
                                new CalorieConRepo(context).insert(new CalorieConMaster(0, itemNameInput.getText().toString(), calorieInput.getText().toString()));
                                // With no listener the row is still inserted, but the dialog is
                                // neither reported nor dismissed from here.
                                if (listener != null) {
                                    listener.onSubmitted(v);
                                    dialog.dismiss();
                                }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, whether from the add path, the back key or a tap outside the
        // dialog.
        if (listener != null) {
            listener.onClosed();
            dialog.dismiss();
        }
    }
    //</editor-fold>
}
