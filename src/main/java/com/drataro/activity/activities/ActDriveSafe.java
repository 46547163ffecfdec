/*
 * Fetches the user's recorded trips and lists them. onCreate posts a ReqTripHistory, built from
 * the user's e-mail, as Gson JSON to the telematics service, with this activity as the listener.
 * The ApiClient callbacks show and hide the loading dialog, and on success they put the server's
 * trip list into rvTripHistory, which is looked up by id each time rather than kept in a field.
 * openTripDetails turns one TripHistory into the extras ActTripDetails reads.
 */
package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.TripHistory;
import com.drataro.activity.model.request.ReqTripHistory;
import com.drataro.activity.model.response.ResTripHistory;

import app.adapters.TripHistoryAdapter;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.util.LoadingDialogUtil;

/**
 * Drive Safe: the user's recorded trips, read back from the server that PushTelematicsData
 * (ActTripSummary) stores them on, in TripHistoryAdapter's rows. A row opens ActTripDetails with
 * the extras it reads.
 */
public class ActDriveSafe extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drive_safe);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), "Drive Safe");
        ((RecyclerView) findViewById(R.id.rvTripHistory)).setLayoutManager(new LinearLayoutManager(this));
        new ApiClient(this, this).postRequest(RequestType.GET_TRIP_HISTORY,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetTelematicsData",
                new Gson().toJson(new ReqTripHistory(getUserEmail())));
    }

    @Override
    public void onRequestStart(RequestType tag) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType tag, String response) {
        LoadingDialogUtil.hide();
        // The whole reply is parsed with Gson, and the adapter gets the trip history list inside
        // ExtraData as it was parsed.
        ResTripHistory trips = new Gson().fromJson(response, ResTripHistory.class);
        ((RecyclerView) findViewById(R.id.rvTripHistory)).setAdapter(
                new TripHistoryAdapter(trips.getExtraData().getTripHistoryArrayList()));
    }

    @Override
    public void onFailure(RequestType tag, String message) {
        LoadingDialogUtil.hide();
        showMessage(this, message);
    }

    @Override
    public void onError(RequestType tag, String message) {
        LoadingDialogUtil.hide();
        showMessage(this, message);
    }

    /** Called by TripHistoryAdapter for a tapped row. LocationData holds the start as "lat,lng". */
    public void openTripDetails(TripHistory trip) {
        // String.valueOf turns a null LocationData into "null", so split always gives at least one
        // element. For example, "12.97,77.59" gives startLat "12.97" and startLng "77.59", while
        // "12.97" alone gives startLng "".
        String[] start = String.valueOf(trip.getLocationData()).split(",");
        Intent intent = new Intent(this, ActTripDetails.class);
        // These extra keys must match the names ActTripDetails reads. The values keep whatever
        // types the TripHistory getters return.
        intent.putExtra("startLat", start[0]);
        intent.putExtra("startLng", start.length > 1 ? start[1] : "");
        intent.putExtra("startTime", trip.getStartDate());
        intent.putExtra("avgSpeed", trip.getAvgSpeed());
        intent.putExtra("hardBreaks", trip.getHardBreaks());
        intent.putExtra("fastAcc", trip.getFastAcceleration());
        intent.putExtra("driveScore", trip.getDrivingScore());
        intent.putExtra("driveTip", trip.getDrivingTip());
        intent.putExtra("totalTime", trip.getTotalTime());
        startActivity(intent);
        // The slide-in-from-right animation is set right after startActivity so it replaces the
        // default transition.
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true consumes Up, and the screen closes without the custom exit slide the
            // other screens use.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
