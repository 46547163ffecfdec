/*
 * Shows the sub-categories of one category in a vertical list, loading them through a repository.
 * onCreate sets the layout, then setupViews reads the category name from the launching Intent and
 * uses it both as the toolbar title and as the repository query. It then subscribes an observer
 * with this activity as lifecycle owner. The up button, back key and notification action share
 * slide animations, and notifications open only for logged-in users.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drataro.activity.R;

import app.core.activity.SubCategoryObserver;
import app.core.activity.BaseActivity;
import app.adapters.SubCategoryAdapter;
import com.drataro.activity.roomdb.entity.EduSubCategory;
import app.repository.SubCategoryRepository;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.util.ArrayList;

public class ActEduSubCategory extends BaseActivity implements View.OnClickListener{
    public static final String TAG = ActEduSubCategory.class.getSimpleName();
    public Context context;

    public RecyclerView recyclerView;
    public ArrayList<EduSubCategory> items;
    public SubCategoryAdapter adapter;


    /**
     * setContentView must run before setupViews, which looks up the toolbar and list by id. Any
     * exception during setup is logged rather than rethrown, so the screen stays open but may be
     * empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_edu_health);
            context = this;
            setupViews();
            prepareWindow();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen with the same left-to-right slide that onBackPressed
        // uses.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }else if (id == R.id.action_notification) {
            // Users who are not logged in get the login prompt instead of the notifications
            // screen.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The cast requires the notification icon to be a LayerDrawable, so the badge can be drawn
        // onto it; any other drawable throws a ClassCastException.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        // The badge count is stored as a string and falls back to "0" when nothing has been saved
        // yet.
        String notificationCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notificationCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final void setupViews() {
        // A missing "catName" extra gives null, and that null then reaches both the toolbar title
        // and the repository query.
        String categoryName = getIntent().getStringExtra("catName");
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), categoryName);
        recyclerView = (RecyclerView) findViewById(R.id.rvMyInteractions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        items = new ArrayList<>();

        SubCategoryRepository repository = new SubCategoryRepository(context);
        // Passing this activity as lifecycle owner ties the subscription to the screen's
        // lifecycle; the observer also receives the activity itself.
        repository.getSubCategories(categoryName).observe(this, new SubCategoryObserver(this));

    }

}
