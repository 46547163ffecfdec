/*
 * Lists past trips with their start location and a reformatted start time, and opens a trip's
 * details when its row is tapped. Binding reads the trip at each position. A tap forwards the trip
 * to the hosting activity only when that host is the drive-safe screen.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActDriveSafe;
import com.drataro.activity.model.TripHistory;

import app.core.util.AppLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TripHistoryAdapter extends RecyclerView.Adapter<TripHistoryAdapter.TripHistoryViewHolder> {

    public final static String TAG = "a3";
    public final ArrayList<TripHistory> trips;
    public Context context;

    public TripHistoryAdapter(ArrayList<TripHistory> trips) {
        this.trips = trips;
    }

    @Override
    public void onBindViewHolder(TripHistoryViewHolder holder, int position) {
        AppLogger.info(TAG, "onBindViewHolder");
        TripHistory trip = trips.get(position);
        holder.fromLocationText.setText(trip.getStartLocation());
        try {
            // Parses month-first 12-hour timestamps in the MM/dd/yyyy hh:mm:ss pattern. It
            // rewrites them as day, abbreviated month and year, then two spaces and the same
            // 12-hour time; month names follow the default locale.
            Date startDate = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").parse(trip.getStartDate());
            String formattedDate = new SimpleDateFormat("dd-MMM-yyyy  hh:mm:ss").format(startDate);
            holder.startDateText.setText(formattedDate);
        } catch (Exception e) {
            // The text must be cleared because holders are recycled; without this, a row whose
            // date fails to parse would keep the date of the trip it showed before.
            holder.startDateText.setText("");
            AppLogger.logException(TAG, e);
        }
        // The trip object itself is captured, so the click opens the trip this row was last bound
        // to.
        holder.rootLayout.setOnClickListener(v -> openTripDetails(trip, v));
    }

    @Override
    public TripHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_history, parent, false);
        return new TripHistoryViewHolder(row);
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv_) {
        super.onAttachedToRecyclerView(rv_);
        context = rv_.getContext();
    }

    private void openTripDetails(TripHistory trip, View view) {
        // Taps do nothing when the context from onAttachedToRecyclerView is any other screen or is
        // not yet set.
        if (context instanceof ActDriveSafe)
            ((ActDriveSafe) context).openTripDetails(trip);
    }

    public class TripHistoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView fromLocationText, startDateText;
        public AppCompatImageView iconView, arrowView;
        public RelativeLayout rootLayout;

        public TripHistoryViewHolder(View row) {
            super(row);
            fromLocationText = row.findViewById(R.id.tvFromLocation);
            startDateText = row.findViewById(R.id.tvStartDate);
            iconView = row.findViewById(R.id.ivIcon);
            arrowView = row.findViewById(R.id.ivArrow);
            rootLayout = row.findViewById(R.id.rlMain);
        }
    }
}
