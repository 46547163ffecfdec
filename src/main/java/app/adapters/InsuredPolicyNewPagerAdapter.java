/*
 * Builds one swipeable page per insured policy, showing the insured person, the nominee, the
 * health-card id and the cumulative bonus. Each page is inflated and filled in instantiateItem,
 * added to the container, and returned as its own key. isViewFromObject checks that key by
 * identity, and destroyItem removes it. Fields that are empty or missing leave the layout's
 * default text in place.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.drataro.activity.R;
import com.drataro.activity.model.InsuredDetailsPolicy;

import app.core.util.AppUtils;

import java.util.ArrayList;

public class InsuredPolicyNewPagerAdapter extends PagerAdapter {

    /**
     * Consulted by getItemPosition to map a page view back to its index.
     */
    public final ArrayList<View> pageViews;
    public final Context context;
    public final ArrayList<InsuredDetailsPolicy> policies;

    public InsuredPolicyNewPagerAdapter(ArrayList<InsuredDetailsPolicy> policies, Context context) {
        pageViews = new ArrayList<>();
        this.context = context;
        this.policies = policies;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return policies.size();
    }

    @Override
    public int getItemPosition(Object view) {
        // A view not found in pageViews yields POSITION_NONE, which tells the ViewPager to drop
        // that page and rebuild it on the next notifyDataSetChanged.
        int index = pageViews.indexOf(view);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_insured_details_policy_new, container, false);
        InsuredDetailsPolicy policy = policies.get(position);

        AppCompatTextView tvInsuredFirstName = row.findViewById(R.id.tvInsuredFirstName);
        AppCompatTextView tvInsuredLastName = row.findViewById(R.id.tvInsuredLastName);
        AppCompatTextView tvInsuredDob = row.findViewById(R.id.tvInsuredDob);
        AppCompatTextView tvInsuredRelationship = row.findViewById(R.id.tvInsuredRelationship);
        AppCompatTextView tvNomineeName = row.findViewById(R.id.tvNomineeName);
        AppCompatTextView tvNomineeRelationship = row.findViewById(R.id.tvNomineeRelationship);
        AppCompatTextView tvHealthcardId = row.findViewById(R.id.tvHealthcardId);
        AppCompatTextView tvCumulativeBonus = row.findViewById(R.id.tvCumulativeBonus);

        // These text getters are called with length() directly, so they must not return null; only
        // the id and the bonus below are null-checked.
        if (policy.getInsuredFirstName().length() > 0)
            tvInsuredFirstName.setText(policy.getInsuredFirstName());

        if (policy.getInsuredLastName().length() > 0)
            tvInsuredLastName.setText(policy.getInsuredLastName());

        if (policy.getInsuredBirthDate().length() > 0)
            tvInsuredDob.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", policy.getInsuredBirthDate()));

        if (policy.getInsuredRelationship().length() > 0)
            tvInsuredRelationship.setText(policy.getInsuredRelationship());

        if (policy.getNomineeName().length() > 0)
            tvNomineeName.setText(policy.getNomineeName());

        if (policy.getNomineeRelationship().length() > 0)
            tvNomineeRelationship.setText(policy.getNomineeRelationship());

        if (policy.getHdfcErgoID() != null && policy.getHdfcErgoID().length() > 0)
            tvHealthcardId.setText(policy.getHdfcErgoID());

        if (policy.getCbAmount() != null)
            tvCumulativeBonus.setText(AppUtils.formatRupees(policy.getCbAmount()));

        // The page must be added to the container here, because the pager does not add the
        // returned object itself.
        container.addView(row);
        return row;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
