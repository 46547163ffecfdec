package e.j.a.a;

import android.text.Editable;
import android.text.TextWatcher;

import com.drataro.activity.activities.ActAmbulanceDetails;

/**
 * The ambulance search: as the text changes, the list shows the hospitals whose name holds it.
 * Before the server's list has come there is nothing to filter.
 */
public class AmbulanceSearchWatcher implements TextWatcher {

    public final ActAmbulanceDetails activity;

    public AmbulanceSearchWatcher(ActAmbulanceDetails activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (ActAmbulanceDetails.getAdapter(activity) != null) {
            ActAmbulanceDetails.getAdapter(activity).setAmbulances(ActAmbulanceDetails.filterAmbulances(activity,
                    ActAmbulanceDetails.getAmbulances(activity), ActAmbulanceDetails.getSearchField(activity).getText().toString()));
        }
    }
}
