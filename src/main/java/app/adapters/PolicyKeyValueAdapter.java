/*
 * Renders one section's key/value pairs, switching between two layouts inside the same row: even
 * positions use the left views, odd positions the right views, and the other layout is hidden.
 * Keys have underscores turned into spaces before being shown and before matching against the date
 * and amount key lists. Date keys are passed to AppUtils.formatDate with the patterns dd/MM/yyyy
 * and dd-MMM-yyyy, amount keys to AppUtils.formatRupees, and any other value is shown as received.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.PolicyDetailsKeyValue;

import app.core.util.AppUtils;

import java.util.ArrayList;

public class PolicyKeyValueAdapter extends RecyclerView.Adapter<PolicyKeyValueAdapter.KeyValueViewHolder> {

    public final ArrayList<PolicyDetailsKeyValue> keyValues;

    // Constructor: Initializes adapter with key-value pairs
    public PolicyKeyValueAdapter(ArrayList<PolicyDetailsKeyValue> keyValues) {
        this.keyValues = keyValues;
    }

    @Override
    public KeyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_key_value, parent, false);
        return new KeyValueViewHolder(view);
    }

    // Checks if the key's value is shown formatted as an amount
    public final boolean isAmountKey(String key) {
        // Exact, case-sensitive match against the spaced form of the key; any key not listed falls
        // through to plain text.
        return key.equals("Sum Insured") ||
                key.equals("Claimed Amount") ||
                key.equals("Deducation Amount") ||
                key.equals("Discount Amount") ||
                key.equals("TDS") ||
                key.equals("CoPay") ||
                key.equals("TAT") ||
                key.equals("Net Amount");
    }

    // Checks if the key represents a Date type
    public final boolean isDateKey(String key) {
        // Checked before isAmountKey during binding, so a key found in both lists would be treated
        // as a date.
        return key.equals("Policy Stat Date") ||
                key.equals("Policy End Date") ||
                key.equals("DOB") ||
                key.equals("ClaimIntimationDate") ||
                key.equals("DOA") ||
                key.equals("DOD") ||
                key.equals("LossDateTime") ||
                key.equals("Age or Dob") ||
                key.equals("Policy Start Date") ||
                key.equals("Claim Intimation Date") ||
                key.equals("Date Of Admission") ||
                key.equals("Date Of Descharge");
    }

    // Binds the key and value to the view. Handles both left and right layouts.
    @Override
    public void onBindViewHolder(KeyValueViewHolder holder, int position) {
        PolicyDetailsKeyValue item = keyValues.get(position);
        // replaceAll treats "_" as a regex, which matches a literal underscore, so
        // "Date_Of_Admission" becomes "Date Of Admission" and matches isDateKey.
        String rawKey = item.getKey().replaceAll("_", " ");

        // Positions 0, 2 and 4 fill the left layout; 1 and 3 fill the right. Both visibilities are
        // set every time because a holder can be rebound at a position of the other parity.
        if (position % 2 == 0) {
            // Left layout used for even index, right for odd index
            holder.keyLeftView.setText(rawKey);
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            if (isDateKey(rawKey)) {
                holder.valueLeftView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", item.getValue()));
            } else if (isAmountKey(rawKey)) {
                holder.valueLeftView.setText(AppUtils.formatRupees(item.getValue()));
            } else {
                holder.valueLeftView.setText(item.getValue());
            }

        } else {
            holder.keyView.setText(rawKey);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);

            if (isDateKey(rawKey)) {
                holder.valueView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", item.getValue()));
            } else if (isAmountKey(rawKey)) {
                holder.valueView.setText(AppUtils.formatRupees(item.getValue()));
            } else {
                holder.valueView.setText(item.getValue());
            }
        }
    }

    @Override
    public int getItemCount() {
        return keyValues.size();
    }

    // ViewHolder holds layout views for key-value pair
    public class KeyValueViewHolder extends RecyclerView.ViewHolder {
        /**
         * keyView and valueView sit in rightLayout (llmain); keyLeftView and valueLeftView sit in
         * leftLayout (llmainLeft).
         */
        public AppCompatTextView keyView, keyLeftView;
        public AppCompatTextView valueView, valueLeftView;
        public LinearLayoutCompat leftLayout, rightLayout;

        public KeyValueViewHolder(View view) {
            super(view);
            keyView = view.findViewById(R.id.tvKey);
            keyLeftView = view.findViewById(R.id.tvKeyL);
            valueView = view.findViewById(R.id.tvValue);
            valueLeftView = view.findViewById(R.id.tvValueL);
            rightLayout = view.findViewById(R.id.llmain);
            leftLayout = view.findViewById(R.id.llmainLeft);
        }
    }
}
