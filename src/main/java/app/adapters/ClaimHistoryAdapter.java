/*
 * RecyclerView adapter that fills one row_claim_history row per ClaimHistory entry with its claim
 * number, intimation date, status and details. The list is held by reference, and rows have no
 * click handling.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.ClaimHistory;

import java.util.ArrayList;

/**
 * The claim status history that ActClaimHistory receives under "claimHistory", one entry a row.
 * Callers that have no history (ActClaimDetailsCrp, ActClaimDetailsMotor) hand over none.
 */
public class ClaimHistoryAdapter extends RecyclerView.Adapter<ClaimHistoryAdapter.HistoryViewHolder> {

    public final ArrayList<ClaimHistory> history;

    public ClaimHistoryAdapter(ArrayList<ClaimHistory> history) {
        // A null list becomes an empty one, so getItemCount returns 0 and no row is ever bound.
        this.history = history == null ? new ArrayList<>() : history;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_claim_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Getter values go straight to setText, and TextView shows a null value as empty text.
        ClaimHistory entry = history.get(position);
        holder.claimNumberView.setText(entry.getClaimNumber());
        holder.dateView.setText(entry.getClaimIntimationDate());
        holder.statusView.setText(entry.getClaimStatus());
        holder.detailsView.setText(entry.getClaimDetails());
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView claimNumberView, dateView, statusView, detailsView;

        /**
         * Views are looked up once per holder, so binding a recycled row only sets text.
         */
        public HistoryViewHolder(View view) {
            super(view);
            claimNumberView = view.findViewById(R.id.tvClaimNumber);
            dateView = view.findViewById(R.id.tvDate);
            statusView = view.findViewById(R.id.tvStatus);
            detailsView = view.findViewById(R.id.tvDetails);
        }
    }
}
