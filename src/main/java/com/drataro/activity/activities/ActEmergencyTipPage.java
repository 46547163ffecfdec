/*
 * Shows one emergency category. The title, number and full wellness-tips JSON arrive as intent
 * extras; initViews reads them, sets the toolbar title and shows the first tip of the matching
 * product type. The network image opens a web search for the category in ActRenewalUrl, the
 * more-tips button opens the tip list for this title, and the call button dials the number passed
 * in.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActEmergencyTipPage extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActEmergencyTipPage.class.getSimpleName();
    public ImageView networkImage;
    public Button emgCallButton, moreTipsButton;
    public TextView tipText;
    /**
     * All three are copied from intent extras in initViews; title also decides the product type
     * and the search URL.
     */
    public String title, emergencyNo = "", wellnessJson = "";
    public Context context;

    /**
     * Picks a search URL and key from the title; a title outside the four known ones starts the
     * screen with neither extra.
     */
    private void openServiceSearch() {

        Intent intent = new Intent(context, ActRenewalUrl.class);

        if (title.equalsIgnoreCase("Medical Emergency")) {
            intent.putExtra("url", "https://www.google.com/search?q=Medical");
            intent.putExtra("key", "Medical");
        } else if (title.equalsIgnoreCase("Motor Accident")) {
            intent.putExtra("url", "https://www.google.com/search?q=motor services");
            intent.putExtra("key", "Motor");
        } else if (title.equalsIgnoreCase("Travel Emergency")) {
            intent.putExtra("url", "https://www.google.com/search?q=travel services");
            intent.putExtra("key", "Travel");
        } else if (title.equalsIgnoreCase("Home Emergency")) {
            intent.putExtra("url", "https://www.google.com/search?q=Home service");
            intent.putExtra("key", "Home");
        }

        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    private void setClickListeners() {
        networkImage.setOnClickListener(this);
        moreTipsButton.setOnClickListener(this);
        emgCallButton.setOnClickListener(this);
    }

    private void initViews() {

        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        Intent intent = getIntent();
        // Extras are read first because setupToolbar and showWellnessTip both use title.
        title = intent.getStringExtra("emgTitle");
        // get the emergency no
        emergencyNo = intent.getStringExtra("emgAssNo");
        // get the wellness json
        wellnessJson = intent.getStringExtra("emgAssJSON");

        // text view
        tipText = (TextView) findViewById(R.id.tvTip);
        // imageview
        networkImage = (ImageView) findViewById(R.id.ivNetwork);
        // button
        moreTipsButton = (Button) findViewById(R.id.btnMoreTips);
        emgCallButton = (Button) findViewById(R.id.btnEmgCall);

        setupToolbar(toolbar, title);

        // show wellness tip
        showWellnessTip(wellnessJson);
    }

    /**
     * Uses the same title-to-ProductType mapping as the assistance screen, e.g. "Home Emergency"
     * to "Home", and shows the first tip of the first matching entry; with no matching entry the
     * text view is left unchanged.
     */
    private void showWellnessTip(String json) {

        try {

            String productType = "";

            if (title.equalsIgnoreCase("Medical Emergency")) {
                productType = "Medical";
            } else if (title.equalsIgnoreCase("Motor Accident")) {
                productType = "Accident";
            } else if (title.equalsIgnoreCase("Travel Emergency")) {
                productType = "Travel";
            } else if (title.equalsIgnoreCase("Home Emergency")) {
                productType = "Home";
            }

            JSONObject tips = new JSONObject(json);
            JSONArray jArray = tips.getJSONObject("ExtraData").getJSONArray("GetWellnessTips");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);

                String productTy = jsonObject.getString("ProductType").trim();
                if (productTy.equalsIgnoreCase(productType)) {
                    String data = jsonObject.getJSONArray("WellnessTipsDetails").getJSONObject(0).getString("WellnessTips");
                    // set the wellness tip title to the text view
                    tipText.setText(data);
                    break;
                }

            }

        } catch (JSONException e) {
            // Parse errors are only logged, leaving the tip text as it was.
            AppLogger.error(TAG, e.toString());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and up navigation both leave with the enter_left/exit_right pair.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    //-------------------------- overridden functions -------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(TAG);

            // setup layout resource
            setContentView(R.layout.act_emg_tip);
            context = ActEmergencyTipPage.this;

            initViews();
            setClickListeners();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        String count = AppPreferences.INSTANCE.getString("notiCount", "0");

        setNotificationBadge(context, icon, count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {

            boolean isGuest = !isLoggedIn();

            if (isGuest) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(context, ActNotifications.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    //--------------------------- override view click -------------------------

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.ivNetwork:

                openServiceSearch();

                break;

            case R.id.btnMoreTips:

                Intent intent = new Intent(context, ActMoreTipList.class);
                // Passes the title with the tips JSON, where the assistance screen passes the
                // keyAllTips flag instead.
                intent.putExtra("emgAssJSON", wellnessJson);
                intent.putExtra("emgTitle", title);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.btnEmgCall:
                // Dials the number passed from the previous screen, with no tracking event logged.
                AppUtils.dialNumbers(context, emergencyNo);
                break;
        }
    }


}
