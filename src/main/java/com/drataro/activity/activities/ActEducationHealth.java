/*
 * Lists education categories in a vertical list fed by a repository. onCreate inflates the layout,
 * then setupViews titles the toolbar with the "eduTitle" Intent extra and configures the list. It
 * then subscribes an observer, with this activity as lifecycle owner, to the repository's
 * education items. The query takes no argument, so the title only changes what is displayed, not
 * what is loaded. The menu, up button and back key use the same animations and login check as the
 * other education screens.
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

import app.core.activity.EducationObserver;
import app.core.activity.BaseActivity;
import app.adapters.EducationAdapter;
import com.drataro.activity.roomdb.entity.EducationCategory;
import app.repository.EducationRepository;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.util.ArrayList;

public class ActEducationHealth extends BaseActivity implements View.OnClickListener{
    public static final String TAG = ActEducationHealth.class.getSimpleName();
    public Context context;

    public RecyclerView recyclerView;
    public ArrayList<EducationCategory> items;
    public EducationAdapter adapter;


    /**
     * Layout inflation must precede setupViews because the views are found by id. Failures are
     * logged, not rethrown, so a setup error leaves an open but incomplete screen.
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
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }else if (id == R.id.action_notification) {
            // Users who are not logged in are shown the login prompt; others move on to
            // notifications with a right-to-left slide.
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
        // Casting requires the notification icon to be a LayerDrawable so a badge layer can be
        // applied; another drawable type throws a ClassCastException.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        // The count is read as a string and defaults to "0" when no value is stored.
        String notificationCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notificationCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final void setupViews() {
        // Without an "eduTitle" extra this is null and the toolbar gets a null title.
        String title = getIntent().getStringExtra("eduTitle");
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), title);
        recyclerView = (RecyclerView) findViewById(R.id.rvMyInteractions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        items = new ArrayList<>();

        EducationRepository repository = new EducationRepository(context);
        // The observer is given this activity and bound to its lifecycle, so updates are tied to
        // the screen's lifecycle.
        repository.getEducationItems().observe(this, new EducationObserver(this));
    }

}
