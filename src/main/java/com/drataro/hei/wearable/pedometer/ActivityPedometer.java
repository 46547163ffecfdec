/*
 * Shows a policyholder's pedometer statistics (steps or calories for today, the current week or a
 * chosen month) and uploads locally stored daily step counts to the server. onCreate binds views,
 * asks for activity recognition on Android 10 and later, then loadPolicyDetails checks height and
 * weight and calls syncSteps. syncSteps reads stored days from StepsRepository, converts them to
 * calories and uploads them, and the upload reply leads through startSensorAndRefresh to
 * refreshData. Week and month data come back from the server into periodData, which applySyncData
 * and updateSummary turn into the chart, totals and progress ring. The static SyncPrefs period and
 * metric decide which branch each of these methods takes.
 */
package com.drataro.hei.wearable.pedometer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataResponse;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkWearableResponse;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.SyncWearableDataRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.SyncWearableDataResponse;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.wearable.ActiveWeekDetailActivity;
import com.drataro.hei.wearable.CustomMarkerView;
import com.drataro.hei.wearable.WearableModel;
import com.drataro.hei.wearable.WearableModelSyncToServer;

import app.core.activity.BaseActivity;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.DeviceInfo2;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.core.util.SessionStore;
import app.listeners.ItemClickListener;
import app.core.dialog.TimeRangeSheet;
import app.onboarding.CalorieBurnDialog;
import app.onboarding.SyncPrefs;
import app.steps.dao.StepsRepository;
import app.util.DateUtils;
import app.util.DialogActionListener;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pedometer statistics screen. SyncPrefs.Companion.getSelectedPeriod() picks the period ("TODAY", "WEEK" or "MONTH"),
 * and SyncPrefs.Companion.getSelectedMetric() picks what is shown ("STEPS" or "CALORIES"). Both are static, so they
 * outlive this activity.
 */
public class ActivityPedometer extends BaseActivity implements OnChartValueSelectedListener, ApiListener {

    public static final String TAG = ActivityPedometer.class.getSimpleName();

    /**
     * View
     **/
    public LinearLayoutCompat stepsLayout, caloriesLayout, monthLayout, chartLayout, healthWeekLayout;
    public AppCompatTextView stepsText, caloriesText, chartTitleText, monthText, weekDataText, usernameText;
    public AppCompatTextView healthCardText, dataTitleText, dataText;
    public ImageView moreButton, prevMonthButton, nextMonthButton, closeButton;
    public View nestedScrollView;
    public BottomSheetBehavior bottomSheet;

    /**
     * Chart Widget
     **/
    public BarChart barChart;
    /**
     * Reused by onValueSelected, where getBarBounds fills it in place, so selecting a bar
     * allocates no new rectangle.
     */
    public final RectF chartBounds = new RectF();
    public Button discountButton;
    public ImageView dataTitleIcon;
    public Toolbar toolbar;
    public CircularProgressBar circularProgressBar;
    /**
     * Set from SessionStore in initViews and read by refreshData, startSensorAndRefresh and
     * loadPolicyDetails for height and weight; showHeightWeightDialog writes entered values back
     * into it, so later reads see them.
     */
    public Policyholderdetail policyHolder;
    public MyPolicies policy;
    public ApiClient requestClient;
    /**
     * Sent with every sync request and written into each logged event, along with
     * healthCardNumber.
     */
    public int memberId;
    public Boolean isSyncing = false;
    /**
     * Holds this activity so the de-link dialog's anonymous listener can hand it to
     * DateUtils.delinkWearable; the reply then arrives in onSuccess.
     */
    public ApiListener syncCallback;

    /**
     * Data
     **/
    public String startSyncDate = "";
    public String healthCardNumber, policyNo;
    /**
     * startDate and endDate keep the policy dates in dd/MM/yyyy, the pattern every reformatDate
     * call reads them with. todaySteps and todayCalories are numeric strings, parsed with
     * Integer.parseInt and Double.valueOf before display.
     */
    public String startDate, endDate, todaySteps = "0", todayCalories = "0";
    /**
     * Bounds of the displayed month as yyyy-MM-dd, from DateUtils.getMonthRange(dayOffset). The
     * month buttons and loadPolicyDetails reset them, and setMonthlyMode reuses whatever month
     * they last held.
     */
    public String rangeStart = "", rangeEnd = "";
    /**
     * Strings taken as they come from the server reply and passed unchanged as extras to
     * ActiveWeekDetailActivity.
     */
    public String isCurrentWeekActive = "false", outOfWeeks = "0", totalWeekActive = "0";
    /**
     * Upper bound for uploads, as yyyy-MM-dd: today, or the policy end date once the policy has
     * expired.
     */
    public String currentDate = "";
    public Boolean policyExpired = false;
    /**
     * Months relative to the current one: 0 is this month and -1 the one before. The next button
     * only increments while it is negative, so it never goes above 0.
     */
    public int dayOffset = 0;
    /**
     * Strings from the policyholder or the height and weight dialog. weight goes through
     * Integer.parseInt in recalculateCalories and computeCalories, so it must be a whole number.
     */
    public String heightInches = "0", heightFeet = "0", weight = "0", extraValue = "0";
    /**
     * Stays true until the dialog is submitted. After that, startSensorAndRefresh stops re-reading
     * height and weight from policyHolder and keeps the values just entered.
     */
    public boolean refreshProfile = true;

    /**
     * Workers
     **/
    public ArrayList<WearableModel> wearableSteps = new ArrayList<>();
    public ArrayList<WearableModel> wearableCalories = new ArrayList<>();
    /**
     * syncList holds the rows for upload; periodData holds one row per day of the shown week or
     * month, dd-MM-yyyy dated and zero-filled until server values are merged in.
     */
    public ArrayList<WearableModelSyncToServer> syncList = new ArrayList<>();
    public ArrayList<WearableModelSyncToServer> periodData = new ArrayList<>();
    /**
     * Last non-empty list of daily values from the server. applySyncData copies its entries into
     * periodData by date.
     */
    public ArrayList<GetSyncWearableDataResponse.DataValue> dataValues = new ArrayList<>();

    /**
     * Multiplier in calculateCalories: calories equal this times weight in pounds per mile walked.
     */
    public double calorieFactor = 0.57;
    /**
     * lastSyncStart and lastSyncEnd record the uploaded range so the upload reply's log event can
     * name it; statusMessage holds the latest request status logged through AppUtils.
     */
    public String lastSyncStart = "", lastSyncEnd = "", statusMessage = "";

    /**
     * Called from onCreate after initViews, because every listener attaches to a view that
     * initViews binds. The steps tab reloads data through refreshData, while the calories tab only
     * redraws what is already loaded.
     */
    public final void setupListeners() {

        toolbar.setNavigationOnClickListener(view -> finish());

        stepsLayout.setOnClickListener(v -> refreshData());

        caloriesLayout.setOnClickListener(v -> showCalories());

        closeButton.setOnClickListener(view -> bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN));

        moreButton.setOnClickListener(view -> showOptionsDialog());

        healthWeekLayout.setOnClickListener(v -> expandBottomSheet());

        // Opens the active-week detail screen with the server's week counts and the expiry flag.
        // weekDataText and option 3 of the range sheet send the same extras.
        discountButton.setOnClickListener(view -> {
            Intent i = new Intent(ActivityPedometer.this, ActiveWeekDetailActivity.class);
            i.putExtra("WEARABLE", "PMETER");
            i.putExtra("TOTALWEEKACTIVE", totalWeekActive);
            i.putExtra("OUTOFWEEK", outOfWeeks);
            i.putExtra("policyExpired", policyExpired);
            startActivity(i);
        });

