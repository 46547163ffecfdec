/*
 * Backs a spinner of StateMaster entries. The superclass gets no list, so getCount, getItem and
 * getItemId read items directly. The closed view and the dropdown both inflate row_state_city_spn
 * and show getStateName. Only the closed view sets its text to white, which leaves dropdown rows
 * in the layout's own colour.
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
import com.drataro.activity.model.StateMaster;

import java.util.List;

public class StateMasterAdapter extends ArrayAdapter<StateMaster> {

    /**
     * The caller's list, held by reference and read by every override; the superclass's own list
     * stays empty because super gets no items.
     */
    private final List<StateMaster> items;

    private final Context context;

    public StateMasterAdapter(Context context, int resource, List<StateMaster> items) {
        super(context, resource);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return createView(position, convertView, parent);
    }

    public View createView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call; convertView is passed through from getView but not
        // reused.
        View row = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn, parent, false);
        TextView tvName = (AppCompatTextView) row.findViewById(R.id.tvName);
        tvName.setTextColor(context.getResources().getColor(R.color.white));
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
    public StateMaster getItem(int position) {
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

        final StateMaster object = items.get(position);

        tvName.setSelected(true);
        tvName.setText(object.getStateName());
        return row;
    }
}
