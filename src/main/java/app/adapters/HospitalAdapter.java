/*
 * Shows hospitals as rows with name, address, an optional phone number and, when hosted in
 * ActCashlessNetwork with a known location, a distance in kilometres. onBindViewHolder fills a row
 * from the hospital at that index and then calls bindClickListeners. That method attaches handlers
 * that dial the number or open map directions from the activity's current location. The hospital
 * list is shared by reference with the caller and read on both the bind and click paths.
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
import com.drataro.activity.model.response.Hospitals;

import app.core.util.AppLogger;
import app.core.util.AppUtils;

import java.util.ArrayList;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {
    public static final String TAG = HospitalAdapter.class.getSimpleName();
    public final Context context;
    /**
     * Held by reference, and getItemCount and both bind paths read it directly, so the caller has
     * to notify the adapter after changing it.
     */
    public final ArrayList<Hospitals> hospitalsList;

    public HospitalAdapter(Context context, ArrayList<Hospitals> hospitals) {
        this.context = context;
        hospitalsList = hospitals;
    }

    @NonNull
    @Override
    public HospitalAdapter.HospitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result, parent, false);
        return new HospitalAdapter.HospitalViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HospitalViewHolder viewHolder, int i) {
        Hospitals hospital = hospitalsList.get(i);
        viewHolder.tvName.setText(hospital.getHospitalName());
        // The call icon and number text show only when the number is non-null, is not the literal
        // text "null" in any letter case, and is not empty.
        if (hospital.getContactNo() != null && !hospital.getContactNo().equalsIgnoreCase("null") && !hospital.getContactNo().equalsIgnoreCase("")) {
            viewHolder.ivCall.setVisibility(View.VISIBLE);
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
            viewHolder.tvNumber.setText(hospital.getContactNo());
        } else {
            viewHolder.ivCall.setVisibility(View.GONE);
            viewHolder.tvNumber.setVisibility(View.GONE);
        }
        viewHolder.tvAddress.setText(hospital.getAddress());

        // The visibility of the whole number block is decided separately, and only null or empty
        // hide it.
        if (TextUtils.isEmpty(hospital.getContactNo())) {
            viewHolder.llNumber.setVisibility(View.GONE);
        } else {
            viewHolder.llNumber.setVisibility(View.VISIBLE);
        }

        // Distance is only worked out when the context is ActCashlessNetwork, because the current
        // location is read from that activity.
        if (context instanceof ActCashlessNetwork) {

            try {
                LatLng latLng = ((ActCashlessNetwork) context).getCurrentLatLng();

                // A location of exactly 0,0 is taken as no location yet, so the distance block is
                // hidden.
                if (latLng.latitude == 0 && latLng.longitude == 0) {
                    viewHolder.llDistance.setVisibility(View.GONE);
                } else {
                    viewHolder.llDistance.setVisibility(View.VISIBLE);
                    // Hospital coordinates are held as strings and parsed here. A null or
                    // non-numeric value throws, and the catch below logs it rather than failing
                    // the bind.
                    viewHolder.tvDistance.setText(AppUtils.getDistanceKm(latLng.latitude, latLng.longitude, Double.parseDouble(hospital.getLatitudeHospitals()), Double.parseDouble(hospital.getLongitudeHospitals())) + " KM away");
                    viewHolder.tvDistance.setVisibility(View.VISIBLE);
                    AppLogger.error(TAG, "Distance : " + AppUtils.getDistanceKm(Double.parseDouble("23.0451768"), Double.parseDouble("72.5297474"), Double.parseDouble("26.852349"), Double.parseDouble("75.810440")));
                }
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
        }
        // Listeners are attached again on every bind so that a recycled holder acts on the
        // hospital it now shows.
        viewHolder.bindClickListeners(i);
    }

    @Override
    public int getItemCount() {
        return hospitalsList.size();
    }

    /**
     * An inner class, so its handlers can reach the adapter's context and hospital list.
     */
    public class HospitalViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvName, tvAddress, tvNumber, tvDistance, txtDirectionLabel;
        public LinearLayoutCompat llDistance, llNumber;
        public AppCompatImageView ivCall, ivIcon, ivArrow, ivRoute;
        public LinearLayoutCompat llMain;
        public RelativeLayout rlNameArrow;

        public HospitalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (AppCompatTextView) itemView.findViewById(R.id.tvName);
            tvAddress = (AppCompatTextView) itemView.findViewById(R.id.tvAddress);
            tvNumber = (AppCompatTextView) itemView.findViewById(R.id.tvNumber);
            ivCall = (AppCompatImageView) itemView.findViewById(R.id.ivCall);
            tvDistance = (AppCompatTextView) itemView.findViewById(R.id.tvDistance);
            ivIcon = (AppCompatImageView) itemView.findViewById(R.id.ivIcon);
            ivArrow = (AppCompatImageView) itemView.findViewById(R.id.ivArrow);
            llMain = (LinearLayoutCompat) itemView.findViewById(R.id.llMain);
            llDistance = (LinearLayoutCompat) itemView.findViewById(R.id.llDistance);
            llNumber = (LinearLayoutCompat) itemView.findViewById(R.id.llNumber);
            rlNameArrow = (RelativeLayout) itemView.findViewById(R.id.rlNameArrow);
            // The arrow and the distance text are hidden once per holder; the text is shown once a
            // distance is set.
            ivArrow.setVisibility(View.GONE);
            txtDirectionLabel = (AppCompatTextView) itemView.findViewById(R.id.txtDirectionLabel);
            ivRoute = (AppCompatImageView) itemView.findViewById(R.id.ivRoute);

            tvDistance.setVisibility(View.GONE);
        }


        /**
         * Dials the hospital's contact number through AppUtils; the view argument is not used.
         */
        private void callHospital(Hospitals model, View v) {
            AppUtils.dialNumber(context, model.getContactNo());
        }

        /**
         * Opens directions from the activity's current location to the hospital's stored
         * coordinates. Outside ActCashlessNetwork nothing happens, and any exception is logged.
         */
        private void openRoute(Hospitals model, View v) {

            if (context instanceof ActCashlessNetwork) {
                try {
                    LatLng latLng = ((ActCashlessNetwork) context).getCurrentLatLng();
                    AppUtils.openMapDirections(context, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), model.getLatitudeHospitals(), model.getLongitudeHospitals());
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }

        }

        /**
         * Looks up the hospital once at bind time, so each handler acts on that captured object
         * instead of reading the list again on click. A click on the main row only logs its
         * position.
         */
        public void bindClickListeners(int position) {
            Hospitals hospital = hospitalsList.get(position);
            llMain.setOnClickListener((v) -> {
                AppLogger.info(TAG, String.valueOf(position));
            });
            llNumber.setOnClickListener((v) -> {
                callHospital(hospital, v);
            });
            llDistance.setOnClickListener((v) -> {
                openRoute(hospital, v);
            });
            rlNameArrow.setOnClickListener(v -> {
            });

        }
    }
}
