/*
 * Lets the user crop an image passed in by file path and saves the crop as a new JPEG in a folder
 * named after a VaultCategory. It then returns the new path to the caller. setupViews reads the
 * "imagePath" and "vaultCategory" extras and loads the file into a CropImageView. Save crops,
 * writes and finishes with RESULT_OK. Reset and back leave with no result set.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.core.activity.BaseActivity;
import app.core.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * It use for edit image
 */
public class ActEditDocument extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ActEditDocument.class.getSimpleName();
    private Context context;
    private Uri imageUri;
    private CropImageView cropImageView;
    private VaultCategory vaultCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(TAG);
            setContentView(R.layout.act_edit_documet);
            context = this;
            setupViews();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    private void setupViews() {
        setupToolbar(findViewById(R.id.toolbarMain), getResources().getString(R.string.title_e_locker));
        Intent intent = getIntent();
        if (intent.hasExtra("imagePath")) {
            // The extra holds a plain file path, so imageUri.getPath() below yields that path for
            // File and decodeFile.
            imageUri = Uri.parse(intent.getStringExtra("imagePath"));
        }

        if (intent.hasExtra("vaultCategory")) {
            // compressAndSaveImage uses the category's name as the destination folder name.
            vaultCategory = intent.getParcelableExtra("vaultCategory");
        }
        AppCompatImageView documentImage = findViewById(R.id.ivDocument);
        AppCompatButton btnReset = findViewById(R.id.btnReset);
        AppCompatButton btnSave = findViewById(R.id.btnSave);
        cropImageView = findViewById(R.id.cropImageView);
        Bitmap bitmap = null;
        documentImage.setImageURI(imageUri);
        // The plain image view is hidden; the crop view is the one the user edits.
        documentImage.setVisibility(View.GONE);
        File document = new File(imageUri.getPath());
        AppLogger.error("patheditscreenresult", "" + imageUri.getPath());
        // When the file does not exist the crop view is left without a bitmap.
        if (document.exists()) {
            bitmap = BitmapFactory.decodeFile(document.getAbsolutePath());
            cropImageView.setImageBitmap(bitmap);
        }
        btnSave.setOnClickListener(this);
        btnReset.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    private void compressAndSaveImage() {
        // Crops at the crop view's current on-screen width and height.
        Bitmap croppedImage = cropImageView.getCroppedImage(cropImageView.getWidth(), cropImageView.getHeight());
        // Each category gets its own subfolder under internal storage, and mkdirs creates the
        // missing parents.
        File destinationFileFolder = new File(getFilesDir(), "/ExampleCo/Pictures/eVault/" + vaultCategory.getCategoryName());
        if (!destinationFileFolder.exists()) {
            destinationFileFolder.mkdirs();
        }

        String timeIdentifier = "pic_" + System.currentTimeMillis();
        // Files are named from the current millisecond, so each save makes a new file instead of
        // overwriting the source.
        File destinationFile = new File(destinationFileFolder, timeIdentifier + ".jpg");
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(destinationFile);
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            outStream.flush();
            outStream.close();
            new File(imageUri.getPath()).exists();
            imageUri = Uri.parse(destinationFile.getAbsolutePath());
            MediaScannerConnection.scanFile(context, new String[]{destinationFile.toString()}, new String[]{"image/*"}, null);
            // Returns the saved path to the caller; on any exception the partial file is deleted
            // and the screen stays open.
            finishWithImagePath(imageUri.getPath());
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
            // Deletes the partly written file so an incomplete JPEG is not left behind.
            destinationFile.delete();
        }
    }

    /**
     * Sends RESULT_OK with the saved plain path under "imagePath", the same key used for the
     * incoming extra.
     */
    private void finishWithImagePath(String imagePath) {
        Intent result = new Intent();
        result.putExtra("imagePath", imagePath);
        setResult(RESULT_OK, result);
        finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button finishes directly, with no result set.
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            case R.id.action_notification:
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    startActivity(new Intent(this, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSave:
                compressAndSaveImage();
                break;

            case R.id.btnReset:
                // Reset leaves the screen through onBackPressed with no result set.
                onBackPressed();
                break;
        }
    }
}
