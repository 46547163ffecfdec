/*
 * Shows a list of airline names in a RecyclerView and reports which one the user tapped. Rows are
 * inflated from a shared name-row layout, and each is bound to the airline at its position. A tap
 * on the name passes that position and airline to the listener given at construction. The whole
 * list can be swapped through setAirlines, which redraws every row.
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
import com.drataro.activity.model.Airlines;

import app.core.util.AppLogger;
import app.swipe.IndexedItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class AirlinesAdapter extends RecyclerView.Adapter<AirlinesAdapter.AirlinesViewHolder> {

    public final static String TAG = "d1";
    /**
     * Receives the position and airline of each tapped row; it must be non-null, since clicks call
     * it directly.
     */
    public final IndexedItemConsumer listener;
    public ArrayList<Airlines> airlines;
    public Context context;

    public AirlinesAdapter(ArrayList<Airlines> airlines, IndexedItemConsumer listener) {
        this.airlines = airlines;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AirlinesViewHolder holder, int position) {
        AppLogger.info(TAG, "onBindViewHolder");
        final Airlines airline = airlines.get(position);
        holder.airlineNameText.setText(airline.getAirlineName());
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        holder.airlineNameText.setOnClickListener(v -> onAirlineClicked(position, airline, v));
    }

    @Override
    public AirlinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_state_city_spn, parent, false);
        return new AirlinesViewHolder(row);
    }

    @Override
    public int getItemCount() {
        return airlines.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv_) {
        super.onAttachedToRecyclerView(rv_);
        // The context is only set once the adapter is attached to a RecyclerView, so it is null
        // before that.
        context = rv_.getContext();
    }

    private void onAirlineClicked(int position, Airlines airline, View view) {
        listener.accept(position, airline);
    }

    public void setAirlines(List<Airlines> airlines) {
        // Copies into a fresh list, so later changes to the caller's list do not reach the adapter
        // until setAirlines is called again.
        this.airlines = new ArrayList<>();
        this.airlines.addAll(airlines);
        notifyDataSetChanged();
    }

    public class AirlinesViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView airlineNameText;
        public RelativeLayout rootLayout;
        public AppCompatImageView deleteButton;

        public AirlinesViewHolder(View view) {
            super(view);
            airlineNameText = view.findViewById(R.id.tvName);
            rootLayout = view.findViewById(R.id.rlMain);
            deleteButton = view.findViewById(R.id.ivDelete);
        }
    }
}
