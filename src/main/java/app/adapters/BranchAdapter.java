/*
 * Binds a list of Branches to search-result rows showing name, address, phone and, when the
 * hosting Context is an ActCashlessNetwork with a known location, the distance to the branch.
 * onBindViewHolder fills the row and then calls setClickListeners, whose handlers dial the branch
 * phone or open map directions from the current location to the branch. The location is read from
 * that activity on each bind and on each route click; with any other Context the distance block is
 * left untouched and route taps do nothing.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActCashlessNetwork;
import com.drataro.activity.model.response.Branches;

import app.core.util.AppLogger;
import app.core.util.AppUtils;

import java.util.ArrayList;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {

    public final ArrayList<Branches> branches;
    public final Context context;
    public static final String TAG = "g1";

    public BranchAdapter(Context context, ArrayList<Branches> branches) {
        this.context = context;
        this.branches = branches;
    }

    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result, parent, false);
        return new BranchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchViewHolder holder, int position) {
        Branches branch = branches.get(position);
        holder.nameView.setText(branch.getBranchName());

        // The literal text "null" and the empty string count as no phone, along with a real null;
        // all three hide the call icon and the number.
        if (branch.getPhone() != null && !branch.getPhone().equalsIgnoreCase("null")
                && !branch.getPhone().equalsIgnoreCase("")) {
            holder.callIcon.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(branch.getPhone());
        } else {
            holder.callIcon.setVisibility(View.GONE);
            holder.numberView.setVisibility(View.GONE);
        }

        holder.addressView.setText(branch.getAddress());

        // This check is narrower than the one above: a phone of "null" hides the icon and number
        // but leaves numberLayout visible, and still clickable for dialing.
        if(TextUtils.isEmpty(branch.getPhone()))
            holder.numberLayout.setVisibility(View.GONE);
        else
            holder.numberLayout.setVisibility(View.VISIBLE);

        if (context instanceof ActCashlessNetwork) {
            try {
                LatLng currentLatLng = ((ActCashlessNetwork) context).getCurrentLatLng();
                // A location of exactly (0.0, 0.0) is taken to mean none is known yet, so no
                // distance is shown.
                if (currentLatLng.latitude == 0.0 && currentLatLng.longitude == 0.0) {
                    holder.distanceLayout.setVisibility(View.GONE);
                } else {
                    holder.distanceLayout.setVisibility(View.VISIBLE);
                    double lat1 = currentLatLng.latitude;
                    double lng1 = currentLatLng.longitude;
                    // Branch coordinates arrive as strings; a null or non-numeric value throws
                    // here and reaches the catch below, which only logs it, after distanceLayout
                    // has already been made visible.
                    double lat2 = Double.parseDouble(branch.getLatitude());
                    double lng2 = Double.parseDouble(branch.getLongitude());
                    // The text is whatever getDistanceKm returns followed by " KM away".
                    holder.distanceView.setText(AppUtils.getDistanceKm(lat1, lng1, lat2, lng2) + " KM away");
                    holder.distanceView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
        }

        // Listeners are set again on every bind so a recycled holder acts on the branch now at
        // this position.
        holder.setClickListeners(position);
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameView,addressView, numberView, distanceView,directionLabel;
        public AppCompatImageView callIcon, routeIcon, iconView,arrowIcon;
        public LinearLayoutCompat mainLayout, distanceLayout, numberLayout;
        public RelativeLayout nameArrowLayout;

        public BranchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            addressView = itemView.findViewById(R.id.tvAddress);
            numberView = itemView.findViewById(R.id.tvNumber);
            callIcon = itemView.findViewById(R.id.ivCall);
            distanceView = itemView.findViewById(R.id.tvDistance);
            iconView = itemView.findViewById(R.id.ivIcon);
            arrowIcon = itemView.findViewById(R.id.ivArrow);
            mainLayout = itemView.findViewById(R.id.llMain);
            distanceLayout = itemView.findViewById(R.id.llDistance);
            numberLayout = itemView.findViewById(R.id.llNumber);
            nameArrowLayout = itemView.findViewById(R.id.rlNameArrow);

            arrowIcon.setVisibility(View.GONE);

            directionLabel = itemView.findViewById(R.id.txtDirectionLabel);
            routeIcon = itemView.findViewById(R.id.ivRoute);
            // The distance text starts hidden and is shown only once a distance has been computed
            // for the row.
            distanceView.setVisibility(View.GONE);
        }

        public void setClickListeners(int position) {
            // The branch is looked up once here and captured by the lambdas, so a tap acts on the
            // branch bound at that time, even if the list changes later without a rebind.
            Branches branch = branches.get(position);
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLogger.info(TAG, String.valueOf(position));
                }
            });
            numberLayout.setOnClickListener((v) -> onCallClick(branch, v));
            distanceLayout.setOnClickListener((v) -> onRouteClick(branch, v));
            // consumes clicks without any action
            nameArrowLayout.setOnClickListener((v) -> {});
        }

        private void onCallClick(Branches branch, View v) {
            AppUtils.dialNumbers(context, branch.getPhone());
        }

        private void onRouteClick(Branches branch, View v) {
            if (context instanceof ActCashlessNetwork) {
                try {
                    LatLng currentLatLng = ((ActCashlessNetwork) context).getCurrentLatLng();
                    // Coordinates become strings by concatenation, for example 19.07 becomes
                    // "19.07", matching the string form of the branch coordinates passed next to
                    // them.
                    String latitude = currentLatLng.latitude + "";
                    String longitude = currentLatLng.longitude + "";
                    AppUtils.openMapDirections(context, latitude, longitude, branch.getLatitude(), branch.getLongitude());
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }
    }
}
