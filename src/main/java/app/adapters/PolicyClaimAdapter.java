/*
 * Lists policies for claim registration, showing each policy's name and number, a formatted expiry
 * date, and a colour strip for how near expiry is. The icon and image are chosen by product type.
 * onBindViewHolder gets a day count from the stored end date through AppUtils.getDaysBetween and
 * picks red, amber or green from it. Clicks are resolved when they happen: the handler asks the
 * holder for its current adapter position and reads the policy at that index before handing both
 * to the IndexedItemConsumer.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.swipe.IndexedItemConsumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PolicyClaimAdapter extends RecyclerView.Adapter<PolicyClaimAdapter.PolicyClaimViewHolder> {
    public static final String TAG = PolicyClaimAdapter.class.getSimpleName();
    public final Context context;
    /**
     * Held by reference and read again on the click path, so its contents must match what the
     * adapter was last notified of.
     */
    public final ArrayList<MyPolicies> policiesList;
    public final IndexedItemConsumer listener;

    public PolicyClaimAdapter(Context context, ArrayList<MyPolicies> policiesList, IndexedItemConsumer listener) {
        this.context = context;
        this.policiesList = policiesList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PolicyClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policy_claim_reg, parent, false);
        return new PolicyClaimAdapter.PolicyClaimViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PolicyClaimViewHolder viewHolder, int i) {
        MyPolicies policiesModel = policiesList.get(i);

        viewHolder.tvPolicyName.setText(policiesModel.getProductName());
        viewHolder.tvPolicyNumber.setText(policiesModel.getPolicyNo());
        // The raw end date is set first, so a date that fails to parse is still shown as stored.
        viewHolder.tvExpDate.setText(policiesModel.getEndDate());

        SimpleDateFormat sdfOrg = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfNew = new SimpleDateFormat("dd-MMM-yy");
        Date currentDate = Calendar.getInstance().getTime();
        // Stays at -1 when the end date cannot be parsed, which colours the strip red below.
        long diff = -1;
        try {
            Date oldDate = sdfOrg.parse(policiesModel.getEndDate());
            // End dates are stored as day/month/year with slashes. They are shown after "Expires
            // On" as day, short month name and two-digit year, separated by dashes.
            viewHolder.tvExpDate.setText(String.format("Expires On %s", sdfNew.format(oldDate)));
            diff = AppUtils.getDaysBetween(currentDate, oldDate);
        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }

        // Red once expired, amber within 90 days of expiry, green otherwise
        if (diff < 0) {
            viewHolder.viewPolicyIndicator.setBackgroundColor(context.getResources().getColor(R.color.red));
        } else if (diff <= 90 && diff >= 0) {
            // At a diff of 0 or 90 the strip is amber; 91 falls through to green, and -1, which
            // also covers a failed parse, gives red.
            viewHolder.viewPolicyIndicator.setBackgroundColor(context.getResources().getColor(R.color.car));
        } else {
            viewHolder.viewPolicyIndicator.setBackgroundColor(context.getResources().getColor(R.color.green));
        }

        // The product type is lower-cased and trimmed before matching, so " Health " picks the
        // health images. Any unmatched type gets the generic images, and a null type throws.
        switch (policiesModel.getProductType().toLowerCase().trim()) {
            case "private car":
                viewHolder.ivPolicyIcon.setImageResource(R.drawable.ic_car);
                viewHolder.ivPolicy.setImageResource(R.drawable.img_private_car_insurance);
                break;
            case "health":
                viewHolder.ivPolicyIcon.setImageResource(R.drawable.ic_heart);
                viewHolder.ivPolicy.setImageResource(R.drawable.img_cricalillness);
                break;
            case "motor":
                viewHolder.ivPolicyIcon.setImageResource(R.drawable.ic_bike);
                viewHolder.ivPolicy.setImageResource(R.drawable.img_two_wheler);
                break;
            case "home":
                viewHolder.ivPolicyIcon.setImageResource(R.drawable.ic_home);
                viewHolder.ivPolicy.setImageResource(R.drawable.img_home_insurance);
                break;
            case "travel":
                viewHolder.ivPolicyIcon.setImageResource(R.drawable.ic_bag);
                viewHolder.ivPolicy.setImageResource(R.drawable.img_travel_insurance);
                break;
            default:
                viewHolder.ivPolicyIcon.setImageResource(R.drawable.ic_other);
                viewHolder.ivPolicy.setImageResource(R.drawable.img_other);
                break;
        }
        // The row's current index is read when the row is clicked and is used to look up the policy.
        viewHolder.bindClick(viewHolder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return policiesList.size();
    }

    /**
     * An inner class, so click handling can reach the adapter's list and listener.
     */
    public class PolicyClaimViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvPolicyName, tvPolicyNumber, tvExpDate;
        public AppCompatImageView ivPolicyIcon, ivPolicy;
        public LinearLayoutCompat llDetails;
        public View viewPolicyIndicator;

        public PolicyClaimViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExpDate = (AppCompatTextView) itemView.findViewById(R.id.tvExpDate);
            tvPolicyName = (AppCompatTextView) itemView.findViewById(R.id.tvPolicyName);
            tvPolicyNumber = (AppCompatTextView) itemView.findViewById(R.id.tvPolicyNumber);
            llDetails = (LinearLayoutCompat) itemView.findViewById(R.id.llDetails);
            ivPolicy = (AppCompatImageView) itemView.findViewById(R.id.iv_policy);
            ivPolicyIcon = (AppCompatImageView) itemView.findViewById(R.id.ivPolicyIcon);
            viewPolicyIndicator = itemView.findViewById(R.id.viewPolicyIndicator);

        }

        /**
         * The list is read again at click time, so the listener gets whatever policy sits at the
         * row's current index at that moment.
         */
        private void onPolicyClicked(int pos, View v) {
            MyPolicies policiesModel = policiesList.get(pos);
            listener.accept(pos, policiesModel);
        }

        /**
         * The position argument is not used; the handler reads getAdapterPosition at the moment of
         * the click instead.
         */
        public void bindClick(int position) {
            llDetails.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // NO_POSITION comes back when the holder has no current index, for example while
                // its row is being removed, and such clicks are dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    onPolicyClicked(pos, v);
                }
            });
        }
    }
}
