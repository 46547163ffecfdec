package com.drataro.activity.net;

import static com.drataro.activity.net.NetScreens.rows;
import static com.drataro.activity.net.NetScreens.text;
import static com.drataro.activity.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.hei.activities.ActLocateUs;
import com.drataro.hei.fragments.FragmentLocateUs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.activity.BaseActivity;
import stubs.server.Records;
import stubs.server.StandInServer;

/** The dashboard's "Locate us" tab: the locator categories, each opening its search. */
@RunWith(RobolectricTestRunner.class)
public class LocateUsTabTest {

    /** Hosts the tab as the dashboard does: under the dashboard's toolbar views. */
    public static class Dashboard extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so that the views and the fragment created afterwards
            // resolve their attributes from this theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            View toolbar = new View(this);
            toolbar.setId(R.id.dashboardToolbar);
            // Starts GONE, so the visibility check in the test proves that the fragment turns the
            // toolbar on.
            toolbar.setVisibility(View.GONE);
            TextView title = new TextView(this);
            title.setId(R.id.txtToolTitle);
            ImageView icon = new ImageView(this);
            icon.setId(R.id.ivAppIcon);
            FrameLayout tab = new FrameLayout(this);
            tab.setId(R.id.nav_host_fragment);
            root.addView(toolbar);
            root.addView(title);
            root.addView(icon);
            root.addView(tab);
            setContentView(root);
            // commitNow adds the fragment synchronously, so its view already exists when setup()
            // returns instead of after a later looper pass.
            getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, new FragmentLocateUs()).commitNow();
        }
    }

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of(LocatorsTest.RECORDS));
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void listsTheLocatorCategoriesAndOpensOne() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals("Locators", text(dashboard.getWindow().getDecorView(), R.id.txtToolTitle));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashboardToolbar).getVisibility());
        RecyclerView categories = dashboard.findViewById(R.id.rvLocateUs);
        waitFor("the categories", () -> categories.getAdapter() != null);
        assertEquals(View.GONE, dashboard.findViewById(R.id.shimmer_view_locateUs).getVisibility());
        // Only two rows show because Spa's Group is OFFERS, leaving Hospital and Pharmacy in
        // record order.
        assertEquals(2, rows(categories).size());
        assertEquals(View.VISIBLE, rows(categories).get(0).findViewById(R.id.txtOur).getVisibility());

        // Row 1 is Pharmacy, the second LOCATORS category in the records.
        rows(categories).get(1).findViewById(R.id.cardLocateUsCategory).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ActLocateUs.class.getName(), open.getComponent().getClassName());
        assertEquals("Pharmacy", open.getStringExtra("CATEGORY"));
    }
}
