/*
 * Records the city picked in the filter screen's city spinner. The spinner position indexes the
 * screen's city list directly, so that list must match the spinner's entries one to one, including
 * the placeholder at position 0.
 */
package app.core.shared.activities;

import android.view.View;
import android.widget.AdapterView;

import com.drataro.activity.activities.ActFilters;

/**
 * The filter's city spinner: keeps the chosen city ("Select City" at position 0).
 */
public class CitySelectListener implements AdapterView.OnItemSelectedListener {

    private final ActFilters filters;

    public CitySelectListener(ActFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ActFilters.setSelectedCity(filters, ActFilters.getCityList(filters).get(position).getCityName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
