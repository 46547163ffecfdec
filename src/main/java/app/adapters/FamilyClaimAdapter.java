/*
 * Lists the family members on one policy in a RecyclerView, one row_family_claim row each. Each
 * row shows the id, name, birth date, gender and relation exactly as received. A row's register
 * button opens the claim policy-details screen, passing the shared policy, the tapped member and
 * the checkup flag. The Context used to start that screen is taken from the RecyclerView when the
 * adapter is attached. Clicks therefore depend on attachment having happened first and on that
 * context being an Activity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActPolicyDetailsForClaim;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.roomdb.entity.MyPolicies;

import java.util.ArrayList;
import java.util.List;

public class FamilyClaimAdapter extends RecyclerView.Adapter<FamilyClaimAdapter.FamilyClaimViewHolder> {

    public Context context;
    public final ArrayList<FamilyClaim> claims;
    public final MyPolicies policy;
    public final boolean checkup;

    public FamilyClaimAdapter(List<FamilyClaim> claims, MyPolicies policy, boolean checkup) {
        // The raw cast means the caller must pass an ArrayList; any other List implementation
        // throws ClassCastException here. The list is held by reference, not copied.
        this.claims = (ArrayList) claims;
        this.policy = policy;
        this.checkup = checkup;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // context stays null until this runs. startClaimDetails depends on it and casts it to
        // Activity for the slide transition.
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public FamilyClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_family_claim, parent, false);
        return new FamilyClaimViewHolder(view);
    }

    /**
     * The extras go under the keys "MyPolicies", "family" and "checkup", and the receiving screen
     * has to read those same keys.
     */
    private void startClaimDetails(FamilyClaim family,View view){
        Intent intent = new Intent(context, ActPolicyDetailsForClaim.class);
        intent.putExtra("MyPolicies",policy);
        intent.putExtra("family",family);
        intent.putExtra("checkup",checkup);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyClaimViewHolder holder, int position) {

        FamilyClaim family = claims.get(position);
        holder.ergoIdView.setText(family.getErgoId());
        holder.insuredNameView.setText(family.getInsuredName());
        holder.dobView.setText(family.getDob());
        holder.genderView.setText(family.getGender());
        holder.relationshipView.setText(family.getRelation());
        // Rebinding a recycled holder replaces its listener, so a tap always sends the claim
        // currently bound at that position, never one left over from an earlier row.
        holder.registerButton.setOnClickListener(view -> startClaimDetails(family,view));
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public class FamilyClaimViewHolder extends RecyclerView.ViewHolder{

        public MaterialButton registerButton;
        public AppCompatTextView ergoIdView;
        public AppCompatTextView insuredNameView;
        public AppCompatTextView relationshipView;
        public AppCompatTextView dobView;
        public AppCompatTextView genderView;

        public FamilyClaimViewHolder(@NonNull View itemView) {
            super(itemView);
            this.registerButton = itemView.findViewById(R.id.btnRegister);
            this.ergoIdView = itemView.findViewById(R.id.tvErgoId);
            this.insuredNameView = itemView.findViewById(R.id.tvInsuredName);
            this.relationshipView = itemView.findViewById(R.id.tvRelationship);
            this.dobView = itemView.findViewById(R.id.tvDob);
            this.genderView = itemView.findViewById(R.id.tvGender);
        }
    }
}
