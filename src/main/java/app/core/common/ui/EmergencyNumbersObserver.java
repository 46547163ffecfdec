package app.core.common.ui;

import androidx.lifecycle.Observer;

import com.drataro.activity.activities.ActManageNumbers;

import app.core.common.adapter.EmergencyNumbersAdapter;
import app.core.common.data.entity.EmergencyNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stored emergency contacts on ActManageNumbers each time they change; the screen's
 * contacts list is the one its five-contact limit counts.
 */
public class EmergencyNumbersObserver implements Observer<List<EmergencyNumber>> {

    public final ActManageNumbers activity;

    public EmergencyNumbersObserver(ActManageNumbers activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EmergencyNumber> numbers) {
        ArrayList<EmergencyNumber> contacts = ActManageNumbers.setContactsOf(activity, new ArrayList<>(numbers));
        ActManageNumbers.setAdapterOf(activity, new EmergencyNumbersAdapter(ActManageNumbers.getContextOf(activity), contacts));
        ActManageNumbers.getContactsListOf(activity).setAdapter(ActManageNumbers.getAdapterOf(activity));
    }
}
