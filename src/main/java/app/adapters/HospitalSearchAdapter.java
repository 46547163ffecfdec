/*
 * Lists hospital search results as cards showing the name, the address and, when one exists, a
 * tappable contact number. Tapping the card opens the claim basic-details screen with the policy,
 * the family member and the chosen hospital. Which extras go with it depends on whether the
 * hosting activity is the retail search screen or the corporate one. Tapping the number passes it
 * to AppUtils.dialNumbers. The distance row is hidden in every holder and its text is cleared on
 * each bind, so no distance is ever shown.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActBasicDetailsClaim;
import com.drataro.activity.activities.ActSearchHospital;
import com.drataro.activity.activities.ActSearchHospitalCrp;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.util.AppUtils;

import java.util.ArrayList;

public class HospitalSearchAdapter extends RecyclerView.Adapter<HospitalSearchAdapter.HospitalViewHolder> {

    public final Context context;
    public final MyPolicies policy;
    public final FamilyClaim family;
    public final ArrayList<HcsHospitalDetails> hospitals;
    /**
     * This flag is sent as the "checkup" extra on the retail path only.
     */
    public final Boolean hasCheckup;

    public HospitalSearchAdapter(Context context,Boolean hasCheckup, ArrayList<HcsHospitalDetails> hospitals, MyPolicies policy, FamilyClaim family) {
        this.context = context;
        this.policy = policy;
        this.family = family;
        this.hospitals = hospitals;
        this.hasCheckup = hasCheckup;
    }

    @NonNull
    @Override
    public HospitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result,parent,false);

        return new HospitalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalViewHolder holder, int position) {
        HcsHospitalDetails hospital = hospitals.get(position);
        holder.nameView.setText(hospital.getHospitalName());
        holder.addressView.setText(
                hospital.getAddressHcs());

        // A contact that is null, empty, or the word "null" in any letter case counts as missing,
        // and both the icon and the number are hidden. The word check covers a missing value that
        // arrived as text.
        if(hospital.getContactNoHcs()==null || hospital.getContactNoHcs().equalsIgnoreCase("null") || hospital.getContactNoHcs().equalsIgnoreCase("")){
            holder.callIcon.setVisibility(View.GONE);
            holder.numberView.setVisibility(View.GONE);
        }else{
            // Both views are made visible again here because a recycled holder may still carry the
            // GONE state left by an earlier hospital that had no number.
            holder.callIcon.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(hospital.getContactNoHcs());
        }

        // Cleared on every bind so a recycled row keeps no stale distance, even though the layout
        // holding it stays hidden.
        holder.distanceView.setText("");

        holder.bindClickListeners(position);
    }

    public class HospitalViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView callIcon;
        public AppCompatTextView nameView;
        public AppCompatTextView addressView;
        public AppCompatTextView numberView;
        public AppCompatTextView distanceView;
        public LinearLayoutCompat mainLayout;
        public LinearLayoutCompat distanceLayout;
        public HospitalViewHolder(@NonNull View itemView) {
            super(itemView);
            this.callIcon = itemView.findViewById(R.id.ivCall);
            this.nameView = itemView.findViewById(R.id.tvName);
            this.addressView = itemView.findViewById(R.id.tvAddress);
            this.numberView = itemView.findViewById(R.id.tvNumber);
            this.distanceView = itemView.findViewById(R.id.tvDistance);
            this.mainLayout = itemView.findViewById(R.id.llMain);
            this.distanceLayout = itemView.findViewById(R.id.llDistance);
            // Hidden once per holder, and nothing in this adapter shows it again.
            this.distanceLayout.setVisibility(View.GONE);
        }


        /**
         * Branches on the concrete type of the context. The retail screen adds the checkup flag
         * and USER "RETAIL", while the corporate screen sends USER "CORP" without checkup. Any
         * other context makes the tap do nothing. Both paths cast context to Activity for the
         * slide transition.
         */
        private void openHospitalDetails(HcsHospitalDetails details, View view){
          if(context instanceof ActSearchHospital){
            Intent intent = new Intent(context, ActBasicDetailsClaim.class);
            intent.putExtra("MyPolicies",policy);
            intent.putExtra("family",family);
            intent.putExtra("hcsHospital",details);
            intent.putExtra("checkup",hasCheckup);
              intent.putExtra("USER","RETAIL");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);

        }
        else if(context instanceof ActSearchHospitalCrp){
            Intent intent = new Intent(context, ActBasicDetailsClaim.class);
            intent.putExtra("MyPolicies",policy);
            intent.putExtra("family",family);
            intent.putExtra("hcsHospital",details);
            intent.putExtra("USER","CORP");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
            }
        }

        private void callHospital(HcsHospitalDetails details,View view){
            AppUtils.dialNumbers(context,details.getContactNoHcs());
        }

        /**
         * Looks up the hospital at bind time so both listeners capture that object. A later rebind
         * replaces both listeners with ones for the new row.
         */
        public void bindClickListeners(int position){
            HcsHospitalDetails details = hospitals.get(position);
            numberView.setOnClickListener(l -> callHospital(details,l));
            mainLayout.setOnClickListener(v -> openHospitalDetails(details,v));
        }
    }




}
