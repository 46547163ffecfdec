/*
 * Binds each Claims entry to a row_claim_crp row: its text fields, an icon picked from the product
 * type, and a supplementary-claim block shown only for some claim types. Click handling is wired
 * on every bind through ClaimViewHolder.bindClickListeners, which reads the claim at the bound
 * position again. The details area opens the claim details screen and needs context to be an
 * Activity. The supplementary button hands the position and claim to listener.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActClaimDetailsHealth;
import com.drataro.activity.model.Claims;

import app.swipe.IndexedItemConsumer;

import java.util.ArrayList;

/**
 * Lists the claims of a retail policy, as ClaimCrpAdapter does for corporate claims. Tapping a row
 * opens the claim details screen, and the supplementary button passes the claim to listener.
 */
public class ClaimsAdapter extends RecyclerView.Adapter<ClaimsAdapter.ClaimViewHolder> {

    public final Context context;
    /**
     * Held by reference and only read here, so counts and bindings reflect its current contents.
     */
    public final ArrayList<Claims> claims;
    /**
     * Receives the bound position and its claim when the supplementary button is tapped.
     */
    public final IndexedItemConsumer listener;

    public ClaimsAdapter(Context context, ArrayList<Claims> claims, IndexedItemConsumer listener) {
        this.context = context;
        this.claims = claims;
        this.listener = listener;
    }

    @Override
    public ClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_claim_crp, parent, false);
        return new ClaimViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClaimViewHolder holder, int position) {
        Claims claim = claims.get(position);
        holder.policyNameView.setText(claim.getProductName());
        holder.claimNumberView.setText(claim.getClaimRefNumber());
        holder.policyNumberView.setText(claim.getPolicyNumber());
        holder.statusView.setText(claim.getClaimStatus());

        // The same icons as the policy rows that lead here.
        switch (claim.getProductType().toLowerCase().trim()) {
            // Product type must be non-null. It is lower-cased and trimmed first, so " Motor "
            // still selects ic_bike.
            case "health": holder.iconView.setImageResource(R.drawable.ic_heart); break;
            case "motor": holder.iconView.setImageResource(R.drawable.ic_bike); break;
            case "private car": holder.iconView.setImageResource(R.drawable.ic_car); break;
            case "home": holder.iconView.setImageResource(R.drawable.ic_home); break;
            case "travel": holder.iconView.setImageResource(R.drawable.ic_bag); break;
            // Any type not listed above, including an empty string, gets ic_other.
            default: holder.iconView.setImageResource(R.drawable.ic_other);
        }

        // Supplementary claims apply to reimbursement or cashless claims only, as for corporate ones.
        String type = claim.getClaimType().toLowerCase().trim();
        // The type is already lower-case and trimmed, so these checks match only the spellings
        // shown. For example, "CASHLESS " becomes "cashless" and shows the block. Claim type must
        // be non-null.
        if (type.equalsIgnoreCase("Reimbursment") || type.equalsIgnoreCase("Cashless")) {
            holder.supplementaryClaimLayout.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are recycled. GONE also removes the
            // block's space from the row.
            holder.supplementaryClaimLayout.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind because they capture this position and claim.
        holder.bindClickListeners(position);
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    /**
     * Non-static so its listeners can reach the adapter's claims, context and listener.
     */
    public class ClaimViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView policyNameView, policyNumberView, claimNumberView, statusView;
        public AppCompatImageView iconView;
        public LinearLayoutCompat detailsLayout, supplementaryClaimLayout;
        public AppCompatButton supplementaryClaimButton;

        public ClaimViewHolder(View view) {
            super(view);
            policyNameView = view.findViewById(R.id.tvPolicyName);
            policyNumberView = view.findViewById(R.id.tvPolicyNumber);
            claimNumberView = view.findViewById(R.id.tvClaimNumber);
            statusView = view.findViewById(R.id.tvStatus);
            iconView = view.findViewById(R.id.ivIcon);
            detailsLayout = view.findViewById(R.id.llDetails);
            supplementaryClaimLayout = view.findViewById(R.id.llSupplymentaryClaim);
            supplementaryClaimButton = view.findViewById(R.id.btnSupplymentaryClaim);
        }

        public void bindClickListeners(int position) {
            // The lambdas capture this claim and position, so a tap uses the values from the
            // latest bind of this holder.
            final Claims claim = claims.get(position);
            // ActClaimDetailsHealth reads the Claims parcelable under "myClaim" and serves every
            // product type.
            detailsLayout.setOnClickListener(v -> {
                // context is cast to Activity after startActivity to set the slide transition, so
                // it must be an Activity.
                Intent intent = new Intent(context, ActClaimDetailsHealth.class);
                intent.putExtra("myClaim", claim);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            });
            // The position passed is the one captured at bind time, not the holder's current
            // adapter position.
            supplementaryClaimButton.setOnClickListener(v -> listener.accept(position, claim));
        }
    }
}
