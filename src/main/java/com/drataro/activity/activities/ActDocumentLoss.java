/*
 * Collects a travel document loss claim: a loss date from a picker capped at today, a document
 * type from a spinner, free-text details, and photos from the camera or gallery. Photos go from
 * checkPermissionAndPick to launchCamera or launchGallery, return through onActivityResult, then
 * reach compressSelectedImage. That step sends files over 500 KB through the compression library
 * and saves smaller ones directly. Both routes end in saveImageToStorage, which re-encodes the
 * image into app storage and adds it to the grid adapter. imageUri and imagePath carry the current
 * image between these steps. Submitting validates the form and then only shows a confirmation
 * dialog.
 */
package com.drataro.activity.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.drataro.activity.R;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.MotorClaimImageAdapter;
import app.ui.binding.MotorClaimBinding;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for registering a travel document loss claim.
 */
public class ActDocumentLoss extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private static final String TAG = ActDocumentLoss.class.getSimpleName();
    private Context context;
    private MotorClaimBinding binding;
    /**
     * Holds three kinds of value in turn: the FileProvider content URI given to the camera, a URI
     * parsed from a plain file path before compression, and the plain path of the last saved copy.
     */
    private Uri imageUri;
    /**
     * Absolute path of the image being handled. createImageFile sets it for camera captures and
     * getRealPathFromUri sets it for gallery picks, and onActivityResult reads it back.
     */
    private String imagePath;
    private CompressionReceiver compressionReceiver;
    private CompressionTechnique compressionTechnique;
    /**
     * Chosen document type. It is an empty string when the spinner's first entry is selected and
     * null before any selection fires; validateForm rejects both through TextUtils.isEmpty.
     */
    private String docType;
    /**
     * View id of the pick action whose permissions were granted, R.id.ivCamera or R.id.ivGallery;
     * it stays -1 until a grant sets it.
     */
    private int pendingAction = -1;
    private List<String> docTypes;
    /**
     * Prefix for the analytics event name, joined with "_L_" and the stored email in onCreate and
     * on submit.
     */
    private String eventPrefix = "Travel_DocumentLoss";
    private MotorClaimImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(TAG);
            setContentView(R.layout.act_doc_loss);
            binding = DataBindingUtil.setContentView(this, R.layout.act_doc_loss);
            context = this;
            // setupViews runs first because the spinner listener set in setListeners indexes
            // docTypes, which setupViews fills.
            setupViews();
            setListeners();
            // The stored email defaults to an empty string, so the event name then ends in "_L_".
            AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_DOCUMENTLOSS_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    private void setupViews() {
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), getResources().getString(R.string.title_claims_register));
        String[] array = getResources().getStringArray(R.array.docTypeDocLossStar);
        // Index 0 of this list is treated as no selection by the spinner listener.
        docTypes = Arrays.asList(array);
        ArrayAdapter<String> docTypeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, docTypes);
        binding.docTypeSpinner.setAdapter(docTypeAdapter);
        // Shows the picked photos in a three-column grid; the adapter starts with an empty list.
        binding.claimImagesList.setLayoutManager(new GridLayoutManager(context, 3));
        ArrayList<MotorClaimImage> images = new ArrayList<>();
        imageAdapter = new MotorClaimImageAdapter(context, images, false);
        binding.claimImagesList.setAdapter(imageAdapter);
        compressionReceiver = new CompressionReceiver();
        // One CompressionTechnique instance is shared by every compressImage call; the receiver is
        // registered in onStart and unregistered in onStop.
        compressionTechnique = new CompressionTechnique(this);
    }

    private void setListeners() {
        binding.dateTimeLossText.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.imagePickLayout.galleryImage.setOnClickListener(this);
        binding.imagePickLayout.cameraImage.setOnClickListener(this);
        binding.docTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 maps to an empty docType, so validateForm fails until a later entry
                // is chosen.
                if (position != 0) {
                    docType = docTypes.get(position);
                } else {
                    docType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's months are zero-based, and day and month are padded to two digits. For
        // example, day 5 in monthOfYear 0 becomes "05/01/" followed by the year.
        int m = monthOfYear + 1;
        String sDay = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
        String sMonth = m < 10 ? "0" + m : "" + m;
        String sYear = String.valueOf(year);

        binding.dateTimeLossText.setText(sDay + "/" + sMonth + "/" + sYear);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registers the compression library's receiver for Wi-Fi state and connectivity
            // broadcasts; onStop unregisters it.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(compressionReceiver, intentFilter);

        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
    }

    /**
     * Sets a new listener on the shared CompressionTechnique on each call, then gives it the file
     * and starts compressing. On success the compressed file goes to saveImageToStorage. On
     * failure the loading dialog is hidden, an alert reports the photo is over 500 KB, the size is
     * logged, and no image is added.
     */
    public void compressImage(File imageFile) {
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File compressedFile, String compressedFileSizeInKB) {
                LoadingDialogUtil.hide();
                saveImageToStorage(compressedFile);

            }

            @Override
            public void onCompressionFail(boolean b, String compressedFileSizeInKB) {
                LoadingDialogUtil.hide();
                AlertDialogManager mAlertDialogManager = new AlertDialogManager(getLifecycle());
                // The positive button has no action; only the negative button dismisses the alert.
                mAlertDialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        },
                        "ALERT", "Photo size is more than 500Kb", false);
                logEvent("Image_compression_failed:" + compressedFileSizeInKB);
            }
        }).setInputFile(imageFile).setMetaDataInfo("image").compressImage();

    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example if registration failed in onStart, so the call is wrapped and
        // logged.
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    /**
     * createTempFile appends random characters after the timestamp prefix, so two captures in the
     * same second get different files in internal storage. As a side effect it sets imagePath,
     * which onActivityResult reads for request code 11.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getFilesDir();
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imagePath = image.getAbsolutePath();
        return image;
    }

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // Opens on today's date, and setMaxDate(today) blocks picking any later day.
        DatePickerDialog datePicker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        datePicker.setMaxDate(today);
        datePicker.show(getSupportFragmentManager(), "Datepickerdialog");
        datePicker.dismissOnPause(true);
        datePicker.setOnDateSetListener(this);
    }

    /**
     * Resolves a gallery content URI to a file path through the MediaStore DATA column.
     * loadInBackground runs the query synchronously on the calling thread, and the cursor is
     * closed in finally. A null column value is returned as null, which onActivityResult checks
     * for.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Decodes the source file and logs and returns if it is missing or cannot be decoded.
     * Otherwise it writes the bitmap as a quality-80 JPEG named pic_<millis>.jpg, so images under
     * the threshold are re-encoded too. It then adds the saved path to the adapter with zero
     * coordinates and scrolls to it.
     */
    private void saveImageToStorage(File sourceFile) {
        FileOutputStream outStream = null;
        Bitmap bitmap = null;
        if (sourceFile.exists()) {
            bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        }
        if (bitmap == null) {
            AppLogger.error(TAG, "Image could not be read: " + sourceFile.getAbsolutePath());
            return;
        }

        File destinationDirectory = new File(getFilesDir(), "/Nimbus/Pictures/Motor/");
        if (!destinationDirectory.exists()) {
            // mkdirs also creates any missing parent folders of the nested path.
            destinationDirectory.mkdirs();
        }

        String timeIdentifier = "pic_" + String.valueOf(System.currentTimeMillis());
        File destinationFile = new File(destinationDirectory, timeIdentifier + ".jpg");
        try {
            outStream = new FileOutputStream(destinationFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            }
            outStream.flush();
            outStream.close();
            // From here imageUri holds a plain file path rather than a content URI.
            imageUri = Uri.parse(destinationFile.getAbsolutePath());
            imageAdapter.addImage(new MotorClaimImage("Baggage Loss", imageUri, 0.0, 0.0));
            binding.claimImagesList.scrollToPosition(imageAdapter.getItemCount() - 1);
            // The pick controls are hidden once the grid holds more than 24 images. The 25th photo
            // gives a count of 25, which hides them.
            if (imageAdapter.getItemCount() > 24) {
                binding.imagePickLayout.rootLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Hides a loading dialog that may still be showing from compressSelectedImage or
            // compressImage.
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, e);
        } finally {
            // Closes the stream when an exception came before the explicit close; closing a
            // FileOutputStream that is already closed has no effect.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }

    }

    /**
     * Requests the permissions from getRequiredPermissions. On grant it records the action, and
     * the camera or gallery launches only when AppState.getEnabled() is true; otherwise
     * showFeatureUnavailable runs. A denial does nothing.
     */
    private void checkPermissionAndPick(int actionId) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                pendingAction = actionId;
                if (AppState.getEnabled()) {
                    if (pendingAction == R.id.ivCamera) {
                        launchCamera();
                    } else if (pendingAction == R.id.ivGallery) {
                        launchGallery();
                    }
                } else {
                    showFeatureUnavailable();
                }
            }

            @Override
            public void onDenied(String[] deniedPermanently) {

            }
        });
    }

    /**
     * The photo file is created before the intent is sent, and an IOException aborts without
     * opening the camera. The FileProvider authority must match a provider whose paths cover
     * getFilesDir(). Request code 11 is matched in onActivityResult, and ActivityNotFoundException
     * is logged when no camera app exists.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            AppLogger.logException(TAG, e);
            return;
        }
        if (photoFile != null) {
            imageUri = FileProvider.getUriForFile(this, "com.drataro.activity", photoFile);
        }
        try {
            intent.putExtra("return-data", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }
    }

    private void launchGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);

        // Wraps an ACTION_PICK for any image type in a chooser; request code 13 is matched in
        // onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 13);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 11) {
                imageUri = Uri.parse(imagePath);
                compressSelectedImage();
                File entryFile = new File(imageUri.getPath());
                MediaScannerConnection.scanFile(context, new String[]{entryFile.toString()}, new String[]{"image/*"}, null);
            } else if (requestCode == 13) {
                imageUri = data.getData();
                imagePath = getRealPathFromUri(imageUri);
                // A pick whose path cannot be resolved shows a message and stops before
                // compression.
                if (imagePath == null) {
                    showMessage(context, "Unable to read the selected image");
                    return;
                }
                imageUri = Uri.parse(imagePath);
                compressSelectedImage();
                File entryFile = new File(imageUri.getPath());
                MediaScannerConnection.scanFile(context, new String[]{entryFile.toString()}, new String[]{"image/*"}, null);
            }
        }
    }

    private void compressSelectedImage() {
        LoadingDialogUtil.show(context, false, "Compressing image");
        // compress only images larger than 500 KB
        File file = new File(imageUri.getPath());
        AppLogger.error("path1", file.getAbsolutePath());
        // Uses integer kilobytes, so 512000 bytes is 500 KB, which is not over 500 and is saved
        // directly, while 513024 bytes is 501 KB and is compressed. A missing file has length 0
        // and reaches saveImageToStorage, which logs the decode failure.
        if (file.length() / 1024 > 500) {
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + file.length() / 1024);
            compressImage(file);

        } else {
            LoadingDialogUtil.hide();
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + file.length() / 1024);
            saveImageToStorage(file);
        }
    }

    /**
     * Checks date, document type, details and images in that order. It stops at the first failure
     * with a message and moves focus only for the details field.
     */
    private boolean validateForm() {
        String dateloss = binding.dateTimeLossText.getText().toString().trim();
        String notes = binding.lossDetailsEdit.getText().toString().trim();
        List<MotorClaimImage> images = imageAdapter.getImages();
        if (TextUtils.isEmpty(dateloss)) {
            showMessage(context, "Please Select Date and Time");
            return false;
        }
        if (TextUtils.isEmpty(docType)) {
            showMessage(context, "Please Select Document Type");
            return false;
        }
        if (TextUtils.isEmpty(notes)) {
            showMessage(context, "Please Enter Document Details");
            binding.lossDetailsEdit.requestFocus();
            return false;
        }
        if (images.isEmpty()) {
            showMessage(context, "Please Select Image");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        final MenuItem item = menu.findItem(R.id.action_notification);
        // The notification icon must be a LayerDrawable for the badge; the count comes from
        // preferences and defaults to "0".
        LayerDrawable itemBg = (LayerDrawable) item.getIcon();
        String cnt = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, itemBg, cnt);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_notification:
                // Without a login, the login prompt is shown instead of opening notifications.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    startActivity(new Intent(this, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }
        // Returns the superclass result even for items already handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Submit runs only after validateForm passes. It logs the event and shows a thank-you
        // dialog whose negative button leaves the screen and whose positive button only dismisses
        // it. Camera and gallery both go through the permission check.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvDateTimeLoss:
                showDatePicker();
                break;
            case R.id.btnSubmit:
                if (validateForm()) {
                    AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_DOCUMENTLOSS_");
                    AlertDialogManager mAlertDialogManager = new AlertDialogManager(getLifecycle());
                    mAlertDialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            },
                            "THANK YOU", "Your claim registration is finished successfully.", false);
                }
                break;
            case R.id.ivCamera:
                checkPermissionAndPick(R.id.ivCamera);
                break;

            case R.id.ivGallery:
                checkPermissionAndPick(R.id.ivGallery);
                break;
        }
    }
}
