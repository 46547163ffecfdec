/*
 * Shows the user's vault categories in a list, lets them add a category through a bottom dialog,
 * and deletes one by swiping its row. Categories come from a repository as observable data:
 * loadCategories registers an observer, and showCategories keeps the full list in categories and
 * builds a fresh adapter from it. The search box filters that full list on every edit and hands
 * the matches to the adapter. Adding a category first asks for storage permissions and then opens
 * the dialog. deleteCategory removes the category from the database and deletes its picture
 * folder.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.core.activity.BaseActivity;
import app.adapters.VaultCategoryAdapter;
import app.swipe.SwipeDeleteCallback;
import app.repository.VaultCategoryRepository;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActEvault extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ActEvault.class.getSimpleName();

    public Context context;
    public MaterialButton addButton;
    public AppCompatEditText searchEditText;
    public RecyclerView recyclerView;

    /**
     * Full, unfiltered list from the latest database emission; search always filters from this
     * list, not from what the adapter shows.
     */
    public ArrayList<VaultCategory> categories;
    /**
     * Only created when an emission is non-empty, so it is still null before the first non-empty
     * list arrives.
     */
    public VaultCategoryAdapter adapter;
    public String screenName = "MyPolicy_Evault";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(ActEvault.TAG);
            setContentView(R.layout.act_e_vault);
            context = ActEvault.this;
            // initViews must run before setupSearch, because setupSearch attaches listeners to
            // addButton and searchEditText, which initViews assigns.
            initViews();
            setupSearch();

            // Logged-in users are tagged with the email stored under "NEW_EMAIL_ID" (empty when
            // absent), everyone else with getLoginId().
            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent(screenName + "_L_" +
                        AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_EVAULT_");
            } else {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + getLoginId(), "IPO_EVAULT_");
            }

        } catch (Exception e) {
            // Setup failures are logged, not rethrown, so the screen stays open but may be only
            // partly wired.
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAddCategory) {
            requestPermissionsAndAddCategory();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        // The cast assumes the notification item's icon is a LayerDrawable; the badge shows the
        // "notiCount" preference, or "0" when none is stored.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String countMessage = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, countMessage);

        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home closes the screen with the same reverse slide that back uses.
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            // Notifications need a logged-in user; anyone else gets the login prompt instead.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initViews() {
        searchEditText = findViewById(R.id.edtSearch);
        addButton = findViewById(R.id.tvAddCategory);


        recyclerView = findViewById(R.id.rvCategory);
        // The layout manager is set before loadCategories, because the observer may attach an
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_e_locker));

        // Starts empty so the search listener sees a non-null list before the first database
        // emission.
        categories = new ArrayList<>();
        loadCategories();
        setupSwipeToDelete();
    }

    public final void setupSearch() {
        addButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "  Tax " gives the query "Tax", which filterCategories lowercases to
                // "tax", so it matches a category named "Income Tax Docs".
                String query = searchEditText.getText().toString().trim();
                // A non-empty categories list only comes from showCategories, which also creates
                // the adapter, so adapter is non-null inside this block.
                if (categories != null && categories.size() > 0) {
                    List<VaultCategory> filteredList = filterCategories(categories, query);
                    adapter.replaceCategories(filteredList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void setupSwipeToDelete() {
        // Swiping a row removes the category at that position
        SwipeDeleteCallback swipeDeleteCallback = new SwipeDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The holder's current adapter position identifies which category the adapter
                // removes.
                int position = viewHolder.getAdapterPosition();
                adapter.removeCategory(position);
                clearView(recyclerView, viewHolder);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeDeleteCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Matches case-insensitively on a substring of the name. An empty query keeps every category
     * with a non-empty name, because contains("") is true. Categories with a null or empty name
     * are never kept.
     */
    public final List<VaultCategory> filterCategories(List<VaultCategory> categoryList, String query) {
        query = query.toLowerCase();
        List<VaultCategory> filteredList = new ArrayList<>();
        for (VaultCategory category : categoryList) {
            if (!TextUtils.isEmpty(category.getCategoryName()) &&
                    category.getCategoryName().toLowerCase().contains(query)) {
                filteredList.add(category);
            }
        }
        return filteredList;
    }

    public void loadCategories() {
        // The observer is bound to this activity's lifecycle, and showCategories runs on every
        // emission; each call registers another observer.
        new VaultCategoryRepository(context).getAll().observe(this, categoryList -> showCategories(categoryList));
    }

    private void showCategories(List<VaultCategory> categoryList) {
        if (categoryList != null) {
            // The cast requires the repository to deliver an ArrayList; a null emission leaves the
            // current list and adapter unchanged.
            categories = (ArrayList<VaultCategory>) categoryList;
            if (!categories.isEmpty()) {
                adapter = new VaultCategoryAdapter(categories, isRetailUser(), isLoggedIn(),
                        this, null);
                recyclerView.setAdapter(adapter);
            } else {
                // An empty list clears the RecyclerView, but the old adapter stays in the field;
                // search then does nothing because categories is empty.
                recyclerView.setAdapter(null);
            }
        }
    }

    public final void requestPermissionsAndAddCategory() {
        // Both storage permissions are checked before the dialog opens; on denial the callback
        // below does nothing, so no dialog appears.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        startPermissionCheck(permissions, false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                showAddCategoryDialog();
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
            }
        });
    }

    public final void showAddCategoryDialog() {
        // Reuses the name-and-number bottom dialog layout, hiding what a category does not need.
        final AppCompatDialog dialog = AlertDialogManager.createBottomDialog(context,
                R.layout.custom_dialog_add_number);


        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("ADD NEW CATEGORY");
        final AppCompatEditText categoryNameEdt = dialog.findViewById(R.id.edtName);
        categoryNameEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Only a name is needed for a category, so the number field is hidden.
        AppCompatEditText numberEdt = dialog.findViewById(R.id.edtNumber);
        numberEdt.setVisibility(View.GONE);
        // So is the Cancel button that the emergency contacts' dialog uses; the close icon does it here.
        dialog.findViewById(R.id.btnCancel).setVisibility(View.GONE);

        ImageView closeIV = dialog.findViewById(R.id.ivClose);

        AppCompatButton addButton = dialog.findViewById(R.id.btnAdd);
        addButton.setOnClickListener((v) -> addCategory(categoryNameEdt, dialog, v));
        closeIV.setOnClickListener((v) -> cancelAddCategory(dialog, v));
        dialog.show();
    }

    private void addCategory(AppCompatEditText categoryNameEdt,
                             AppCompatDialog dialog, View v) {
        String categoryName = categoryNameEdt.getText().toString().trim();
        // Input that is empty after trimming keeps the dialog open and shows an error on the name
        // field.
        if (!TextUtils.isEmpty(categoryName)) {
            VaultCategory category = new VaultCategory(0, categoryName, "", false);
            VaultCategoryRepository eVaultRepo = new VaultCategoryRepository(context);
            eVaultRepo.insert(category);

            showMessage(context, "Category Added");

            // The cast holds because context is this activity.
            AppUtils.hideKeyboard((android.app.Activity) context);
            dialog.dismiss();
            // Registers another observer and redraws the list, this time with the inserted
            // category.
            loadCategories();
        } else {
            categoryNameEdt.requestFocus();
            categoryNameEdt.setError(getString(R.string.error_name));
        }
    }

    private void cancelAddCategory(AppCompatDialog dialog, View v) {
        dialog.dismiss();
        AppUtils.hideKeyboard((android.app.Activity) context);
    }

    /**
     * Calls the framework's back handling directly, skipping this class's reverse slide animation.
     */
    public void navigateBack() {
        super.onBackPressed();
    }

    /**
     * Depth-first: each child is deleted before its parent, and the walk stops and returns false
     * at the first child that fails, leaving the rest in place. For a folder holding a.jpg and
     * sub/b.jpg, it deletes a.jpg, b.jpg, sub, and then the folder itself.
     */
    public static boolean deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return directory.delete();
    }

    public void deleteCategory(VaultCategory category) {
        // delete from database
        VaultCategoryRepository repository = new VaultCategoryRepository(context);
        repository.delete(category);

        // File(parent, child) resolves the child under the app's files directory, so a category
        // named "Bills" maps to the folder ExampleCo/Pictures/eVault/Bills inside it.
        boolean isDeleted = deleteDirectory(new File(
                getFilesDir(), "/ExampleCo/Pictures/eVault/" + category.getCategoryName()
        ));

        // A failed folder deletion is silent; the database row is already gone by then.
        if (isDeleted) {
            AppLogger.info(TAG, "eVault Deleted");
        }
    }

    public void showRetailErrorDialog() {
        // The positive button only closes the dialog; the negative one also opens login with
        // LINK_CORPPOLICY set to true.
        new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(ActEvault.this, ActLogin.class);
                intent.putExtra("LINK_CORPPOLICY", true);
                startActivity(intent);
            }
        }, "", getString(R.string.error_retail), false);
    }
}
