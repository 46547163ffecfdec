/*
 * Feeds a Spinner with city names from a list of HcsCityList records that the caller supplies and
 * keeps. The base ArrayAdapter is given no items, so getCount, getItem and both view methods read
 * this held list instead. The list is stored by reference, not copied. The closed spinner and its
 * drop-down both inflate row_state_city_spn and put getCityName into tvName. Each call inflates a
 * fresh row rather than reusing convertView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.HcsCityList;

import java.util.List;

public class CityAdapter2 extends ArrayAdapter<HcsCityList> {



    public final Context context;
    public final List<HcsCityList> cities;

    /**
     * textView only reaches the base class; the rows actually shown come from the layouts inflated
     * in buildView and getDropDownView.
     */
    public CityAdapter2(Context context, int textView, List<HcsCityList> cities) {
        super(context, textView);
        this.cities = cities;
        this.context = context;
    }
    public View buildView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_state_city_spn,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.tvName);


        // Selecting the TextView is what lets a marquee ellipsize setting scroll a city name too
        // long for the row.
        tvPolicyName.setSelected(true);
        tvPolicyName.setText(cities.get(position).getCityName());

        return view;
    }

    @Override
    public HcsCityList getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same city gets a different id once the list is reordered
        // or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position,convertView,parent);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.row_state_city_spn,parent,false);
        AppCompatTextView tvPolicyName = view.findViewById(R.id.tvName);
        HcsCityList city = cities.get(position);

        tvPolicyName.setSelected(true);
        tvPolicyName.setText(city.getCityName());

        return view;
    }
}
