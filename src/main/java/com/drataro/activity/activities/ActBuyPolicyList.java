/*
 * Shows product banners, or a buy-policy list, in a single RecyclerView and opens product links.
 * initViews posts a LOAD_BANNER request, and this activity receives the callbacks as the
 * ApiListener. onSuccess dispatches on the request type: LOAD_BANNER installs a LoadBannerAdapter,
 * BUY_PRODUCT swaps in a BuyPolicyAdapter, and GET_PRODUCT_LINK pulls a URL out of the JSON and
 * opens it. Every adapter is given a click listener built with this activity and the same list it
 * displays. Each completion callback first hides the loading dialog that onRequestStart shows.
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
import com.drataro.activity.model.request.ReqCashlessBranches;
import com.drataro.activity.model.response.ResBuyProduct;
import com.drataro.activity.model.response.ResLoadBanner;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import e.j.a.a.BuyPolicyItemClickListener;
import e.j.a.a.LoadBannerClickListener;
import e.j.a.b.BuyPolicyAdapter;
import e.j.a.b.LoadBannerAdapter;
import app.ui.binding.TermsBinding2;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActBuyPolicyList extends BaseActivity implements View.OnClickListener, ApiListener
{
    public static final String TAG = ActBuyPolicyList.class.getSimpleName();
    public Context context;
    public TermsBinding2 binding;
    /**
     * pageId is concatenated into the event name in the GET_PRODUCT_LINK branch; while it is
     * unset, string concatenation inserts the text "null".
     */
    public String defaultText = "lorem", moduleName = "BuyPolicy", pageId;

    public static String getLogTag()
    {
        return TAG;
    }

    /**
     * Returns the context field, which stays null until onCreate assigns it.
     */
    public static Context getContext(ActBuyPolicyList activity)
    {
        return activity.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            logEvent(TAG);
            setContentView(R.layout.act_buy_policy_list);
            // DataBindingUtil inflates the layout and returns the binding; initViews reaches the
            // toolbar and recyclerView through it, so this call must come first.
            binding = DataBindingUtil.setContentView(this, R.layout.act_buy_policy_list);
            // context must be set before initViews, because the LinearLayoutManager and ApiClient
            // there use it.
            context = this;
            initViews();
            if (isLoggedIn())
            {
                // Logged-in users are tagged with the stored EMAIL_ID, others with getLoginId().
                AppUtils.logUserExperiorEvent(moduleName + "_L_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), "IPO_BUYPOLICIES_");
            }
            else
            {
                AppUtils.logUserExperiorEvent(moduleName + "_L_" + getLoginId(), "IPO_BUYPOLICIES_");
            }
        }
        catch (Exception e)
        {
            AppLogger.logException(TAG, e);
        }
    }

    public final void initViews()
    {
        // The toolbar is reached through the nested binding of an included layout.
        setupToolbar(binding.toolbarMain.toolbar, getResources().getString(R.string.title_buy_policy));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        Gson mapper = new Gson();
        // The banner request sends a ReqCashlessBranches built with an empty string as its JSON
        // body.
        String inputParams = mapper.toJson(new ReqCashlessBranches(""));
        ApiClient apiClient = new ApiClient(this, context);

        apiClient.postRequest(RequestType.LOAD_BANNER, "https://api.acmehealth.example/iponativeapi/ServiceAPI/LoadBanner", inputParams);
    }

    @Override
    public void onError(RequestType apiRequestType, String message)
    {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onSuccess(RequestType apiRequestType, String response)
    {
        LoadingDialogUtil.hide();
        // Each branch matches one request type; a type not listed here only hides the loading
        // dialog.
        if (apiRequestType == RequestType.BUY_PRODUCT)
        {
            Gson mapper = new Gson();
            ResBuyProduct resBuyProduct = mapper.fromJson(response, ResBuyProduct.class);

            ArrayList buyPolicies = resBuyProduct.getExtraData().getBuyPolicyArrayList();
            // The click listener gets the same list the adapter shows, so both refer to the same
            // items.
            BuyPolicyAdapter buyPolicyAdapter = new BuyPolicyAdapter(context, buyPolicies, new BuyPolicyItemClickListener(this, buyPolicies));
            binding.recyclerView.setAdapter(buyPolicyAdapter);
        }
        else if (apiRequestType == RequestType.GET_PRODUCT_LINK)
        {
            try
            {
                // Reads ExtraData, then EducationFAQDetails, then the URL of its first element. A
                // missing key, a wrong type or an empty array throws JSONException, which the
                // catch below turns into a log entry and a user message.
                JSONObject actObj = new JSONObject(response);
                JSONObject exdataObj = actObj.getJSONObject("ExtraData");
                JSONArray eduArray = exdataObj.getJSONArray("EducationFAQDetails");
                JSONObject firstFaq = eduArray.getJSONObject(0);

                String liveURL = firstFaq.getString("URL");
                if (isLoggedIn())
                {
                    AppUtils.logUserExperiorEvent(moduleName + "_" + pageId + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), "IPO_BUYPOLICIES_");
                }
                else
                {
                    AppUtils.logUserExperiorEvent(moduleName + "_" + pageId + getLoginId(), "IPO_BUYPOLICIES_");
                }
                // The link is opened only after the event has been logged.
                AppUtils.openUrl(this, liveURL);
            }
            catch (JSONException e)
            {
                AppLogger.logException(TAG, e);
                showMessage(context, "Unable to open the link. Please try again later.");
            }
        }
        else if (apiRequestType == RequestType.LOAD_BANNER)
        {
            Gson mapper = new Gson();
            ResLoadBanner resLoadBanner = mapper.fromJson(response, ResLoadBanner.class);

            ArrayList loadBanners = resLoadBanner.getExtraData().getLoadBannerArrayList();
            LoadBannerAdapter loadBannerAdapter = new LoadBannerAdapter(context, loadBanners, new LoadBannerClickListener(this, loadBanners));
            // Replacing the adapter discards whatever list was shown before.
            binding.recyclerView.setAdapter(loadBannerAdapter);
        }
    }

    @Override
    public void onFailure(RequestType apiRequestType, String failureMessage)
    {
        LoadingDialogUtil.hide();
        showMessage(context, failureMessage);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's BadgeDrawable
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int itemId = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (itemId == android.R.id.home)
        {
            // Delegates to onBackPressed, so the home button and the system back key share the
            // same exit animation.
            onBackPressed();
        }
        else if (itemId == R.id.action_notification)
        {
            // Corporate users get a login prompt instead of the notifications screen.
            if (isCorporateUser())
            {
                showLoginPrompt();
            }
            else
            {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestStart(RequestType apiRequestType)
    {
        // Shown when any request starts; onError, onSuccess and onFailure each hide it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }


}
