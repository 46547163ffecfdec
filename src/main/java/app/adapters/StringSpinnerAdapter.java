/*
 * Feeds a Spinner with plain strings from a list the caller supplies and keeps. getCount, getItem
 * and both view methods read that list directly, because the base ArrayAdapter is given no items.
 * The closed spinner inflates row_spinner_policy and the drop-down inflates
 * row_spinner_policy_drop, and both show the string unchanged in text1. A new row is inflated on
 * every call, and convertView is not reused.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;

import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<String> {



    public final Context context;
    public final List<String> items;

    public StringSpinnerAdapter(Context context, int textView, List<String> items) {
        super(context, textView);
        this.items = items;
        this.context = context;
    }
    public View buildView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_spinner_policy,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.text1);

        // Selecting the TextView lets a marquee ellipsize setting scroll a string wider than the
        // closed spinner.
        tvPolicyName.setSelected(true);

        tvPolicyName.setText(items.get(position));

        return view;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so duplicate strings still get distinct ids, and ids shift when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position,convertView,parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_spinner_policy_drop,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.text1);


        // The drop-down shows the same text as the closed view; only the row layout differs.
        String item = items.get(position);

        tvPolicyName.setSelected(true);
        tvPolicyName.setText(item);

        return view;
    }
}
