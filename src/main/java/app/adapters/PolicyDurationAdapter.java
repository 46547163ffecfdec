/*
 * Shows each PolicyDuration as a single month text row and copies its selected flag onto the text
 * view's selected state. No clicks are handled here, so a change to an entry's selection appears
 * only after the caller notifies the adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.PolicyDuration;

import java.util.ArrayList;

public class PolicyDurationAdapter extends RecyclerView.Adapter<PolicyDurationAdapter.DurationViewHolder> {

    public final ArrayList<PolicyDuration> durations;

    public PolicyDurationAdapter(ArrayList<PolicyDuration> durations) {
        this.durations = durations;
    }

    @Override
    public void onBindViewHolder(PolicyDurationAdapter.DurationViewHolder holder, int position) {

        final PolicyDuration duration=durations.get(position);

        holder.monthText.setText(duration.getMonth());
        // Applying the flag on every bind keeps a recycled row from carrying another entry's
        // selected state.
        holder.monthText.setSelected(duration.isSelected());

    }

    @Override
    public PolicyDurationAdapter.DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policy_duration,parent,false);
        return new DurationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return durations.size();
    }

    public class DurationViewHolder extends RecyclerView.ViewHolder{

        public AppCompatTextView monthText;

        public DurationViewHolder(View itemView) {
            super(itemView);

            monthText=itemView.findViewById(R.id.tvMonth);
        }
    }

}