        // Moves one month back. periodData is rebuilt with a zero row for every day of that month,
        // rangeEnd included through the explicit add, so days the server omits still show as 0.
        // The server request then fills the rows through onSuccess and applySyncData. Example:
        // dayOffset 0 becomes -1, and the range becomes the previous month.
        prevMonthButton.setOnClickListener(view -> {
            dayOffset--;
            Pair<String, String> range = DateUtils.getMonthRange(dayOffset);
            rangeStart = range.first;
            rangeEnd = range.second;
            periodData.clear();
            List<String> strings = DateUtils.getDatesBetweenStrings(rangeStart, rangeEnd);
            strings.add(rangeEnd);
            for (int i = 0; i < strings.size(); i++) {
                // Rows are stored as dd-MM-yyyy because applySyncData matches them to the server's
                // dates by string comparison.
                String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", strings.get(i));
                periodData.add(new WearableModelSyncToServer(reformattedDate, "0", "0"));
            }
            // After the decrement dayOffset is below zero, so the next button is shown and the
            // user can step forward again.
            if (dayOffset < 0) {
                nextMonthButton.setVisibility(View.VISIBLE);
            } else {
                nextMonthButton.setVisibility(View.INVISIBLE);
            }
            sendWeekSyncRequest(ActivityPedometer.this, "PMETER", rangeStart, rangeEnd);
        });

        // Does nothing at offset 0, which keeps navigation out of future months. Example: from -1
        // it moves to 0, reloads the current month and hides the button.
        nextMonthButton.setOnClickListener(view -> {
            if (dayOffset < 0) {
                nextMonthButton.setVisibility(View.VISIBLE);
                dayOffset++;
                Pair<String, String> range = DateUtils.getMonthRange(dayOffset);
                rangeStart = range.first;
                rangeEnd = range.second;
                periodData.clear();
                List<String> strings = DateUtils.getDatesBetweenStrings(rangeStart, rangeEnd);
                strings.add(rangeEnd);
                for (int i = 0; i < strings.size(); i++) {
                    String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", strings.get(i));
                    periodData.add(new WearableModelSyncToServer(reformattedDate, "0", "0"));
                }
                if (dayOffset < 0) {
                    nextMonthButton.setVisibility(View.VISIBLE);
                } else {
                    nextMonthButton.setVisibility(View.INVISIBLE);
                }
                sendWeekSyncRequest(ActivityPedometer.this, "PMETER", rangeStart, rangeEnd);
            }
        });

