package app.core.shared.activities;

import android.view.View;
import android.widget.AdapterView;

import com.drataro.activity.activities.ActFilters;
import com.drataro.activity.model.request.ReqCityMaster;
import com.google.gson.Gson;

import app.api.request.ApiClient;
import app.api.request.RequestType;

/**
 * The filter's state spinner: keeps the chosen state and asks for its cities, which the screen
 * puts in the city spinner. Position 0 is the "Select State" placeholder and asks for none.
 */
public class StateSelectListener implements AdapterView.OnItemSelectedListener {

    private final ActFilters filters;

    public StateSelectListener(ActFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String state = ActFilters.setSelectedState(filters, ActFilters.getStateList(filters).get(position).getStateName());
        if (position != 0) {
            String request = new Gson().toJson(new ReqCityMaster("CashlessHospital", state));
            new ApiClient(filters, ActFilters.getContext(filters)).postRequest(RequestType.CITY_MASTER,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/Cities", request);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
