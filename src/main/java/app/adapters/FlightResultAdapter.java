/*
 * Shows flight search results as cards under one policy. Each card has the policy number, flight
 * date, origin, destination and a combined airline and flight-number line. Save taps are not
 * handled here: each row's button hands its position and FlightResults object to the
 * IndexedItemConsumer the caller supplied, and that consumer decides what saving means. results is
 * a field that can be replaced. The item count and the bound rows follow whichever list it holds
 * when RecyclerView asks.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.FlightResults;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.swipe.IndexedItemConsumer;

import java.util.ArrayList;

public class FlightResultAdapter extends RecyclerView.Adapter<FlightResultAdapter.FlightResultViewHolder> {

    public ArrayList<FlightResults> results;
    public final MyPolicies policy;
    public final IndexedItemConsumer listener;
    public final Context context;

    public FlightResultAdapter(Context context, ArrayList<FlightResults> results, MyPolicies policy, IndexedItemConsumer listener) {

        this.context = context;
        this.policy = policy;
        this.listener = listener;
        this.results = results;
    }

    @NonNull
    @Override
    public FlightResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flight_result,parent,false);

        return  new FlightResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightResultViewHolder holder, int position) {
        FlightResults result = results.get(position);
        // Every row shows the same policy number, because the adapter holds one policy for the
        // whole list.
        holder.policyNumberView.setText(policy.getPolicyNo());
        holder.dateTimeView.setText(result.getFlightDate());
        holder.originView.setText(result.getOriginCity());
        holder.destinationView.setText(result.getDestinationCity());
        // Joins the airline name, IATA code and flight number, so "Air X", "AX" and "101" show as
        // "Air X AX-101".
        holder.flightDetailsView.setText(
                result.getAirlineName()+" "+result.getAirlineIataCode()+"-"+result.getFlightNo()
        );

        holder.bindClickListener(position);

    }

    public class FlightResultViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView policyNumberView;
        public AppCompatTextView dateTimeView;
        public AppCompatTextView originView;
        public AppCompatTextView destinationView;
        public AppCompatTextView flightDetailsView;
        public MaterialButton saveButton;

        public FlightResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.policyNumberView = itemView.findViewById(R.id.tvPolicyNumber);
            this.dateTimeView = itemView.findViewById(R.id.tvDateTime);
            this.originView = itemView.findViewById(R.id.tvOrigin);
            this.destinationView = itemView. findViewById(R.id.tvDestination);
            this.flightDetailsView = itemView.findViewById(R.id.tvFlightDetails);
            this.saveButton = itemView.findViewById(R.id.btnSave);

        }


        private void onSave(int position , FlightResults entity, View view){
            listener.accept(position,entity);
        }

        /**
         * The position and entity are captured when the row is bound. If the list changes without
         * a rebind, the callback still receives the old index and object.
         */
        public void bindClickListener(int position){
            FlightResults entity = results.get(position);
            saveButton.setOnClickListener(v -> onSave(position,entity,v));
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
