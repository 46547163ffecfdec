/*
 * Collects photos of a motor claim document, re-encodes and shrinks them, and uploads them one at
 * a time to a claim-document endpoint. Photos arrive from PhotoCapture in onImageReady and are
 * saved as JPEG in app storage. Files over 500 KB go through compressImage, and addImageToList
 * then appends each one to the adapter, tagged with the latitude and longitude that gotNewLocation
 * last stored from the event bus. Submitting sets pendingCount and totalCount to the list size and
 * calls uploadNextImage, and each upload response decrements pendingCount and chains the next
 * until the last. The event bus, location tracker and broadcast receiver are registered in
 * onResume and onStart and released in onDestroy and onStop.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.MotorClaimImageAdapter;
import app.ui.binding.MotorClaimBinding2;
import app.core.helper.LocationTracker;
import app.core.util.AppState;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.camera.PhotoCapture;
import app.camera.PhotoListener;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click, date-set, API and photo listener interfaces itself, so views, pickers,
 * ApiClient and PhotoCapture all call back into this one instance.
 */
public class ActMotorDocumentNoti extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, ApiListener, PhotoListener {

    public static final String TAG = ActMotorDocumentNoti.class.getSimpleName();
    public MotorClaimBinding2 binding;
    /**
     * Holds the view id of the chosen image source, R.id.ivCamera or R.id.ivGallery; it is set
     * only after permissions are granted, and -1 means no source has been chosen yet.
     */
    public int selectedSourceId = -1;
    public Context context;
    /**
     * Batch size fixed when uploads start; onRequestStart combines it with pendingCount to build
     * the progress label, and the last response resets it to 0.
     */
    public int totalCount = 0;
    public CompressionReceiver compressionReceiver;
    public CompressionTechnique compressionTechnique;
    public final EventBus eventBus = EventBus.getDefault();
    public LocationTracker locationProvider;
    public PhotoCapture mediaPicker;
    /**
     * Last known position, written only by gotNewLocation; each image copies these values when it
     * is added, so images added before the first location event carry 0 and 0.
     */
    public double latitude = 0, longitude = 0;
    /**
     * Read from the "myClaim" intent extra and sent as ClaimNo; a REGISTER_TRAVEL_CLAIM response
     * that carries a claim number replaces it.
     */
    public String claimNumber;
    public String policyNumber;
    /**
     * Count of images not yet uploaded, which is also one more than the list index of the next
     * image to send.
     */
    public int pendingCount;
    public MotorClaimImageAdapter adapter;
    public Uri imageUri;

    /**
     * Records which field the next date pick is for; onDateSet clears it after each pick.
     */
    public DateType dateType;

    /**
     * Of the three targets, only DATE_LOSS makes onDateSet write text into a field.
     */
    public enum DateType {
        DATE_BY_FLIGHT,
        DATE_BY_ROUTE,
        DATE_LOSS
    }

    /**
     * Attaches a fresh listener to the shared compressionTechnique and then starts compressing the
     * given file. On success the compressed output file, not the input, goes to addImageToList. On
     * failure the image is dropped and the user sees an alert.
     */
    public final void compressImage(final File mFile) {
        compressionTechnique
                .setOnImageCompressionListener(new OnImageCompressionListener() {
                    @Override
                    public void onCompressionStart() {
                        LoadingDialogUtil.show(
                                context,
                                false,
                                "Compressing the File");
                    }

                    @Override
                    public void onCompressionSuccess(
                            File file,
                            String compressedSizeKb) {
                        LoadingDialogUtil.hide();
                        // The compressed file replaces the input, so the upload later reads the
                        // smaller file's path.
                        addImageToList(file);
                    }

                    @Override
                    public void onCompressionFail(
                            boolean isLargeSize,
                            String msg) {
                        LoadingDialogUtil.hide();

                        AlertDialogManager dialogManager =
                                new AlertDialogManager(getLifecycle());

                        // The positive handler is empty, and only the negative handler dismisses
                        // the dialog; the screen stays open either way.
                        dialogManager.showSimpleDialog(
                                context,
                                new OnDialogClickListener() {

                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                },
                                "ALERT",
                                "Photo size is more than 500Kb",
                                false
                        );

                        // The library's failure message is logged as an event so failed
                        // compressions can be counted.
                        logEvent("Image_compression_failed:" + msg);
                    }
                })
                .setInputFile(mFile)
                .setMetaDataInfo("image")
                .compressImage();
    }

