/*
 * Shows contact details in a list, fetched from one of two endpoints depending on
 * isCorporateUser(). initViews sets up the toolbar and RecyclerView and posts the request;
 * onRequestStart shows a loading dialog that onSuccess, onFailure and onError each hide. onSuccess
 * maps a retail response directly to GetContactUs items with Gson, while a corporate response is a
 * single ExtraData object that is split into four rows. The notification menu item uses the same
 * corporate check and shows a login prompt for corporate users.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.GetContactUs;
import com.drataro.activity.model.response.ResContactUs;

import app.core.activity.BaseActivity;
import app.adapters.ContactUsAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActContactUs extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActContactUs.class.getSimpleName();
    public Context context;
    public ApiClient apiClient;
    public RecyclerView recyclerView;
    public String screenName="ContactUs";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Each event key uses the stored email for email logins and getLoginId() otherwise.
            logEvent(TAG);
            setContentView(R.layout.act_contact_us);
            context = this;
            initViews();
            AppLogger.info(TAG,"7.34");
            // The branch depends only on isLoggedIn(): when true, the key ends with the stored
            // NEW_EMAIL_ID (empty if unset), and otherwise with getLoginId().
            if(isLoggedIn()) {
                AppUtils.logUserExperiorEvent(screenName+"_L_"+
                                AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","")
                        ,"IPO_CONTACTUS_");
            }
            else {
                AppUtils.logUserExperiorEvent(screenName+"_L_"+getLoginId()
                        ,"IPO_CONTACTUS_");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }


    public final void initViews() {
        // ApiClient must exist before the request below; context is set in onCreate before
        // initViews runs, and both ApiClient and the layout manager take it.
        apiClient = new ApiClient(this, context);
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain),getResources().getString(R.string.title_contact_us));
        recyclerView = findViewById(R.id.rvContactUs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // Both requests send an empty body. The response type decides how onSuccess parses the
        // reply.
        if(isCorporateUser()){
            apiClient.requestPost(RequestType.CORPORATE_CONTACT_US,
                    "https://api.insurer.example/iponativeAPI/ServiceAPI/CorporateContactUs", "");
        }
        else{
            apiClient.requestPost(RequestType.CONTACT_US,"https://api.insurer.example/iponativeAPI/ServiceAPI/GetContactUs", "");

        }
    }

    @Override
    public void onRequestStart(RequestType type) {
        // The loading dialog shown here stays up until one of the three result callbacks hides it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));

    }

    @Override
    public void onFailure(RequestType type, String res) {
        LoadingDialogUtil.hide();
        showMessage(context,res);
    }

    @Override
    public void onError(RequestType type, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onSuccess(RequestType type, String res) {
        LoadingDialogUtil.hide();
        if (type == RequestType.CONTACT_US) {


            Gson jsonParser = new Gson();
            // Gson fills ResContactUs, and its ExtraData list goes to the adapter with the flag
            // false; the corporate branch passes true.
            ResContactUs objRes = jsonParser.fromJson(res, ResContactUs.class);
            ArrayList<GetContactUs> cntLst = objRes.getExtraData().getGetContactUsArrayList();
            ContactUsAdapter adapter = new ContactUsAdapter(cntLst,false);
            recyclerView.setAdapter(adapter);
        }

        else if (type == RequestType.CORPORATE_CONTACT_US) {
            ArrayList<GetContactUs> cntLst=new ArrayList<>();

            try {
                // ExtraData is read as one object with four string fields. getString throws on a
                // missing key, so rows added before the failing key are kept: if WriteUs is
                // absent, the list holds the first three.
                JSONObject contactUs= new JSONObject(res).getJSONObject("ExtraData");
                String emailUs=   contactUs.getString("EmailUs");
                String custCare=   contactUs.getString("CustomerCare");
                String corpAdd=   contactUs.getString("CorporateAddress");
                String writeUs=   contactUs.getString("WriteUs");

                // Each row carries the JSON key name and its value, with the remaining text fields
                // empty and a null last argument; the order is EmailUs, CustomerCare,
                // CorporateAddress, WriteUs.
                GetContactUs item=new GetContactUs(false,"EmailUs",emailUs,"","","","",null);
                cntLst.add(item);
                GetContactUs item1=new GetContactUs(false,"CustomerCare",custCare,"","","","",null);
                cntLst.add(item1);
                GetContactUs item2=new GetContactUs(false,"CorporateAddress",corpAdd,"","","","",null);
                cntLst.add(item2);
                GetContactUs item3=new GetContactUs(false,"WriteUs",writeUs,"","","","",null);
                cntLst.add(item3);

            } catch (JSONException e) {
                AppLogger.logException(TAG,e);
            }


            // The adapter is set even when parsing failed, so an empty or partial list replaces
            // any earlier content.
            ContactUsAdapter adapter = new ContactUsAdapter(cntLst,true);
            recyclerView.setAdapter(adapter);
        }

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String ctText = AppPreferences.INSTANCE.getString("notiCount","0");
        setNotificationBadge(context,icon,ctText);
        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        else if (itemId == R.id.action_notification) {
            // Corporate users get a login prompt instead of the notifications screen.
            if(isCorporateUser()) {
                showLoginPrompt();
            }
            else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
