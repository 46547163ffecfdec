/*
 * Lists document-vault categories and sends a tap to that category's document list. For the
 * default policy-documents category it instead opens a screen or a prompt chosen by how the
 * adapter was created. The adapter works with either a hosting activity or a fragment: wherever
 * evaultActivity is null the fragment gets the callback instead, so one of the two must be
 * non-null. Deletions are handed to the same host before the row is dropped from the local list.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActEvault;
import com.drataro.activity.activities.ActPolicyDocEvault;
import com.drataro.activity.activities.ActVaultCategoryWiseDocument;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.hei.fragments.FragmentEVault;

import app.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class VaultCategoryAdapter extends RecyclerView.Adapter<VaultCategoryAdapter.VaultCategoryViewHolder> {

    public final static String TAG = "b3";
    public final Boolean openPolicyDocDirectly;
    public final Boolean fromHomeScreen;
    public final ActEvault evaultActivity;
    public final FragmentEVault evaultFragment;
    public ArrayList<VaultCategory> categories;
    public Context context;

    public VaultCategoryAdapter(ArrayList<VaultCategory> categories, boolean openPolicyDocDirectly,
                                boolean fromHomeScreen, ActEvault evaultActivity,
                                FragmentEVault evaultFragment) {
        this.categories = categories;
        this.openPolicyDocDirectly = openPolicyDocDirectly;
        this.fromHomeScreen = fromHomeScreen;
        this.evaultActivity = evaultActivity;
        this.evaultFragment = evaultFragment;
    }

    @Override
    public void onBindViewHolder(VaultCategoryViewHolder holder, int position) {
        AppLogger.info(TAG, "onBindViewHolder");
        final VaultCategory category = categories.get(position);
        holder.categoryNameText.setText(category.getCategoryName());
        holder.rootLayout.setOnClickListener(v -> onCategoryClicked(category, v));
    }

    @Override
    public VaultCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vault_category, parent, false);
        return new VaultCategoryViewHolder(row);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv_) {
        super.onAttachedToRecyclerView(rv_);
        context = rv_.getContext();
    }

    private void onCategoryClicked(VaultCategory category, View view) {
        // The default policy category is handled by the hosting screen instead of the generic document list
        if (category.isDefault() && category.getCategoryName().equalsIgnoreCase("Policy Documents")) {
            if (fromHomeScreen) {
                // Example: when the adapter is opened from the home screen with
                // openPolicyDocDirectly false and no activity host, the fragment's
                // corporate-policy dialog is shown and no screen is opened.
                if (openPolicyDocDirectly) {
                    Intent intent = new Intent(context, ActPolicyDocEvault.class);
                    intent.putExtra("vaultCategory", category);
                    // The cast on the following line requires the RecyclerView's context to be an
                    // Activity, or a ClassCastException follows.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    if (this.evaultActivity == null)
                        evaultFragment.showCorpPolicyDialog();
                    else
                        this.evaultActivity.showRetailErrorDialog();
                }
            } else {
                // Outside the home screen, the policy category always leads to a login request
                // from whichever host is present.
                if (this.evaultActivity == null)
                    evaultFragment.requestLogin();
                else
                    this.evaultActivity.showLoginPrompt();
            }
        } else {
            Intent intent = new Intent(context, ActVaultCategoryWiseDocument.class);
            intent.putExtra("vaultCategory", category);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
    }

    public void removeCategory(int position) {
        // Default categories are never removed; for example, removing position 2 when that entry
        // is a default category only shows a toast and leaves the list unchanged.
        if (!categories.get(position).isDefault()) {
            // The host deletes the category while it is still in the list, before it is removed at
            // the same index. With an activity host, the context itself is cast to ActEvault, so
            // it must be that activity.
            if (this.evaultActivity == null)
                evaultFragment.deleteCategory(categories.get(position));
            else
                ((ActEvault) context).deleteCategory(categories.get(position));
            categories.remove(position);
            notifyItemRemoved(position);
        } else {
            Toast.makeText(context, "Sorry, Cannot delete default category", Toast.LENGTH_LONG).show();
            // Rebinding all rows redraws the default row in place even though no item was removed.
            notifyDataSetChanged();
        }
    }

    public void replaceCategories(List<VaultCategory> categories) {
        // Copies into a new list, so later changes to the caller's list are not seen until the
        // next call.
        this.categories = new ArrayList<>();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public class VaultCategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView categoryNameText;
        public RelativeLayout rootLayout;

        public VaultCategoryViewHolder(View view) {
            super(view);
            categoryNameText = view.findViewById(R.id.tvCategoryName);
            rootLayout = view.findViewById(R.id.rlMain);
        }
    }
}
