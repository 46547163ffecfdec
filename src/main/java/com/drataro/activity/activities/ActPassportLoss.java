/*
 * Runs a form for reporting a lost travel document against the policy passed in the launch intent,
 * then uploads the attached photos to the claim it creates. Each camera or gallery image is
 * re-encoded as JPEG, compressed again when still over 500 KB, and added to a three-column grid
 * with the latest coordinates from location events. Submitting posts the validated fields as JSON.
 * A reply carrying a claim number then starts a chain of multipart uploads, one image per request,
 * where each upload reply in onSuccess triggers the next. The claim must be registered first,
 * because claimNumber, dialogMessage and the pending and total counters are all set from that
 * reply.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.model.TravelResults;
import com.drataro.activity.model.request.ReqRegisterTravel;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.MotorClaimImageAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.camera.PhotoCapture;
import app.camera.PhotoListener;
import app.core.helper.LocationTracker;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.ui.binding.ClaimFormBinding2;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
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

public class ActPassportLoss extends BaseActivity
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ApiListener, PhotoListener {

    private static final String TAG = ActPassportLoss.class.getSimpleName();

    private final EventBus eventBus = EventBus.getDefault();
    private Context context;
    private ClaimFormBinding2 binding;
    /**
     * Remaining uploads, and also one more than the list index of the next image to send, so
     * uploads run from the last image down to the first.
     */
    private int pendingImages;
    /**
     * Image count fixed when uploads start, used only to build the progress text in
     * onRequestStart.
     */
    private int totalImages;
    /**
     * The "Message" text from the registration reply, reused as the body of the later success
     * dialogs.
     */
    private String dialogMessage;
    /**
     * Claim number from the registration reply, sent as ClaimNo with every image upload.
     */
    private String claimNumber;
    boolean finishOnResume = false;
    private int selectedSource = -1;
    private MotorClaimImageAdapter imageAdapter;
    private PhotoCapture photoCapture;
    /**
     * Last image location set by onImageReady or addImage, as a file path parsed into a Uri.
     */
    private Uri imageUri;
    String eventPrefix = "Travel_PassportLoss";
    MyPolicies policy;
    private LocationTracker locationTracker;
    private CompressionReceiver compressionReceiver;
    private CompressionTechnique compressionTechnique;

    /**
     * Both stay 0.0 until the first location event, so images added before a fix carry zero
     * coordinates.
     */
    private double latitude = 0.0, longitude = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_pass_loss);
            binding = DataBindingUtil.setContentView(this, R.layout.act_pass_loss);
            context = this;
            // initViews must run before setClickListeners and the lifecycle methods, since it
            // creates locationTracker, photoCapture, the adapter and the receiver they use.
            initViews();
            setClickListeners();

            AppUtils.logUserExperiorEvent("IPO_PASSPORTLOSS_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_PASSPORTLOSS_");

        } catch (Exception e) {
            // Any setup failure is logged and the activity stays open, possibly with its views
            // only partly set up.
            AppLogger.logException(TAG, e);
        }
    }

    private void compressImage(File srcFile) {
        // A new listener is installed on each call, so the callbacks always refer to the file
        // passed in this time.
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File file, String desc) {
                // Hides the loader that onImageReady showed before choosing to compress, then
                // lists the smaller file in place of the original.
                LoadingDialogUtil.hide();
                addImage(file);
            }

            @Override
            public void onCompressionFail(boolean isError, String msg) {
                LoadingDialogUtil.hide();
                // Compression failure leaves the image out of the list and only tells the user;
                // the positive button does nothing, the negative one dismisses.
                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface alertDialog1) {

                    }

                    @Override
                    public void onNegative(DialogInterface alertDialog) {
                        alertDialog.dismiss();
                    }
                }, "ALERT", "Photo size is more than 500Kb", false);
                logEvent("Image_compression_failed:" + msg);
            }
        }).setInputFile(srcFile)
                .setMetaDataInfo("image").compressImage();

    }

    /**
     * Expects the picker's "dd/MM/yyyy HH:mm" text. Splitting on the space gives "dd/MM/yyyy" as
     * lossDate and "HH:mm" as lossTime. Text without a space makes lossDateParts[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private void submitTravelClaim() {
        String lossDateTime = binding.lossEdit.getText().toString().trim();
        String[] lossDateParts = lossDateTime.split(" ");
        String lossDate = lossDateParts[0];
        String lossTime = lossDateParts[1];
        String docName = binding.addressEdit.getText().toString().trim();
        String details = binding.weightEdit.getText().toString().trim();
        String estimation = binding.costEdit.getText().toString().trim();

        // The current date and time are formatted separately as the last date and time arguments,
        // and the cost text is passed in two argument positions.
        ReqRegisterTravel claimDetails = new ReqRegisterTravel(getUserEmail(), policy.getPolicyNo(), "document", "", getInsuredName(), lossDate, lossTime, "Loss",
                estimation, details, docName, new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()),
                new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()), estimation, getUserEmail());
        String requestJson = new Gson().toJson(claimDetails);
        // The reply comes back to onSuccess as REGISTER_TRAVEL_CLAIM, which reads the claim number
        // that the image uploads need.
        new ApiClient(this, this.context).postRequest(RequestType.REGISTER_TRAVEL_CLAIM,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/TravelClaimRegistrationData", requestJson);

        AppUtils.logUserExperiorEvent(eventPrefix + "REGISTER_TRAVEL_CLAIM_T" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_PASSPORTLOSS_");


    }

    private void showDateTimePicker() {
        SwitchDateTimeDialogFragment dialog = SwitchDateTimeDialogFragment.newInstance("Loss Date and Time", "OK", "Cancel");
        dialog.startAtCalendarView();
        dialog.set24HoursMode(true);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // The policy dates are parsed as "dd/MM/yyyy", so picking is limited to the policy
            // period. A parse failure skips the remaining limit settings, but the dialog is still
            // shown.
            Date startDate = sdf.parse(policy.getStartDate());
            dialog.setMinimumDateTime(startDate);


            // Defaults to now when the helper reports today as after the policy start; otherwise
            // the picker opens on the start date, which keeps the default inside the minimum.
            if (AppUtils.isDateAfterWithFormat(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                    sdf.format(startDate), "dd/MM/yyyy")) {
                dialog.setDefaultDateTime(Calendar.getInstance().getTime());
            } else {
                dialog.setDefaultDateTime(startDate);
            }
            dialog.setMaximumDateTime(sdf.parse(policy.getEndDate()));
        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }
        try {
            dialog.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("dd MMMM", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            AppLogger.logException(TAG, e);
        }
        dialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {
                // Cancelling clears any earlier choice, so validateInputs rejects the form until a
                // new date is picked.
                binding.lossEdit.setText("");

            }

            @Override
            public void onPositiveButtonClick(Date date) {
                // Writes the "dd/MM/yyyy HH:mm" form that submitTravelClaim splits on the space.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                binding.lossEdit.setText(sdf.format(date));
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog_time");
    }

    /**
     * Called on every resume. Once permission is granted, the tracker checks location settings;
     * denial is ignored, and coordinates then stay at their last values.
     */
    private void requestLocationPermission() {
        startPermissionCheck(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, false,
                new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        locationTracker.checkLocationSettings();
                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {

                    }
                });
    }

    private void setClickListeners() {
        // All four views route to onClick, which dispatches on the view id.
        binding.lossEdit.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.claimImagesContainer.galleryImage.setOnClickListener(this);
        binding.claimImagesContainer.cameraImage.setOnClickListener(this);

    }

    private void initViews() {
        locationTracker =new LocationTracker(context);
        compressionReceiver = new CompressionReceiver();

        compressionTechnique = new CompressionTechnique(this);
        photoCapture = new PhotoCapture(this, context);
        Intent intent = getIntent();
        // The policy extra must be present, since the claim request, the uploads and the date
        // limits all call methods on it.
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        TravelResults flightDetails = null;
        if (intent.hasExtra("flightDetails")) {
            flightDetails = (TravelResults) intent.getSerializableExtra("flightDetails");
        }
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), getResources().getString(R.string.title_document_loss));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        ArrayList<MotorClaimImage> motorClaimImages = new ArrayList<>();
        // The adapter starts empty and holds the only list of attached images; validation,
        // registration and uploads all read it through getImages.
        imageAdapter = new MotorClaimImageAdapter(context, motorClaimImages, false);

        binding.recyclerView.setAdapter(imageAdapter);
    }


    private void requestImageSource(final int source) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // Records the choice only after permission is granted; when the app-state flag is
                // off, neither camera nor gallery opens and a notice is shown instead.
                selectedSource = source;
                if (AppState.getEnabled()) {
                    if (selectedSource == R.id.ivCamera) {
                        photoCapture.dispatchTakePictureIntent();
                    } else if (selectedSource == R.id.ivGallery) {
                        photoCapture.openGallery();
                    }
                } else {
                    showFeatureUnavailable();
                }
            }

            @Override
            public void onDenied(String[] deniedPermissions) {

            }
        });
    }

    private void addImage(File imageFile) {
        AppLogger.error("LOG_TAG_after_SIZE", imageFile.getAbsolutePath() + " " + (imageFile.length() / 1024));
        // Storing the plain absolute path lets uploadNextDocument later rebuild the File from
        // getImageUri().getPath().
        imageUri = Uri.parse(imageFile.getAbsolutePath());
        // Coordinates are copied at add time, so a later location event does not change images
        // already listed.
        MotorClaimImage claimImage = new MotorClaimImage("Document Loss", imageUri, latitude, longitude);
        imageAdapter.addImage(claimImage);
        binding.recyclerView.scrollToPosition(imageAdapter.getItemCount() - 1);
        // Once more than 24 images are listed, the camera and gallery buttons are hidden; an image
        // still compressing can still be added after that.
        if (imageAdapter.getItemCount() > 24) {
            binding.claimImagesContainer.rootLayout.setVisibility(View.GONE);
        }
    }

    // Uploads one image per call; pendingImages counts down as each upload completes.
    private void uploadNextDocument() {
        AppPreferences prefs = AppPreferences.INSTANCE;
        // The event is logged on every upload in the chain, not just once per claim.
        AppUtils.logUserExperiorEvent("IPO_REGISETERCLAIM_REGISTER_TRAVEL_CLAIM_SUCCESS" + prefs.getString("NEW_EMAIL_ID", ""),
                "IPO_REGISETERCLAIM_");
        ArrayList<MotorClaimImage> claimImages = imageAdapter.getImages();
        // An empty list sends nothing, so no reply arrives and the chain simply stops.
        if (claimImages != null && !claimImages.isEmpty()) {
            // With three images the first call sends index 2; after two replies pendingImages is 1
            // and index 0 goes last.
            File imageFile = new File(claimImages.get(pendingImages - 1).getImageUri().getPath());
            // Takes the text after the last dot, so "pic_1.jpg" gives "jpg" and the part type
            // "image/jpg".
            String fileExt = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf('.') + 1);
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("ClaimType", "Others")
                    .addFormDataPart("ClaimDocType", claimImages.get(pendingImages - 1).getImageName())
                    .addFormDataPart("ClaimNo", claimNumber)
                    .addFormDataPart("PolicyNo", policy.getPolicyNo())
                    .addFormDataPart("FileCount", "1")
                    .addFormDataPart("EmailId", prefs.getString("NEW_EMAIL_ID", ""))
                    .addFormDataPart("UserID", prefs.getString("NEW_EMAIL_ID", ""))
                    .addFormDataPart("Latitude", String.valueOf(claimImages.get(pendingImages - 1).getLat()))
                    .addFormDataPart("Longitude", String.valueOf(claimImages.get(pendingImages - 1).getLng()))
                    .addFormDataPart("FileName", imageFile.getName())
                    .addFormDataPart("File", imageFile.getName(), RequestBody.create(MediaType.parse("image/" + fileExt), imageFile)).build();

            new ApiClient(this, context).postRequestBody(RequestType.UPLOAD_MOTOR_CLAIM_DOC,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UploadMotorClaimDocument", requestBody);
        }
    }

    private boolean validateInputs() {
        // Checks run in a fixed order (date, cost, document number, details, images). The first
        // empty value shows its message, focuses its field where there is one, and stops.
        String lossDateTime = binding.lossEdit.getText().toString().trim();
        String docName = binding.addressEdit.getText().toString().trim();
        String details = binding.weightEdit.getText().toString().trim();
        String estimation = binding.costEdit.getText().toString().trim();
        ArrayList<MotorClaimImage> images = imageAdapter.getImages();
        if (TextUtils.isEmpty(lossDateTime)) {
            showMessage(context, "Please Select Date and Time");
            return false;
        }

        // Only emptiness is checked, so any non-blank cost text, numeric or not, passes.
        if (TextUtils.isEmpty(estimation)) {
            showMessage(context, "Please Enter Valid Cost");
            binding.costEdit.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(docName)) {
            showMessage(context, "Please Enter Document Number");
            binding.addressEdit.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(details)) {
            showMessage(context, "Please Enter Document Details");
            binding.weightEdit.requestFocus();
            return false;
        }

        // At least one image is required, which means the registration reply always leads to at
        // least one upload when a claim number is returned.
        if (images.isEmpty()) {
            showMessage(context, "Please Select Image");
            return false;
        }


        return true;
    }


    /**
     * Re-encodes the picked image as JPEG quality 80 under the app's files directory with a
     * timestamped name. If decoding fails, nothing is written or added.
     */
    @Override
    public void onImageReady(Uri image, String imagePath) {
        imageUri = image;
        FileOutputStream fos = null;
        File imageFile = new File(imagePath);
        AppLogger.error("LOG_TAG_ORIGINAL_SIZE", imageFile.getAbsolutePath() + " " + (imageFile.length() / 1024));
        Bitmap imageBitmap = null;
        if (imageFile.exists()) {
            imageBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }
        if (imageBitmap == null) {
            return;
        }
        // The folder sits under the app's internal files directory and is created, with any
        // missing parents, on first use.
        File folder = new File(getFilesDir(), "/Insurer/Pictures/Motor claim/");
        if (!(folder.exists())) {
            folder.mkdirs();
        }
        String imageName = "pic_" + System.currentTimeMillis();
        File savedImage = new File(folder, imageName + ".jpg");
        try {
            fos = new FileOutputStream(savedImage);
            if (imageBitmap != null) {
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            fos.flush();
            fos.close();
            imageUri = Uri.parse(savedImage.getAbsolutePath());

            // The loader is shown before the size check; the small-file branch hides it at once,
            // and the compression path hides it in its success or failure callback.
            LoadingDialogUtil.show(context, false, "Compressing image");
            // Integer division rounds down, so 512000 bytes gives 500 and is added directly, while
            // 513024 bytes gives 501 and goes to compressImage.
            long fileSizeKb = savedImage.length() / 1024;
            if (fileSizeKb > 500) {
                AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + (savedImage.length() / 1024));
                compressImage(savedImage);
            } else {
                LoadingDialogUtil.hide();
                AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + (imageFile.length() / 1024));

                addImage(savedImage);
            }
        } catch (Exception exception) {
            // Hiding here keeps the loader from staying on screen when writing or compressing
            // throws.
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, exception);
        } finally {
            // Closes the stream when an exception struck before the close inside the try; after a
            // normal close this second close is also attempted.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }
    }


    /**
     * Delivered on the main thread, so the coordinates are written on the same thread that reads
     * them in addImage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound event) {
        AppLogger.info(TAG, "gotNewLocation");
        Location location = event.getLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onRequestStart(RequestType type) {
        if (type == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // Shows a one-based position: with 3 images, pendingImages of 3, 2 and 1 give "1/3",
            // "2/3" and "3/3".
            LoadingDialogUtil.show(context, false, "Uploading Image " + (totalImages - pendingImages + 1) + "/" + totalImages);
        } else {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }
    }

    @Override
    public void onFailure(RequestType type, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);

        // A successful upload response shows the success dialog and leaves the screen. Only the
        // onSuccess path goes on to the next image.
        if (type == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // Closing this dialog leaves the screen through onBackPressed, so images not yet sent
            // are never uploaded.
            new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface alertDialog1) {

                }

                @Override
                public void onNegative(DialogInterface alertDialog) {
                    alertDialog.dismiss();
                    onBackPressed();
                }
            }, getString(R.string.dlg_ttl_success), dialogMessage, false);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so 8 becomes 9, and single digits get a leading zero:
        // day 5 and month 9 give "05" and "09".
        monthOfYear = monthOfYear + 1;
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
        String month = monthOfYear < 10 ? "0" + (monthOfYear) : "" + (monthOfYear);
        String selectedyear = String.valueOf(year);

        String lossDate = day + "/" + month + "/" + selectedyear;
        // This writes a date with no time part, unlike the date-time dialog, so submitTravelClaim
        // would find no second part after splitting.
        binding.lossEdit.setText(lossDate);
    }

    @Override
    public void onError(RequestType type, String errorMessage) {
        LoadingDialogUtil.hide();
        // Hides the loader and shows the message; no upload chain state is changed here.
        showMessage(context, errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only result codes 11 and 13 are passed to photoCapture; cancelled or other results are
        // dropped.
        if (requestCode == 11 || requestCode == 13) {
            photoCapture.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the left-to-right exit animation; the failure dialog, the home button and
        // onResume all leave through here.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden before any action, so the pickers and messages are not covered by
        // it.
        AppUtils.hideKeyboard((Activity) context);
        int id = v.getId();
        if (id == R.id.tvDateTimeLoss) {
            showDateTimePicker();
        } else if (id == R.id.btnSubmit) {
            // The claim is sent only when every field and at least one image are present.
            if (validateInputs()) {
                submitTravelClaim();
            }
        } else if (id == R.id.ivCamera) {
            requestImageSource(R.id.ivCamera);
        } else if (id == R.id.ivGallery) {
            requestImageSource(R.id.ivGallery);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_dashboard, menu);
        MenuItem notification = menu.findItem(R.id.action_notification);
        LayerDrawable countIcon = (LayerDrawable) notification.getIcon();
        // The badge shows the stored "notiCount" value, or "0" when none is stored.
        setNotificationBadge(context, countIcon, AppPreferences.INSTANCE.getString("notiCount", "0"));
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the tracker registration from onResume and the event bus registration for
        // location events.
        locationTracker.unregisterEventBus();
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The catch covers the case where onStart's registration failed and the receiver was never
        // registered.
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.action_notification) {
            // Logged-out users get a login prompt instead of the notifications screen.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(context, ActNotifications.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps repeated resumes from registering the same subscriber twice.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
        locationTracker.registerEventBus();
        requestLocationPermission();
        // When finishOnResume is set, the screen closes as soon as it resumes.
        if (finishOnResume) {
            onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects the location API each time the screen becomes visible, before onResume
        // registers for location events and asks for permission.
        locationTracker.connectApi();
        try {
            IntentFilter mNetworkStateFilter = new IntentFilter();
            mNetworkStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            mNetworkStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Paired with the unregister in onStop. Registration errors are logged and do not
            // stop onStart.
            registerReceiver(compressionReceiver, mNetworkStateFilter);
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
    }

    /**
     * Registration replies arrive here, as do upload replies. A registration reply is parsed as
     * JSON with "Message" and "ExtraData.ClaimNumber". A missing key is read as empty.
     */
    @Override
    public void onSuccess(RequestType type, String response) {
        // The loader is hidden first for every reply type, so a parse failure below leaves no
        // loader showing.
        LoadingDialogUtil.hide();

        if (type == RequestType.REGISTER_TRAVEL_CLAIM) {
            try {
                AppUtils.logUserExperiorEvent("IPO_REGISETERCLAIM_REGISETER_TRAVEL_CLAIM_SUCCESS" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""),
                        "IPO_REGISETERCLAIM_");
                JSONObject jsonObject = new JSONObject(response);
                JSONObject extraData = jsonObject.optJSONObject("ExtraData");
                String message = jsonObject.optString("Message");
                // With no "ExtraData" object the claim number is empty and the else branch shows
                // only the message, so no image is uploaded.
                final String claimNum = extraData != null ? extraData.optString("ClaimNumber") : "";
                dialogMessage = message;

                if (!TextUtils.isEmpty(claimNum)) {
                    claimNumber = claimNum;
                    new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface alertDialog1) {

                        }

                        @Override
                        public void onNegative(DialogInterface alertDialog) {
                            alertDialog.dismiss();
                            ArrayList<MotorClaimImage> imageList = imageAdapter.getImages();
                            // Both counters are set only when the user closes the claim-number
                            // dialog, so uploads start after that dialog and never before.
                            pendingImages = imageList.size();
                            totalImages = imageList.size();
                            // With an empty list no upload starts; the success dialog and then the
                            // rating prompt follow directly.
                            if (pendingImages > 0) {
                                uploadNextDocument();
                            } else {
                                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface alertDialog1) {

                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog1) {
                                        dialog1.dismiss();
                                        showRatingDialog(getResources().getString(R.string.str_document_loss));
                                    }
                                }, getString(R.string.dlg_ttl_success), dialogMessage, false);
                            }
                        }
                    }, getString(R.string.dlg_ttl_success), message + "\n Claim No. : " + claimNum, false);
                } else {
                    new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface alertDialog1) {

                        }

                        @Override
                        public void onNegative(DialogInterface alertDialog) {
                            alertDialog.dismiss();
                            showRatingDialog(getResources().getString(R.string.str_document_loss));
                        }
                    }, getString(R.string.dlg_ttl_success), dialogMessage, false);

                }
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (type == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // A pendingImages of 1 marks the reply to the last upload. Here "Message" is read with
            // getString, so a missing key throws, gets logged, and no final dialog appears.
            if (pendingImages == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("Message");
                    new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface alertDialog) {
                            alertDialog.dismiss();
                            showRatingDialog(getResources().getString(R.string.str_document_loss));
                        }
                    }, getString(R.string.dlg_ttl_success), message, false);
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            } else {
                // Counting down before the call makes uploadNextDocument pick the next lower index
                // and onRequestStart show the next position.
                pendingImages = pendingImages - 1;
                uploadNextDocument();
            }
        } else if (type == RequestType.RATE_THE_APP) {
            // Rating replies are handed on unchanged; the activity keeps no state for them.
            handleRateAppResponse(response);
        }
    }
}
