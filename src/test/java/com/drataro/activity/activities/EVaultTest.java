/*
 * Exercises the e-vault screens under Robolectric with the Room repositories and no server:
 * listing, searching and deleting categories, capturing a photo into a category through the camera
 * and crop screens, the settings round trip for a camera permission denied earlier, and the policy
 * document list. The repositories hold five categories before a test adds any. logIn grants camera
 * and storage permissions and marks the image compressor ready. closeDatabase runs after every
 * test.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.await;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.activity.roomdb.entity.VaultDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.core.prefs.AppPreferences;
import app.core.util.AppState;
import app.repository.MyPoliciesRepository;
import app.repository.VaultCategoryRepository;
import app.repository.VaultDocumentRepository;

/** The e-vault: categories, documents captured into a category, policy documents. */
@RunWith(RobolectricTestRunner.class)
public class EVaultTest {

    /**
     * The context for repositories, permissions and file paths.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        Screens.forgetFileProviderRoots();
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        // Storage permissions as well, since documents are written to and read from files; the
        // permission test then denies CAMERA itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppState.setEnabled(true); // the image compressor is ready, as the dashboard leaves it
    }

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    private ActEvault openVault(int categories) {
        ActEvault vault = Robolectric.buildActivity(ActEvault.class).setup().get();
        // The adapter exists only once categories load, and the expected count shows the load is
        // complete.
        waitFor(categories + " categories", () -> vault.adapter != null && vault.adapter.getItemCount() == categories);
        return vault;
    }

    @Test
    public void addsSearchesAndDeletesACategory() throws Exception {
        ActEvault vault = openVault(5);
        // The add dialog takes a name and adds the category, six in all.
        vault.addButton.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtName)).setText("Bills");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        waitFor("the new category", () -> vault.adapter.getItemCount() == 6);

        // Matching ignores case and accepts part of a name: bIL finds only Bills.
        vault.searchEditText.setText("bIL");
        assertEquals(1, vault.adapter.getItemCount());
        assertEquals("Bills", vault.adapter.categories.get(0).getCategoryName());

        // Deleting a category also removes the folder its documents were saved in.
        File folder = new File(app.getFilesDir(), "ExampleCo/Pictures/eVault/Bills");
        // A folder holding one file, where the vault keeps that category's pictures.
        assertTrue(folder.mkdirs() && new File(folder, "pic_1.jpg").createNewFile());
        // Removing the Bills row, position 0 of the filtered list, drops it from the database and
        // deletes its folder with the file inside.
        vault.adapter.removeCategory(0);
        await(new VaultCategoryRepository(app).getAll(), l -> l.size() == 5);
        assertFalse(folder.exists());

        // Clearing the search restores the full list before the next delete.
        vault.searchEditText.setText("");
        // Position 1 is a default category: the delete is refused with a toast, and the count
        // stays five.
        vault.adapter.removeCategory(1);
        assertEquals("Sorry, Cannot delete default category", ShadowToast.getTextOfLatestToast());
        assertEquals(5, await(new VaultCategoryRepository(app).getAll(), l -> true).size());
    }

    @Test
    public void aCameraPermissionDeniedBeforeIsGivenInTheSettingsThenTheCameraOpens() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // CAMERA is denied and the permissionStatus store marks it as asked before, which sends
        // the form down the settings route.
        app.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE).edit().putBoolean(Manifest.permission.CAMERA, true).commit();
        // Category 1 is the one whose pictures go under Medical Documents, as the capture test
        // shows.
        VaultCategory medical = await(new VaultCategoryRepository(app).getAll(), l -> l.size() == 5).get(1);
        ActAddEvault form = Robolectric.buildActivity(ActAddEvault.class, new Intent(app, ActAddEvault.class).putExtra("vaultCategory", medical)).setup().get();
        form.binding.imagePickBinding.cameraImage.performClick();
        // Positive on the explanation dialog opens the app's details settings for a result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted while in settings, so returning with RESULT_CANCELED still
        // leads to the camera.
        shadowOf(form).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void capturesADocumentIntoACategoryListsItAndDeletesIt() throws Exception {
        VaultCategory medical = await(new VaultCategoryRepository(app).getAll(), l -> l.size() == 5).get(1);
        Intent open = new Intent(app, ActVaultCategoryWiseDocument.class).putExtra("vaultCategory", medical);
        ActVaultCategoryWiseDocument list = Robolectric.buildActivity(ActVaultCategoryWiseDocument.class, open).setup().get();
        // An empty category shows the empty text once its documents load.
        waitFor("the empty list", () -> list.emptyText.getVisibility() == View.VISIBLE);

        list.addButton.performClick();
        // The add button starts the form for the same category.
        ActAddEvault form = Robolectric.buildActivity(ActAddEvault.class, shadowOf(list).getNextStartedActivity()).setup().get();
        form.binding.imagePickBinding.cameraImage.performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A real JPEG at the path the form chose for the camera.
        try (FileOutputStream out = new FileOutputStream(form.imagePath)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // crop it: the edit screen hands back a cropped copy, which the form then saves
        form.binding.llEdit.performClick();
        // The crop screen starts for a result; its save finishes it and hands back the cropped
        // copy.
        Intent edit = shadowOf(form).getNextStartedActivityForResult().intent;
        ActEditDocument crop = Robolectric.buildActivity(ActEditDocument.class, edit).setup().get();
        crop.findViewById(R.id.btnSave).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(form).receiveResult(edit, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // After cropping, the form's image lies in the category's folder; the path is the failure
        // message.
        assertTrue(form.imagePath, form.imagePath.contains("/ExampleCo/Pictures/eVault/Medical Documents/"));
        form.binding.edtDescription.setText("Blood report");
        form.binding.edtName.setText("March checkup");
        form.binding.btnAdd.performClick();
        // The looper is advanced a second so delayed work posted by the save runs, then the test
        // waits for the form to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the form to close", form::isFinishing);

        // The list screen reloads and shows the one saved document.
        waitFor("the listed document", () -> list.adapter != null && list.adapter.getItemCount() == 1);
        VaultDocument saved = list.documents.get(0);
        assertEquals("Blood report", saved.getDocumentName());
        assertEquals("March checkup", saved.getDocumentDescription());
        File image = new File(saved.getDocumentImage());
        // The image file sits in the category's folder and is not empty.
        assertEquals(new File(app.getFilesDir(), "ExampleCo/Pictures/eVault/Medical Documents"), image.getParentFile());
        assertTrue(image.length() > 0);

        list.adapter.removeDocument(0); // what a swipe does
        // Removing it empties the list, the database and the image file.
        waitFor("the empty list", () -> list.emptyText.getVisibility() == View.VISIBLE);
        assertTrue(await(new VaultDocumentRepository(app).getDocuments(medical.getId()), l -> true).isEmpty());
        assertFalse(image.exists());
    }

    @Test
    public void policyDocumentsListActivePoliciesForALoggedInUser() {
        MyPolicies active = new MyPolicies();
        active.setPolicyNo("2856100012345678");
        active.setProduct("HEALTH");
        active.setProductName("Health Suraksha");
        active.setProductType("HEALTH");
        active.setEndDate("31/12/2099");
        // A CORPORATE policy, which the document list leaves out.
        MyPolicies corporate = new MyPolicies();
        corporate.setPolicyNo("C-1");
        corporate.setProduct("CORPORATE");
        corporate.setProductType("HEALTH");
        corporate.setEndDate("31/12/2099");
        await(new MyPoliciesRepository(app).insertAll(List.of(active, corporate)), b -> b);

        ActEvault vault = openVault(5);
        vault.recyclerView.measure(0, 0);
        vault.recyclerView.layout(0, 0, 1000, 2000);
        // Row 0 of the vault list opens the policy documents screen.
        vault.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMain).performClick();
        Intent next = shadowOf(vault).getNextStartedActivity();
        assertEquals(ActPolicyDocEvault.class.getName(), next.getComponent().getClassName());

        ActPolicyDocEvault documents = Robolectric.buildActivity(ActPolicyDocEvault.class, next).setup().get();
        waitFor("the policies", () -> documents.filteredPolicies != null && documents.binding.claimsList.getAdapter() != null);
        // Of the two stored policies, only one is listed.
        assertEquals(1, documents.filteredPolicies.size());
        documents.binding.claimsList.measure(0, 0);
        documents.binding.claimsList.layout(0, 0, 1000, 2000);
        // Tapping it starts the download center with the policy number as the url extra.
        documents.binding.claimsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDetails).performClick();
        Intent download = shadowOf(documents).getNextStartedActivity();
        assertEquals("com.drataro.hei.activities.ActDownloadCenter", download.getComponent().getClassName());
        assertEquals("2856100012345678", download.getStringExtra("url"));
    }
}
