/*
 * Shows the user's emergency contacts and one or two toll-free numbers that can be dialed from the
 * screen. initViews reads the toll-free number from the launching intent, falls back to the "PREF"
 * shared preferences when that extra is empty, and then starts observing the stored contacts
 * through EmergencyNumbersViewModel. The observer and the dialog listeners are separate classes
 * that receive this activity, and the static get and set accessors expose its contacts, adapter,
 * context and list to them. Adding a contact starts a contacts permission check handled by
 * ContactsPermissionCallback, and is refused with a message once the list already holds five
 * entries.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import com.drataro.activity.R;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.common.adapter.EmergencyNumbersAdapter;
import app.core.common.data.entity.EmergencyNumber;
import app.core.common.data.viewmodel.EmergencyNumbersViewModel;
import app.core.common.ui.AddNumberClickListener;
import app.core.activity.BaseActivity;
import app.core.common.ui.CancelDialogClickListener;
import app.core.common.ui.ContactsPermissionCallback;
import app.core.common.ui.EmergencyNumbersObserver;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.util.ArrayList;

public class ActManageNumbers extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActManageNumbers.class.getSimpleName();

    public Button addContactButton;
    public RecyclerView contactsList;
    /**
     * Created empty in initViews and replaced through setContactsOf. Its size decides whether
     * another contact may be added.
     */
    public ArrayList<EmergencyNumber> contacts;
    public EmergencyNumbersAdapter adapter;
    public String emergencyNumber = "";
    public ImageView tollFreeIcon,secondaryTollFreeIcon;
    public TextView tollFreeText,secondaryTollFreeText;
    public LinearLayout secondaryTollFreeLayout;
    /**
     * Set to this in onCreate before initViews, because initViews, observeContacts and the dialog
     * all use it.
     */
    public Context context;

    // Accessors used by the observer and dialog listeners
    public static ArrayList getContactsOf(ActManageNumbers numbers) {
        return numbers.contacts;
    }

    public static EmergencyNumbersAdapter getAdapterOf(ActManageNumbers numbers) {
        return numbers.adapter;
    }

    public static Context getContextOf(ActManageNumbers numbers) {
        return numbers.context;
    }

    public static RecyclerView getContactsListOf(ActManageNumbers numbers) {
        return numbers.contactsList;
    }

    public static void showAddNumberDialogFor(ActManageNumbers numbers) {
        numbers.showAddNumberDialog();
    }

    public static ArrayList setContactsOf(ActManageNumbers numbers, ArrayList contacts) {
        numbers.contacts = contacts;
        return contacts;
    }

    public static EmergencyNumbersAdapter setAdapterOf(ActManageNumbers numbers, EmergencyNumbersAdapter adapter) {
        numbers.adapter = adapter;
        return adapter;
    }

    public final void requestContactPermissions() {

        // Both contact permissions are requested together. The outcome goes to
        // ContactsPermissionCallback, which is given this activity.
        startPermissionCheck(new String[] {"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, false, new ContactsPermissionCallback(this));
    }

    public final void setClickListeners() {

        addContactButton.setOnClickListener(this);
        tollFreeText.setOnClickListener(this);
        secondaryTollFreeText.setOnClickListener(this);
        tollFreeIcon.setOnClickListener(this);
        secondaryTollFreeIcon.setOnClickListener(this);
    }

    public final void initViews() {

        tollFreeIcon = findViewById(R.id.ivTollFreeNo);
        secondaryTollFreeLayout = findViewById(R.id.llTollfreesecond);
        secondaryTollFreeText = findViewById(R.id.tvTollFreeNoSecond);
        secondaryTollFreeIcon = findViewById(R.id.ivTollFreeNoSecond);

        tollFreeText = (TextView) findViewById(R.id.tvTollFreeNo);
        tollFreeText = (TextView) findViewById(R.id.tvTollFreeNo);

        Intent intent = getIntent();
        // Null when the extra is absent. In that case the whole toll-free block below is skipped
        // and those views keep their layout defaults.
        emergencyNumber = intent.getStringExtra("emgAssNo");

        if (emergencyNumber != null) {
            // An empty extra falls back to the stored "emgAssNo". The second lookup with a ""
            // default turns a missing preference into an empty string, so the equals and contains
            // calls below never get null.
            if (emergencyNumber.length() == 0) {

                SharedPreferences myPrefs = getSharedPreferences("PREF", MODE_PRIVATE);
                emergencyNumber = myPrefs.getString("emgAssNo", null);

                if (emergencyNumber == null) {
                    emergencyNumber = myPrefs.getString("emgAssNo", "");
                }
            }
            // The first dial icon appears only for a non-empty number.
            if(!emergencyNumber.equals(""))
                tollFreeIcon.setVisibility(View.VISIBLE);

            // A "/" marks two numbers. For example, "111/222" shows the second row and splits into
            // "111" and "222", with "111" going to secondaryTollFreeText and "222" to
            // tollFreeText.
            if (emergencyNumber.contains("/")) {
                secondaryTollFreeLayout.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(emergencyNumber)){
                    String[] separated = emergencyNumber.split("/");
                    String primaryTollFreeNumber = separated[0]; // First Contact no
                    String secondaryTollFreeNumber = separated[1]; // Second Contact no
                    secondaryTollFreeText.setText(primaryTollFreeNumber);
                    tollFreeText.setText(secondaryTollFreeNumber);
                }
            } else {
                // A single number goes into tollFreeText, and the second row is hidden.
                secondaryTollFreeLayout.setVisibility(View.GONE);
                tollFreeText.setText(emergencyNumber);
            }
        }
        addContactButton = (Button) findViewById(R.id.btnAddNewContact);
        contactsList = (RecyclerView) findViewById(R.id.rvEmgNumbers);
        // Relies on context having been set in onCreate before initViews runs.
        contactsList.setLayoutManager(new LinearLayoutManager(context));

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_mng_con));

        // Created before observeContacts so the list exists before the observer can deliver stored
        // contacts.
        contacts = new ArrayList<>();

        observeContacts();
    }

    public void observeContacts() {

        EmergencyNumbersViewModel emergencyNumbersViewModel = new EmergencyNumbersViewModel(context);
        // A new view model is built with the activity context on each call. Its getAll() result is
        // observed with this activity as the owner.
        emergencyNumbersViewModel.getAll().observe(this, new EmergencyNumbersObserver(this));
    }

    public final void showAddNumberDialog() {

        // The listeners on both buttons receive the dialog itself, and the add listener also gets
        // the name and number fields to read from.
        AppCompatDialog dialog = AlertDialogManager.createCustomDialog(context, R.layout.custom_dialog_add_number);

        EditText name_field = (EditText) dialog.findViewById(R.id.edtName);
        EditText num_field = (EditText) dialog.findViewById(R.id.edtNumber);
        Button cancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button add = (Button) dialog.findViewById(R.id.btnAdd);

        add.setOnClickListener(new AddNumberClickListener(this, name_field, num_field, dialog));

        cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnAddNewContact:
                // The cap is checked against the current list size. At five or more, a snackbar
                // message appears instead of the permission request.
                if (contacts.size() < 5){
                    requestContactPermissions();
                }else {
                    showMessage(context, "You Can Add Maximum 5 Contacts");
                }

                break;
            case R.id.tvTollFreeNo:
                // The text and the icon of a row dial the same number, read from the displayed
                // text at the moment of the tap.
                AppUtils.dialNumber(context, tollFreeText.getText().toString());
                break;
            case R.id.tvTollFreeNoSecond:
                AppUtils.dialNumber(context, secondaryTollFreeText.getText().toString());
                break;
            case R.id.ivTollFreeNo:
                AppUtils.dialNumber(context, tollFreeText.getText().toString());
                break;
            case R.id.ivTollFreeNoSecond:
                AppUtils.dialNumber(context, secondaryTollFreeText.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            logEvent(TAG);

            setContentView(R.layout.act_manage_contacts);
            // Must be set before initViews, since the layout manager, the view model and the
            // dialogs are built with it.
            context = this;
            initViews();
            setClickListeners();

        } catch (Exception e1) {
            AppLogger.logException(TAG, e1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        // The badge count comes from the "notiCount" preference and is "0" when none was ever
        // stored.
        final String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);

        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar's home button finishes the activity with the same reverse animation
                // as back.
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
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

    @Override
    public Snackbar showMessage(Context context, String message) {
        return super.showMessage(context, message);
    }
}
