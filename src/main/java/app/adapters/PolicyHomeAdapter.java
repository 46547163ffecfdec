/*
 * Shows policies on the home screen as rows with name, number, the raw end date and a single icon
 * tinted by product type. onBindViewHolder fills the row, hides the bottom menu, and binds a
 * click. That click passes the bound index, and the policy at that index when clicked, to the
 * IndexedItemConsumer.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.swipe.IndexedItemConsumer;

import java.util.ArrayList;

public class PolicyHomeAdapter extends RecyclerView.Adapter<PolicyHomeAdapter.PolicyHomeViewHolder> {
    public final Context context;
    /**
     * Held by reference, and clicks read it again at the index captured at bind time.
     */
    public final ArrayList<MyPolicies> policiesList;
    public final IndexedItemConsumer listener;

    public PolicyHomeAdapter(Context context, ArrayList<MyPolicies> policiesList, IndexedItemConsumer listener) {
        this.context = context;
        this.policiesList = policiesList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PolicyHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policies_home, parent, false);
        return new PolicyHomeAdapter.PolicyHomeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PolicyHomeViewHolder viewHolder, int i) {
        MyPolicies policiesModel = policiesList.get(i);

        viewHolder.tvPolicyName.setText(policiesModel.getProductName());
        viewHolder.tvPolicyNumber.setText(policiesModel.getPolicyNo());
        // The end date is shown exactly as stored, with no parsing or formatting.
        viewHolder.tvPolicyExpire.setText(policiesModel.getEndDate());
        // The bottom menu is hidden on every bind, so a recycled row never keeps it visible.
        viewHolder.llBottomMenu.setVisibility(View.GONE);
        // The type is lower-cased and trimmed before matching, so "Travel " matches travel.
        // Unmatched types get the generic icon in the primary colour, and a null type throws.
        switch (policiesModel.getProductType().toLowerCase().trim()) {
            case "private car":
                viewHolder.ivPolicy.setImageResource(R.drawable.ic_car);
                // setColorFilter tints the whole drawable with one colour and replaces any filter
                // left on a recycled view.
                viewHolder.ivPolicy.setColorFilter(ContextCompat.getColor(context, R.color.car));
                break;
            case "health":
                viewHolder.ivPolicy.setImageResource(R.drawable.ic_heart);
                viewHolder.ivPolicy.setColorFilter(ContextCompat.getColor(context, R.color.green));
                break;
            case "motor":
                viewHolder.ivPolicy.setImageResource(R.drawable.ic_bike);
                viewHolder.ivPolicy.setColorFilter(ContextCompat.getColor(context, R.color.red));
                break;
            case "home":
                viewHolder.ivPolicy.setImageResource(R.drawable.ic_home);
                viewHolder.ivPolicy.setColorFilter(ContextCompat.getColor(context, R.color.orange));
                break;
            case "travel":
                viewHolder.ivPolicy.setImageResource(R.drawable.ic_bag);
                viewHolder.ivPolicy.setColorFilter(ContextCompat.getColor(context, R.color.blue));
                break;
            default:
                viewHolder.ivPolicy.setImageResource(R.drawable.ic_other);
                viewHolder.ivPolicy.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
        }
        // Binding here refreshes the captured index each time the holder is reused for another
        // row.
        viewHolder.bindClick(i);
    }

    @Override
    public int getItemCount() {
        return policiesList.size();
    }

    public class PolicyHomeViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvPolicyName, tvPolicyNumber, tvPolicyExpire;
        public AppCompatImageView ivPolicy;
        public LinearLayoutCompat llDetails, llBottomMenu;

        public PolicyHomeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPolicyExpire = (AppCompatTextView) itemView.findViewById(R.id.tvPolicyExpire);
            tvPolicyName = (AppCompatTextView) itemView.findViewById(R.id.tvPolicyName);
            tvPolicyNumber = (AppCompatTextView) itemView.findViewById(R.id.tvPolicyNumber);
            llDetails = (LinearLayoutCompat) itemView.findViewById(R.id.llDetails);
            ivPolicy = (AppCompatImageView) itemView.findViewById(R.id.ivPolicy);
            llBottomMenu = (LinearLayoutCompat) itemView.findViewById(R.id.llBottomMenu);
        }

        /**
         * The view argument is not used. The list is read at click time with the index captured at
         * bind, and the policy found there goes to the listener along with that index.
         */
        private void onItemClicked(int pos, View v) {
            MyPolicies policiesModel = policiesList.get(pos);
            listener.accept(pos, policiesModel);
        }

        /**
         * Captures the position given to onBindViewHolder instead of asking the holder for its
         * position at click time.
         */
        public void bindClick(int position) {
            llDetails.setOnClickListener(v -> {
                onItemClicked(position, v);
            });
        }
    }
}