    /**
     * Opens a combined date and time dialog that starts on the calendar view in 24-hour mode. Both
     * buttons write to lossDetailsEdit whatever dateType is set, so every date-time entry on this
     * screen fills the loss field.
     */
    public final void showDateTimePicker() {

        SwitchDateTimeDialogFragment dialog =
                SwitchDateTimeDialogFragment.newInstance(
                        "Loss Date and Time",
                        "OK",
                        "Cancel"
                );

        dialog.startAtCalendarView();
        dialog.set24HoursMode(true);
        // The cap is taken when the dialog is built, so times later than the moment of opening
        // cannot be picked.
        dialog.setMaximumDateTime(Calendar.getInstance().getTime());

        try {
            // Setting the header format can throw a checked exception; it is only logged, and the
            // dialog still opens with its default header format.
            dialog.setSimpleDateMonthAndDayFormat(
                    new SimpleDateFormat(
                            "dd MMMM",
                            Locale.getDefault()
                    )
            );
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            AppLogger.logException(TAG, e);
        }

        dialog.setOnButtonClickListener(
                new SwitchDateTimeDialogFragment.OnButtonClickListener() {

                    @Override
                    public void onNegativeButtonClick(Date date) {

                        // Cancel clears any earlier pick instead of keeping it.
                        binding.lossDetailsEdit.setText("");
                    }

                    @Override
                    public void onPositiveButtonClick(Date date) {

                        // No locale is passed, so the default locale is used; the pattern gives a
                        // two-digit day and month, a four-digit year and a 24-hour time.
                        SimpleDateFormat simpleDateFormat =
                                new SimpleDateFormat(
                                        "dd/MM/yyyy HH:mm"
                                );

                        binding.lossDetailsEdit.setText(
                                simpleDateFormat.format(date)
                        );
                    }
                }
        );

        dialog.show(
                getSupportFragmentManager(),
                "dialog_time"
        );
    }

    /**
     * Asks for fine and coarse location together. Only a grant leads to the tracker's settings
     * check; denial does nothing, so no location settings check is made on that resume.
     */
    public final void requestLocationPermission() {

        startPermissionCheck(
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                false,
                new PermissionActivity.PermissionCallback() {

                    @Override
                    public void onGranted() {

                        // Runs on every grant, and requestLocationPermission is called on each
                        // onResume, so the settings check can repeat.
                        locationProvider.checkLocationSettings();

                    }

                    @Override
                    public void onDenied(String[] permission) {
                    }
                }
        );
    }

