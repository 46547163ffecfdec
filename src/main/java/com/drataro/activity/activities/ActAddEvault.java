/*
 * Lets the user attach an image to a vault category and save it as a document record. The record
 * is new, or replaces an existing one when the screen is launched with isEdit and a vaultDOC
 * extra. The image comes from the camera (request 11), the gallery (request 13) or ActEditDocument
 * (request 148), and each route sets imageUri, imagePath, imageFile and imageSource. Files above
 * 500 KB then go through CompressionTechnique, and smaller ones go straight to loadImagePreview.
 * The add button runs validateAndSave, which checks the image and both text fields and, after a
 * one-second delay, calls saveDocumentImage to re-encode the image into app storage and insert or
 * update the record through VaultDocumentRepository.
 */
package com.drataro.activity.activities;

import android.app.Activity;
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.viewpager.widget.ViewPager;

import com.adstringo.compression.image.CompressionReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.drataro.activity.R;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.activity.roomdb.entity.VaultDocument;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.FullImagePagerAdapter;
import app.repository.VaultDocumentRepository;
import app.ui.binding.ImagePickFormBaseBinding;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * The activity is the click listener for every view wired in bindClickListeners, and onClick
 * dispatches on the view id.
 */
public class ActAddEvault extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActAddEvault.class.getSimpleName();
    /**
     * Set in onCreate; setupFromIntent, bindClickListeners and every UI step read through it, so
     * it must exist before they run.
     */
    public ImagePickFormBaseBinding binding;
    /**
     * Comes from the vaultCategory extra. saveDocumentImage uses its name for the folder and its
     * id for the record, and it is passed on to ActEditDocument.
     */
    public VaultCategory category;
    /**
     * Set only in edit mode; its id is reused by the update so the existing row is replaced rather
     * than a new one added.
     */
    public VaultDocument document;
    /**
     * A non-null value means an image is chosen: validateAndSave refuses to save while it is null,
     * and Remove clears it. After a save it holds the new file's absolute path.
     */
    public Uri imageUri;
    /**
     * Prefix for the analytics events logged on entry and after a save.
     */
    public String screenName = "MyPolicy_Evault";
    public boolean isEdit = false;
    public Context context;
    // 1 = existing document, 2 = camera, 3 = gallery, 4 = edited image
    public int imageSource = 0;
    /**
     * View id stored once permissions are granted; it is compared with R.id.ivCamera and
     * R.id.ivGallery to choose the picker.
     */
    public int selectedViewId = -1;
    /**
     * Filesystem path of the current image. It is set by createImageFile before the camera runs,
     * by the gallery lookup, by the edit-screen result, or from the stored document, and it feeds
     * the full-screen viewer and ActEditDocument.
     */
    public String imagePath;
    /**
     * The file that saveDocumentImage decodes. loadImagePreview overwrites it, so after
     * compression it points to the compressed output rather than the original.
     */
    public File imageFile;

    /**
     * Both are created in setupFromIntent. The receiver is registered in onStart and unregistered
     * in onDestroy, and the technique performs compressImage.
     */
    public CompressionReceiver compressionReceiver;
    public CompressionTechnique compressionTechnique;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_add_vault_category);
            binding = DataBindingUtil.setContentView(this, R.layout.act_add_vault_category);
            // context must be assigned before setupFromIntent, because the compression helper and
            // the spinner adapter are built with it.
            context = ActAddEvault.this;
            setupFromIntent();
            bindClickListeners();
            // Logs the visit with the stored email when logged in, otherwise with the login id.
            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_EVAULT_");
            } else
                AppUtils.logUserExperiorEvent(screenName + "_L_" + getLoginId(), "IPO_EVAULT_");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menus) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menus);
        // Assumes the notification item's icon is a LayerDrawable so a badge with the stored
        // count, "0" by default, can be drawn on it.
        LayerDrawable icon = (LayerDrawable) menus.findItem(R.id.action_notification).getIcon();
        String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);
        super.onCreateOptionsMenu(menus);
        return super.onCreateOptionsMenu(menus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Routes the toolbar home button through onBackPressed so the reverse slide animation also
        // plays.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_notification) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation; saveDocumentImage also relies on this to close the screen
        // after a save.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registers compressionReceiver for Wi-Fi state and connectivity broadcasts, and only
            // logs a failure to register.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
    }

    /**
     * Compression reports through callbacks. Start shows a non-cancelable loading dialog. Success
     * hides it and previews the output file, which then becomes imageFile. Failure hides it, shows
     * the 500 KB alert and logs the error message. The chained calls set the listener, input file
     * and metadata before compressImage() starts the work.
     */
    public final void compressImage(File inputFile) {
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File outputFile, String fileSize) {
                LoadingDialogUtil.hide();
                loadImagePreview(outputFile);
            }

            @Override
            public void onCompressionFail(boolean fileSize, String errorMessage) {
                LoadingDialogUtil.hide();
                new AlertDialogManager(getLifecycle()).showSimpleDialog(ActAddEvault.this.context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "ALERT", "Photo size is more than 500Kb", false);
                logEvent("Image_compression_failed:" + errorMessage);
            }
        }).setInputFile(inputFile).setMetaDataInfo("image").compressImage();
    }


    /**
     * Creates an empty, uniquely named JPEG in the app's private files directory for the camera to
     * write into. The name is IMG_ plus a yyyyMMdd_HHmmss stamp plus the digits createTempFile
     * adds, and its path is kept in imagePath for the request-11 result.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File image = File.createTempFile(imageFileName, ".jpg", getFilesDir());
        imagePath = image.getAbsolutePath();
        return image;
    }

    // Resolves the file path of a picked image through the "_data" column
    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // loadInBackground runs the query synchronously on the calling thread, here the main
        // thread from onActivityResult, and the path is read from the first row.
        CursorLoader cursorLoader = new CursorLoader(this, uri, projection, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        try {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(index);
        } finally {
            // Closing in finally releases the cursor even when the column is missing and
            // getColumnIndexOrThrow throws.
            cursor.close();
        }
    }

    /**
     * Every listener points at this activity, so a new clickable view also needs a branch in
     * onClick.
     */
    public final void bindClickListeners() {
        binding.imagePickBinding.rootLayout.setOnClickListener(this);
        binding.llEdit.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.imagePickBinding.cameraImage.setOnClickListener(this);
        binding.imagePickBinding.galleryImage.setOnClickListener(this);
        binding.llRemove.setOnClickListener(this);
        binding.ivDocument.setOnClickListener(this);
    }

    /**
     * Reads the launch extras and prepares the form. The compression helpers are created first so
     * that onStart has a receiver to register and compressImage has a technique to use.
     */
    public final void setupFromIntent() {
        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(context);
        Intent intent = getIntent();
        if (intent.hasExtra("vaultCategory")) {
            category = intent.getParcelableExtra("vaultCategory");
        }
        if (intent.hasExtra("isEdit")) {
            isEdit = intent.getBooleanExtra("isEdit", false);
        }
        setupToolbar(binding.toolbarBinding.toolbar, getResources().getString(R.string.title_e_locker));

        // The document-type spinner is filled from the docType string array; its selection is not
        // read anywhere in this class.
        List<String> docTypesList = Arrays.asList(getResources().getStringArray(R.array.docType));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, docTypesList);
        binding.spnDocType.setAdapter(dataAdapter);

        // The preview area stays hidden until an image is chosen or an existing document is
        // loaded.
        binding.llImage.setVisibility(View.GONE);
        if (isEdit) {
            if (intent.hasExtra("vaultDOC")) {
                document = intent.getParcelableExtra("vaultDOC");
                binding.llImage.setVisibility(View.VISIBLE);
                try {
                    // The stored image path is parsed as a Uri and its path used as the file.
                    // imageSource 1 previews without media scanning.
                    imageUri = Uri.parse(document.getDocumentImage());
                    imageFile = new File(imageUri.getPath());
                    imageSource = 1;
                    LoadingDialogUtil.show(context, false, "");
                    // Sizes are compared in whole kilobytes. For example, 600,000 bytes / 1024 =
                    // 585 > 500 goes to compression, while 512,999 bytes / 1024 = 500 is not above
                    // 500 and is previewed directly.
                    if (imageFile != null && imageFile.length() / 1024 > 500) {
                        AppLogger.error(TAG, "compressionOfImage 500 > " + imageFile.length() / 1024);
                        compressImage(imageFile);
                    } else {
                        LoadingDialogUtil.hide();
                        AppLogger.error(TAG, "compressionOfImage No compress 500 < " + imageFile.length() / 1024);
                        loadImagePreview(imageFile);
                    }
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
                // The name field is edtDescription and the description field is edtName, matching
                // how saveDocumentImage reads them back.
                binding.edtDescription.setText(document.getDocumentName());
                binding.edtName.setText(document.getDocumentDescription());
                binding.btnAdd.setText(R.string.update);
                // In edit mode the camera/gallery picker is hidden and the button reads Update;
                // Remove brings the picker back.
                binding.imagePickBinding.rootLayout.setVisibility(View.GONE);
                imagePath = document.getDocumentImage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compressionReceiver != null)
            unregisterReceiver(compressionReceiver);
    }

    /**
     * Permissions are checked before any picker opens. On grant the chosen id is stored and the
     * picker launches only if AppState reports the feature enabled; a denial does nothing.
     */
    public final void requestImageSource(final int id) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                selectedViewId = id;
                if (AppState.getEnabled()) {
                    if (selectedViewId == R.id.ivCamera)
                        startCameraCapture();
                    else if (selectedViewId == R.id.ivGallery)
                        startGalleryPick();
                } else {
                    showFeatureUnavailable();
                }
            }

            @Override
            public void onDenied(String[] deniedPermissions) {

            }
        });
    }

    /**
     * The camera writes its full-size image into the file from createImageFile. If that file
     * cannot be created, the camera is not launched.
     */
    public final void startCameraCapture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            AppLogger.error(TAG, "" + e);
            return;
        }
        if (photoFile != null) {
            // The authority string must match the FileProvider declared for this app, or
            // getUriForFile throws.
            imageUri = FileProvider.getUriForFile(this, "com.drataro.activity", photoFile);
        }

        try {
            cameraIntent.putExtra("return-data", true);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 11 brings the result back to onActivityResult, which reads imagePath
            // rather than the returned intent.
            startActivityForResult(cameraIntent, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void startGalleryPick() {
        // Request code 13; the picked content Uri arrives in the result intent's data.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 13);
    }

    /**
     * Decodes imageFile, writes it as JPEG into a per-category folder, then inserts or updates the
     * record and closes the screen. It hides the loading dialog on every route. With no image file
     * it only prompts the user to choose one.
     */
    public final void saveDocumentImage() {
        File albumF;
        Bitmap myThumbnail = null;
        if (imageFile != null) {
            if (imageFile.exists()) {
                // If the file is missing, no bitmap is decoded, nothing is written into the new
                // file, and the record is still saved pointing at it.
                myThumbnail = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            }
            // Files go under filesDir/ExampleCo/Pictures/eVault/<category name>; mkdirs creates
            // any missing levels.
            albumF = new File(getFilesDir(), "/ExampleCo/Pictures/eVault/" + category.getCategoryName());
            if (!albumF.exists()) {
                albumF.mkdirs();
            }
            String name = "pic_" + String.valueOf(System.currentTimeMillis());
            // This local variable shadows the field; from here on, imageFile means the new output
            // file.
            File imageFile = new File(albumF, name + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                if (myThumbnail != null) {
                    // Re-encodes at JPEG quality 80, so even an uncompressed pick is stored as a
                    // fresh copy.
                    myThumbnail.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                }
                fos.flush();
                fos.close();

                // Parsing an absolute path gives a Uri whose getPath returns that same path, which
                // is what the record stores.
                imageUri = Uri.parse(imageFile.getAbsolutePath());
                MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, new String[]{"image/*"}, null);
                String documentName = binding.edtDescription.getText().toString().trim();
                LoadingDialogUtil.hide();
                String documentDescription = binding.edtName.getText().toString().trim();

                // Edit mode reuses the existing document id so the repository updates that row;
                // otherwise a new record is inserted for the category.
                if (isEdit) {
                    showMessage(context, "Document Updated");
                    VaultDocumentRepository vaultDocumentRepository = new VaultDocumentRepository(context);
                    vaultDocumentRepository.update(new VaultDocument(document.getId(), category.getId(), documentName, documentDescription, imageUri.getPath()));
                } else {
                    showMessage(context, "Document Added");
                    VaultDocumentRepository vaultDocumentRepository = new VaultDocumentRepository(context);
                    vaultDocumentRepository.insert(new VaultDocument(category.getId(), documentName, documentDescription, imageUri.getPath()));
                }

                if (isLoggedIn()) {
                    AppUtils.logUserExperiorEvent(screenName + "_IMAGE_ADDDED_" +  AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_EVAULT_");
                } else
                    AppUtils.logUserExperiorEvent(screenName + "_IMAGE_ADDDED_" + getLoginId(), "IPO_EVAULT_");

                AppUtils.hideKeyboard((Activity) context);
                // Leaves the screen once the record is saved, so the user returns to the previous
                // list.
                onBackPressed();
            } catch (Exception e) {
                LoadingDialogUtil.hide();
                AppLogger.logException(TAG, e);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    AppLogger.logException(TAG, e);
                }
            }
        } else {
            LoadingDialogUtil.hide();
            showMessage(context, "Please Choose Document Image");
        }
    }

    /**
     * Keeps the given file as imageFile and shows it with Glide, using banner_bg as the
     * placeholder. Sources 2–4 also ask the media scanner to index the file, while source 1 does
     * not, and any other source value shows nothing.
     */
    public final void loadImagePreview(File imageFile) {
        this.imageFile = imageFile;
        if (imageSource == 1) {
            Glide.with(this)
                    .load(Uri.fromFile(this.imageFile))
                    .placeholder(R.drawable.banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivDocument);
        } else if (imageSource == 2) {
            Glide.with(this)
                    .load(Uri.fromFile(this.imageFile))
                    .placeholder(R.drawable.banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivDocument);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, new String[]{"image/*"}, null);
        } else if (imageSource == 3) {
            Glide.with(this)
                    .load(Uri.fromFile(this.imageFile))
                    .placeholder(R.drawable.banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivDocument);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, new String[]{"image/*"}, null);
        } else if (imageSource == 4) {
            Glide.with(this)
                    .load(Uri.fromFile(this.imageFile))
                    .placeholder(R.drawable.banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivDocument);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, new String[]{"image/*"}, null);
        }
    }

    /**
     * Shows the single current image in a full-screen pager. Only position 0 exists, which is what
     * onClick passes.
     */
    public final void showFullImage(final int position) {
        ArrayList<MotorClaimImage> arrayList = new ArrayList<>();
        // The viewer model takes an empty title and 0.0 coordinates because only the image Uri
        // matters here.
        arrayList.add(new MotorClaimImage("", Uri.parse(imagePath), 0.0, 0.0));
        final AppCompatDialog dialogFullImage = AlertDialogManager.createFullScreenAnimatedDialog(context, R.layout.custom_dialog_full_image);
        final ViewPager viewPager = dialogFullImage.findViewById(R.id.viewPager);
        FullImagePagerAdapter fullImagePagerAdapter = new FullImagePagerAdapter(arrayList, context);
        viewPager.setAdapter(fullImagePagerAdapter);
        CircleIndicator indicator = dialogFullImage.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
        dialogFullImage.show();
    }

    /**
     * Checks run in order: image, then name, then description. The first missing one focuses its
     * field or shows its message and stops.
     */
    public final void validateAndSave() {
        String documentName = binding.edtDescription.getText().toString().trim();
        String documentDescription = binding.edtName.getText().toString().trim();

        if (imageUri != null) {
            if (!TextUtils.isEmpty(documentName)) {
                if (!TextUtils.isEmpty(documentDescription)) {
                    LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
                    // The save is posted to run after 1000 ms on the thread that handles the
                    // click, while the loading dialog stays up.
                    new Handler().postDelayed(() -> saveDocumentImage(), 1000);
                } else {
                    binding.edtName.requestFocus();
                    showMessage(context, "Please Enter Document Description");
                }
            } else {
                binding.edtDescription.requestFocus();
                showMessage(context, "Please Enter Document Name");
            }
        } else {
            showMessage(context, "Please Choose Document Image");
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first, then the id-specific action below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.llEdit) {
            // Opens the image editor with the current path and category; request 148 brings the
            // edited path back.
            Intent intent = new Intent(context, ActEditDocument.class);
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("vaultCategory", category);
            startActivityForResult(intent, 148);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        } else if (id == R.id.llRemove) {
            // Clears only imageUri and swaps the preview for the picker. imagePath and imageFile
            // keep their values, but validateAndSave now blocks saving until a new image is
            // chosen.
            imageUri = null;
            binding.llImage.setVisibility(View.GONE);
            binding.imagePickBinding.rootLayout.setVisibility(View.VISIBLE);

        } else if (id == R.id.btnAdd) {
            validateAndSave();

        } else if (id == R.id.ivDocument) {
            // The full-screen viewer opens only when a path is known.
            if (!TextUtils.isEmpty(imagePath)) {
                showFullImage(0);
            }

        } else if (id == R.id.ivCamera) {
            requestImageSource(R.id.ivCamera);

        } else if (id == R.id.ivGallery) {
            requestImageSource(R.id.ivGallery);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                // The camera result carries no path of its own, so the path stored by
                // createImageFile before launch is used.
                if (imagePath != null) {
                    binding.imagePickBinding.rootLayout.setVisibility(View.GONE);
                    binding.llImage.setVisibility(View.VISIBLE);
                    try {
                        imageUri = Uri.parse(imagePath);
                        imageFile = new File(imagePath);
                        imageSource = 2;
                        LoadingDialogUtil.show(context, false, "");
                        if (imageFile != null && imageFile.length() / 1024 > 500) {
                            AppLogger.error(TAG, "compressionOfImage 500 > " + imageFile.length() / 1024);
                            compressImage(imageFile);
                        } else {
                            LoadingDialogUtil.hide();
                            AppLogger.error(TAG, "compressionOfImage No compress 500 < " + imageFile.length() / 1024);
                            loadImagePreview(imageFile);
                        }

                    } catch (Exception e) {
                        AppLogger.error("ERROR", "" + e.toString());
                    }
                }
            } else if (requestCode == 13) {
                // The picked Uri is assigned to imageUri inside the condition, so a cancelled or
                // empty pick leaves the preview hidden.
                if (data != null && (imageUri = data.getData()) != null) {
                    binding.imagePickBinding.rootLayout.setVisibility(View.GONE);
                    binding.llImage.setVisibility(View.VISIBLE);
                    try {
                        AppLogger.error(TAG, "" + imageUri);
                        // The content Uri is turned into a filesystem path; any failure in the
                        // lookup is logged, and the preview stays blank.
                        imagePath = getPathFromUri(imageUri);
                        imageFile = new File(imagePath);
                        imageSource = 3;
                        LoadingDialogUtil.show(context, false, "");

                        if (imageFile != null && imageFile.length() / 1024 > 500) {
                            AppLogger.error(TAG, "compressionOfImage 500 > " + imageFile.length() / 1024);
                            compressImage(imageFile);
                        } else {
                            LoadingDialogUtil.hide();
                            AppLogger.error(TAG, "compressionOfImage No compress 500 < " + imageFile.length() / 1024);
                            loadImagePreview(imageFile);
                        }
                    } catch (Exception e) {
                        AppLogger.error(TAG, "" + e.toString());
                    }
                }

            } else if (requestCode == 148) {
                if (data != null) {
                    if (data.hasExtra("imagePath")) {
                        // The editor returns a path string; parsing it and taking getPath gives
                        // the file to preview as source 4.
                        imageUri = Uri.parse(data.getStringExtra("imagePath"));
                        imagePath = imageUri.getPath();
                        imageFile = new File(imagePath);
                        imageSource = 4;
                        LoadingDialogUtil.show(context, false, "");
                        if (imageFile != null && imageFile.length() / 1024 > 500) {
                            AppLogger.error(TAG, "compressionOfImage 500 > " + imageFile.length() / 1024);
                            compressImage(imageFile);
                        } else {
                            LoadingDialogUtil.hide();
                            AppLogger.error(TAG, "compressionOfImage No compress 500 < " + imageFile.length() / 1024);
                            loadImagePreview(imageFile);
                        }
                    }
                }
            }
        }
    }

}
