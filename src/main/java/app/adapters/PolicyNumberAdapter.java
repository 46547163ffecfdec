/*
 * Feeds a Spinner with policies from a list the caller supplies and keeps. getCount, getItem and
 * both view methods read that list directly, because the base ArrayAdapter holds no items. The
 * closed spinner shows only the policy number, while each drop-down row adds the product type on a
 * second line. Both views use tvName in row_state_city_spn and inflate a fresh row on each call.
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

public class PolicyNumberAdapter extends ArrayAdapter<MyPolicies> {



    public final Context context;
    public final List<MyPolicies> policies;

    public PolicyNumberAdapter(Context context, int textView, List<MyPolicies> policies) {
        super(context, textView);
        this.policies = policies;
        this.context = context;
    }
    public View buildView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_state_city_spn,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.tvName);

        // Selecting the TextView lets a marquee ellipsize setting scroll a policy number too long
        // for the row.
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
        // Ids are positions, not policy values, so a policy's id changes when the list order
        // changes.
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
        view = inflater.inflate(R.layout.row_state_city_spn,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.tvName);
        MyPolicies policy = policies.get(position);

        tvPolicyName.setSelected(true);
        // The newline stacks the two values, with the policy number above the product type. A null
        // product type prints as the text "null" because of string concatenation.
        tvPolicyName.setText(policy.getPolicyNo()+"\n"+policy.getProductType());

        return view;
    }
}