        weekDataText.setOnClickListener(view -> {
            Intent i = new Intent(ActivityPedometer.this, ActiveWeekDetailActivity.class);
            i.putExtra("WEARABLE", "PMETER");
            i.putExtra("TOTALWEEKACTIVE", totalWeekActive);
            i.putExtra("OUTOFWEEK", outOfWeeks);
            i.putExtra("policyExpired", policyExpired);
            startActivity(i);
        });
    }

    /**
     * Switches the metric to steps and reloads the selected period. Month uses rangeStart and
     * rangeEnd; week uses DateUtils.getWeekStartDate through six days later, seven rows in all.
     * Today only asks the server for the active-week counts and takes steps from local storage
     * through loadWearableSteps. Needs policyHolder set.
     */
    public final void refreshData() {

        heightInches = policyHolder.getHeightInches();
        heightFeet = policyHolder.getHeightFeet();
        weight = policyHolder.getWeight();

        int heightCM = (int) DateUtils.feetInchesToCm(ActivityPedometer.this.heightFeet, ActivityPedometer.this.heightInches);
        String debug_usr = "Weight: " + weight + ", Height: " + heightCM;

        // The summary sheet is hidden first. For the week period, onSuccess shows it again when
        // the server reports the current week active.
        healthWeekLayout.setVisibility(View.GONE);
        hideSummary();
        SyncPrefs.Companion.setSelectedMetric("STEPS");
        if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("TODAY")) {
            dataTitleText.setText(R.string.str_daily_steps);
        } else if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
            dataTitleText.setText(R.string.str_monthly_steps);
        } else {
            dataTitleText.setText(R.string.str_weekly_steps);
        }
        dataTitleIcon.setImageResource(R.drawable.ic_footsteps);

        // The underline marks the active metric tab; showCalories swaps it back.
        stepsText.setPaintFlags(stepsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        caloriesText.setPaintFlags(caloriesText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

        if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
            periodData.clear();
            List<String> strings = DateUtils.getDatesBetweenStrings(rangeStart, rangeEnd);
            strings.add(rangeEnd);
            for (int i = 0; i < strings.size(); i++) {
                String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", strings.get(i));
                periodData.add(new WearableModelSyncToServer(reformattedDate, "0", "0"));
            }
            sendWeekSyncRequest(ActivityPedometer.this, "PMETER", rangeStart, rangeEnd);
        } else if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK")) {
            periodData.clear();
            List<String> strings = DateUtils.getDatesBetweenStrings(DateUtils.getWeekStartDate(), DateUtils.addSixDays(DateUtils.getWeekStartDate()));
            strings.add(DateUtils.addSixDays(DateUtils.getWeekStartDate()));
            for (int i = 0; i < strings.size(); i++) {
                String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", strings.get(i));
                periodData.add(new WearableModelSyncToServer(reformattedDate, "0", "0"));
            }
            sendWeekSyncRequest(ActivityPedometer.this, "PMETER", DateUtils.getWeekStartDate(), DateUtils.addSixDays(DateUtils.getWeekStartDate()));
            AppLogger.error("date", DateUtils.getWeekStartDate() + DateUtils.addSixDays(DateUtils.getWeekStartDate()));
        } else {
            sendSyncRequest(ActivityPedometer.this, "PMETER", DateUtils.getWeekStartDate(),
                    DateUtils.addSixDays(DateUtils.getWeekStartDate()));
            loadWearableSteps();
        }
    }

    /**
     * Fills the totals, the headline number and the progress ring from SyncPrefs' metric and
     * period. Week and month sum every periodData row. Progress is total*100/target, truncated to
     * an int, with targets of 50000 steps and 900 calories for periods and 15000 and 300 for
     * today. The month ring shows only 100 or 0.
     */
    public final void updateSummary() {
        Double periodTarget;
        Double weeklySteps = 0.0, weeklyCalories = 0.0;

        if (SyncPrefs.Companion.getSelectedMetric().equalsIgnoreCase("STEPS")) {
            if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK")) {
                periodTarget = 50000.00;
            } else if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
                periodTarget = 50000.00;
            } else {
                periodTarget = 15000.00;
            }

            if (!SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("TODAY")) {

                // When periodData is empty, the texts, chart and ring keep whatever they showed
                // before.
                if (!periodData.isEmpty()) {
                    AppLogger.error("SELECTEDTIMETODAY", "TODAY");

                    renderChart(periodData);
                    for (int i = 0; i < periodData.size(); i++) {
                        String steps = periodData.get(i).getSteps_value();
                        weeklySteps += Double.valueOf(steps);
                    }
                    for (int i = 0; i < periodData.size(); i++) {
                        String cal = periodData.get(i).getCalorie_value();
                        weeklyCalories += Double.valueOf(cal);
                    }
                    // A "##" pattern prints no fraction digits, so values are rounded to whole
                    // numbers. Example: 12480.6 shows as "12481".
                    caloriesText.setText("" + new DecimalFormat("##").format(weeklyCalories));
                    stepsText.setText("" + new DecimalFormat("##").format(weeklySteps));
                    dataText.setText("" + new DecimalFormat("##").format(weeklySteps));
                    AppLogger.error("calorie", "" + weeklyCalories);
                    AppLogger.error("steps", "" + weeklySteps);

                    if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
                        if (weeklySteps > 0.0) {
                            // Resetting to 0 with no duration first makes each update animate up
                            // from an empty ring rather than from the last value.
                            circularProgressBar.setProgressWithAnimation(0, 0L);
                            circularProgressBar.setProgressWithAnimation(100, 2500L);
                        } else {
                            circularProgressBar.setProgressWithAnimation(0, 0L);
                            circularProgressBar.setProgressWithAnimation(0, 2500L);
                        }
                    } else {
                        // Example: 12500 weekly steps give 12500*100/50000 = 25. Totals above the
                        // target give values over 100, such as 60000 steps giving 120.
                        int progress = (int) ((weeklySteps * 100) / periodTarget);
                        circularProgressBar.setProgressWithAnimation(0, 0L);
                        circularProgressBar.setProgressWithAnimation(progress, 2500L);
                    }
                }
            } else {
                Double dailyStepsTarget = 15000.00;
                caloriesText.setText("" + new DecimalFormat("##").format(Double.valueOf(todayCalories)));
                stepsText.setText("" + new DecimalFormat("##").format(Double.valueOf(todaySteps)));
                dataText.setText("" + new DecimalFormat("##").format(Double.valueOf(todaySteps)));

                // Example: 4500 steps give 4500*100/15000 = 30. Double.valueOf throws if
                // todaySteps is not numeric.
                int progress = (int) ((Double.valueOf(todaySteps) * 100) / dailyStepsTarget);

                circularProgressBar.setProgressWithAnimation(0, 0L);
                circularProgressBar.setProgressWithAnimation(progress, 2500L);
            }
        } else {

            if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK")) {
                periodTarget = 900.00;
            } else if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
                periodTarget = 900.00;
            } else {
                periodTarget = 300.00;
            }

            if (!SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("TODAY")) {

                if (!periodData.isEmpty()) {

                    renderChart(periodData);
                    for (int i = 0; i < periodData.size(); i++) {
                        String steps = periodData.get(i).getSteps_value();
                        weeklySteps += Double.valueOf(steps);
                    }
                    for (int i = 0; i < periodData.size(); i++) {
                        String cal = periodData.get(i).getCalorie_value();
                        weeklyCalories += Double.valueOf(cal);
                    }
                    caloriesText.setText("" + new DecimalFormat("##").format(weeklyCalories));
                    stepsText.setText("" + new DecimalFormat("##").format(weeklySteps));
                    dataText.setText("" + new DecimalFormat("##").format(weeklyCalories));

                    if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
                        if (weeklyCalories > 0.0) {
                            circularProgressBar.setProgressWithAnimation(0, 0L);
                            circularProgressBar.setProgressWithAnimation(100, 2500L);
                        } else {
                            circularProgressBar.setProgressWithAnimation(0, 0L);
                            circularProgressBar.setProgressWithAnimation(0, 2500L);
                        }
                    } else {
                        // Example: 450 weekly calories give 450*100/900 = 50.
                        int progress = (int) ((weeklyCalories * 100) / periodTarget);
                        circularProgressBar.setProgressWithAnimation(0, 0L);
                        circularProgressBar.setProgressWithAnimation(progress, 2500L);
                    }
                }
            } else {
                Double dailyCaloriesTarget = 300.00;
                caloriesText.setText("" + new DecimalFormat("##").format(Double.valueOf(todayCalories)));
                stepsText.setText("" + new DecimalFormat("##").format(Double.valueOf(todaySteps)));
                dataText.setText("" + new DecimalFormat("##").format(Double.valueOf(todayCalories)));

                // Example: 150 calories today give 150*100/300 = 50.
                int progress = (int) ((Double.valueOf(todayCalories) * 100) / dailyCaloriesTarget);

                circularProgressBar.setProgressWithAnimation(0, 0L);
                circularProgressBar.setProgressWithAnimation(progress, 2500L);
            }
        }
    }

    /**
     * The period must be set before refreshData, since refreshData branches on it. The month shown
     * is the current rangeStart and rangeEnd, not necessarily this month.
     */
    public final void setMonthlyMode() {
        chartLayout.setVisibility(View.VISIBLE);
        hideSummary();
        SyncPrefs.Companion.setSelectedPeriod("MONTH");
        chartTitleText.setText(R.string.str_monthly_report);
        monthLayout.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.VISIBLE);
        refreshData();
    }

    /**
     * Hides the chart and month navigation, because today's view shows only the totals and the
     * ring.
     */
    public final void setDailyChartDetails() {
        chartLayout.setVisibility(View.GONE);
        hideSummary();
        SyncPrefs.Companion.setSelectedPeriod("TODAY");
        chartTitleText.setText(R.string.daily_report);
        monthLayout.setVisibility(View.GONE);
        barChart.setVisibility(View.GONE);
        refreshData();
    }

    /**
     * Unlike the daily and monthly modes, it does not call hideSummary itself; refreshData does
     * it.
     */
    public final void setWeeklyMode() {
        chartLayout.setVisibility(View.VISIBLE);
        SyncPrefs.Companion.setSelectedPeriod("WEEK");
        chartTitleText.setText(R.string.str_weekly_report);
        monthLayout.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);
        refreshData();
    }

    /**
     * The range sheet reports a position: 0 is today, 1 the week, 2 the month and 3 opens the
     * active-week detail screen. Other positions do nothing.
     */
    public final void showOptionsDialog() {
        TimeRangeSheet sheet = new TimeRangeSheet(new ItemClickListener() {
            @Override
            public void onItemClicked(int pos) {
                switch (pos) {
                    case 0:
                        setDailyChartDetails();
                        break;
                    case 1:
                        setWeeklyMode();
                        break;
                    case 2:
                        setMonthlyMode();
                        break;
                    case 3:
                        Intent i = new Intent(ActivityPedometer.this, ActiveWeekDetailActivity.class);
                        i.putExtra("WEARABLE", "PMETER");
                        i.putExtra("TOTALWEEKACTIVE", totalWeekActive);
                        i.putExtra("OUTOFWEEK", outOfWeeks);
                        i.putExtra("policyExpired", policyExpired);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter_right
                                , R.anim.exit_left);
                        break;
                }
            }

            @Override
            public void onItemSelected(String str) {

            }
        });
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * The loading dialog shown here is hidden by LoadingDialogUtil.hide in onSuccess, onFailure
     * and onError.
     */
    @Override
    public void onRequestStart(RequestType request_type) {
        showLoading();
    }

    /**
     * Logs a status line per request type. A failed upload (SYNC_WEARABLE_DATA) still calls
     * refreshData directly, so the screen loads figures, but that path does not go through
     * startSensorAndRefresh's sensor service start.
     */
    @Override
    public void onFailure(RequestType request_type, String message) {
        showMessage(this, message);
        if (request_type == RequestType.MHS_LINK_WEARABLE) {
            statusMessage = "Factory/LinkWearable :Error - " + message;
            AppUtils.logMessageWithMember(this, statusMessage);
        } else if (request_type == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA) {
            statusMessage = "Factory/SyncWearableData :Error - " + message;
            AppUtils.logMessageWithMember(this, statusMessage);
        } else if (request_type == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1) {
            statusMessage = "Factory/SyncWearableData :Error - " + message;
            AppUtils.logMessageWithMember(this, statusMessage);
        } else if (request_type == RequestType.MHS_DELINK_WEARABLE) {
            statusMessage = "Factory/DelinkWearable :Error - " + message;
            AppUtils.logMessageWithMember(this, statusMessage);
        } else if (request_type == RequestType.SYNC_WEARABLE_DATA) {
            statusMessage = "Factory/SyncWearableData :Error - " + message;
            AppUtils.logMessageWithMember(this, statusMessage);
            refreshData();
        }
        LoadingDialogUtil.hide();
    }

    @Override
    public void onError(RequestType request_type, String message) {
        LoadingDialogUtil.hide();
        showMessage(this, message);
    }

    /**
     * Dispatches each reply by request type. The link reply stores the link in preferences. The
     * two data replies update the active-week counts, and only MHS_WEEK_SYNC_WEARABLE_DATA merges
     * daily values for the chart. The de-link reply clears the link and closes the screen. The
     * upload reply moves on to the sensor service and a refresh.
     */
    @Override
    public void onSuccess(RequestType request_type, String jsonData) {
        super.onSuccess(request_type, jsonData);
        LoadingDialogUtil.hide();
        if (request_type == RequestType.MHS_LINK_WEARABLE) {
            statusMessage = "Factory/LinkWearable :Successful";
            AppUtils.logMessageWithMember(this, statusMessage);

            LinkWearableResponse linkResponse = new Gson().fromJson(jsonData, LinkWearableResponse.class);

            if (jsonData != null) {
                statusMessage = "Factory/LinkWearable :Response Received";
                AppUtils.logMessageWithMember(this, statusMessage);

                // Only a status code of 200 records the link. The stored health card, member id
                // and wearable type are what later reads of these preferences find.
                if (linkResponse.getStatus().getCode() == 200) {
                    AppPreferences.INSTANCE.put("linkhealthid", healthCardNumber);
                    AppPreferences.INSTANCE.put("linkmemberid", memberId);
                    AppPreferences.INSTANCE.put("WearableType", "PMETER");
                }
            } else {
                statusMessage = "Factory/LinkWearable :Response Null";
                AppUtils.logMessageWithMember(this, statusMessage);
            }
        } else if (request_type == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA) {
            statusMessage = "Factory/SyncWearableData :Successful";
            AppUtils.logMessageWithMember(this, statusMessage);

            String message = "kEvent:CallGetdata" + "," + "kCurrentTime:" + DateUtils.getCurrentDateTime() +
                    "," + "kMemId:" + String.valueOf(memberId) + "," + "kWearableName:PMETER" +
                    "," + "healthCardNo:" + healthCardNumber;

            GetSyncWearableDataResponse syncResponse = new Gson().fromJson(jsonData, GetSyncWearableDataResponse.class);
            AppUtils.logEventWithMember(this, message);
            if (jsonData != null) {
                statusMessage = "Factory/SyncWearableData :Response Received";
                AppUtils.logMessageWithMember(this, statusMessage);

                if (syncResponse.getStatus().getCode() == 200) {
                    if (syncResponse.getTotalWeekActiveWeek() != null) {
                        totalWeekActive = syncResponse.getTotalWeekActiveWeek();
                    }
                    if (syncResponse.getOutOfWeeks() != null) {
                        outOfWeeks = syncResponse.getOutOfWeeks();
                    }
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    String activeWeeksText = "You are " + totalWeekActive;
                    // Example: totalWeekActive "3" gives "You are 3" with length 9, so the red
                    // span covers index 8 to 9, the digit alone.
                    int length = activeWeeksText.length();
                    Spannable activeWeeksSpan = new SpannableString(activeWeeksText);
                    // highlight the active week count that follows "You are "
                    activeWeeksSpan.setSpan(new ForegroundColorSpan(Color.RED), 8, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(activeWeeksSpan);
                    String text2 = " Week(s) active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart.";
                    spannableString.append(text2);

                    weekDataText.setText(spannableString, TextView.BufferType.SPANNABLE);
                    // Only the week view shows the active-week layout, and only when the server
                    // sends "true". Any other period hides the summary.
                    if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK")) {
                        if (syncResponse.getIsCurrentWeekActive() != null) {
                            isCurrentWeekActive = syncResponse.getIsCurrentWeekActive();
                            if (isCurrentWeekActive.equalsIgnoreCase("true")) {
                                healthWeekLayout.setVisibility(View.VISIBLE);
                            } else {
                                healthWeekLayout.setVisibility(View.GONE);
                                hideSummary();
                            }
                        }
                    } else {
                        hideSummary();
                    }
                    // applySyncData runs in both branches. Only a non-empty reply replaces
                    // dataValues. Gson builds List fields as ArrayList, so the cast holds for
                    // parsed replies.
                    if (!syncResponse.getDataValue().isEmpty()) {
                        dataValues = (ArrayList<GetSyncWearableDataResponse.DataValue>) syncResponse.getDataValue();
                        applySyncData();
                    } else {
                        applySyncData();
                    }
                }
            } else {
                statusMessage = "Factory/SyncWearableData :Response Null";
                AppUtils.logMessageWithMember(this, statusMessage);
            }

        } else if (request_type == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1) {
            statusMessage = "Factory/SyncWearableData :Successful";
            AppUtils.logMessageWithMember(this, statusMessage);
            String message = "kEvent:CallGetdata" + "," + "kCurrentTime:" + DateUtils.getCurrentDateTime() +
                    "," + "kMemId:" + String.valueOf(memberId) + "," + "kWearableName:PMETER" +
                    "," + "healthCardNo:" + healthCardNumber;
            AppUtils.logEventWithMember(this, message);
            GetSyncWearableDataResponse syncResponse = new Gson().fromJson(jsonData, GetSyncWearableDataResponse.class);
            if (jsonData != null) {
                statusMessage = "Factory/SyncWearableData :Response Received";
                AppUtils.logMessageWithMember(this, statusMessage);

                if (syncResponse.getStatus().getCode() == 200) {
                    if (syncResponse.getTotalWeekActiveWeek() != null) {
                        totalWeekActive = syncResponse.getTotalWeekActiveWeek();
                    }
                    if (syncResponse.getOutOfWeeks() != null) {
                        outOfWeeks = syncResponse.getOutOfWeeks();
                    }
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    String activeWeeksText = "You are " + totalWeekActive;
                    int length = activeWeeksText.length();
                    Spannable activeWeeksSpan = new SpannableString(activeWeeksText);
                    activeWeeksSpan.setSpan(new ForegroundColorSpan(Color.RED), 8, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(activeWeeksSpan);
                    String text2 = " Week(s) active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart.";
                    spannableString.append(text2);

                    weekDataText.setText(spannableString, TextView.BufferType.SPANNABLE);

                }
            } else {
                statusMessage = "Factory/SyncWearableData :Response Null";
                AppUtils.logMessageWithMember(this, statusMessage);
            }

        } else if (request_type == RequestType.MHS_DELINK_WEARABLE) {
            statusMessage = "Factory/DelinkWearable :Successful";
            AppUtils.logMessageWithMember(this, statusMessage);

            Toast.makeText(this, "Your Wearable De-link Successfully!!!", Toast.LENGTH_LONG).show();
            AppPreferences.INSTANCE.put("userID", "");
            AppPreferences.INSTANCE.put("WearableType", "");
            AppPreferences.INSTANCE.put("isDisclaimer", false);
            AppPreferences.INSTANCE.put("linkmemberid", 0);
            AppPreferences.INSTANCE.put("linkhealthid", "");
            AppPreferences.INSTANCE.put("FROM", "");
            Intent service = new Intent(ActivityPedometer.this, SensorService.class);
            stopService(service);
            new StepsRepository(ActivityPedometer.this).clearAllSteps();
            ActivityPedometer.this.finish();
            ActivityPedometer.this.overridePendingTransition(R.anim.enter_left
                    , R.anim.exit_right);

        } else if (request_type == RequestType.SYNC_WEARABLE_DATA) {
            statusMessage = "Factory/SyncWearableData :Successful";
            AppUtils.logMessageWithMember(this, statusMessage);

            SyncWearableDataResponse uploadResponse = new Gson().fromJson(jsonData, SyncWearableDataResponse.class);

            AppUtils.logEventWithMember(this, "kEvent:SyncApi" + "," +
                    "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                    "kMemId:" + String.valueOf(memberId) + "," +
                    "kWearableName: Pedometer" + "," +
                    "healthCardNo:" + healthCardNumber + "," +
                    "date:" + lastSyncStart + "-" + lastSyncEnd);

            if (jsonData != null && uploadResponse != null) {
                statusMessage = "Factory/SyncWearableData :Response Received";
                AppUtils.logMessageWithMember(this, statusMessage);

                // The sensor service starts and the screen refreshes whatever the upload reply
                // holds. A failed upload is handled in onFailure, which still calls refreshData.
                startSensorAndRefresh();

            } else {
                statusMessage = "Factory/SyncWearableData :Response Null";
                AppUtils.logMessageWithMember(this, statusMessage);
                startSensorAndRefresh();
            }
        }
    }

    /**
     * Estimates the calories burned from the step count, body weight (kg) and height (cm).
     */
    public final String calculateCalories(int stepInput, int weightKg, int heightCm) {
        // The timestamp only goes into the log text built below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        String currentDateTime = sdf.format(new Date());
        // Locale.US forces a dot as the decimal separator. Callers parse the result with
        // Double.valueOf, which would reject the comma some default locales produce.
        DecimalFormat dfc = new DecimalFormat("#0.00", java.text.DecimalFormatSymbols.getInstance(Locale.US));
        // Example: 10000 steps, 70 kg and 170 cm give 70*2.2 = 154, then 170*0.415 = 70.55.
        // 160934.4/70.55 = 2281.14, and 0.57*154/2281.14*10000 = 384.81. The result is returned as
        // "384.81".
        double weightLbs = weightKg * 2.2;

        // The stride length in cm is 41.5% of height. Steps per mile divide the 160934.4 cm in a
        // mile by that stride.
        double strideLength = heightCm * .415;
        double cmPerMile = 160934.4;
        double stepsPerMile = cmPerMile / strideLength;

        double totalCalories = calorieFactor * weightLbs / stepsPerMile * stepInput;
        System.out.println("Calories burned: " + dfc.format(totalCalories) + " cal");
        // The distance is steps times stride in cm, divided by 100000 to give km. Example:
        // 10000*70.55/100000 = 7.06 km.
        System.out.println("Distance: " + dfc.format((stepInput * strideLength) / 100000) + " km");

        // An IOException while reading this external file, such as when it does not exist, is
        // caught and ignored, and the calculated figure is returned either way.
        File sdCard = Environment.getExternalStorageDirectory();
        File logFile = new File(sdCard.getPath() + "/Android/data/com.example.wellness/log/Pedometer_UserValue.txt");
        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(logFile))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
            String data = "Calorie " + totalCalories + ", Steps " + stepInput + ", Weight: " + weightKg + ", Height: " + heightCm + "," + currentDateTime;
            String combined = text.toString() + "\n" + data;
            AppLogger.error("cal", "" + text);
        } catch (IOException e) {
        }
        return "" + String.valueOf(dfc.format(totalCalories));
    }

    /**
     * Rebuilds today's calories from todaySteps and the current height and weight, then redraws.
     * Both todaySteps and weight go through Integer.parseInt, so a decimal weight such as "70.5"
     * throws NumberFormatException.
     */
    public final void recalculateCalories() {
        int heightCM = (int) DateUtils.feetInchesToCm(heightFeet, heightInches);
        todayCalories = calculateCalories(Integer.parseInt(todaySteps), Integer.parseInt(weight), heightCM);
        updateSummary();
    }

    /**
     * Today-view data source. The date range runs from today to today, and each day's stored count
     * goes into wearableSteps. Any exception from the lookup leaves that day at 0. The first entry
     * becomes todaySteps, and recalculateCalories then updates the summary.
     */
    public final void loadWearableSteps() {
        wearableSteps.clear();
        String today = DateUtils.getCurrentDate();
        List<String> strings = DateUtils.getDatesBetween(today, DateUtils.getCurrentDate());
        for (int i = 0; i < strings.size(); i++) {
            Double value = 0.0;
            try {
                value = (double) new StepsRepository(ActivityPedometer.this).getStepsByDate(strings.get(i)).steps;
            } catch (Exception ignore) {
                AppLogger.error("error", ignore + "");
            }
            // Math.round followed by the int cast gives a whole step count for the string value.
            Integer intValue = (int) Math.round(value);
            wearableSteps.add(new WearableModel(strings.get(i), "" + intValue));
        }
        if (!wearableSteps.isEmpty()) {
            todaySteps = wearableSteps.get(0).getValue();
        }
        recalculateCalories();
    }

    /**
     * Copies server values into periodData wherever the dates match, ignoring case. Both sides
     * must use the same date format, which here is dd-MM-yyyy. If the server repeats a date, the
     * later entry wins. With either list empty, nothing is copied and the summary is drawn from
     * the existing rows.
     */
    public final void applySyncData() {
        if (!periodData.isEmpty() && !dataValues.isEmpty()) {
            for (int i = 0; i < periodData.size(); i++) {
                for (int j = 0; j < dataValues.size(); j++) {
                    if (periodData.get(i).getDate().equalsIgnoreCase(dataValues.get(j).getDate())) {
                        periodData.get(i).setCalorie_value(dataValues.get(j).getCalorieValue());
                        periodData.get(i).setSteps_value(dataValues.get(j).getStepsValue());
                    }
                }
            }
            updateSummary();
        } else {
            updateSummary();
        }

    }

    /**
     * Used by the week summary tap: makes the layout and scroll view visible before expanding,
     * since a GONE view would show nothing.
     */
    public final void expandBottomSheet() {
        healthWeekLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Pairs with expandBottomSheet: hides both views and collapses the sheet so it cannot be
     * dragged back up.
     */
    public final void hideSummary() {
        healthWeekLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * barChart is bound here, not in initViews, so it is available only after loadPolicyDetails
     * reaches its final branch with valid height and weight.
     */
    public final void setupChart() {
        barChart = findViewById(R.id.chartPedometer);
        barChart.setOnChartValueSelectedListener(this);
        barChart.setDrawBarShadow(false);
        barChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(60);
        barChart.setScaleEnabled(false);
        barChart.setDrawGridBackground(false);
    }

    /**
     * Binds every view, reads the selected policy and user from SessionStore and registers this
     * activity as the ApiClient listener. It then either asks for the activity permission or goes
     * straight to loadPolicyDetails. The welcome text reads policyHolder, so a selected user is
     * required here.
     */
    public final void initViews() {
        AppPreferences.INSTANCE.put("sType", "PMETER");
        syncCallback = this;
        toolbar = findViewById(R.id.toolbarWearable);
        if (SessionStore.getSelectedPolicy(this) != null || SessionStore.getSelectedUser(this) != null) {
            policy = SessionStore.getSelectedPolicy(this);
            policyHolder = SessionStore.getSelectedUser(this);
            memberId = policyHolder.getId();
            healthCardNumber = policyHolder.getHealthCardNo();
            policyNo = policy.getPolicyNo();
            String title = getString(R.string.statistics) + "(" + policyNo + ")";
            setupToolbar(toolbar, title);
        }

        stepsLayout = findViewById(R.id.rlSteps);
        caloriesLayout = findViewById(R.id.rlCalorie);
        stepsText = findViewById(R.id.txtStepsPmeter);
        caloriesText = findViewById(R.id.txtCaloriesPmeter);
        chartTitleText = findViewById(R.id.txtTimeChart);
        moreButton = findViewById(R.id.ivMore);
        monthLayout = findViewById(R.id.rlMonth);
        monthLayout.setVisibility(View.GONE);
        monthText = findViewById(R.id.txtMonth);
        prevMonthButton = findViewById(R.id.ivPrevMonth);
        nextMonthButton = findViewById(R.id.ivNextMonth);
        nextMonthButton.setVisibility(View.INVISIBLE);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        bottomSheet = BottomSheetBehavior.from(nestedScrollView);
        closeButton = findViewById(R.id.ivClose);
        discountButton = findViewById(R.id.btnDiscount);
        healthWeekLayout = findViewById(R.id.llHealthWeek);
        weekDataText = findViewById(R.id.txtWeekData);
        dataTitleIcon = findViewById(R.id.ivDataTitle);
        circularProgressBar = findViewById(R.id.mCircleProgressView);
        dataTitleText = findViewById(R.id.txtDataTitle);
        dataText = findViewById(R.id.txtData);
        usernameText = findViewById(R.id.txtUsername);
        healthCardText = findViewById(R.id.txtHealthCardPedo);
        usernameText.setText("Welcome " + policyHolder.getFirstName());
        healthCardText.setText("[" + policyHolder.getHealthCardNo() + "]");
        chartLayout = findViewById(R.id.llChart);
        requestClient = new ApiClient(this, this);
        TextView tvWearable = findViewById(R.id.txtWerable);
        tvWearable.setText("You are connected to Pedometer.");

        // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (API 29), so older
        // versions skip the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestActivityPermission();
        } else {
            loadPolicyDetails();
        }
    }

    /**
     * Ends the upload stage. If SensorService is not running, it needs height and weight, asking
     * through the dialog when they are missing. Otherwise it starts the service with height in cm
     * and weight, then refreshes. If the service already runs, it only refreshes. Height counts as
     * missing only when feet and inches are both empty.
     */
    public final void startSensorAndRefresh() {
        isSyncing = false;
        if (refreshProfile) {
            heightInches = policyHolder.getHeightInches();
            heightFeet = policyHolder.getHeightFeet();
            weight = policyHolder.getWeight();
        }
        if (!DateUtils.isServiceRunning(SensorService.class, this)) {
            if (TextUtils.isEmpty(heightInches) && TextUtils.isEmpty(heightFeet)) {
                showHeightWeightDialog(false);
            } else if (TextUtils.isEmpty(weight)) {
                showHeightWeightDialog(true);
            } else {
                // feetInchesToCm returns a fractional value; the int cast truncates it before it
                // is sent as the HEIGHT extra.
                int heightCM = (int) DateUtils.feetInchesToCm(ActivityPedometer.this.heightFeet, ActivityPedometer.this.heightInches);
                Intent service = new Intent(getApplication(), SensorService.class);
                service.putExtra("HEIGHT", "" + heightCM);
                service.putExtra("WEIGHT", weight);
                // ContextCompat calls startForegroundService on Android 8 and later and plain
                // startService below that.
                androidx.core.content.ContextCompat.startForegroundService(this, service);

                refreshData();
            }

        } else {
            refreshData();
        }
    }

    /**
     * Setup entry point, reached after the permission check and again after each dialog
     * submission, so the link request is sent again each time. It fixes the sync window and expiry
     * state, resets the views to today's steps, and then either asks for missing height or weight
     * or starts the step upload.
     */
    public final void loadPolicyDetails() {
        startDate = policy.getStartDate();
        endDate = policy.getEndDate();
        if (!SyncPrefs.lastSyncDateWearable.isEmpty()) {
            startSyncDate = SyncPrefs.lastSyncDateWearable;
        } else {
            startSyncDate = DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", policy.getStartDate());
        }
        currentDate = DateUtils.getCurrentDate();
        String reformattedPolicyEndDate = DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", policy.getEndDate());
        // Once today is past the policy end date, uploads stop at the end date and policyExpired
        // also changes which branch syncSteps and buildSyncArray take.
        if (DateUtils.isDateAfter(DateUtils.getCurrentDate(), reformattedPolicyEndDate)) {
            currentDate = reformattedPolicyEndDate;
            policyExpired = true;
            Toast.makeText(this, "Policy is expired", Toast.LENGTH_SHORT).show();
        }
        Pair<String, String> range = DateUtils.getMonthRange(dayOffset);
        rangeStart = range.first;
        rangeEnd = range.second;
        // SyncPrefs keeps these values statically across activities, so each setup resets them to
        // the daily steps view.
        SyncPrefs.Companion.setSelectedPeriod("TODAY");
        SyncPrefs.Companion.setSelectedMetric("STEPS");
        // Sends the link request with this activity as the listener, which is how the
        // MHS_LINK_WEARABLE reply reaches onSuccess.
        DateUtils.linkWearable(this, String.valueOf(memberId), healthCardNumber, "PMETER", "", "", "", this);
        AppPreferences.INSTANCE.put("userID", "");
        AppPreferences.INSTANCE.put("WearableType", "PMETER");
        heightInches = policyHolder.getHeightInches();
        heightFeet = policyHolder.getHeightFeet();
        weight = policyHolder.getWeight();

        // A value of "0" counts as missing just like an empty string. Height is asked for before
        // weight, and each submission re-runs this method, so both are checked in turn.
        if (heightFeet.equalsIgnoreCase("0") || TextUtils.isEmpty(heightFeet)) {
            showHeightWeightDialog(false);
        } else if (weight.equalsIgnoreCase("0") || TextUtils.isEmpty(weight)) {
            showHeightWeightDialog(true);
        } else {
            // syncSteps runs first, and setupChart binds the chart once the upload work has been
            // started.
            syncSteps();
            setupChart();
        }

    }

    /**
     * Chooses between uploading stored days and going straight to the sensor service. An active
     * policy uploads from startSyncDate through today when today is later; an expired one uploads
     * through the end date unless that date is before startSyncDate. A startSyncDate equal to
     * today on an active policy has nothing to upload.
     */
    public final void syncSteps() {
        boolean startsToday = startSyncDate.equalsIgnoreCase(DateUtils.getCurrentDate());

        if (!startsToday && !policyExpired) {
            if (DateUtils.isDateAfter(currentDate, startSyncDate)) {
                AppUtils.logEventWithMember(this, "kEvent:callAPIForSyncSteps" + "," +
                        "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                        "kMemId:" + String.valueOf(memberId) + "," +
                        "kWearableName:PMETER" + "," +
                        "healthCardNo:" + healthCardNumber);
                wearableSteps.clear();
                List<String> strings = DateUtils.getDatesBetween(startSyncDate, DateUtils.getCurrentDate());
                for (int i = 0; i < strings.size(); i++) {
                    Double value = 0.0;
                    try {
                        value = (double) new StepsRepository(ActivityPedometer.this).getStepsByDate(strings.get(i)).steps;

                    } catch (Exception ignore) {
                        AppLogger.error("error", ignore + "");
                    }
                    Integer intValue = (int) Math.round(value);
                    wearableSteps.add(new WearableModel(strings.get(i), "" + intValue));
                }
                // The last collected day becomes todaySteps. computeCalories then converts every
                // day and leads into buildSyncArray and the upload.
                todaySteps = wearableSteps.get(wearableSteps.size() - 1).getValue();
                computeCalories();
            } else {
                AppUtils.logEventWithMember(this, "kEvent:callAPIForSyncSteps_if1" + "," +
                        "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                        "kMemId:" + String.valueOf(memberId) + "," +
                        "kWearableName:PMETER" + "," +
                        "healthCardNo:" + healthCardNumber);
                startSensorAndRefresh();
            }
        } else if (policyExpired) {
            // For an expired policy, nothing is uploaded when currentDate (the policy end date) is
            // before startSyncDate. Otherwise the stored days are collected and sent, the end date
            // included.
            if (!DateUtils.isDateAfter(currentDate, startSyncDate) && !currentDate.equalsIgnoreCase(startSyncDate)) {
                AppUtils.logEventWithMember(this, "kEvent:callAPIForSyncSteps_elseif_else" + "," +
                        "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                        "kMemId:" + String.valueOf(memberId) + "," +
                        "kWearableName:PMETER" + "," +
                        "healthCardNo:" + healthCardNumber);
                startSensorAndRefresh();
            } else {
                AppUtils.logEventWithMember(this, "kEvent:callAPIForSyncSteps_elseif_if" + "," +
                        "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                        "kMemId:" + String.valueOf(memberId) + "," +
                        "kWearableName:PMETER" + "," +
                        "healthCardNo:" + healthCardNumber);
                wearableSteps.clear();
                List<String> strings = DateUtils.getDatesBetween(startSyncDate, currentDate);
                for (int i = 0; i < strings.size(); i++) {
                    Double value = 0.0;
                    try {
                        value = (double) new StepsRepository(ActivityPedometer.this).getStepsByDate(strings.get(i)).steps;

                    } catch (Exception ignore) {
                        AppLogger.error("error", ignore + "");
                    }
                    Integer intValue = (int) Math.round(value);
                    wearableSteps.add(new WearableModel(strings.get(i), "" + intValue));
                }
                todaySteps = wearableSteps.get(wearableSteps.size() - 1).getValue();
                computeCalories();
            }
        } else {
            AppUtils.logEventWithMember(this, "kEvent:callAPIForSyncSteps_else" + "," +
                    "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                    "kMemId:" + String.valueOf(memberId) + "," +
                    "kWearableName:PMETER" + "," +
                    "healthCardNo:" + healthCardNumber);
            startSensorAndRefresh();
        }
    }

    /**
     * Sends syncList-style rows to the server as SYNC_WEARABLE_DATA. The end date is taken from
     * the last row, so the list must not be empty, which buildSyncArray checks. Rows are already
     * dated dd-MM-yyyy. The reply arrives in onSuccess or onFailure, and both continue to a
     * refresh.
     */
    public void sendSyncWearableData(Context context, String wearableName, String startDate, List<WearableModelSyncToServer> wearableModels) {
        AppUtils.logEventWithMember(this, "kEvent:callWearableDataSyncAPI" + "," +
                "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                "kMemId:" + String.valueOf(memberId) + "," +
                "kWearableName:PMETER" + "," +
                "healthCardNo:" + healthCardNumber);
        String endDate = wearableModels.get(wearableModels.size() - 1).getDate();
        lastSyncStart = startDate;
        lastSyncEnd = endDate;

        SyncWearableDataRequest syncWearableEntity = RequestUtils.syncWearableData(this,
                String.valueOf(memberId), healthCardNumber, DeviceInfo2.getAndroidId(context), wearableName, wearableName,
                policyNo, "true", startDate, endDate, wearableModels);
        statusMessage = "Factory/SyncWearableData :Calling";
        AppUtils.logMessageWithMember(this, statusMessage);
        requestClient.requestWithSyncTime(RequestType.SYNC_WEARABLE_DATA, "https://api.wellness.example/WellNessHEI/api/Factory/SyncWearableData", new Gson().toJson(syncWearableEntity));
        String logBody = new Gson().toJson(syncWearableEntity);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        String currentDateTime = sdf.format(new Date());

    }

    /**
     * Converts the requested range from yyyy-MM-dd and the policy dates from dd/MM/yyyy, both to
     * dd-MM-yyyy. It is tagged MHS_WEEK_SYNC_WEARABLE_DATA1, so the reply only updates the
     * active-week text.
     */
    public final void sendSyncRequest(Context context, String wearableName, String startDate, String endDate) {
        startDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", startDate);
        endDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", endDate);
        String policyStartDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", this.startDate);
        String policyEndDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", this.endDate);

        GetSyncWearableDataRequest syncWearableEntity = RequestUtils.getSyncWearableData(this,
                String.valueOf(memberId), healthCardNumber, wearableName, policyNo, policyStartDate,
                policyEndDate, startDate, endDate);
        statusMessage = "Factory/SyncWearableData :Calling";
        AppUtils.logMessageWithMember(this, statusMessage);

        requestClient.requestWithSyncTime(RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1, "https://api.wellness.example/WellNessHEI/api/Factory/GetSyncWearableData", new Gson().toJson(syncWearableEntity));
    }

    /**
     * Builds the same request body as sendSyncRequest. The difference is the request type, which
     * sends the reply to the onSuccess branch that merges daily values and redraws the chart.
     */
    public final void sendWeekSyncRequest(Context context, String wearableName, String startDate, String endDate) {
        startDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", startDate);
        endDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", endDate);
        String policyStartDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", this.startDate);
        String policyEndDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", this.endDate);

        GetSyncWearableDataRequest syncWearableEntity = RequestUtils.getSyncWearableData(this,
                String.valueOf(memberId), healthCardNumber, wearableName, policyNo, policyStartDate,
                policyEndDate, startDate, endDate);
        statusMessage = "Factory/SyncWearableData :Calling";
        AppUtils.logMessageWithMember(this, statusMessage);

        requestClient.requestWithSyncTime(RequestType.MHS_WEEK_SYNC_WEARABLE_DATA, "https://api.wellness.example/WellNessHEI/api/Factory/GetSyncWearableData", new Gson().toJson(syncWearableEntity));
    }

    /**
     * Turns each day in wearableSteps into whole-number calories at the same index, so
     * buildSyncArray can pair the two lists. Example: 10000 steps at 70 kg and 170 cm give
     * "384.81", which "##" rounds to "385".
     */
    public final void computeCalories() {
        AppUtils.logEventWithMember(this, "kEvent:callAPIForSyncCalorie" + "," +
                "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                "kMemId:" + String.valueOf(memberId) + "," +
                "kWearableName:PMETER" + "," +
                "healthCardNo:" + healthCardNumber);
        wearableCalories.clear();
        for (int i = 0; i < wearableSteps.size(); i++) {
            int heightCM = (int) DateUtils.feetInchesToCm(ActivityPedometer.this.heightFeet, ActivityPedometer.this.heightInches);
            Double value = Double.valueOf(calculateCalories(Integer.parseInt(wearableSteps.get(i).getValue()), Integer.parseInt(weight), heightCM));
            String strNumber = new DecimalFormat("##").format(value);
            wearableCalories.add(new WearableModel(wearableSteps.get(i).getDate(), "" + strNumber));
        }
        buildSyncArray();
    }

    /**
     * Pairs steps and calories by index into dd-MM-yyyy upload rows; the list is rebuilt only when
     * both lists have the same length. Example: on an active policy, four days ending today upload
     * the first three, starting at the first day.
     */
    public final void buildSyncArray() {

        AppUtils.logEventWithMember(this, "kEvent:createFinalArrayForSync" + "," +
                "kCurrentTime:" + DateUtils.getCurrentDateTime() + "," +
                "kMemId:" + String.valueOf(memberId) + "," +
                "kWearableName:PMETER" + "," +
                "healthCardNo:" + healthCardNumber);
        isSyncing = false;
        if (!wearableSteps.isEmpty() && !wearableCalories.isEmpty()) {
            if (wearableSteps.size() == wearableCalories.size()) {
                syncList.clear();
                for (int i = 0; i < wearableSteps.size(); i++) {
                    String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", wearableSteps.get(i).getDate());
                    syncList.add(new WearableModelSyncToServer(reformattedDate, wearableCalories.get(i).getValue(), wearableSteps.get(i).getValue()));
                }
            }
            String s = new Gson().toJson(syncList);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            String currentDateTime = sdf.format(new Date());

            // today's entry is still growing, so it is only sent once the policy has expired
            if (!policyExpired && !syncList.isEmpty()) {
                syncList.remove(syncList.size() - 1);
            }
            if (!syncList.isEmpty()) {
                sendSyncWearableData(this, "PMETER", syncList.get(0).getDate(), syncList);
            }
        }
    }

    /**
     * askWeight true asks for weight, false asks for height.
     */
    public final void showHeightWeightDialog(boolean askWeight) {

        // The dialog returns entered values as view tags keyed by the field ids. They are stored
        // in the fields and in policyHolder, refreshProfile is set to false, and loadPolicyDetails
        // re-runs the checks. onClosed and onCancelled are empty, so dismissing the dialog leaves
        // setup where it stopped.
        CalorieBurnDialog dialog = new CalorieBurnDialog(this, new DialogActionListener() {
            @Override
            public void onSubmitted(View view) {

                if (askWeight) {
                    weight = (String) view.getTag(R.id.weight);
                    policyHolder.setWeight(weight);
                } else {
                    heightFeet = (String) view.getTag(R.id.edtFeet);
                    heightInches = (String) view.getTag(R.id.edtInches);
                    policyHolder.setHeightFeet(heightFeet);
                    policyHolder.setHeightInches(heightInches);
                    AppLogger.error("mHeightFeet", heightFeet + "");
                    AppLogger.error("mHeightInches", heightInches + "");
                    AppLogger.error("sems", extraValue + "");
                }

                refreshProfile = false;
                loadPolicyDetails();
            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onCancelled(View view) {

            }
        }, askWeight, true);
        dialog.show();

    }

    /**
     * Switches to calories and redraws from data already loaded, without a new request. The steps
     * tab, by contrast, goes through refreshData.
     */
    public final void showCalories() {
        SyncPrefs.Companion.setSelectedMetric("CALORIES");
        if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("TODAY")) {
            dataTitleText.setText(R.string.str_daily_calories);
        } else if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
            dataTitleText.setText(R.string.str_monthly_calories);
        } else {
            dataTitleText.setText(R.string.str_weekly_calories);
        }
        dataTitleIcon.setImageResource(R.drawable.ic_calorie);
        stepsText.setPaintFlags(stepsText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        caloriesText.setPaintFlags(caloriesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        updateSummary();
    }

    /**
     * Only logs where the selected bar lies: its pixel bounds, its position on the left axis and
     * the visible x range. The MPPointF comes from the library's pool and is returned with
     * recycleInstance after use.
     */
    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
        if (e == null)
            return;

        RectF bounds = chartBounds;
        barChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = barChart.getPosition(e, YAxis.AxisDependency.LEFT);

        AppLogger.error("bounds", bounds.toString());
        AppLogger.error("position", position.toString());
        AppLogger.error("x-index", "low: " + barChart.getLowestVisibleX() + ", high: "
                + barChart.getHighestVisibleX());

        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }

    public final void showLoading() {
        LoadingDialogUtil.show(this, false, this.getString(R.string.ld_Loading));
    }

    /**
     * Hidden for today. Otherwise it draws one bar per periodData row at x 0, 1, 2 and so on,
     * using steps or calories according to the metric. Labels are weekday abbreviations for the
     * week and day numbers for the month. The x-axis formatter and the marker read these labels by
     * index.
     */
    public final void renderChart(ArrayList<WearableModelSyncToServer> periodData) {

        if (!SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("TODAY")) {
            barChart.clear();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
            barChart.animateY(1000);
            barChart.setVisibility(View.VISIBLE);
            ArrayList<BarEntry> values = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            labels.clear();

            switch (SyncPrefs.Companion.getSelectedMetric()) {
                case "STEPS":
                    int j = 0;
                    for (WearableModelSyncToServer step : periodData) {
                        float stepsValue = Float.parseFloat(step.getSteps_value());
                        values.add(new BarEntry(j, stepsValue));
                        labels.add(SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK") ? DateUtils.reformatDate("dd-MM-yyyy", "EEE", step.getDate()) : DateUtils.reformatDate("dd-MM-yyyy", "dd", step.getDate()));
                        j++;
                    }
                    break;
                case "CALORIES":
                    int k = 0;
                    for (WearableModelSyncToServer calorie : periodData) {
                        float calorieValue = Float.parseFloat(calorie.getCalorie_value());
                        values.add(new BarEntry(k, calorieValue));
                        labels.add(SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK") ? DateUtils.reformatDate("dd-MM-yyyy", "EEE", calorie.getDate()) : DateUtils.reformatDate("dd-MM-yyyy", "dd", calorie.getDate()));
                        k++;
                    }
                    break;
            }

            BarDataSet set;

            switch (SyncPrefs.Companion.getSelectedMetric()) {
                case "STEPS":
                    set = new BarDataSet(values, "Steps Chart");
                    break;
                case "CALORIES":
                    set = new BarDataSet(values, "Calories Chart");
                    break;
                default:
                    set = new BarDataSet(values, "Chart");
                    break;
            }
            set.setColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.colorGreenWearableDark, null));
            set.setDrawValues(false);
            BarData data = new BarData(set);
            data.setBarWidth(0.2f);
            barChart.setData(data);
            barChart.setFitBars(true);
            barChart.notifyDataSetChanged();
            barChart.fitScreen();
            // A minimum x scale of 4 keeps a month zoomed in, so about a quarter of it is shown at
            // a time. For example, roughly 7 or 8 of 30 bars fit at once.
            if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("MONTH")) {
                barChart.setScaleMinima(4f, 0);
            } else if (SyncPrefs.Companion.getSelectedPeriod().equalsIgnoreCase("WEEK")) {
                barChart.setScaleMinima(0, 0);
            }

            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-45f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    // The axis value is truncated to an index. Positions past the last label print
                    // blank instead of throwing.
                    if ((int) value < labels.size()) {
                        return labels.get((int) value);
                    } else {
                        return "";
                    }
                }
            });

            AxisBase leftAxis = barChart.getAxisLeft();
            leftAxis.setAxisMinimum(0f);
            // The left axis starts at 0 and is forced to exactly 4 labels; the right axis is
            // turned off.
            leftAxis.setLabelCount(4, true);

            barChart.getAxisRight().setEnabled(false);

            barChart.setDrawValueAboveBar(false);

            CustomMarkerView mv = new CustomMarkerView(this, R.layout.marker_view, labels, SyncPrefs.Companion.getSelectedMetric());

            barChart.setMarker(mv);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
            // The month caption is built from rangeStart, so it follows the month buttons.
            monthText.setText(DateUtils.reformatDate("yyyy-MM-dd", "MMM-yyyy", rangeStart));
        } else {
            barChart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Granting the permission continues setup through loadPolicyDetails. Denying it clears the
     * stored wearable type and closes the screen.
     */
    public final void requestActivityPermission() {
        startPermissionCheck(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                loadPolicyDetails();
            }

            @Override
            public void onDenied(String[] deniedPermissions) {

                Toast.makeText(ActivityPedometer.this, "You can not awail pedometer feature without enabling this permisson.", Toast.LENGTH_LONG).show();
                finish();
                AppPreferences.INSTANCE.put("WearableType", "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the opposite slide of the one used when opening the detail screen, so the screen
        // leaves toward the right.
        overridePendingTransition(R.anim.enter_left
                , R.anim.exit_right);
    }

    /**
     * setContentView must come first, since initViews finds views in that layout. setupListeners
     * then attaches to the views initViews bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer);
        initViews();
        setupListeners();
        AppUtils.logEventWithMember(this, TAG);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delink, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The de-link request is sent only from the dialog's onNegative callback; onPositive just
        // dismisses. The reply is handled in onSuccess under MHS_DELINK_WEARABLE. The method
        // returns true for every item.
        if (id == R.id.action_delink) {
            AlertDialogManager.showYesNoDialog(ActivityPedometer.this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    DateUtils.delinkWearable(ActivityPedometer.this, String.valueOf(ActivityPedometer.this.memberId), healthCardNumber, syncCallback);
                }
            }, "De-link", "Are you sure want De-Link wearable?", true);
        }
        return true;
    }

}
