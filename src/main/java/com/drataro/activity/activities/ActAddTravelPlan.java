/*
 * Runs the add-trip screen. On start it loads airlines and airports for the spinners. The user
 * then searches by flight number or by route, picks a found flight in a dialog, and that flight is
 * posted as a plan of the policy passed in the intent. Every request goes through ApiClient with
 * this activity as listener, and onSuccess branches on the request type to fill the spinners, list
 * the results or confirm the save. byFlight, set by the tab choice, decides which fields each
 * later step reads.
 */
package com.drataro.activity.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.Airlines;
import com.drataro.activity.model.OriginDestination;
import com.drataro.activity.model.TravelResults;
import com.drataro.activity.model.request.ReqByFlightNo;
import com.drataro.activity.model.response.AirlinesMaster;
import com.drataro.activity.model.response.AirportsMaster;
import com.drataro.activity.model.response.ResFlightResults;
import com.drataro.activity.roomdb.entity.FlightResults;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapters.AirlinesSpinnerAdapter;
import app.adapters.FlightResultAdapter;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.ui.binding.FlightSearchBinding;

/**
 * Adds a trip to a travel policy ("MyPolicies"): the flight is searched by airline, flight number
 * and date, or by origin, destination and date; the flight the user saves becomes a plan of the
 * policy, which ActTravelList lists from GetUserPlans.
 */
