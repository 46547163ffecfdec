package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.InsuredHealthCard;

import androidx.viewpager.widget.PagerAdapter;
import app.core.util.AppUtils;

import java.util.ArrayList;

/**
 * Pages are inflated from cards in instantiateItem, removed in destroyItem and matched to their objects by identity in isViewFromObject.
 */
public class InsuredHealthCardPagerAdapter extends PagerAdapter {

    public final ArrayList<View> views = new ArrayList<>();
    public final Context context;
    public final ArrayList<InsuredHealthCard> cards;

    public InsuredHealthCardPagerAdapter(ArrayList<InsuredHealthCard> cards,Context context) {
        this.context = context;
        this.cards = cards;
    }

    // removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    // number of pages
    @Override
    public int getCount() {
        return cards.size();
    }

    // position of a page object
    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    // inflates, fills and adds the page view
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_insured_health_card,container,false);

        // position must be below cards.size(); it is not range-checked here.
        InsuredHealthCard insuredHealthCard = cards.get(position);

        TextView firstNameTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredFirstName);
        TextView lastNameTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredLastName);
        TextView dobTxt = (AppCompatTextView) v.findViewById(R.id.tvInsuredDob);
        TextView genderTxt = (AppCompatTextView) v.findViewById(R.id.tvGender);

        // Unlike the policy pager, these fields are written without empty checks, so a null or
        // empty value shows as blank text.
        firstNameTxt.setText(insuredHealthCard.getFistName());
        lastNameTxt.setText(insuredHealthCard.getLastName());

        // formatDate is called even for an empty or null dob, which the policy pager skips. The
        // two patterns describe the same date, e.g. 05/03/1990 and 05-Mar-1990.
        String date = AppUtils.formatDate("dd/MM/yyyy","dd-MMM-yyyy",insuredHealthCard.getDob());
        dobTxt.setText(date);
        genderTxt.setText(insuredHealthCard.getGender());

        container.addView(v);
        return v;
    }

    // whether the view belongs to the page object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
