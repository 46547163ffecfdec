/*
 * Shows education categories from a caller-supplied list in row_education rows, with the name set
 * as text and the icon loaded through Glide. Its ViewHolder is shared with SubCategoryAdapter, so
 * it also holds a details view that this adapter leaves untouched. A tap opens ActEduSubCategory
 * with the category name, and the transition cast needs context to be an Activity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActEduSubCategory;
import com.drataro.activity.roomdb.entity.EducationCategory;

import java.util.List;

/**
 * The education series' categories, each with its icon and name. A category opens its
 * sub-categories (ActEduSubCategory, extra "catName").
 */
public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.EducationViewHolder> {

    public final Context context;
    public final List<EducationCategory> categories;

    public EducationAdapter(Context context, List<EducationCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. attachToRoot is false so
        // RecyclerView adds the row itself.
        return new EducationViewHolder(LayoutInflater.from(context).inflate(R.layout.row_education, parent, false));
    }

    @Override
    public void onBindViewHolder(EducationViewHolder holder, int position) {
        final EducationCategory category = categories.get(position);
        holder.nameText.setText(category.getCategoryName());
        // Glide loads asynchronously. Starting a new load into a recycled ImageView replaces that
        // view's earlier request, so an old icon does not land in a reused row.
        Glide.with(context).load(category.getIcon()).into(holder.iconImage);
        // Set on every bind so a recycled row opens the category it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActEduSubCategory.class);
            intent.putExtra("catName", category.getCategoryName());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class EducationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView nameText;
        /**
         * Only SubCategoryAdapter fills and shows it. This adapter never sets it.
         */
        public final TextView detailsText;

        public EducationViewHolder(View row) {
            super(row);
            iconImage = row.findViewById(R.id.ivEduIcon);
            nameText = row.findViewById(R.id.tvEduName);
            detailsText = row.findViewById(R.id.tvEduDetails);
        }
    }
}
