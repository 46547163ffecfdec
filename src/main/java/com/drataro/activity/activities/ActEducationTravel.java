/*
 * Sets up the travel education screen on the same layout as the other education screens.
 * setupViews titles the toolbar from a string resource and gives the list a vertical layout
 * manager. The options menu, up button and back key behave as on the other education screens, with
 * notifications shown only to logged-in users.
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

import app.core.activity.BaseActivity;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

public class ActEducationTravel extends BaseActivity implements View.OnClickListener{
    public static final String TAG = ActEducationTravel.class.getSimpleName();
    public Context context;


    /**
     * setContentView has to come before setupViews, which finds views by id. Exceptions are logged
     * and swallowed, so the activity stays open even if setup fails.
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
        // Closing via the up arrow reverses the entry slide, matching onBackPressed.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }else if (id == R.id.action_notification) {
            // The login check decides between the login prompt and the notifications screen.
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
        // The notification icon must be a LayerDrawable for this cast to succeed; the badge is
        // drawn into its layers.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        // With no stored count the badge receives "0".
        String notificationCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notificationCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final void setupViews() {
        // The title comes from resources, so this screen needs no Intent extras.
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), getResources().getString(R.string.title_travel));
        RecyclerView eduItems = (RecyclerView) findViewById(R.id.rvMyInteractions);
        // The list is held only in a local variable; no field keeps a reference to it.
        eduItems.setLayoutManager(new LinearLayoutManager(context));
    }

}
