/*
 * An androidx lifecycle Observer for the stored emergency numbers. On each change it copies the
 * list into ActEmergencyNumbers through the screen's static accessors, builds a new
 * EmergencyNumbersAdapter over that copy and sets the adapter on the screen's RecyclerView.
 */
package shared.mobile.core.activity;

import androidx.lifecycle.Observer;

import com.drataro.activity.activities.ActEmergencyNumbers;

import app.core.common.adapter.EmergencyNumbersAdapter;
import app.core.common.data.entity.EmergencyNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stored emergency contacts on ActEmergencyNumbers each time they change.
 */
public class NumbersObserver implements Observer<List<EmergencyNumber>> {

    public final ActEmergencyNumbers activity;

    public NumbersObserver(ActEmergencyNumbers activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EmergencyNumber> numbers) {
        // The incoming list is copied into a new ArrayList before it is stored, so the screen and
        // its adapter do not share the observed list object.
        ArrayList<EmergencyNumber> contacts = ActEmergencyNumbers.setNumbers(activity, new ArrayList<>(numbers));
        ActEmergencyNumbers.setAdapter(activity, new EmergencyNumbersAdapter(activity.context, contacts));
        // A fresh adapter is built for each change and read back through getAdapter, so the whole
        // list redraws every time.
        ActEmergencyNumbers.getRecyclerView(activity).setAdapter(ActEmergencyNumbers.getAdapter(activity));
    }
}
