/*
 * Binds a list of garage records to rows in a RecyclerView. Each row shows the name, address and
 * phone number. When the host is ActCashlessNetwork and has a location, the row also shows the
 * distance from the user's current position. onCreateViewHolder inflates row_search_result and the
 * holder looks up its views once. onBindViewHolder fills those views for a position and then asks
 * the holder to attach click handlers for that position. Tapping the number row dials the garage,
 * and tapping the distance row opens map directions. Both handlers read the list and context held
 * by the outer adapter.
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
import com.drataro.activity.model.response.Garages;

import app.core.util.AppLogger;
import app.core.util.AppUtils;

import java.util.ArrayList;

public class GarageListAdapter extends RecyclerView.Adapter<GarageListAdapter.GarageViewHolder> {
    public static final String TAG = "h1";
    /**
     * Besides inflating and dialing, this is checked for ActCashlessNetwork, the only host from
     * which distance and directions are taken.
     */
    public final Context context;
    /**
     * Held by reference, so the holder's click handlers and getItemCount see the same list the
     * caller passed in.
     */
    public final ArrayList<Garages> garages;

    public GarageListAdapter(Context context, ArrayList<Garages> garages) {
        this.context = context;
        this.garages = garages;
    }

    @Override
    public void onBindViewHolder(@NonNull GarageViewHolder holder, int position) {
        Garages garage = garages.get(position);
        holder.nameText.setText(garage.getWorkShopName());
        // The literal text "null" is treated the same as a missing number, so the call icon and
        // number text are hidden for it.
        if (garage.getMobileNo() != null && !garage.getMobileNo().equalsIgnoreCase("null") && !garage.getMobileNo().equalsIgnoreCase("")) {
            holder.callIcon.setVisibility(View.VISIBLE);
            holder.numberText.setVisibility(View.VISIBLE);
            holder.numberText.setText(garage.getMobileNo());
        } else {
            holder.callIcon.setVisibility(View.GONE);
            holder.numberText.setVisibility(View.GONE);
        }

        holder.addressText.setText(garage.getAddress());

        // This is a separate check from the one above. TextUtils.isEmpty is true only for null or
        // "", so a number of "null" hides the icon and text but leaves this layout visible and
        // clickable.
        if (TextUtils.isEmpty(garage.getMobileNo())) {
            holder.numberLayout.setVisibility(View.GONE);
        } else {
            holder.numberLayout.setVisibility(View.VISIBLE);
        }

        if (context instanceof ActCashlessNetwork) {
            try {
                LatLng currentLatLng = ((ActCashlessNetwork) context).getCurrentLatLng();
                // A current position of exactly 0,0 is taken to mean no location is known, so the
                // distance row is hidden.
                if (currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
                    holder.distanceLayout.setVisibility(View.GONE);
                } else {
                    holder.distanceLayout.setVisibility(View.VISIBLE);
                    double latitude = currentLatLng.latitude;
                    double longitude = currentLatLng.longitude;
                    // Garage coordinates arrive as strings. If parseDouble throws on a null or
                    // non-numeric value, the exception is logged below and the distance layout
                    // stays visible with whatever text the row already had.
                    String distance = AppUtils.getDistanceKm(latitude, longitude, Double.parseDouble(garage.getLatitudeGarages()), Double.parseDouble(garage.getLongitudeGarages())) + " KM away";
                    holder.distanceText.setText(distance);
                    holder.distanceText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
        }
        // Listeners are rebound on every bind so a recycled row acts on its new position.
        holder.bindClickListeners(position);
    }

    @Override
    public GarageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_search_result, parent, false);
        return new GarageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return garages.size();
    }

    public class GarageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatTextView addressText;
        public AppCompatTextView numberText;
        public AppCompatImageView callIcon;
        public AppCompatTextView distanceText;
        public AppCompatImageView iconImage;
        public AppCompatImageView arrowIcon;
        public LinearLayoutCompat mainLayout;
        public LinearLayoutCompat distanceLayout;
        public LinearLayoutCompat numberLayout;
        public RelativeLayout nameArrowLayout;
        public AppCompatTextView directionLabel;
        public AppCompatImageView routeIcon;

        public GarageViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            addressText = itemView.findViewById(R.id.tvAddress);
            numberText = itemView.findViewById(R.id.tvNumber);
            callIcon = itemView.findViewById(R.id.ivCall);
            distanceText = itemView.findViewById(R.id.tvDistance);
            iconImage = itemView.findViewById(R.id.ivIcon);
            arrowIcon = itemView.findViewById(R.id.ivArrow);
            mainLayout = itemView.findViewById(R.id.llMain);
            distanceLayout = itemView.findViewById(R.id.llDistance);
            numberLayout = itemView.findViewById(R.id.llNumber);
            nameArrowLayout = itemView.findViewById(R.id.rlNameArrow);
            // The arrow is hidden once when the holder is created and nothing in this adapter
            // shows it again.
            arrowIcon.setVisibility(View.GONE);
            directionLabel = itemView.findViewById(R.id.txtDirectionLabel);
            routeIcon = itemView.findViewById(R.id.ivRoute);

            // The distance text starts hidden and becomes visible only after a distance has been
            // computed in onBindViewHolder.
            distanceText.setVisibility(View.GONE);
        }

        private void callGarage(Garages garage, View view){
            AppUtils.dialNumbers(context, garage.getMobileNo());
        }

        /**
         * The current coordinates are passed as strings next to the garage's string coordinates.
         * Any exception from reading the host's position is logged and no map is opened.
         */
        private void openDirections(Garages garage, View view){
            if (context instanceof ActCashlessNetwork) {
                try {
                    LatLng latLng = ((ActCashlessNetwork) context).getCurrentLatLng();
                    AppUtils.openMapDirections(context, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), garage.getLatitudeGarages(), garage.getLongitudeGarages());
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }

        public void bindClickListeners(final int position) {
            // The garage is read once at bind time, so each handler keeps using this record until
            // the row is bound again.
            Garages garage = garages.get(position);
            // A tap on the main row only logs the position, and the name/arrow area gets a
            // listener that does nothing.
            mainLayout.setOnClickListener(v -> AppLogger.info(TAG, String.valueOf(position)));
            numberLayout.setOnClickListener(v -> callGarage(garage, v));
            distanceLayout.setOnClickListener(v -> openDirections(garage, v));
            nameArrowLayout.setOnClickListener(v -> {
            });
        }
    }
}
