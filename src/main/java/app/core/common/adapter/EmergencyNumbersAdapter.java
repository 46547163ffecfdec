/*
 * Binds emergency contacts to rows that show the name and the number, and turns a row tap into a
 * dial of that contact's number through AppUtils. Dialling uses the context given at construction,
 * while rows are inflated from the parent's context.
 */
package app.core.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;

import app.core.common.data.entity.EmergencyNumber;
import app.core.util.AppUtils;

import java.util.List;

/**
 * The emergency contacts, one row each with the name and the number; a tap on a row dials it.
 */
public class EmergencyNumbersAdapter extends RecyclerView.Adapter<EmergencyNumbersAdapter.NumberViewHolder> {

    /**
     * Used only for dialling, not for inflating rows.
     */
    public final Context context;
    public final List<EmergencyNumber> numbers;

    public EmergencyNumbersAdapter(Context context, List<EmergencyNumber> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emergency_number, parent, false));
    }

    @Override
    public void onBindViewHolder(NumberViewHolder holder, int position) {
        EmergencyNumber number = numbers.get(position);
        holder.nameView.setText(number.getName());
        holder.numberView.setText(number.getNumber());
        // The listener captures this row's contact and is replaced on every bind, so a recycled
        // row dials the contact it currently shows.
        holder.itemView.setOnClickListener(v -> AppUtils.dialNumber(context, number.getNumber()));
    }

    @Override
    public int getItemCount() {
        // The size is read live from the list given to the constructor, which is not copied;
        // changes to that list need a notify call before they show.
        return numbers.size();
    }

    public static class NumberViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView, numberView;

        public NumberViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            numberView = view.findViewById(R.id.tvNumber);
        }
    }
}
