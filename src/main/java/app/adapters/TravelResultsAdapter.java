/*
 * Lists a policy's flight results, each row showing the route and flight date and opening a detail
 * screen on tap. The MyPolicies object given to the constructor is sent with every row's result,
 * so the detail screen receives both the policy and the chosen flight. onBindViewHolder fills the
 * texts and calls bind, which looks up the result at that moment and holds it in the click
 * handler.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActTravelDetails;
import com.drataro.activity.model.TravelResults;
import com.drataro.activity.roomdb.entity.MyPolicies;

import java.util.ArrayList;

public class TravelResultsAdapter extends RecyclerView.Adapter<TravelResultsAdapter.TravelViewHolder> {
    private final Context context;
    private final ArrayList<TravelResults> results;
    private final MyPolicies policy;

    public TravelResultsAdapter(Context context, ArrayList<TravelResults> data, MyPolicies policy) {
        this.context = context;
        this.policy = policy;
        this.results = data;
    }


    @Override
    public void onBindViewHolder(@NonNull TravelViewHolder holder,
                                 final int position) {
        TravelResults travelResults = results.get(position);
        // Origin and destination are joined with " - ": origin "A" and destination "B" give "A -
        // B", and a null origin prints as "null".
        holder.routeText.setText(travelResults.getOriginAirport() + " - " + travelResults.getDestinationAirport());
        holder.dateTimeText.setText(travelResults.getFlightDate());
        // The bound position picks the result the click handler opens.
        holder.bind(position);
    }

    @NonNull
    @Override
    public TravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_travels, parent
                , false);
        return new TravelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class TravelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        AppCompatTextView routeText;
        AppCompatTextView dateTimeText;
        AppCompatImageView iconView;
        AppCompatImageView arrowView;

        public TravelViewHolder(@NonNull View itemView) {
            super(itemView);
            routeText = itemView.findViewById(R.id.tvOriginDestination);
            dateTimeText = itemView.findViewById(R.id.tvDateTime);
            iconView = itemView.findViewById(R.id.ivIcon);
            arrowView = itemView.findViewById(R.id.ivArrow);
            mainLayout = itemView.findViewById(R.id.llMain);
        }

        private void openDetails(TravelResults result, View view) {
            // The context must be an Activity, since it is cast for the transition below. Both
            // extras must be Parcelable or Serializable for putExtra to accept them.
            Intent myIntent = new Intent(context, ActTravelDetails.class);
            myIntent.putExtra("MyPolicies", policy);
            myIntent.putExtra("flightDetails", result);
            context.startActivity(myIntent);
            ((Activity) context).overridePendingTransition
                    (R.anim.enter_right, R.anim.exit_left);
        }

        public void bind(int adapterPosition) {
            // The result is read once here, so a later change to the list does not alter what an
            // already-bound row opens until that row is bound again.
            TravelResults result = results.get(adapterPosition);
            mainLayout.setOnClickListener(v -> openDetails(result, v));
        }
    }
}
