/*
 * Lists wellness tips parsed from a JSON string passed in the launching intent. initList reads
 * that JSON ("emgAssJSON"), the emergency title and the keyAllTips flag. It then builds either a
 * flat list for the single product matching the title, or a grouped list of every product. Both
 * parsers expect ExtraData.GetWellnessTips to be an array of objects, each with a ProductType and
 * a WellnessTipsDetails array of WellnessTips strings. A JSON error is logged, and the list is
 * left without an adapter.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import com.drataro.activity.R;
import com.drataro.activity.model.AllTips;
import com.drataro.activity.model.MoreTip;

import app.core.common.adapter.AllTipsAdapter;
import app.core.common.adapter.MoreTipsAdapter;
import app.ui.binding.TermsBinding2;
import app.core.activity.BaseActivity;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMoreTipList extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActMoreTipList.class.getSimpleName();

    public Context context;

    /**
     * Filled only by loadTipsForProduct. The all-tips path builds its own per-product lists.
     */
    public ArrayList<MoreTip> tips;
    public boolean showAllTips = false;
    public String title;
    public String jsonData = "";
    public String placeholderText = "lerem";

    /**
     * Created in onCreate. initList reads the toolbar and recycler view from it, so the binding
     * must exist before initList runs.
     */
    public TermsBinding2 binding;

    public final void initList() {

        setupToolbar(binding.toolbarMain.toolbar, getResources().getString(R.string.title_more_tips));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        Intent intent = getIntent();
        jsonData = intent.getStringExtra("emgAssJSON");
        title = intent.getStringExtra("emgTitle");

        // Without this extra the single-product path is used.
        if (intent.hasExtra("keyAllTips"))
            showAllTips = intent.getBooleanExtra("keyAllTips", false);

        tips = new ArrayList<>();

        if (showAllTips)
            loadAllTipsFromJson(jsonData);
        else
            loadTipsForProduct(jsonData);
    }

    public final void loadTipsForProduct(String jsonString) {

        try {

            // Product type of the tips shown for the emergency title
            String productType = "";
            // Maps the emergency title to the ProductType value expected in the JSON. An unlisted
            // title leaves productType as "", which matches only a ProductType that trims to
            // empty; otherwise no adapter is set.
            if (title.equalsIgnoreCase("Medical Emergency"))
                productType = "Medical";
            else if (title.equalsIgnoreCase("Motor Accident"))
                productType = "Accident";
            else if (title.equalsIgnoreCase("Travel Emergency"))
                productType = "Travel";
            else if (title.equalsIgnoreCase("Home Emergency"))
                productType = "Home";

            JSONObject mainJsonObj = new JSONObject(jsonString);
            JSONObject extraDataObj = mainJsonObj.getJSONObject("ExtraData");

            JSONArray productTipsArray = extraDataObj.getJSONArray("GetWellnessTips");

            for (int i = 0; i < productTipsArray.length(); i++) {

                JSONObject arrayObj = productTipsArray.getJSONObject(i);
                // Trimming before the case-insensitive compare lets a value such as " medical "
                // match "Medical".
                String data = arrayObj.getString("ProductType").trim();

                // Only the first matching product is shown, because the break after setting the
                // adapter ends the outer loop.
                if (data.equalsIgnoreCase(productType)) {

                    JSONArray wellnessArray = arrayObj.getJSONArray("WellnessTipsDetails");
                    int tipsCounter = 0;

                    for (int j = 0; j < wellnessArray.length(); j++) {

                        arrayObj = wellnessArray.getJSONObject(j);
                        String tip = arrayObj.getString("WellnessTips");
                        // Tips are numbered from 1 within the product, so three tips become "Tip
                        // 1", "Tip 2" and "Tip 3".
                        tips.add(new MoreTip("Tip " + String.valueOf(++tipsCounter), tip));
                    }

                    MoreTipsAdapter adapter = new MoreTipsAdapter(context, tips);
                    binding.recyclerView.setAdapter(adapter);

                    break;
                }
            }

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void loadAllTipsFromJson(String jsonString) {

        try {

            JSONObject mainJsonObj = new JSONObject(jsonString);
            JSONObject extraDataObj = mainJsonObj.getJSONObject("ExtraData");

            JSONArray productTipsArray = extraDataObj.getJSONArray("GetWellnessTips");

            ArrayList<AllTips> allTips = new ArrayList<>();

            for (int i = 0; i < productTipsArray.length(); i++) {

                JSONObject productObj = productTipsArray.getJSONObject(i);
                String productType = productObj.getString("ProductType").trim();

                JSONArray wellnessArray = productObj.getJSONArray("WellnessTipsDetails");
                ArrayList<MoreTip> productTips = new ArrayList<>();
                // The counter restarts for each product, so every group begins at "Tip 1".
                int tipsCounter = 0;

                for (int j = 0; j < wellnessArray.length(); j++) {

                    JSONObject tipsObj = wellnessArray.getJSONObject(j);
                    String tip = tipsObj.getString("WellnessTips");
                    productTips.add(new MoreTip("Tip " + String.valueOf(++tipsCounter), tip));
                }

                // Only the first product group starts expanded
                if (i == 0)
                    allTips.add(new AllTips(productType, productTips, true));
                else
                    allTips.add(new AllTips(productType, productTips, false));
            }

            // The adapter is attached only after every product has parsed, so one malformed entry
            // leaves the screen with no list at all.
            AllTipsAdapter adapter = new AllTipsAdapter(allTips);
            binding.recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            logEvent(TAG);

            setContentView(R.layout.act_buy_policy_list);
            binding = DataBindingUtil.setContentView(this, R.layout.act_buy_policy_list);
            // Set before initList, which uses it for the layout manager and the adapters.
            context = this;
            initList();

        } catch (Exception e1) {
            AppLogger.logException(TAG, e1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        final String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);

        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Delegating to onBackPressed gives the toolbar's home button the same reverse
                // animation as the back key.
                onBackPressed();
                break;
            case R.id.action_notification:

                // Notifications need a logged-in user. Otherwise the login prompt is shown.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    Intent notifications = new Intent(context, ActNotifications.class);
                    startActivity(notifications);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }

        return super.onOptionsItemSelected(item);

    }
}