    /**
     * Routes taps on the gallery, camera, loss field and submit views to onClick, which dispatches
     * on the view id.
     */
    public final void setupListeners() {

        binding.imagePick.galleryImage.setOnClickListener(this);

        binding.imagePick.cameraImage.setOnClickListener(this);

        binding.lossDetailsEdit.setOnClickListener(this);

        binding.submitButton.setOnClickListener(this);

        binding.viewFlipper.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                    }
                }
        );
    }

    /**
     * Uses binding and context, so onCreate must assign both before calling this. It reads the
     * intent extras once and sets up an empty three-column image grid that addImageToList fills.
     */
    public final void initViews() {

        compressionReceiver = new CompressionReceiver();

        compressionTechnique = new CompressionTechnique(this);

        Intent mIntent = getIntent();

        // Both values go into every upload form, so a missing extra leaves null in the ClaimNo or
        // PolicyNo field.
        claimNumber = mIntent.getStringExtra("myClaim");
        policyNumber = mIntent.getStringExtra("policyNo");

        binding.claimLayout.setVisibility(View.GONE);

        locationProvider = new LocationTracker(context);

        mediaPicker = new PhotoCapture(this, context);

        setupToolbar(binding.toolbarMain.toolbar, "Motor Claim Document");

        binding.titleText.setText("Upload Document - RC Copy");

        binding.claimImages.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter's list is the only store of picked images; validateImages and
        // uploadNextImage both read it through getImages.
        adapter = new MotorClaimImageAdapter(context, new ArrayList<>(), false);
        binding.claimImages.setAdapter(adapter);

    }

    /**
     * Picks a mirrored pair of slide animations for the direction, then flips one child. The
     * animations are set before showNext or showPrevious because the flipper applies whatever
     * animations are set when it flips.
     */
    public final void flipStep(boolean isNext) {

        if (isNext) {

            binding.viewFlipper.setInAnimation(
                    AnimationUtils.loadAnimation(
                            context,
                            R.anim.enter_right
                    )
            );

            binding.viewFlipper.setOutAnimation(
                    AnimationUtils.loadAnimation(
                            context,
                            R.anim.exit_left
                    )
            );

            binding.viewFlipper.showNext();

        } else {

            binding.viewFlipper.setInAnimation(
                    AnimationUtils.loadAnimation(
                            context,
                            R.anim.enter_left
                    )
            );

            binding.viewFlipper.setOutAnimation(
                    AnimationUtils.loadAnimation(
                            context,
                            R.anim.exit_right
                    )
            );

            binding.viewFlipper.showPrevious();
        }
    }

    /**
     * Every pick starts with a permission check, and the source id is stored only inside the grant
     * callback, so a denied request leaves the previous selection unchanged.
     */
    public final void pickImage(int id) {

        startPermissionCheck(
                getRequiredPermissions(),
                false,
                new PermissionActivity.PermissionCallback() {

                    @Override
                    public void onGranted() {

                        selectedSourceId = id;

                        // A global flag gates both sources; when it is off, the user sees the
                        // unavailable-feature message instead of a picker.
                        if (AppState.getEnabled()) {

                            // Only the camera and gallery ids are handled; any other id is granted
                            // permission but opens nothing.
                            if (selectedSourceId == R.id.ivCamera)
                                mediaPicker.dispatchTakePictureIntent();

                            else if (selectedSourceId == R.id.ivGallery)
                                mediaPicker.openGallery();

                        } else {
                            showFeatureUnavailable();
                        }
                    }

                    @Override
                    public void onDenied(String[] permission) {
                    }
                }
        );
    }

    /**
     * Logs the file size in whole kilobytes and wraps the absolute path in a Uri. It then appends
     * an item labelled "RC Book" that carries the current latitude and longitude, so each image
     * keeps the coordinates from the moment it was added.
     */
    public final void addImageToList(File file) {

        AppLogger.error(
                "LOG_TAG_after_SIZE",
                file.getAbsolutePath() + " " + file.length() / 1024
        );

        // Parsing a plain path gives a Uri whose getPath returns the same path, which lets
        // uploadNextImage rebuild the File from it.
        imageUri = Uri.parse(file.getAbsolutePath());

        adapter.addImage(
                new MotorClaimImage(
                        "RC Book",
                        imageUri,
                        latitude,
                        longitude
                )
        );

        // Scrolls to the newest item, which sits at the last index after the append.
        binding.claimImages.scrollToPosition(adapter.getItemCount() - 1);

        // The picker row hides once the count passes 24, so the 25th image hides it; nothing in
        // this code shows it again.
        if (adapter.getItemCount() > 24) {
            binding.imagePick.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a multipart form for the image at index pendingCount - 1 and posts it with this
     * activity as the listener. The upload response drives the next call.
     */
    public final void uploadNextImage() {

        ArrayList<MotorClaimImage> imageList = adapter.getImages();

        // With no images, the method returns before any request is made, and pendingCount and the
        // loading dialog are left untouched.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }

        // Images are uploaded from the end of the list backwards, one per request: with 3 images
        // the index runs 2, 1, 0 as pendingCount goes 3, 2, 1. The next upload starts only after
        // onFailure or onSuccess has decremented pendingCount, so the caller must set
        // pendingCount to the list size first.
        File file = new File(
                imageList.get(pendingCount - 1)
                        .getImageUri()
                        .getPath()
        );

        // Takes the text after the last dot, so "pic_1.jpg" gives "jpg" and the part type is
        // "image/jpg". A path with no dot has lastIndexOf -1, so the whole path becomes the
        // extension.
        String extension =
                file.getAbsolutePath().substring(
                        file.getAbsolutePath().lastIndexOf('.') + 1
                );

        // The document type comes from the item label, and both EmailId and UserID take the same
        // stored preference, which is empty when unset. FileCount is always 1 because each request
        // carries a single file.
        MultipartBody requestBody =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ClaimType", "Others")
                        .addFormDataPart(
                                "ClaimDocType",
                                imageList.get(pendingCount - 1).getImageName()
                        )
                        .addFormDataPart("ClaimNo", claimNumber)
                        .addFormDataPart("PolicyNo", policyNumber)
                        .addFormDataPart("FileCount", "1")
                        .addFormDataPart(
                                "EmailId",
                                AppPreferences.INSTANCE.getString(
                                        "NEW_EMAIL_ID",
                                        ""
                                )
                        )
                        .addFormDataPart(
                                "UserID",
                                AppPreferences.INSTANCE.getString(
                                        "NEW_EMAIL_ID",
                                        ""
                                )
                        )
                        .addFormDataPart(
                                "Latitude",
                                String.valueOf(
                                        imageList.get(pendingCount - 1).getLat()
                                )
                        )
                        .addFormDataPart(
                                "Longitude",
                                String.valueOf(
                                        imageList.get(pendingCount - 1).getLng()
                                )
                        )
                        .addFormDataPart("FileName", file.getName())
                        .addFormDataPart(
                                "File",
                                file.getName(),
                                RequestBody.create(
                                        MediaType.parse(
                                                "image/" + extension
                                        ),
                                        file
                                )
                        )
                        .build();

        // RequestType.UPLOAD_MOTOR_CLAIM_DOC tags the request, so onRequestStart, onSuccess and
        // onFailure can tell upload results apart from other request types.
        new ApiClient(this, context).postRequestBody(
                RequestType.UPLOAD_MOTOR_CLAIM_DOC,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UploadMotorClaimDocument",
                requestBody
        );
    }

    /**
     * Blocks submission with a message when no image has been added; it is the only check before
     * uploads start.
     */
    public final boolean validateImages() {

        if (adapter.getImages().isEmpty()) {
            showMessage(context, "Please Select Image");
            return false;
        }

        return true;
    }

    /**
     * Decodes the picked file and re-encodes it as JPEG at quality 80 into a folder under
     * app-private storage, named "pic_" plus the current milliseconds. The original file is left
     * in place. The new file then either goes to compression or straight to addImageToList.
     */
    @Override
    public void onImageReady(Uri imagePath, String filePath) {

        imageUri = imagePath;

        File file = new File(filePath);

        AppLogger.error(
                "LOG_TAG_ORIGINAL_SIZE",
                file.getAbsolutePath() + " " + file.length() / 1024
        );

        Bitmap bitmap = null;

        // If the file is missing or cannot be decoded, bitmap stays null and nothing is added.
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }

        // getFilesDir is app-private storage, so this folder needs no storage permission.
        File folder = new File(
                getFilesDir(),
                "/Insurer/Pictures/Motor claim/"
        );

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Millisecond names keep successive captures from overwriting one another.
        String timeStamp = "pic_" + System.currentTimeMillis();

        File imageFile = new File(
                folder,
                timeStamp + ".jpg"
        );

        FileOutputStream outputStream = null;

        try {

            // If the folder could not be created, opening the stream throws, and the catch hides
            // the dialog, logs the error and adds nothing.
            outputStream = new FileOutputStream(imageFile);

            if (bitmap != null) {
                // Re-encoding at quality 80 usually shrinks camera output, which makes the 500 KB
                // threshold below less likely to be reached.
                bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        80,
                        outputStream
                );
            }

            outputStream.flush();
            outputStream.close();

            imageUri = Uri.parse(imageFile.getAbsolutePath());

            // This loading dialog stays up on the compression branch. The compression callbacks in
            // compressImage hide it, while the other branch and the catch hide it here.
            LoadingDialogUtil.show(
                    context,
                    false,
                    "Compressing image"
            );

            // The threshold uses integer kilobytes. 512,000 bytes gives 500, which is not above
            // 500, so it is kept as is. 513,024 bytes gives 501, which goes to compressImage.
            if (imageFile.length() / 1024 > 500) {

                AppLogger.error(
                        getString(R.string.log_tag),
                        "compressionOfImage 500 > " + imageFile.length() / 1024
                );

                compressImage(imageFile);

            } else {

                LoadingDialogUtil.hide();

                AppLogger.error(
                        getString(R.string.log_tag),
                        "compressionOfImage No compress 500 < " + file.length() / 1024
                );

                addImageToList(imageFile);
            }

        } catch (Exception e) {

            LoadingDialogUtil.hide();

            AppLogger.logException(TAG, e);

        } finally {

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    /**
     * Delivered on the main thread and received only while this activity is registered, from
     * onResume until onDestroy. It changes only the coordinates given to images added later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound location) {
        AppLogger.info(TAG, "gotNewLocation");
        Location mLocation = location.getLocation();
        latitude = mLocation.getLatitude();
        longitude = mLocation.getLongitude();
    }

    /**
     * The label counts from one: with totalCount 3, pendingCount 3 gives "Uploading Image 1/3" and
     * pendingCount 1 gives "3/3". Other request types get the generic loading text.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC)
            LoadingDialogUtil.show(context, false, "Uploading Image " + ((totalCount - pendingCount) + 1) + "/" + totalCount);
        else
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    /**
     * Shows the error text for every request type. For uploads it uses the same counting as
     * onSuccess, so the batch goes on past a failed image.
     */
    @Override
    public void onFailure(RequestType requestType, final String resp) {

        LoadingDialogUtil.hide();

        showMessage(context, resp);

        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {

            // pendingCount 1 means index 0, the last image, was just sent, so the counters reset
            // and the final dialog is shown; closing it with the negative button leaves the
            // screen.
            if (pendingCount == 1) {
                pendingCount = 0;
                totalCount = 0;

                new AlertDialogManager(getLifecycle()).showActionDialog(context,
                        new OnDialogClickListener() {

                            @Override
                            public void onPositive(DialogInterface dialog) {
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }, getString(R.string.dlg_ttl_success),
                        resp, false);

            } else {
                // Decrementing first moves uploadNextImage to the previous index, so with 3
                // images, a response at count 3 sends index 1 next.
                pendingCount--;
                uploadNextImage();
            }
        }
    }

    /**
     * Formats the picked date as dd/MM/yyyy by hand. The text is written only when the pick is for
     * the loss date, and dateType is cleared afterwards either way.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // The picker reports months from zero, so January arrives as 0 and is shifted to 1 here.
        monthOfYear = monthOfYear + 1;

        String day = "";

        if (dayOfMonth < 10)
            day = "0" + dayOfMonth;
        else
            day = "" + dayOfMonth;

        String month = "";

        if (monthOfYear < 10)
            month = "0" + monthOfYear;
        else
            month = "" + monthOfYear;

        String yearText = String.valueOf(year);

        // Day 7 and month index 2 produce "07" and "03", so the field reads "07/03/" followed by
        // the year.
        if (dateType == DateType.DATE_LOSS) {
            binding.lossDetailsEdit.setText(day + "/" + month + "/" + yearText);
        }

        // Clearing the target means a later callback without a fresh tap writes nothing.
        dateType = null;
    }

    /**
     * Hides the dialog and shows the error, but it does not change the counters or chain the next
     * upload. A batch that ends here stops with pendingCount as it was until the next submit sets
     * it again.
     */
    @Override
    public void onError(RequestType requestType, String error) {
        LoadingDialogUtil.hide();
        showMessage(context, error);
    }

    /**
     * Results that are not RESULT_OK are dropped before they reach mediaPicker. Request codes 11
     * and 13 are forwarded, and any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 11:
                mediaPicker.onActivityResult(requestCode, resultCode, data);
                break;
            case 13:
                mediaPicker.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Uses the reverse of the enter_right and exit_left pair used when opening notifications,
        // so leaving slides the other way.
        overridePendingTransition(
                R.anim.enter_left,
                R.anim.exit_right
        );
    }

    /**
     * Calls the base handler first and then dispatches on the view id; ids not listed here do
     * nothing in this method.
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);

        int id = v.getId();

        switch (id) {

            case R.id.ivArrowNext:

                flipStep(true);

                break;

            case R.id.ivArrowPre:

                flipStep(false);

                break;

            case R.id.btnNextStep1:

                flipStep(true);

                break;

            // The route and flight ids fall through to the same break, so tapping them has no
            // effect here.
            case R.id.tvByRoute:

            case R.id.tvByFlight:

                break;

            case R.id.tvDateTimeByRoute:

                dateType = DateType.DATE_BY_ROUTE;

                showDateTimePicker();

                break;

            case R.id.tvDateTimeByFlight:

                dateType = DateType.DATE_BY_FLIGHT;

                showDateTimePicker();

                break;

            case R.id.tvDateTimeLoss:

                dateType = DateType.DATE_LOSS;

                showDateTimePicker();

                break;

            case R.id.btnSubmitStep3:

                // Validation only shows a message on failure, so an empty list starts no upload.
                if (validateImages()) {

                    ArrayList<MotorClaimImage> list =
                            adapter.getImages();

                    // Both counters must be set before uploadNextImage runs, because it indexes
                    // the list with pendingCount - 1.
                    pendingCount = list.size();
                    totalCount = list.size();

                    if (pendingCount > 0)
                        uploadNextImage();
                }

                break;

            case R.id.ivCamera:

                pickImage(R.id.ivCamera);

                break;

            case R.id.ivGallery:

                pickImage(R.id.ivGallery);

                break;
        }
    }


    /**
     * The binding and context must be assigned before initViews and setupListeners because both
     * use them. Any exception during setup is logged rather than rethrown, so the activity goes on
     * with whatever fields were assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_baggage_loss);
            // The data-binding call sets the layout again and returns the binding object that
            // every other method uses.
            binding = DataBindingUtil.setContentView(this, R.layout.act_baggage_loss);
            context = this;
            initViews();
            setupListeners();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        locationProvider.unregisterEventBus();

        // The guard lets teardown run even if onResume never registered this instance.
        if (eventBus.isRegistered(context))
            eventBus.unregister(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver is registered in onStart and released here.
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    /**
     * Both handled items still fall through to the base class return value, and any other item
     * goes straight to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_notification:
                // Logged-out users get the login prompt instead of the notifications screen.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    Intent intent = new Intent(context, ActNotifications.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check prevents a second
        // registration, which EventBus rejects.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
        locationProvider.registerEventBus();
        // The permission request runs on every resume, so a denied request is asked again each
        // time the screen comes back.
        requestLocationPermission();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here pairs with the tracker registration in onResume, which comes after
        // onStart.
        locationProvider.connectApi();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registration failures are only logged; onStop catches the matching unregister
            // failure in the same way.
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }

    }

    /**
     * Hides the loading dialog for any request type, then handles claim registration and document
     * upload responses separately.
     */
    @Override
    public void onSuccess(RequestType requestType, String response) {

        LoadingDialogUtil.hide();

        if (requestType == RequestType.REGISTER_TRAVEL_CLAIM) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("Message");

                // ExtraData must hold both ClaimNumber and Message; a missing key throws
                // JSONException, which is logged, and no dialog is shown.
                jsonObject = jsonObject.getJSONObject("ExtraData");
                String claimNo = jsonObject.getString("ClaimNumber");
                // The inner message replaces the top-level one, so dialogs here show the ExtraData
                // text.
                message = jsonObject.getString("Message");

                // A non-empty claim number replaces the intent value before uploads start, so each
                // upload form carries the new number.
                if (!TextUtils.isEmpty(claimNo)) {

                    claimNumber = claimNo;

                    ArrayList<MotorClaimImage> list = adapter.getImages();

                    pendingCount = list.size();
                    totalCount = list.size();

                    // With no images, the success dialog appears at once, and closing it with the
                    // negative button leaves the screen.
                    if (pendingCount > 0) {
                        uploadNextImage();
                    } else {
                        new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        }, getString(R.string.dlg_ttl_success), message, false);
                    }

                } else {
                    // Without a claim number, no upload starts, and the dialog still shows the
                    // server message.
                    new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }, getString(R.string.dlg_ttl_success), message, false);
                }
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // A failed upload still moves on to the next image, so one failure does not stop the
            // batch. Only the last image, when pendingCount is 1, resets the counters and shows a
            // dialog. If the response body is not JSON with a "Message" key, the JSONException is
            // logged and no dialog is shown.
            if (pendingCount == 1) {
                // The counters reset before parsing, so a malformed response still leaves the
                // batch finished.
                pendingCount = 0;
                totalCount = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("Message");
                    new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }, getString(R.string.dlg_ttl_success), message, false);
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }

            } else {
                pendingCount--;
                uploadNextImage();
            }
        }
    }

}
