/*
 * Refills the sub-category screen's list from each new set of stored sub-categories and binds a
 * fresh adapter over that list.
 */
package app.core.activity;

import androidx.lifecycle.Observer;

import com.drataro.activity.activities.ActEduSubCategory;
import com.drataro.activity.roomdb.entity.EduSubCategory;

import app.adapters.SubCategoryAdapter;

import java.util.List;

/**
 * Shows the stored sub-categories of ActEduSubCategory's category each time they change.
 */
public class SubCategoryObserver implements Observer<List<EduSubCategory>> {

    public final ActEduSubCategory activity;

    public SubCategoryObserver(ActEduSubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EduSubCategory> subCategories) {
        // Clearing first leaves the activity's shared items list with only the latest
        // sub-categories; an empty list leaves the screen with no rows.
        activity.items.clear();
        activity.items.addAll(subCategories);
        activity.adapter = new SubCategoryAdapter(activity, activity.items);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
