/*
 * Feeds a spinner from a list of ChangeType values, showing each value's
 * getServiceSubTypeTodisplay() text in the row_state_city_spn layout for both the closed spinner
 * and its drop-down. The count, the items and the ids all come from the list held here rather than
 * from ArrayAdapter's own storage, so that list is what the spinner sees.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.ChangeType;

import java.util.List;

public class ChangeTypeAdapter extends ArrayAdapter<ChangeType> {
    /**
     * Stored by reference and never passed to the superclass, so only the getCount and getItem
     * overrides below make its contents visible to the spinner.
     */
    public final List<ChangeType> items;
    public final Context context;

    public ChangeTypeAdapter(Context context, int resource, List<ChangeType> post) {
        super(context, resource);
        items = post;
        this.context = context;
    }

    /**
     * Inflates a fresh row on each call without reusing convertView, then shows the display text
     * of the item at that position.
     */
    public View buildView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.row_state_city_spn, parent, false);

        AppCompatTextView tvTitle = (AppCompatTextView) convertView.findViewById(R.id.tvName);

        tvTitle.setSelected(true);
        tvTitle.setText(items.get(position).getServiceSubTypeTodisplay());

        return convertView;
    }

    @Override
    public ChangeType getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.row_state_city_spn, parent, false);
        AppCompatTextView tvTitle = (AppCompatTextView) convertView.findViewById(R.id.tvName);
        ChangeType item = items.get(position);
        tvTitle.setSelected(true);
        tvTitle.setText(item.getServiceSubTypeTodisplay());


        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    /**
     * The id is simply the position, so an id follows the index and not the item when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
