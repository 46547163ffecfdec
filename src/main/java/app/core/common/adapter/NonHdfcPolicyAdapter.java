/*
 * Shows linked policies as cards, one for each entry of the list given at construction. Each card
 * joins the model's fields into four lines: the policy name, the number, the insurer with the
 * product type, and the start-to-end period. Rows are inflated from the stored context, and the
 * holder looks up its four text views only once.
 */
package app.core.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.NonHdfcPolicy;

import java.util.ArrayList;

/**
 * The policies of other insurers that the user linked: name, number, insurer and period, one card
 * each.
 */
public class NonHdfcPolicyAdapter extends RecyclerView.Adapter<NonHdfcPolicyAdapter.PolicyHolder> {

    private final Context context;
    private final ArrayList<NonHdfcPolicy> policies;

    public NonHdfcPolicyAdapter(Context context, ArrayList<NonHdfcPolicy> policies) {
        this.context = context;
        this.policies = policies;
    }

    @NonNull
    @Override
    public PolicyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PolicyHolder(LayoutInflater.from(context).inflate(R.layout.row_non_hdfc_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PolicyHolder holder, int position) {
        NonHdfcPolicy policy = policies.get(position);
        holder.name.setText(policy.getNameOfThePolicy());
        holder.number.setText(policy.getPolicyNo());
        // Joined with a spaced middle dot, so company "X" and type "Y" read "X · Y"; a null part
        // reads "null", because Java string concatenation prints null that way.
        holder.company.setText(policy.getCompany() + " · " + policy.getProductType());
        // Dates are shown exactly as the model gives them, joined by a spaced hyphen; nothing is
        // parsed or reformatted here.
        holder.period.setText(policy.getStartDate() + " - " + policy.getEndDate());
    }

    @Override
    public int getItemCount() {
        return policies.size();
    }

    static class PolicyHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final TextView company;
        final TextView period;

        PolicyHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvPolicyName);
            number = view.findViewById(R.id.tvPolicyNumber);
            company = view.findViewById(R.id.tvCompany);
            period = view.findViewById(R.id.tvPolicyPeriod);
        }
    }
}
