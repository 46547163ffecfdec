/*
 * Spinner adapter over a caller-held city list. Count, item and id are all read from that list,
 * never from ArrayAdapter's own storage. Both the closed spinner and its drop-down rows are built
 * by getDropDownView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.CityMaster;

import java.util.List;

/**
 * City spinner of the delight search, as StateMasterAdapter is its state spinner: the rows come
 * from the cities list held by reference and show the city name.
 */
public class CityArrayAdapter extends ArrayAdapter<CityMaster> {

    public final Context context;
    public final List<CityMaster> cities;

    public CityArrayAdapter(Context context, int resource, List<CityMaster> cities) {
        // super receives no objects, so ArrayAdapter's internal list stays empty and every
        // override below reads cities instead. The resource is passed on, but rows inflate their
        // own layout.
        super(context, resource);
        this.context = context;
        this.cities = cities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The collapsed spinner shows the same row as an open drop-down entry.
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row.
        View row = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn, parent, false);
        AppCompatTextView tvName = row.findViewById(R.id.tvName);
        // A TextView must be selected before a marquee ellipsize setting in its layout will scroll
        // long text.
        tvName.setSelected(true);
        tvName.setText(cities.get(position).getCityName());
        return row;
    }

    @Override
    public CityMaster getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public int getCount() {
        return cities.size();
    }
}
