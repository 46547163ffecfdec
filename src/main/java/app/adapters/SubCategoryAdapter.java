/*
 * Lists education sub-categories using EducationAdapter's row layout and ViewHolder, so both lists
 * share one look; this adapter also fills and shows the details line. A tap opens ActRenewalUrl
 * with the sub-category URL under "url" and its name under "key". The transition cast needs
 * context to be an Activity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActRenewalUrl;
import com.drataro.activity.roomdb.entity.EduSubCategory;

import java.util.List;

/**
 * The sub-categories of one education category, each with its icon, name and details. A
 * sub-category opens its page (URL) in the in-app web page, titled with its name.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<EducationAdapter.EducationViewHolder> {

    public final Context context;
    public final List<EduSubCategory> subCategories;

    public SubCategoryAdapter(Context context, List<EduSubCategory> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public EducationAdapter.EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses EducationAdapter's static holder, so a field change there affects both adapters.
        return new EducationAdapter.EducationViewHolder(LayoutInflater.from(context).inflate(R.layout.row_education, parent, false));
    }

    @Override
    public void onBindViewHolder(EducationAdapter.EducationViewHolder holder, int position) {
        final EduSubCategory subCategory = subCategories.get(position);
        holder.nameText.setText(subCategory.getEduCategoryName());
        holder.detailsText.setText(subCategory.getDetails());
        // Made visible on every bind because EducationAdapter never sets this view and leaves it
        // as the layout declares.
        holder.detailsText.setVisibility(View.VISIBLE);
        Glide.with(context).load(subCategory.getIcon()).into(holder.iconImage);
        // The listener captures this sub-category, and rebinding a recycled row replaces it.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActRenewalUrl.class);
            intent.putExtra("url", subCategory.getURL());
            intent.putExtra("key", subCategory.getEduCategoryName());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        });
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }
}
