/*
 * Feeds a spinner with state names from a caller-supplied list of HcsStateList entries. The
 * superclass is given no data, so getCount, getItem and getItemId are overridden to read items
 * directly. Both the closed view and the dropdown rows inflate row_state_city_spn and show
 * getStateName for the position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.HcsStateList;

import java.util.List;

public class HcsStateAdapter extends ArrayAdapter<HcsStateList> {

    /**
     * The caller's list, held by reference and read by every override; the superclass's own list
     * stays empty because super gets no items.
     */
    private final List<HcsStateList> items;

    private final Context context;

    public HcsStateAdapter(Context context, int resource, List<HcsStateList> items) {
        super(context, resource);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return createView(position, convertView, parent);
    }

    public View createView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is passed in but not reused.
        View row = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn, parent, false);
        TextView tvName = (AppCompatTextView) row.findViewById(R.id.tvName);
        tvName.setSelected(true);
        tvName.setText(items.get(position).getStateName());
        return row;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public HcsStateList getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(final int position, View convertView,
                                ViewGroup parent) {

        View row = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn, parent, false);
        TextView tvName = (AppCompatTextView) row.findViewById(R.id.tvName);

        final HcsStateList object = items.get(position);

        tvName.setSelected(true);
        tvName.setText(object.getStateName());
        return row;
    }
}
