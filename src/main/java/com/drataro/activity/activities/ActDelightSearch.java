/*
 * Search screen for partner offers: it loads states, offer categories and the partner list from
 * remote endpoints, fills three spinners, and sends the user's choices to ActDelightResult as
 * intent extras. onCreate binds the layout, then initViews builds the placeholder lists and fires
 * the requests, and setupListeners wires the controls. The fields state, city, category and
 * distance are shared: the listeners and the seek bar write them, and startResultActivity reads
 * them. API replies come back through the ApiListener callbacks, which replace the spinner lists
 * and hide the loading dialog that onRequestStart shows.
 */
package com.drataro.activity.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.CityMaster;
import com.drataro.activity.model.StateMaster;
import com.drataro.activity.model.request.ReqCityMaster;
import com.drataro.activity.model.request.ReqStateMaster;
import com.drataro.activity.model.response.ResCityMaster;
import com.drataro.activity.model.response.ResCustomerDelight;
import com.drataro.activity.model.response.ResDelightCategory;
import com.drataro.activity.model.response.ResStateMaster;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.CityArrayAdapter;
import app.adapters.StateMasterAdapter;
import app.ui.binding.SearchBindingBase;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.api.request.ApiClient;
import app.repository.CustomerDelightRepository;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ActDelightSearch extends BaseActivity implements View.OnClickListener, ApiListener {

    /**
     * Used as the log tag and as the event name passed to logEvent in onCreate.
     */
    public static final String TAG = ActDelightSearch.class.getSimpleName();
    public Context context;
    public SearchBindingBase binding;
    /**
     * Index 0 always holds the "Select State" placeholder, so a spinner position maps straight to
     * states.get(position).
     */
    public ArrayList<StateMaster> states;
    public ArrayList<CityMaster> cities;
    /**
     * An empty string means no choice yet; city and state are sent as empty extras in that case.
     */
    public String city = "";
    public String state = "";
    public String category = "";
    /**
     * Kept as text because it is passed as a string extra; the default "1" matches the seek bar's
     * enforced minimum of 1 KM.
     */
    public String distance = "1";
    /**
     * Same layout as states: index 0 is the "Select Category" prompt, and real categories start at
     * index 1.
     */
    public List<String> categories;

    /**
     * LiveData observer for the repository's category list. A null list leaves the spinner as it
     * is. Otherwise categories now refers to the given list, with the prompt inserted at index 0
     * before a fresh adapter is set. The DELIGHT_CATEGORY reply in onSuccess fills the same
     * spinner, so whichever arrives last wins.
     */
    private void populateCategorySpinner(List listCategory) {
        if (listCategory != null) {
            AppLogger.info(TAG, String.valueOf(listCategory.size()));
            categories = new ArrayList<>();
            categories = listCategory;
            categories.add(0, "Select Category");

            ArrayAdapter categoryAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, categories);
            binding.spnChangeType.setAdapter(categoryAdapter);
        }
    }

    /**
     * IME action handler for the keyword box; it mirrors the ivSearch branch of onClick.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (binding.edtPinCode.getText().toString().trim().isEmpty()) {
                showMessage(context, getString(R.string.please_enter_text));
            } else {
                startResultActivity(true);
            }

            // The search action is consumed even when the box is empty, so the keyboard does not
            // run its default action; any other action returns false and is handled normally.
            return true;
        }
        return false;
    }

    /**
     * isDistanceSearch is true for the keyword searches (ivSearch or the IME search key) and false
     * for the category search button. The state, city, category and distance values are sent as
     * they stand, so unchosen ones go out as "" and distance goes out as at least "1".
     */
    public final void startResultActivity(boolean isDistanceSearch) {
        Intent intent = new Intent(context, ActDelightResult.class);
        // The keyword extra is read from edtPinCode, and the pin-code extra below is read from
        // edtSearch.
        intent.putExtra("delightKeyword", binding.edtPinCode.getText().toString().trim());
        intent.putExtra("delightCategory", category);
        intent.putExtra("delightPinCode", binding.edtSearch.getText().toString().trim());
        intent.putExtra("delightState", state);
        intent.putExtra("delightCity", city);
        intent.putExtra("delightDistance", distance);
        intent.putExtra("isDistanceSearch", isDistanceSearch);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Shown on entry until the user declines. Accept only dismisses, so the dialog appears again
     * on the next visit. Decline stores showDelight = "1", which makes the check in initViews skip
     * it from then on.
     */
    public final void showDelightInfoDialog() {
        final Dialog dialog = AlertDialogManager.createTopDialogUnsized(context, R.layout.custom_dialog_delight_info);
        Button btnDecline = (AppCompatButton) dialog.findViewById(R.id.btnDecline);
        Button btnAccept = (AppCompatButton) dialog.findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(v -> dialog.dismiss());
        btnDecline.setOnClickListener(v -> {
            dialog.dismiss();
            AppPreferences.INSTANCE.put("showDelight","1");
        });
        dialog.show();
    }

    public final void loadCategories() {
        CustomerDelightRepository customerDelightRepository
                = new CustomerDelightRepository(context);
        // The observer is bound to this activity's lifecycle, so populateCategorySpinner runs only
        // while the screen is active and again whenever the repository data changes.
        customerDelightRepository.getDelightCategories()
                .observe(this, this::populateCategorySpinner);
    }

    /**
     * Must run after initViews, because the spinner listeners index into states, cities and
     * categories, which initViews creates.
     */
    public final void setupListeners() {
        binding.btnSearch.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        // The lambda forwards to handleEditorAction, whose return value tells the framework
        // whether the key event was consumed.
        binding.edtPinCode.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        binding.sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The field and the label are updated before the clamp. Example: dragging to 0
                // first sets "0" and "0 KM", then setProgress(1) below re-enters this callback
                // with progress 1 and leaves distance at "1" and "1 KM".
                distance = String.valueOf(progress);
                binding.tvOr.setText(distance + " KM");

                // Distance never goes below 1 KM
                if (progress == 0) {
                    binding.sbDistance.setProgress(1);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppLogger.info(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppLogger.info(TAG, "onStopTrackingTouch");
            }
        });
        binding.spnDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and triggers no request.
                if (position != 0) {
                    StateMaster selectedState = states.get(position);
                    state = selectedState.getStateName();
                    // The city is cleared because the old city belongs to the previous state; the
                    // CITY_MASTER reply then replaces the city spinner's list.
                    city = "";
                    // The request body is the Gson JSON of a fixed type string plus the chosen
                    // state's name.
                    ReqCityMaster reqCityMaster = new ReqCityMaster("CashlessHospital", selectedState.getStateName());
                    Gson gson = new Gson();
                    String jsonRequest = gson.toJson(reqCityMaster);
                    new ApiClient(ActDelightSearch.this, context)
                            .postRequest(RequestType.CITY_MASTER,
                                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/Cities", jsonRequest);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        binding.spnChangeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Only a real category is stored, so validateCategory fails until the user
                    // picks something past the prompt.
                    category = categories.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        binding.spnLinkedPolicy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // This reads the cities list as set by the latest CITY_MASTER reply, so
                    // positions line up with the adapter built from that same list.
                    CityMaster selectedCity = cities.get(position);
                    city = selectedCity.getCityName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Needs binding and context set first. It sets up each spinner with just its placeholder so
     * positions are valid before any reply. It then posts the state, category and partner
     * requests; their results arrive in onSuccess.
     */
    public final void initViews() {
        setupToolbar(binding.toolbar.toolbar, getResources().getString(R.string.title_delights));
        categories = new ArrayList<>();
        categories.add("Select Category");
        ArrayAdapter categoryAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, categories);
        binding.spnChangeType.setAdapter(categoryAdapter);
        states = new ArrayList<>();
        cities = new ArrayList<>();
        // These placeholders keep index 0 as a prompt until the STATE_MASTER and CITY_MASTER
        // replies replace the lists.
        states.add(new StateMaster("Select State"));
        cities.add(new CityMaster("Select City"));
        StateMasterAdapter stateMasterAdapter = new StateMasterAdapter(context, R.layout.row_spinner_policy, states);
        CityArrayAdapter cityMasterAdapter = new CityArrayAdapter(context, R.layout.row_spinner_policy, cities);
        binding.spnDocType.setAdapter(stateMasterAdapter);
        binding.spnLinkedPolicy.setAdapter(cityMasterAdapter);
        ReqStateMaster reqStateMaster = new ReqStateMaster("CashlessHospital");
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(reqStateMaster);
        new ApiClient(ActDelightSearch.this, context)
                .postRequest(RequestType.STATE_MASTER,
                        "https://mobility.insurer.example/iponativeAPI/ServiceAPI/StateMaster", jsonRequest);

        // The category and partner requests send an empty body, with no filter.
        new ApiClient(ActDelightSearch.this, context)
                .postRequest(RequestType.DELIGHT_CATEGORY,
                        "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCustomerDelightCategory", "");
        new ApiClient(ActDelightSearch.this, context)
                .postRequest(RequestType.GET_CUSTOMER_DELIGHT,
                        "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCustomerDelight", "");
        // This loads categories from the repository as well as from the network, so the spinner
        // can fill before or without the DELIGHT_CATEGORY reply.
        loadCategories();

        // The default "0" means a first visit shows the info dialog; only the Decline button
        // changes the stored value.
        if (AppPreferences.INSTANCE.getString("showDelight","0").equals("0")) {
            showDelightInfoDialog();
        }
    }

    /**
     * Example: if the user never leaves the prompt, category stays "", the select-category message
     * is shown and false stops the search.
     */
    public final boolean validateCategory() {
        if (TextUtils.isEmpty(category)) {
            showMessage(context, getString(R.string.select_category));
            return false;
        } else return true;
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // The loading dialog shown here is hidden by onFailure, onError and onSuccess.
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String responseBody) {
        LoadingDialogUtil.hide();
        showMessage(context, responseBody);
    }

    @Override
    public void onError(RequestType requestType, String errorResponse) {
        LoadingDialogUtil.hide();
        showMessage(context, errorResponse);
    }

    /**
     * This plays the reverse of the slide-in animation used when the screen was opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * btnSearch runs a category search and needs a chosen category. ivSearch runs a keyword search
     * and needs non-blank text in edtPinCode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSearch) {
            if (validateCategory()) {
                startResultActivity(false);
            }
        } else if (id == R.id.ivSearch) {
            if (binding.edtPinCode.getText().toString().trim().isEmpty()) {
                showMessage(context, getString(R.string.please_enter_text));
            } else {
                startResultActivity(true);
            }
        }
    }

    /**
     * Any exception during setup is logged instead of crashing, which can leave the screen only
     * partly set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            logEvent(TAG);
            setContentView(R.layout.act_delight_search);
            binding = DataBindingUtil.setContentView(this, R.layout.act_delight_search);
            // context is assigned before initViews because the adapters, requests and dialog there
            // all use it.
            context = this;
            initViews();
            setupListeners();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * The notification icon must be a LayerDrawable, because the count stored under notiCount
     * (default "0") is drawn on it as a badge.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        String noti = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, noti);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button closes this screen with the back-style animation.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else {
            if (id == R.id.action_notification) {
                // Notifications open only for a logged-in user; otherwise a login prompt is shown.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    Intent mIntent = new Intent(context, ActNotifications.class);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
            }
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Every reply type first hides the loading dialog. Each list reply is parsed with Gson, gets
     * its placeholder prepended at index 0 and gets a new adapter, so spinner positions keep
     * matching list indexes.
     */
    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.STATE_MASTER) {
            Gson gson = new Gson();
            ResStateMaster responseBase = gson.fromJson(response, ResStateMaster.class);
            states = new ArrayList<>();
            states = responseBase.getExtraData().getStateMasterArrayList();
            // Adding the prompt back keeps position 0 as "Select State", which the state listener
            // ignores.
            states.add(0, new StateMaster("Select State"));
            StateMasterAdapter stateMasterAdapter = new StateMasterAdapter(context, R.layout.row_spinner_policy, states);
            binding.spnDocType.setAdapter(stateMasterAdapter);
        } else if (requestType == RequestType.CITY_MASTER) {
            Gson gson = new Gson();
            ResCityMaster responseBase = gson.fromJson(response, ResCityMaster.class);
            cities = new ArrayList<>();
            cities = responseBase.getExtraData().getCityMasterArrayList();
            cities.add(0, new CityMaster("Select City"));
            CityArrayAdapter cityArrayAdapter = new CityArrayAdapter(context, R.layout.row_spinner_policy, cities);
            binding.spnLinkedPolicy.setAdapter(cityArrayAdapter);
        } else if (requestType == RequestType.DELIGHT_CATEGORY) {
            Gson gson = new Gson();
            ResDelightCategory responseBase = gson.fromJson(response, ResDelightCategory.class);
            categories = new ArrayList<>();
            // This replaces any list that populateCategorySpinner set; the prompt is then re-added
            // at index 0.
            categories = responseBase.getExtraData().getDelightCategoryList();
            categories.add(0, "Select Category");

            ArrayAdapter categoryAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, categories);
            binding.spnChangeType.setAdapter(categoryAdapter);
        } else if (requestType == RequestType.GET_CUSTOMER_DELIGHT) {
            // The partners are kept for the search, dated only when some came back.
            List partners = new Gson().fromJson(response, ResCustomerDelight.class).getExtraData().getCustomerDelightArrayList();
            if (!partners.isEmpty()) {
                new CustomerDelightRepository(context).insertAll(partners);
                AppPreferences.INSTANCE.put("sync_customerDelight", DateUtils.getCurrentDate());
            }
        }
    }
}
