package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqCashlessBranches;
import com.drataro.activity.model.response.ResBuyProduct;
import com.drataro.activity.model.response.ResLoadBanner;

import com.google.gson.Gson;
import e.j.a.a.BaseActivity;
import e.j.a.a.BuyPolicyItemClickListener;
import e.j.a.a.LoadBannerClickListener;
import e.j.a.b.BuyPolicyAdapter;
import e.j.a.b.LoadBannerAdapter;
import e.j.a.e.ActBuyPolicyListBinding;
import e.j.a.i.ApiCallback;
import e.j.a.i.ApiHelper;
import e.j.a.i.ApiRequestType;
import e.j.a.o.AppLogger;
import e.j.a.o.AnalyticsHelper;
import e.j.a.o.PrefUtils;
import e.j.a.o.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActBuyPolicyList extends BaseActivity implements View.OnClickListener, ApiCallback
{
    public static final String TAG = ActBuyPolicyList.class.getSimpleName();
    public Context context;
    public ActBuyPolicyListBinding binding;
    public String defaultText = "lorem", moduleName = "BuyPolicy", pageId;

    public static String getLogTag()
    {
        return TAG;
    }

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
            setScreenName(TAG);
            setContentView(R.layout.act_buy_policy_list);
            binding = DataBindingUtil.a(this, R.layout.act_buy_policy_list);
            context = this;
            initViews();
            if (isLoggedIn())
            {
                AnalyticsHelper.logEvent(moduleName + "_L_" + PrefUtils.getString(context, "EMAIL_ID", ""), "IPO_BUYPOLICIES_");
            }
            else
            {
                AnalyticsHelper.logEvent(moduleName + "_L_" + getDeviceId(), "IPO_BUYPOLICIES_");
            }
        }
        catch (Exception e)
        {
            AppLogger.logException(TAG, e);
        }
    }

    public final void initViews()
    {
        setupToolbar(binding.includeToolbar.toolbar, getResources().getString(R.string.title_buy_policy));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        new ArrayList<>();

        Gson mapper = new Gson();
        String inputParams = mapper.a(new ReqCashlessBranches(""));
        ApiHelper apiHelper = new ApiHelper(this, context);

        apiHelper.sendRequest(ApiRequestType.LOAD_BANNER, "https://api.acmehealth.example/iponativeapi/ServiceAPI/LoadBanner", inputParams);
    }

    @Override
    public void onApiError(ApiRequestType apiRequestType, String message)
    {
        ProgressHelper.dismiss();
        showErrorMessage(context, message);
    }

    @Override
    public void onApiSuccess(ApiRequestType apiRequestType, String response)
    {
        ProgressHelper.dismiss();
        if (apiRequestType == ApiRequestType.BUY_PRODUCT)
        {
            Gson mapper = new Gson();
            ResBuyProduct resBuyProduct = mapper.a(response, ResBuyProduct.class);

            ArrayList buyPolicies = resBuyProduct.getExtraData().getBuyPolicyArrayList();
            BuyPolicyAdapter buyPolicyAdapter = new BuyPolicyAdapter(context, buyPolicies, new BuyPolicyItemClickListener(this, buyPolicies));
            binding.recyclerView.setAdapter(buyPolicyAdapter);
        }
        else if (apiRequestType == ApiRequestType.GET_PRODUCT_LINK)
        {
            try
            {
                JSONObject actObj = new JSONObject(response);
                JSONObject exdataObj = actObj.getJSONObject("ExtraData");
                JSONArray eduArray = exdataObj.getJSONArray("EducationFAQDetails");
                JSONObject object1 = eduArray.getJSONObject(0);

                String liveURL = object1.getString("URL");
                if (isLoggedIn())
                {
                    AnalyticsHelper.logEvent(moduleName + "_" + pageId + PrefUtils.getString(context, "EMAIL_ID", ""), "IPO_BUYPOLICIES_");
                }
                else
                {
                    AnalyticsHelper.logEvent(moduleName + "_" + pageId + getDeviceId(), "IPO_BUYPOLICIES_");
                }
                AnalyticsHelper.openUrl(this, liveURL);
            }
            catch (JSONException e)
            {
                AppLogger.logException(TAG, e);
            }
        }
        else if (apiRequestType == ApiRequestType.LOAD_BANNER)
        {
            Gson mapper = new Gson();
            ResLoadBanner resLoadBanner = mapper.a(response, ResLoadBanner.class);

            ArrayList loadBanners = resLoadBanner.getExtraData().getLoadBannerArrayList();
            LoadBannerAdapter loadBannerAdapter = new LoadBannerAdapter(context, loadBanners, new LoadBannerClickListener(this, loadBanners));
            binding.recyclerView.setAdapter(loadBannerAdapter);
        }
    }

    @Override
    public void onApiFailure(ApiRequestType apiRequestType, String failureMessage)
    {
        ProgressHelper.dismiss();
        showErrorMessage(context, failureMessage);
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
        String notiCount = PrefUtils.getString(context, "notiCount", "0");
        setBadgeCount(context, icon, notiCount);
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
            onBackPressed();
        }
        else if (itemId == R.id.action_notification)
        {
            if (isCorporateUser())
            {
                showCorporateNotifications();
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
    public void onApiStart(ApiRequestType apiRequestType)
    {
        ProgressHelper.show(context, false, getString(R.string.ld_Loading));
    }


}
