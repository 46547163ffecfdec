/*
 * Shows a list of Airlines as rows of airline names in a spinner, for both the closed view and the
 * drop-down. The list given to the constructor is kept as airlines and read directly by getCount,
 * getItem and both view builders, so the ArrayAdapter base holds no items of its own.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.Airlines;

import java.util.List;

public class AirlinesSpinnerAdapter extends ArrayAdapter<Airlines> {

    public final Context context;
    public final java.util.List<Airlines> airlines;

    public AirlinesSpinnerAdapter(Context context, int resourceId, List<Airlines> airlines){
        // The base is built without the list, so its internal storage stays empty; counting and
        // lookup come from the overrides below instead.
        super(context, resourceId);
        this.airlines = airlines;
        this.context = context;
    }

    public View buildView(int position, View convertView, ViewGroup parent){
        // A new row is inflated on every call and convertView is replaced, not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn,parent,false);
        AppCompatTextView label = convertView.findViewById(R.id.tvName);
        // Selecting the label lets a TextView with marquee ellipsizing scroll a long name.
        label.setSelected(true);
        label.setText(airlines.get(position).getAirlineName());
        return convertView;
    }

    @Override
    public Airlines getItem(int position) {
        return airlines.get(position);
    }

    @Override
    public int getCount() {
        return airlines.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn,parent,false);
        AppCompatTextView label = convertView.findViewById(R.id.tvName);
        Airlines airline = airlines.get(position);
        label.setSelected(true);
        label.setText(airline.getAirlineName());
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return buildView(position,convertView,parent);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
