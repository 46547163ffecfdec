/*
 * Full-screen page that describes the wellness section and offers install and close buttons, whose
 * listeners are built with this activity. openWellness picks the corporate or retail path from
 * isCorporateUser. Each path logs an event, then launches the wellness app through AppUtils: with
 * encoded credentials when logged in, or without login otherwise. Every path finishes this
 * activity afterwards, so the page does not stay on the back stack.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import e.j.a.a.CloseClickListener;
import e.j.a.a.InstallClickListener;
import app.core.prefs.AppPreferences;
import app.core.util.AppUtils;

/**
 * ActDownloadWellnessApp class shows the wellness section details and opens it.
 * API Call: NA
 */
public class ActDownloadWellnessApp extends BaseActivity
{
    public final String TAG = ActDownloadWellnessApp.class.getSimpleName();
    public LinearLayout downloadLayout;
    public Button installButton;
    public ImageView closeButton;
    public TextView aboutText;
    public Context context;

    public final void initViews()
    {
        downloadLayout = findViewById(R.id.llDownload);
        installButton = findViewById(R.id.btnInstall);

        aboutText = findViewById(R.id.txtAboutMHS);
        // The description is fixed text built in code rather than read from string resources.
        aboutText.setText("Your smart phone has become an essential part of your health and well-being. " +
                "Whether it's keeping track of your family and friends, looking up for light diet recipes or counting calories," +
                " for most of us , our phones play an important part in feeling good." +
                " Now, get the power of wellness with my:health section in Acme Health Mobile App.\n" +
                "\nmy:health - Your health companion has been designed keeping all-encompassing approach to health and fitness," +
                " allowing both our Policy Holders and Non -Policy holders to personalize their diet plans," +
                " teamed with exercises and host of other wellness services . Moreover one can now take up health challenges," +
                " track their fitness and calories, upload medical reports and even track your family's medical reports.\n" +
                "\nIt's so easy to book your doctor's appointment, search a diagnostic centre and get connected with more" +
                " than " + "7000" + "+" + " Cashless Network hospitals.\n" +
                "\nThis ain't enough! Women can now keep track of fertility and pregnancy with the help of Fertility and pregnancy calculator." +
                " As a parent, you can keep track of your child's vaccination reminder on the application" +
                " . So download the app now, after all, if we're ordering takeaways and taxis at a tap of a button," +
                " why not access 1 lac plus medical professionals too?");

        closeButton = findViewById(R.id.ivClose);
        // The download layout is made visible only after every view it depends on has been found.
        showDownloadLayout();
    }

    public final void setListeners()
    {
        // Both listeners receive the activity itself, so they can call its public methods such as
        // openWellness.
        installButton.setOnClickListener(new InstallClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    public final void showDownloadLayout()
    {
        downloadLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloadwellness);
        context = this;
        // Full-screen flags are set before the views are initialised.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A VmPolicy built with no detect options detects nothing, and it replaces any VM policy
        // set earlier for the process.
        StrictMode.setVmPolicy(builder.build());

        initViews();
        setListeners();
    }

    /**
     * The retail path identifies the user by email. When logged in, it passes the encoded email
     * and the stored Password with an empty third argument.
     */
    private void openRetailWellness(Context context)
    {
        AppUtils.logUserExperiorEvent("kModule:DASHBOARD,kEvent:WELLNESS RETAIL," +
                "kEmailId:" + getUserEmail(), "DASHBOARD");
        if (isLoggedIn())
        {
            AppUtils.openWellnessApp(context, AppUtils.encode(getUserEmail().trim()), AppUtils.encode(AppPreferences.INSTANCE.getString("Password", "")), "");
            this.finish();
        }
        else
        {
            AppUtils.openWellnessAppWithoutLogin(context);
            this.finish();
        }
    }

    /**
     * The corporate path uses the stored crpHealthCardId as the identifier and passes crpPolicyNo
     * as the third argument; the Password value is encoded the same way as in the retail path.
     */
    private void openCorporateWellness(Context context)
    {
        AppUtils.logUserExperiorEvent("kModule:DASHBOARD,kEvent:WELLNESS CORPORATE," +
                "kEmailId:" + AppPreferences.INSTANCE.getString("crpHealthCardId", ""), "DASHBOARD");
        if (isLoggedIn())
        {
            AppUtils.openWellnessApp(context, AppUtils.encode(AppPreferences.INSTANCE.getString("crpHealthCardId", "")), AppUtils.encode(AppPreferences.INSTANCE.getString("Password", "")), AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
            this.finish();
        }
        else
        {
            AppUtils.openWellnessAppWithoutLogin(context);
            this.finish();
        }
    }

    public void openWellness(Context context)
    {
        // Corporate status alone decides which identifier and event name are used; the login check
        // happens inside each helper.
        if (isCorporateUser())
        {
            openCorporateWellness(context);
        }
        else
        {
            openRetailWellness(context);
        }
    }

}
