/*
 * Feeds document-type entries to a spinner, showing each entry's tag text both in the closed
 * spinner and in its drop-down. The entries live in the items list rather than in the base
 * ArrayAdapter, so getCount, getItem and getItemId are overridden to read from it. Both view
 * methods inflate a fresh row every time and do not reuse convertView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.DocTypeHealth;

import java.util.List;

public class DocTypeSpinnerAdapter extends ArrayAdapter<DocTypeHealth> {

    public final List<DocTypeHealth> items;
    public final Context context;

    public DocTypeSpinnerAdapter(Context context, int textViewResourceId, List<DocTypeHealth> objects) {
        // No objects are passed to the base class; the count and the items come from the overrides
        // below instead.
        super(context, textViewResourceId);
        items = objects;
        this.context = context;
    }

    public View createRowView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn, parent, false);
        AppCompatTextView tv_name = v.findViewById(R.id.tvName);
        DocTypeHealth item = items.get(position);
        // Selecting the text view lets a marquee ellipsize scroll long tag text, if the layout
        // sets one.
        tv_name.setSelected(true);
        tv_name.setText(item.getTagText());
        return v;
    }

    @Override
    public DocTypeHealth getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_state_city_spn, prnt, false);
        AppCompatTextView tv_name = v.findViewById(R.id.tvName);
        DocTypeHealth item = items.get(position);
        tv_name.setSelected(true);
        tv_name.setText(item.getTagText());
        return v;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return createRowView(pos, cnvtView, prnt);
    }
}
