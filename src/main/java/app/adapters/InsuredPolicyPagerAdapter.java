/*
 * Builds one swipeable page per insured policy, showing the insured person, the nominee and the
 * health-card id, with the birth date shown exactly as stored. Each page is inflated and filled in
 * instantiateItem, added to the container, and returned as its own key. isViewFromObject compares
 * that key by identity, and destroyItem removes it.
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

import java.util.ArrayList;

public class InsuredPolicyPagerAdapter extends PagerAdapter {

    public final ArrayList<View> pageViews;
    public final Context context;
    public final ArrayList<InsuredDetailsPolicy> policies;

    public InsuredPolicyPagerAdapter(ArrayList<InsuredDetailsPolicy> policies, Context context) {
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
        // Returning POSITION_NONE for a view missing from pageViews makes the ViewPager discard
        // that page and recreate it after notifyDataSetChanged.
        int index = pageViews.indexOf(view);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_insured_details_policy, container, false);
        // The position indexes policies directly, so getCount and this list must agree; the list
        // is held by reference.
        InsuredDetailsPolicy policy = policies.get(position);

        AppCompatTextView tvInsuredFirstName = row.findViewById(R.id.tvInsuredFirstName);
        AppCompatTextView tvInsuredLastName = row.findViewById(R.id.tvInsuredLastName);
        AppCompatTextView tvInsuredDob = row.findViewById(R.id.tvInsuredDob);
        AppCompatTextView tvInsuredRelationship = row.findViewById(R.id.tvInsuredRelationship);
        AppCompatTextView tvNomineeName = row.findViewById(R.id.tvNomineeName);
        AppCompatTextView tvNomineeRelationship = row.findViewById(R.id.tvNomineeRelationship);
        AppCompatTextView tvHealthcardId = row.findViewById(R.id.tvHealthcardId);

        // Each field is set only when it is non-empty, so blank values keep the layout's default
        // text; these getters must not return null, since length() is called on them unchecked.
        if (policy.getInsuredFirstName().length() > 0)
            tvInsuredFirstName.setText(policy.getInsuredFirstName());

        if (policy.getInsuredLastName().length() > 0)
            tvInsuredLastName.setText(policy.getInsuredLastName());

        if (policy.getInsuredBirthDate().length() > 0)
            tvInsuredDob.setText(policy.getInsuredBirthDate());

        if (policy.getInsuredRelationship().length() > 0)
            tvInsuredRelationship.setText(policy.getInsuredRelationship());

        if (policy.getNomineeName().length() > 0)
            tvNomineeName.setText(policy.getNomineeName());

        if (policy.getNomineeRelationship().length() > 0)
            tvNomineeRelationship.setText(policy.getNomineeRelationship());

        if (policy.getHdfcErgoID() != null && policy.getHdfcErgoID().length() > 0)
            tvHealthcardId.setText(policy.getHdfcErgoID());

        // The pager expects instantiateItem to attach the page itself before it returns the key.
        container.addView(row);
        return row;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This check holds because instantiateItem returns the inflated view itself as the page
        // key.
        return view == object;
    }
}
