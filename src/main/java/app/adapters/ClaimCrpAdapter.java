/*
 * Binds a list of claims to rows that show the patient name, claim number, status and a policy
 * number read from AppPreferences under "crpPolicyNo", so every row shows the same policy number.
 * Tapping a row's details area opens ActClaimDetailsCrp with that claim and a slide transition.
 * Tapping its supplementary button hands the position and claim to the IndexedItemConsumer. The
 * adapter keeps the caller's list reference rather than a copy, so the owner must call the notify
 * methods after changing that list.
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
import com.drataro.activity.activities.ActClaimDetailsCrp;
import com.drataro.activity.model.ClaimCrp;

import app.core.prefs.AppPreferences;
import app.swipe.IndexedItemConsumer;

import java.util.ArrayList;

public class ClaimCrpAdapter extends RecyclerView.Adapter<ClaimCrpAdapter.ClaimViewHolder> {

    /**
     * Must be an Activity: openClaimDetails casts it to Activity to set the transition, so any
     * other Context throws ClassCastException on tap.
     */
    public final Context context;
    /**
     * Read by position both in onBindViewHolder and in bindClickListeners, so both lookups see the
     * same item for a given bind.
     */
    public final ArrayList<ClaimCrp> claims;
    public final IndexedItemConsumer listener;

    public ClaimCrpAdapter(Context context, ArrayList<ClaimCrp> claims, IndexedItemConsumer listener) {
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
        ClaimCrp claim = claims.get(position);
        holder.policyNameView.setText(claim.getPatientName());
        holder.claimNumberView.setText(claim.getClaimNo());
        // Falls back to an empty string when the preference is missing, which leaves the policy
        // number view blank.
        holder.policyNumberView.setText(AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
        holder.statusView.setText(claim.getStatus());

        // getClaimType must not return null or this throws. For example " Cashless " becomes
        // "cashless", which the equalsIgnoreCase check below accepts.
        String type = claim.getClaimType().toLowerCase().trim();

        // Same icon for every claim
        holder.iconView.setImageResource(R.drawable.ic_heart);

        // Show the supplementary claim section only for reimbursement or cashless claims
        if (type.equalsIgnoreCase("Reimbursment") || type.equalsIgnoreCase("Cashless")) {
            // Both branches set visibility because holders are recycled; without the else, a row
            // reused from a reimbursement claim would keep the section visible for other types.
            holder.supplementaryClaimLayout.setVisibility(View.VISIBLE);
        } else {
            holder.supplementaryClaimLayout.setVisibility(View.GONE);
        }

        // Listeners are rebound on every bind, so they capture the claim looked up from the bound
        // position.
        holder.bindClickListeners(position);
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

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

        //  Open claim details screen
        private void openClaimDetails(ClaimCrp claim, View v) {
            // The putExtra call only compiles if ClaimCrp is Serializable or Parcelable, so the
            // detail screen receives the claim under the key "myClaim".
            Intent intent = new Intent(ClaimCrpAdapter.this.context, ActClaimDetailsCrp.class);
            intent.putExtra("myClaim", claim);
            // The transition override runs right after startActivity so the enter_right/exit_left
            // animations apply to this launch.
            ClaimCrpAdapter.this.context.startActivity(intent);
            ((Activity) ClaimCrpAdapter.this.context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }

        //  Handle supplementary claim button
        private void onSupplementaryClaimClick(int position, ClaimCrp claim, View v) {
            // The position is the one captured at the last bind, not looked up at click time.
            ClaimCrpAdapter.this.listener.accept(position, claim);
        }

        /**
         * Called on every bind; setOnClickListener keeps a single listener, so these replace the
         * ones from the holder's previous item.
         */
        public void bindClickListeners(int position) {
            final ClaimCrp claim = ClaimCrpAdapter.this.claims.get(position);

            detailsLayout.setOnClickListener(v -> openClaimDetails(claim, v));

            supplementaryClaimButton.setOnClickListener(v -> onSupplementaryClaimClick(position, claim, v));
        }
    }
}
