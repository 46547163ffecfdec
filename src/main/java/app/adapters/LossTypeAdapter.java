/*
 * Feeds a Spinner with loss types from a list the caller supplies and keeps, showing
 * getLossTypeName. The base ArrayAdapter is given no items, so getCount, getItem and both view
 * methods read the held list directly. The closed spinner uses row_spinner_policy and the open
 * drop-down uses row_spinner_policy_drop, and both write into text1. Each call inflates a new row
 * instead of reusing convertView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.LossType;

import java.util.List;

public class LossTypeAdapter extends ArrayAdapter<LossType> {



    public final Context context;
    public final List<LossType> items;

    public LossTypeAdapter(Context context, int textView, List<LossType> items) {
        super(context, textView);
        this.items = items;
        this.context = context;
    }
    public View buildView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_spinner_policy,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.text1);

        // Selecting the TextView lets a marquee ellipsize setting scroll a loss-type name too wide
        // for the row.
        tvPolicyName.setSelected(true);

        tvPolicyName.setText(items.get(position).getLossTypeName());

        return view;
    }

    @Override
    public LossType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are inserted or removed.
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


        LossType item = items.get(position);

        tvPolicyName.setSelected(true);
        tvPolicyName.setText(item.getLossTypeName());

        return view;
    }
}
