/*
 * Lists the stored documents of one vault category, passed in the "vaultCategory" extra. On each
 * resume, loadDocuments observes the repository's LiveData for that category, and each emission
 * either rebuilds the adapter or shows the empty text. The add button goes through a permission
 * check before opening ActAddEvault for the same category. A swipe on a row hands that row's
 * position to the adapter's removeDocument.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.activity.roomdb.entity.VaultDocument;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.core.activity.BaseActivity;
import app.adapters.VaultDocumentAdapter;
import app.swipe.SwipeDeleteCallback;
import app.core.permission.PermissionActivity;
import app.repository.VaultDocumentRepository;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActVaultCategoryWiseDocument extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActVaultCategoryWiseDocument.class.getSimpleName();
    public Context context;
    public MaterialButton addButton;
    public RecyclerView recyclerView;
    public AppCompatTextView emptyText;
    public ArrayList<VaultDocument> documents;
    public VaultCategory category;
    public VaultDocumentAdapter adapter;
    /**
     * Kept so the previous query's observers can be removed before a new query is observed.
     */
    private LiveData documentsLiveData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exceptions during setup are logged and the screen stays open, possibly with some views
        // unset.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_valut_document);
            context = this;

            initViews();
            setListeners();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void setListeners() {
        addButton.setOnClickListener(this);
    }

    public final void initViews() {

        Intent intent = getIntent();
        // The category is required: setupToolbar below and loadDocuments both read from it, so a
        // missing extra throws at those points.
        if (intent.hasExtra("vaultCategory")) {
            category = intent.getParcelableExtra("vaultCategory");
        }

        emptyText = findViewById(R.id.tvNRF);
        // The list and the empty text both start hidden until the first query result chooses one
        // of them.
        emptyText.setVisibility(View.GONE);

        addButton = findViewById(R.id.tvAddDocument);

        recyclerView = findViewById(R.id.rvCategoryDocumentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);

        Toolbar toolbarMain = findViewById(R.id.toolbarMain);
        setupToolbar(toolbarMain, category.getCategoryName());

        // Stays empty until showDocuments replaces it with a query result.
        documents = new ArrayList<>();

        setupSwipe();
    }

    private void showDocuments(List result) {
        // A null emission leaves the current list and views unchanged.
        if (result == null) return;

        AppLogger.info(TAG, String.valueOf(result.size()));

        // The cast requires the repository's list to be an ArrayList at runtime.
        documents = (ArrayList<VaultDocument>) result;

        if (!documents.isEmpty()) {
            // A new adapter is built for every emission instead of updating the old one.
            adapter = new VaultDocumentAdapter(documents, category);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            // With no rows, the adapter is detached and the empty text is shown instead.
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying again on every resume picks up documents added in ActAddEvault.
        loadDocuments();
    }

    public final void loadDocuments() {
        VaultDocumentRepository repository = new VaultDocumentRepository(context);
        // Without this removal, each resume would add another observer, and showDocuments would
        // run once per earlier resume for every change.
        if (documentsLiveData != null) {
            documentsLiveData.removeObservers(this);
        }
        documentsLiveData = repository.getDocuments(category.getId());
        // With this activity as owner, results are delivered only while it is started, and the
        // observer is dropped when the activity is destroyed.
        documentsLiveData.observe(this, result -> showDocuments((List) result));
    }

    public final void openAddDocument() {

        // onGranted opens the add screen for this category with isEdit false; onDenied does
        // nothing, so the button then has no visible effect.
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {

            @Override
            public void onGranted() {
                Intent intent = new Intent(context, ActAddEvault.class);
                intent.putExtra("vaultCategory", category);
                intent.putExtra("isEdit", false);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

            @Override
            public void onDenied(String[] deniedPermission) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        LayerDrawable drawableIcon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // The badge shows the stored "notiCount" string, or "0" when none is stored.
        String bookingCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, drawableIcon, bookingCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            }
            case R.id.action_notification: {
                if (!isLoggedIn())
                    showLoginPrompt();
                else {
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }




    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAddDocument) {
            openAddDocument();
        }
    }


    public void deleteDocument(VaultDocument vaultDocument) {
        // The repository delete comes first, then loadDocuments re-subscribes so the list reflects
        // it, then the image file at the stored path is removed. A null path or a file error is
        // caught and only logged.
        VaultDocumentRepository repository = new VaultDocumentRepository(context);
        repository.delete(vaultDocument);
        loadDocuments();
        try {
            String fpath = vaultDocument.getDocumentImage();
            File fdelete = new File(fpath);
            if (fdelete.exists()) {
                fdelete.delete();
                AppLogger.info(TAG, "eVault Deleted");
            }
        } catch (Exception e) {
            AppLogger.info(TAG, e.toString());
        }
    }

    public final void setupSwipe() {
        SwipeDeleteCallback callback = new SwipeDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                // The position is read from the holder at swipe time; clearView then resets the
                // swiped row's drawing after the adapter removes the document.
                int position = viewHolder.getAdapterPosition();
                adapter.removeDocument(position);

                clearView(recyclerView, viewHolder);
            }

        };

        // Attached once during initViews; the callback reads the adapter field at swipe time, so
        // it always uses the adapter from the latest emission.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }


}
