/*
 * Lists key/value pairs one per row, turning underscores in keys into spaces for display. Only the
 * resulting key "Date Of Birth" has its value passed to AppUtils.formatDate with the patterns
 * dd/MM/yyyy and dd-MMM-yyyy; every other value is shown unchanged.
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

public class ProperKeyValueAdapter extends RecyclerView.Adapter<ProperKeyValueAdapter.ProperKeyValueViewHolder> {

    public final ArrayList<PolicyDetailsKeyValue> keyValues;

    // Constructor
    public ProperKeyValueAdapter(ArrayList<PolicyDetailsKeyValue> keyValues) {
        this.keyValues = keyValues;
    }

    @Override
    public ProperKeyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for each item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_proper_crp, parent, false);
        return new ProperKeyValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProperKeyValueViewHolder holder, int position) {
        // Get key-value pair at current position
        PolicyDetailsKeyValue item = keyValues.get(position);

        // "Date_Of_Birth" becomes "Date Of Birth" here, which is the form the check below matches.
        String rawKey = item.getKey().replaceAll("_", " ");
        holder.keyView.setText(rawKey);

        // Exact and case-sensitive, so a key such as "Date of Birth" is shown without formatting.
        if (rawKey.equals("Date Of Birth")) {
            holder.valueView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", item.getValue()));
        } else {
            holder.valueView.setText(item.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return keyValues.size();
    }

    // ViewHolder class
    public class ProperKeyValueViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView keyView, valueView; // TextViews for key and value
        public LinearLayoutCompat mainLayout; // Main layout container

        public ProperKeyValueViewHolder(View view) {
            super(view);
            keyView = view.findViewById(R.id.tvKey);
            valueView = view.findViewById(R.id.tvValue);
            mainLayout = view.findViewById(R.id.llmain);
        }
    }
}