public class ActAddTravelPlan extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public static final String TAG = ActAddTravelPlan.class.getSimpleName();
    /**
     * Base address of every request; each call appends the endpoint name.
     */
    public static final String SERVICE = "https://mobility.insurer.example/iponativeAPI/ServiceAPI/";
    public FlightSearchBinding binding;
    public MyPolicies policy;
    /**
     * Both lists start empty, so a search made before they arrive is refused instead of indexing
     * an empty list.
     */
    public List<Airlines> airlines = new ArrayList<>();
    public List<OriginDestination> airports = new ArrayList<>();
    /**
     * True for the flight-number tab; searchFlights and savePlan read it to choose which fields to
     * use.
     */
    public boolean byFlight = true;
    /**
     * The date box that opened the picker, kept so that onDateSet writes to the right tab's field.
     */
    public AppCompatEditText dateField;
    /**
     * Kept so that a successful save can close the results list.
     */
    public AppCompatDialog resultsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent(TAG);
        binding = DataBindingUtil.setContentView(this, R.layout.act_add_travel_plan);
        // The policy arrives as a serializable extra under "MyPolicies"; savePlan takes the policy
        // number from it.
        policy = (MyPolicies) getIntent().getSerializableExtra("MyPolicies");
        setupToolbar(binding.toolbarBinding.toolbar, getString(R.string.clreg_add_travel));
        binding.flightTabBinding.byFlightText.setOnClickListener(this);
        binding.flightTabBinding.byRouteText.setOnClickListener(this);
        binding.edtDateByFlight.setOnClickListener(this);
        binding.edtDateByRoute.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        // Starts on the flight-number tab, so byFlight and the visible fields agree from the
        // start.
        showSearchType(true);
        // Both master lists are requested together; onSuccess tells the replies apart by their
        // request type.
        new ApiClient(this, this).postRequest(RequestType.GET_FLIGHT, SERVICE + "GetAirlines", "{}");
        new ApiClient(this, this).postRequest(RequestType.GET_ROUTE, SERVICE + "GetAirports", "{}");
    }

    /**
     * Shows one search form and hides the other, marks the matching tab as selected and records
     * the choice for later steps.
     */
    public final void showSearchType(boolean flight) {
        byFlight = flight;
        binding.llByFlight.setVisibility(flight ? View.VISIBLE : View.GONE);
        binding.llByRoute.setVisibility(flight ? View.GONE : View.VISIBLE);
        binding.flightTabBinding.byFlightText.setSelected(flight);
        binding.flightTabBinding.byRouteText.setSelected(!flight);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.flightTabBinding.byFlightText || view == binding.flightTabBinding.byRouteText) {
            showSearchType(view == binding.flightTabBinding.byFlightText);
        } else if (view == binding.edtDateByFlight || view == binding.edtDateByRoute) {
            // Both date boxes share one picker; the clicked box is saved as the target.
            dateField = (AppCompatEditText) view;
            Calendar today = Calendar.getInstance();
            DatePickerDialog picker = DatePickerDialog.newInstance(this, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // Today is the earliest date offered, so a past date cannot be picked.
            picker.setMinDate(today);
            picker.show(getSupportFragmentManager(), "flight_date");
        } else if (view.getId() == R.id.btnNext) {
            searchFlights();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1: day 5 with month index 2 is written as
        // 05/03 followed by the year.
        dateField.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
    }

    /**
     * By flight: airline, date and flight number are needed; by route: date and two different
     * airports. The found flights come back in onSuccess.
     */
    public final void searchFlights() {
        if (byFlight) {
            String date = binding.edtDateByFlight.getText().toString().trim();
            String flightNo = binding.edtFlightNumber.getText().toString().trim();
            // An empty airlines list means the master list has not arrived or was empty, so no
            // airline can be chosen.
            if (airlines.isEmpty()) {
                showMessage(this, "Please select airline.");
            } else if (TextUtils.isEmpty(date)) {
                showMessage(this, "Please select date of travel.");
            } else if (TextUtils.isEmpty(flightNo)) {
                binding.edtFlightNumber.requestFocus();
                showMessage(this, "Please enter flight number.");
            } else {
                // The spinner position indexes airlines directly, because the spinner adapter was
                // built from that same list.
                Airlines airline = airlines.get(binding.spnAirline.getSelectedItemPosition());
                // the key of the flight-data service is the server's own: the app sends none
                String json = new Gson().toJson(new ReqByFlightNo(date, airline.getIataCode(), flightNo, null));
                new ApiClient(this, this).postRequest(RequestType.SEARCH_BY_FLIGHT, SERVICE + "SearchFlightByNumber", json);
            }
        } else {
            String date = binding.edtDateByRoute.getText().toString().trim();
            // The date is checked first, then the airports: the list must be loaded and the two
            // spinner positions must differ, since equal positions mean the same airport.
            if (TextUtils.isEmpty(date)) {
                showMessage(this, "Please select date of travel.");
            } else if (airports.isEmpty() || binding.spnOrigin.getSelectedItemPosition() == binding.spnDestination.getSelectedItemPosition()) {
                showMessage(this, "Please select different origin and destination.");
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("date", date);
                    json.put("origin_airport", airports.get(binding.spnOrigin.getSelectedItemPosition()).getAirportIATA());
                    json.put("destination_airport", airports.get(binding.spnDestination.getSelectedItemPosition()).getAirportIATA());
                } catch (JSONException e) {
                    // A failed put is only logged, and the request is still sent with whatever
                    // fields were set.
                    AppLogger.logException(TAG, e);
                }
                new ApiClient(this, this).postRequest(RequestType.SEARCH_BY_ROUTE, SERVICE + "SearchFlightByRoute", json.toString());
            }
        }
    }

    /**
     * Lists the found flights; saving one of them adds it to the policy's plans.
     */
    public final void showResults(ArrayList<FlightResults> results) {
        // Both search replies reach this method, and onSuccess turns a missing list into an empty
        // one, so results is not null here.
        if (results.isEmpty()) {
            showAlert(this, getString(R.string.no_result_found));
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back with the tapped flight, which is cast to FlightResults and posted
        // as a plan.
        list.setAdapter(new FlightResultAdapter(this, results, policy, (position, flight) -> savePlan((FlightResults) flight)));
        resultsDialog = new AppCompatDialog(this);
        resultsDialog.setContentView(list);
        resultsDialog.show();
    }

    public final void savePlan(FlightResults flight) {
        // The PNR field exists only on the flight tab, so a route search saves an empty PNR.
        String pnr = byFlight ? binding.edtPnrNumber.getText().toString().trim() : "";
        String details = (byFlight ? binding.edtFlightDetails : binding.edtRouteDetails).getText().toString().trim();
        // Fields the screen does not collect are sent as empty strings, and one is sent as null;
        // the name, email and mobile come from the base activity.
        TravelResults plan = new TravelResults(getInsuredName(), getUserEmail(), getUserMobile(), "", "",
                flight.getOriginAirport(), flight.getDestinationAirport(), flight.getFlightDate(), flight.getAirlineIataCode(),
                flight.getFlightNo(), pnr, "", "", "", flight.getDepartureTime(), flight.getArrivalTime(), "", "",
                policy.getPolicyNo(), null, "");
        JsonObject json = new Gson().toJsonTree(plan).getAsJsonObject();
        // travel_details is added to the serialized tree and not to the model, so the free-text
        // details are sent alongside the plan's fields.
        json.addProperty("travel_details", details);
        new ApiClient(this, this).postRequest(RequestType.ADD_TRAVEL_PLAN, SERVICE + "AddUserPlan", json.toString());
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // A loading dialog is shown when each request starts; onFailure, onError and onSuccess
        // each hide it.
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(this, message);
    }

    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(this, message);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        Gson gson = new Gson();
        if (requestType == RequestType.GET_FLIGHT) {
            // The list is replaced, not added to, so the spinner positions keep matching its
            // entries.
            airlines = gson.fromJson(response, AirlinesMaster.class).getExtraData();
            binding.spnAirline.setAdapter(new AirlinesSpinnerAdapter(this, R.layout.row_state_city_spn, airlines));
        } else if (requestType == RequestType.GET_ROUTE) {
            airports = gson.fromJson(response, AirportsMaster.class).getExtraData();
            List<String> names = new ArrayList<>();
            for (OriginDestination airport : airports) {
                // Each entry reads as the city followed by the code in brackets, for example "Pune
                // (PNQ)". Both spinners use the same names, so their positions index the same
                // airports list.
                names.add(airport.getAirportCity() + " (" + airport.getAirportIATA() + ")");
            }
            binding.spnOrigin.setAdapter(new ArrayAdapter<>(this, R.layout.row_spn_motor_doc_type, names));
            binding.spnDestination.setAdapter(new ArrayAdapter<>(this, R.layout.row_spn_motor_doc_type, names));
        } else if (requestType == RequestType.SEARCH_BY_FLIGHT || requestType == RequestType.SEARCH_BY_ROUTE) {
            List<FlightResults> found = gson.fromJson(response, ResFlightResults.class).getExtraData();
            // A reply without a list becomes an empty one, so showResults shows the no-result
            // alert; the list is copied into the ArrayList that showResults takes.
            showResults(found == null ? new ArrayList<>() : new ArrayList<>(found));
        } else if (requestType == RequestType.ADD_TRAVEL_PLAN) {
            // Closes the results list the saved flight was picked from.
            if (resultsDialog != null) {
                resultsDialog.dismiss();
            }
            // The confirmation text is the reply's "Message" field; a reply without that field
            // would throw here.
            String message = gson.fromJson(response, JsonObject.class).get("Message").getAsString();
            // Positive only closes the dialog and leaves this screen open; negative also finishes
            // the activity.
            new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }
            }, getString(R.string.app_name), message, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up button closes the screen; the item is still passed on to the base
            // class.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
