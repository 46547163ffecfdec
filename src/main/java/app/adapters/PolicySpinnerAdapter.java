/*
 * Feeds a Spinner with policies from a list the caller supplies and keeps, read directly because
 * the base ArrayAdapter holds no items. The closed spinner inflates row_spinner_policy and shows
 * just the policy number. Open drop-down rows inflate row_spinner_policy_drop and add the product
 * type on a second line. Both views write into text1, and every call inflates a fresh row rather
 * than reusing convertView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;

import java.util.List;

public class PolicySpinnerAdapter extends ArrayAdapter<MyPolicies> {



    public final Context context;
    public final List<MyPolicies> policies;

    public PolicySpinnerAdapter(Context context, int textView, List<MyPolicies> policies) {
        super(context, textView);
        this.policies = policies;
        this.context = context;
    }
    public View buildView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_spinner_policy,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.text1);

        // Selecting the TextView lets a marquee ellipsize setting scroll a policy number too long
        // for the closed spinner.
        tvPolicyName.setSelected(true);

        tvPolicyName.setText(policies.get(position).getPolicyNo());

        return view;
    }

    @Override
    public MyPolicies getItem(int position) {
        return policies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to a particular policy once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position,convertView,parent);
    }

    @Override
    public int getCount() {
        return policies.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_spinner_policy_drop,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.text1);


        MyPolicies item = policies.get(position);

        tvPolicyName.setSelected(true);
        // Stacks the policy number over the product type on two lines. A null product type appears
        // as the text "null" because of string concatenation.
        tvPolicyName.setText(item.getPolicyNo()+"\n"+item.getProductType());

        return view;
    }
}
