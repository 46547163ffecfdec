/*
 * Shows cashless categories as rows with a short name, a full name and an icon, and scrolls the
 * list to a row when it is tapped. The adapter keeps the RecyclerView it is attached to, so each
 * view holder's click can ask it to scroll; showFullName and showShortName switch which of the two
 * name views is visible.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.CashlessCategory;

import java.util.ArrayList;
import java.util.List;

public class CashlessCategoryAdapter extends RecyclerView.Adapter<CashlessCategoryAdapter.CategoryViewHolder> {

    public final ArrayList<CashlessCategory> categories;
    public RecyclerView recyclerView;

    public CashlessCategoryAdapter(List<CashlessCategory> categories) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.categories = (ArrayList<CashlessCategory>) categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cashless_network, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final CashlessCategory category = categories.get(position);
        holder.categoryNameView.setText(category.getCategoryName());
        // Both names are always set; which one shows depends on the visibility left by
        // showFullName or showShortName, which this method does not reset.
        holder.fullNameView.setText(category.getSelectedCategoryName());
        holder.iconView.setImageResource(category.getCategoryIcon());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so holders can reach the list; it is set before any row is shown, because
        // setAdapter attaches the adapter before binding begins.
        this.recyclerView = recyclerView;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView categoryNameView;
        public AppCompatTextView fullNameView;
        public AppCompatImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryNameView = itemView.findViewById(R.id.tvCategoryName);
            fullNameView = itemView.findViewById(R.id.tvCategoryNameFull);
            iconView = itemView.findViewById(R.id.ivIcon);
            itemView.setOnClickListener(this);
        }

        public void showFullName() {
            categoryNameView.setVisibility(View.GONE);
            fullNameView.setVisibility(View.VISIBLE);
        }

        public void showShortName() {
            categoryNameView.setVisibility(View.VISIBLE);
            fullNameView.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Scrolls smoothly so the tapped row comes into view, using its current adapter
            // position rather than one captured at bind.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
