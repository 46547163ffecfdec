/*
 * Binds a list of CustomerDelight records into RecyclerView rows that show name, address, offer
 * details and, when the adapter is hosted in ActDelightResult, the distance from that activity's
 * current location. Row taps are routed back to the host activity. Tapping the distance area opens
 * map directions from the current position to the entry. Tapping the name/arrow area passes the
 * entry to the activity's toggleMapList. The constructor keeps the caller's list reference, so the
 * item count and bound data follow whatever that list holds at bind time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActDelightResult;
import com.drataro.activity.roomdb.entity.CustomerDelight;

import app.core.util.AppLogger;
import app.core.util.AppUtils;

import java.util.ArrayList;

public class DelightResultAdapter extends RecyclerView.Adapter<DelightResultAdapter.DelightViewHolder> {

    /**
     * Tag used for every AppLogger call from this adapter and its holder.
     */
    public static final String logTag="r1";

    public final Context context;
    public final ArrayList<CustomerDelight> delights;

    public DelightResultAdapter(Context context, ArrayList<CustomerDelight> delights) {
        this.context = context;
        this.delights = delights;
    }

    @Override
    public DelightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // list while leaving the attaching to RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_delight_result,parent,false);
        return new DelightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DelightViewHolder holder, int position) {

        final CustomerDelight customerDelight=delights.get(position);
        holder.nameText.setText(customerDelight.getName());
        // The number text is blanked on every bind, and the holder constructor hides its
        // container.
        holder.numberText.setText("");
        holder.addressText.setText(customerDelight.getAddress());
        holder.offerText.setText(customerDelight.getOfferDetails());

        // The current location is only available from ActDelightResult, so other hosts skip the
        // distance step entirely.
        if (context instanceof ActDelightResult){
            try{
                LatLng currentLatLng = ((ActDelightResult)context).getCurrentLatLng();
                // Coordinates are stored as strings and parsed here. A null or non-numeric
                // latitude or longitude, or a null current LatLng, throws into the catch below.
                // The shown text is whatever getDistanceKm returns followed by " KM away".
                holder.distanceText.setText(AppUtils.getDistanceKm(currentLatLng.latitude, currentLatLng.longitude, Double.parseDouble(customerDelight.getLatitude()), Double.parseDouble(customerDelight.getLongitude()))+ " KM away");
                holder.distanceLayout.setVisibility(View.VISIBLE);
            }
            catch (final Exception e){
                AppLogger.logException(logTag,e);
                // Hiding the area on failure also stops a recycled row from showing a distance
                // left over from another entry.
                holder.distanceLayout.setVisibility(View.GONE);
            }

        }

        // Listeners are set again on every bind so a recycled holder acts on the entry now in that
        // row, not the one it first showed.
        holder.distanceLayout.setOnClickListener(view -> openMap(customerDelight,view));
        holder.nameArrowLayout.setOnClickListener(view ->  openDelightDetails(customerDelight,view));

        holder.setupClicks(position);

    }

    @Override
    public int getItemCount() {
        return delights.size();
    }

    /**
     * Inner (non-static) class so the holder can read the adapter's delights and context.
     */
    public class DelightViewHolder extends RecyclerView.ViewHolder{

        public AppCompatTextView offerText,nameText,addressText,numberText,distanceText;
        public AppCompatImageView iconImage,arrowImage;
        public LinearLayoutCompat mainLayout,numberLayout,distanceLayout;
        public RelativeLayout nameArrowLayout;

        public DelightViewHolder(View itemView) {
            super(itemView);

            offerText=itemView.findViewById(R.id.tvOffer);
            nameText=itemView.findViewById(R.id.tvName);
            addressText=itemView.findViewById(R.id.tvAddress);
            numberText=itemView.findViewById(R.id.tvNumber);
            distanceText=itemView.findViewById(R.id.tvDistance);
            iconImage=itemView.findViewById(R.id.ivIcon);
            arrowImage=itemView.findViewById(R.id.ivArrow);
            mainLayout=itemView.findViewById(R.id.llMain);
            nameArrowLayout=itemView.findViewById(R.id.rlNameArrow);
            distanceLayout=itemView.findViewById(R.id.llDistance);
            numberLayout=itemView.findViewById(R.id.llNumber);

            numberLayout.setVisibility(View.GONE);

        }

        /**
         * The main area click only logs the row position; the number click dials whatever number
         * text is shown.
         */
        public void setupClicks(int position){
            final CustomerDelight customerDelight=delights.get(position);
            mainLayout.setOnClickListener(view -> AppLogger.info(logTag,String.valueOf(position)));
            numberText.setOnClickListener(this::dialNumber);
        }

        private void dialNumber(final View view){
            // Dials the current text of numberText with surrounding whitespace trimmed.
            AppUtils.dialNumbers(context, numberText.getText().toString().trim());
        }
    }

    /**
     * Sends the current location and the entry's stored coordinates to AppUtils.openMapDirections.
     * Any exception, such as a null current LatLng, is logged and the tap does nothing.
     */
    private void openMap(final CustomerDelight delight, final View view){
        if (context instanceof ActDelightResult){
            try {

                final LatLng currentLatLng=((ActDelightResult)context).getCurrentLatLng();
                AppUtils.openMapDirections(context, String.valueOf(currentLatLng.latitude),String.valueOf(currentLatLng.longitude),delight.getLatitude(),delight.getLongitude());
            }
            catch (final Exception e){
                AppLogger.logException(logTag,e);
            }
        }
    }

    private void openDelightDetails(final CustomerDelight delight, final View view){
        // Only an ActDelightResult host reacts; it receives true and the tapped entry.
        if (context instanceof ActDelightResult){
            ((ActDelightResult)context).toggleMapList(true,delight);
        }
    }

}
