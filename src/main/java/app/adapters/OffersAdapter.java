/*
 * Binds each ResOffers.OfferList in a caller-held list to a row_offers row with four text lines.
 * Each value is formatted through a string resource that takes it as its one argument, so label
 * wording lives in resources and the adapter supplies only values. Rows have no click handling.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.response.ResOffers;

import java.util.ArrayList;

/**
 * The user's offers on ActOffers (GetOffer): one row an offer with its coupon code, amount, policy
 * and validity.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

    /**
     * Used only for getString, so it must reach the app's string resources.
     */
    public final Context context;
    public final ArrayList<ResOffers.OfferList> offers;

    public OffersAdapter(Context context, ArrayList<ResOffers.OfferList> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offers, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        ResOffers.OfferList offer = offers.get(position);
        // getString(id, arg) runs String.format on the resource text, so each resource needs a
        // placeholder fitting its getter's type. A null value prints as "null" under a %s
        // placeholder.
        holder.couponText.setText(context.getString(R.string.offer_coupon_code, offer.getOfferCouponCode()));
        holder.amountText.setText(context.getString(R.string.offer_amount, offer.getOfferAmount()));
        holder.policyText.setText(context.getString(R.string.offer_policy_no, offer.getPolicyNo()));
        holder.validUptoText.setText(context.getString(R.string.offer_valid_upto, offer.getValidUpto()));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView couponText, amountText, policyText, validUptoText;

        /**
         * Views are looked up once per holder, so a rebind only sets text.
         */
        public OfferViewHolder(View row) {
            super(row);
            couponText = row.findViewById(R.id.tvOffer);
            amountText = row.findViewById(R.id.tvOfferAmount);
            policyText = row.findViewById(R.id.tvPolicyNo);
            validUptoText = row.findViewById(R.id.tvValidupto);
        }
    }
}
