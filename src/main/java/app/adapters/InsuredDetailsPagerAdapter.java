/*
 * Builds one ViewPager page per InsuredDetailsPolicy, showing the insured person's names, birth
 * date and relationship, the nominee, the health card id and the cumulative bonus amount. Each
 * page is inflated fresh in instantiateItem and keeps no reference back to the adapter; the
 * cumulative bonus block is hidden on every page, though its text is still filled in.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drataro.activity.R;
import com.drataro.activity.model.InsuredDetailsPolicy;

import androidx.viewpager.widget.PagerAdapter;
import app.core.util.AppUtils;

import java.util.ArrayList;

/**
 * Pages are inflated from policies in instantiateItem, removed in destroyItem and matched to their
 * objects by identity in isViewFromObject.
 */
public class InsuredDetailsPagerAdapter extends PagerAdapter {

    public final ArrayList<View> views = new ArrayList<>();
    public final Context context;
    public final ArrayList<InsuredDetailsPolicy> policies;

    public InsuredDetailsPagerAdapter(ArrayList<InsuredDetailsPolicy> policies,Context context) {
        this.context = context;
        this.policies = policies;
    }

    // removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    // number of pages
    @Override
    public int getCount() {
        return policies.size();
    }

    // position of a page object
    @Override
    public int getItemPosition(Object object) {
        // A page object found in views keeps that index; any other object returns POSITION_NONE,
        // which makes ViewPager destroy and re-create that page when notifyDataSetChanged is
        // called.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    // inflates, fills and adds the page view
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_insured_details_policy_new,container,false);

        InsuredDetailsPolicy policy = policies.get(position);

        TextView insuredFirstNameTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredFirstName);
        // The bonus divider and row are hidden on every page before any field is filled.
        v.findViewById(R.id.divCumulativeBonus).setVisibility(View.GONE);
        LinearLayoutCompat llayCumulativeBonus = v.findViewById(R.id.llCumulativeBonus);
        llayCumulativeBonus.setVisibility(View.GONE);

        TextView insuredLastNameTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredLastName);
        TextView insuredDOBTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredDob);
        TextView insuredRelationshipTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredRelationship);

        TextView nominieeNameTxt = (AppCompatTextView) v.findViewById(R.id.tvNomineeName);
        TextView nomineeRelationshipTxt = (AppCompatTextView) v.findViewById(R.id.tvNomineeRelationship);

        TextView healthCardNoTxt = (AppCompatTextView) v.findViewById(R.id.tvHealthcardId);

        TextView cumulativeBonusTxt = (AppCompatTextView) v.findViewById(R.id.tvCumulativeBonus);

        // Each field is set only when its value is non-empty, otherwise the layout's own text
        // stays; these getters are dereferenced without a null check, so a null name, date,
        // relationship or nominee value throws.
        if(policy.getInsuredFirstName().length() > 0)
            insuredFirstNameTxt.setText(policy.getInsuredFirstName());

        if(policy.getInsuredLastName().length() > 0)
            insuredLastNameTxt.setText(policy.getInsuredLastName());

        if(policy.getInsuredBirthDate().length() > 0){
            // The slash pattern and the dashed short-month pattern are the pair that turns a date
            // such as 05/03/1990 into 05-Mar-1990.
            String date = AppUtils.formatDate("dd/MM/yyyy","dd-MMM-yyyy",policy.getInsuredBirthDate());
            insuredDOBTxt.setText(date);
        }

        if(policy.getInsuredRelationship().length() > 0)
            insuredRelationshipTxt.setText(policy.getInsuredRelationship());

        if(policy.getNomineeName().length() > 0)
            nominieeNameTxt.setText(policy.getNomineeName());

        if(policy.getNomineeRelationship().length() > 0)
            nomineeRelationshipTxt.setText(policy.getNomineeRelationship());

        // Unlike the fields above, the health card id and bonus amount are null-checked, so a null
        // value simply leaves the layout text.
        if(policy.getHdfcErgoID() != null && policy.getHdfcErgoID().length() > 0) {
            healthCardNoTxt.setText(policy.getHdfcErgoID());
        }

        if(policy.getCbAmount() != null){
            // Filled even though the row holding it was hidden above.
            cumulativeBonusTxt.setText(AppUtils.formatRupees(policy.getCbAmount()));
        }

        // Adding this view and returning the same view is what lets isViewFromObject match it;
        // destroyItem later removes it through that same reference.
        container.addView(v);
        return v;
    }

    // whether the view belongs to the page object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
