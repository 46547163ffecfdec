/*
 * Refills the education screen's list from each new set of stored categories and binds a fresh
 * adapter over that list.
 */
package app.core.activity;

import androidx.lifecycle.Observer;

import com.drataro.activity.activities.ActEducationHealth;
import com.drataro.activity.roomdb.entity.EducationCategory;

import app.adapters.EducationAdapter;

import java.util.List;

/**
 * Shows the stored education categories on ActEducationHealth each time they change.
 */
public class EducationObserver implements Observer<List<EducationCategory>> {

    public final ActEducationHealth activity;

    public EducationObserver(ActEducationHealth activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EducationCategory> categories) {
        // Clearing before adding leaves the activity's shared items list with only the latest
        // categories; otherwise each change would add copies.
        activity.items.clear();
        activity.items.addAll(categories);
        activity.adapter = new EducationAdapter(activity, activity.items);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
