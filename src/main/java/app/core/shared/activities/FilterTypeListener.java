package app.core.shared.activities;

import android.widget.RadioGroup;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActFilters;

/**
 * The filter's search type: by distance the distance bar is on and the state and city spinners
 * are off; by state and city it is the other way round.
 */
public class FilterTypeListener implements RadioGroup.OnCheckedChangeListener {

    private final ActFilters filters;

    public FilterTypeListener(ActFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean byDistance = ActFilters.setDistanceSearch(filters, checkedId == R.id.rbDistance);
        ActFilters.getDistanceSeekBar(filters).setEnabled(byDistance);
        ActFilters.getStateSpinner(filters).setEnabled(!byDistance);
        ActFilters.getCitySpinner(filters).setEnabled(!byDistance);
    }
}
