package shared.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.model.ExtraParamLinkNonHdfc;

import java.util.ArrayList;

/**
 * The extra values of one field of the other insurer's policy form, one row each, under the
 * field. The form adds to it and reads the values back when it is saved.
 */
public class ExtraParamAdapter extends RecyclerView.Adapter<ExtraParamAdapter.ValueHolder> {

    private final Context context;
    private final ArrayList<ExtraParamLinkNonHdfc> items;

    public ExtraParamAdapter(Context context, ArrayList<ExtraParamLinkNonHdfc> items) {
        this.context = context;
        this.items = items;
    }

    public void addItem(ExtraParamLinkNonHdfc item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The held list itself, in the order the values were added.
     */
    public ArrayList<ExtraParamLinkNonHdfc> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ValueHolder holder, int position) {
        holder.value.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ValueHolder extends RecyclerView.ViewHolder {
        final TextView value;

        ValueHolder(View view) {
            super(view);
            value = view.findViewById(android.R.id.text1);
        }
    }
}
