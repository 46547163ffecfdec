/*
 * Shows one swipeable page per FamilyClaim. Each page is a card with the member's id, name,
 * relation, birth date and gender, plus a register button. instantiateItem inflates and attaches
 * the card, and destroyItem detaches it. The card view itself is the page key that
 * isViewFromObject compares. The register button opens the claim policy-details screen for that
 * member and sends a MyPolicies built around the stored "crpPolicyNo" preference. The context must
 * be an Activity, because the transition override casts it.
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

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActPolicyDetailsForClaimCrp;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.roomdb.entity.MyPolicies;

import androidx.viewpager.widget.PagerAdapter;
import app.core.prefs.AppPreferences;
import app.core.util.AppUtils;

import java.util.ArrayList;

public class ClaimPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<FamilyClaim> claims;
    /**
     * getItemPosition reports a page as still present only while its view is in this list, at that
     * list index; nothing in this class adds to it.
     */
    public final ArrayList<View> views = new ArrayList<>();


    public ClaimPagerAdapter(ArrayList<FamilyClaim> claims, Context context) {
        this.context = context;
        this.claims = claims;
    }



    /**
     * Every field of the MyPolicies passed on is an empty string or false except the policy
     * number. That number comes from the "crpPolicyNo" preference, which defaults to an empty
     * string.
     */
    private void startPolicyDetails(FamilyClaim family, View view){
        Intent intent = new Intent(context, ActPolicyDetailsForClaimCrp.class);
        intent.putExtra("MyPolicies", new MyPolicies(
                "","",AppPreferences.INSTANCE.getString("crpPolicyNo",""),"","","","","","","","",
                false,false,"","","","","","","",""));
        intent.putExtra("family",family);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object here is the View that instantiateItem returned, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return claims.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A view that is not in views yields POSITION_NONE, which tells ViewPager the page is gone
        // so it is destroyed and rebuilt on the next notifyDataSetChanged. A view that is found
        // keeps its list index as its position.
        int index = views.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        FamilyClaim family = this.claims.get(position);
        View view = layoutInflater.inflate(R.layout.row_family_claim_border,container,false);
        AppCompatTextView ergoIdView = view.findViewById(R.id.tvErgoId);
        AppCompatTextView insuredNameView = view.findViewById(R.id.tvInsuredName);
        AppCompatTextView relationView = view.findViewById(R.id.tvRelationship);
        AppCompatTextView dobView = view.findViewById(R.id.tvDob);
        AppCompatTextView genderView = view.findViewById(R.id.tvGender);
        MaterialButton registerBtn = view.findViewById(R.id.btnRegister);

        ergoIdView.setText(family.getErgoId());
        // Each hyphen in the name becomes a space, so "A-B" shows as "A B". replaceAll reads "-"
        // as a regex, but outside a character class it matches only a literal hyphen.
        insuredNameView.setText(family.getInsuredName().replaceAll("-" , " "));
        relationView.setText(family.getRelation());
        dobView.setText(AppUtils.formatDate("dd/MM/yyyy","dd-MMM-yyyy",family.getDob()));
        genderView.setText(family.getGender());

        // The lambda captures this page's own claim object, so each page's register button sends
        // the member shown on that page.
        registerBtn.setOnClickListener(v -> startPolicyDetails(family,v));

        // The page must be added to the container before it is returned.
        // isViewFromObject matches pages to this same object by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
