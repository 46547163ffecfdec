/*
 * Runs a baggage-loss travel claim screen: the user enters the loss date and time, cost and
 * details, and attaches photos, which are then registered and uploaded. Photos arrive from
 * PhotoCapture in onImageReady, are re-saved as JPEG and sent through compressImage when over 500
 * KB, and addImage puts them in the grid with the latest coordinates from gotNewLocation.
 * Submitting runs validateForm and then registerClaim. The registration reply in onSuccess yields
 * the claim number and starts a chain where uploadCurrentImage and the upload reply in onSuccess
 * alternate, with imageIndex counting down. The location EventBus link and the connectivity
 * receiver are tied to the activity lifecycle callbacks.
 */
package com.drataro.activity.activities;

import android.Manifest;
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
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.google.gson.Gson;
import com.drataro.activity.R;
import app.adapters.MotorClaimImageAdapter;
import app.core.activity.BaseActivity;
import app.ui.binding.MotorClaimBinding2;
import com.drataro.activity.eventbus.NewLocationFound;
import app.camera.PhotoCapture;
import app.camera.PhotoListener;
import app.core.helper.LocationTracker;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.model.TravelResults;
import com.drataro.activity.model.request.ReqRegisterTravel;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import com.drataro.activity.roomdb.entity.MyPolicies;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import com.drataro.activity.utility.AlertDialogManager;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, date, API and photo listener, so every picker result, network reply and
 * click comes back into methods of this class and shares the fields below.
 */
public class ActBaggageLoss extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ApiListener, PhotoListener {


    private static final String logTag = ActBaggageLoss.class.getSimpleName();
    private final String screenName = "Travel_BaggageLoss";
    private MotorClaimBinding2 binding;
    private Context activityContext;
    private PhotoCapture imagePicker;
    private CompressionReceiver compressionReceiver;
    private LocationTracker locationTracker;
    private CompressionTechnique compressionTechnique;
    private Uri imageUri;
    private MotorClaimImageAdapter imageAdapter;
    /**
     * Holds the registration reply's message. It is reused as the text of the final upload dialog
     * and of the upload failure dialog, so it must be set by a registration reply before any
     * upload runs.
     */
    private String responseMessage;
    /**
     * The 1-based position of the photo being uploaded, and 0 when no upload is running. onSuccess
     * sets it to the photo count, lowers it by one after each upload reply, and resets it to 0
     * after the reply for position 1.
     */
    private int imageIndex = 0;
    /**
     * The total number of photos in the running upload, used only for the progress label in
     * onRequestStart. It is reset to 0 together with imageIndex.
     */
    private int imageCount = 0;
    private MyPolicies policy;
    /**
     * Set only when the registration reply carries a non-empty claim number. Every upload sends it
     * as ClaimNo.
     */
    private String claimNumber;
    private final EventBus eventBus = EventBus.getDefault();
    /**
     * Set by onClick just before a date picker opens. onDateSet reads it and then clears it.
     */
    DateTarget dateTarget;
    /**
     * Set by gotNewLocation, and 0 until the first location event. addImage copies both
     * coordinates into each photo at the moment it is added, so later fixes do not change earlier
     * photos.
     */
    private  double latitude = 0;
    private double longitude = 0;
    /**
     * Remembers which of the two image views was clicked. It is written only after permission is
     * granted.
     */
    private int pendingSourceId = -1;

    private enum DateTarget {
        DATE_BY_FLIGHT,
        DATE_BY_ROUTE,
        DATE_LOSS,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged and onCreate returns normally, so the screen stays
        // open with only the steps that ran before the failure.
        try {
            logEvent(logTag);
            setContentView(R.layout.act_baggage_loss);
            binding = DataBindingUtil.setContentView(this, R.layout.act_baggage_loss);
            activityContext = this;
            // The binding must be assigned before this call and before setClickListeners, because
            // both use its views. initViews also creates the locationTracker that onStart and
            // onResume call.
            initViews();
            setClickListeners();
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            // The analytics key is the screen prefix plus the stored email, or the prefix alone
            // when no email is stored.
            String requiremsg = "Travel_BaggageLoss_L_" + appPreferences.getString("NEW_EMAIL_ID", "");
            AppUtils.logUserExperiorEvent(requiremsg, "IPO_BAGGAGELOSS_");

        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }

    }

    /**
     * Sends the picker views, the loss-date field and the submit button to onClick, which
     * dispatches by view id.
     */
    private void setClickListeners() {
        final View.OnClickListener clickListener =    this;
        binding.imagePick.cameraImage.setOnClickListener(clickListener);
        binding.imagePick.galleryImage.setOnClickListener(clickListener);
        binding.lossDetailsEdit.setOnClickListener(clickListener);
        binding.submitButton.setOnClickListener(clickListener);

        binding.viewFlipper.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {



        });

          }

    /**
     * Creates the helpers that the lifecycle callbacks rely on and reads the policy passed in the
     * intent. It then attaches an empty three-column image grid whose adapter later holds the
     * claim photos.
     */
    private void initViews() {
        locationTracker = new LocationTracker(activityContext);
        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(this);
        setupToolbar(findViewById(R.id.toolbar),getResources().getString(R.string.title_baggage_loss));

        imagePicker = new PhotoCapture( this,  activityContext);
        Intent receivedIntent = getIntent();
        // The policy extra is expected to be present. showDateTimePicker, registerClaim and
        // uploadCurrentImage all read its dates or number without a null check.
        policy = (MyPolicies) receivedIntent.getSerializableExtra("MyPolicies");


        TravelResults result = null;
        if ( receivedIntent.hasExtra("flightDetails")) {
            result = (TravelResults) receivedIntent.getSerializableExtra("flightDetails");
        }


        List<String> originList = Arrays.asList(getResources().getStringArray(R.array.origin));
        List<String> destList = Arrays.asList(getResources().getStringArray(R.array.destination));
        List<String> costList = Arrays.asList(getResources().getStringArray(R.array.cost));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(  activityContext, android.R.layout.simple_spinner_item,
                originList);

          spinnerArrayAdapter = new ArrayAdapter<>(  activityContext,
                android.R.layout.simple_spinner_item, destList);

          spinnerArrayAdapter = new ArrayAdapter<>(  activityContext,
                android.R.layout.simple_spinner_item, costList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(  activityContext,3  );
        binding.claimImages.setLayoutManager(gridLayoutManager);
        ArrayList<MotorClaimImage> arrayList =  new ArrayList<>();
        imageAdapter = new MotorClaimImageAdapter(  activityContext,arrayList  , false);
        binding.claimImages.setAdapter(imageAdapter);

    }







    /**
     * Moves the view flipper one step. Going forward, the new step slides in from the right and
     * the old one leaves to the left; going back uses the mirrored animations.
     */
    private void navigateStep(boolean isNext) {
        if (isNext) {
            binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation( activityContext, R.anim.enter_right));
            binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation( activityContext, R.anim.exit_left));
            binding.viewFlipper.showNext();
        } else {
            binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation( activityContext, R.anim.enter_left));
            binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation( activityContext, R.anim.exit_right));
            binding.viewFlipper.showPrevious();
        }
    }

    /**
     * Opens the camera or the gallery once the permissions from getRequiredPermissions are
     * granted. When permission is denied, nothing happens and no message is shown.
     */
    private void pickImage(final int sourceId) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                pendingSourceId = sourceId;
                // When AppState reports the feature as disabled, neither picker opens and
                // showFeatureUnavailable runs instead. An id other than the two image views is
                // ignored.
                if (AppState.getEnabled()) {
                    if (pendingSourceId == R.id.ivCamera) {
                        imagePicker.dispatchTakePictureIntent();
                    } else if (pendingSourceId == R.id.ivGallery) {
                        imagePicker.openGallery();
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

    /**
     * The listener is attached before the input file is set and compressImage starts. The listener
     * is what hides the loading dialog that onImageReady leaves open for this path.
     */
    private void compressImage(File file) {

        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {

            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show( activityContext,false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File imageFile, String compressImageUrl) {
                LoadingDialogUtil.hide();
                // The compressed output file is added, not the larger JPEG passed in.
                addImage(imageFile);
            }

            @Override
            public void onCompressionFail(boolean isTimeOut, String message) {
                LoadingDialogUtil.hide();
                // When compression fails, the photo is not added. The user only sees the size
                // alert, and the reason is logged as an event.
                AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
                dialogManager.showSimpleDialog(activityContext, new OnDialogClickListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                    }
                }, "ALERT", "Photo size is more than 500Kb", false);

                logEvent("Image_compression_failed:"+message);
            }
        }).setInputFile(file).setMetaDataInfo("image").compressImage();

    }



    /**
     * Appends a photo to the grid and scrolls to it. The size is logged in whole kilobytes.
     */
    private void addImage(File imageFile) {
        AppLogger.error("LOG_TAG_after_SIZE", "" + imageFile.getAbsolutePath() + " " + imageFile.length() / 1024);
         // Parsing a plain absolute path gives a Uri whose getPath returns that same path, which
         // uploadCurrentImage uses to rebuild the File.
         imageUri = Uri.parse(imageFile.getAbsolutePath());
        imageAdapter.addImage(new MotorClaimImage("Baggage Loss", imageUri,  latitude,  longitude));
        binding.claimImages.scrollToPosition(imageAdapter.getItemCount() - 1);
        // The picker panel is hidden once the grid holds more than 24 photos. For example, it
        // disappears right after the 25th photo is added.
        if (imageAdapter.getItemCount() > 24) {
            binding.imagePick.rootLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Opens a combined date and time picker. Whatever dateTarget is set to, OK always writes into
     * lossDetailsEdit.
     */
    private void showDateTimePicker() {
        SwitchDateTimeDialogFragment dialog = SwitchDateTimeDialogFragment.newInstance("Loss Date and Time", "OK", "Cancel");
        dialog.startAtCalendarView();
        // The 24-hour mode matches the HH:mm pattern used when the chosen time is written back.
        dialog.set24HoursMode(true);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Policy dates must be "dd/MM/yyyy". Any parse failure skips the rest of this block,
            // so the default and maximum are not set.
            Date startDate = simpleDateFormat.parse(policy.getStartDate());
            dialog.setMinimumDateTime(startDate);
            final String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            final String minDate = simpleDateFormat.format(startDate);
            // If today is after the policy start, today is the default; otherwise the start date is.
            // The policy end date is always the maximum.
            if (AppUtils.isDateAfterWithFormat(currentDate, minDate, "dd/MM/yyyy")) {
                dialog.setDefaultDateTime(Calendar.getInstance().getTime());
            } else {
                dialog.setDefaultDateTime(startDate);
            }
            dialog.setMaximumDateTime(simpleDateFormat.parse(policy.getEndDate()));
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }

        try {
            dialog.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("dd MMMM", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            AppLogger.logException(logTag, e);
        }
        dialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {
                // Cancelling clears the field, so validateForm then stops submission with the date
                // prompt.
                binding.lossDetailsEdit.setText("");
            }

            @Override
            public void onPositiveButtonClick(Date date) {
                // This writes "dd/MM/yyyy HH:mm" with exactly one space, which is the shape
                // registerClaim splits on.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                String formattedDate = dateFormat.format(date);
                binding.lossDetailsEdit.setText(formattedDate);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog_time");

    }



    // Uploads the image at imageIndex; the upload response counts imageIndex down until all are sent.
    private void uploadCurrentImage( ) {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // The analytics event is logged on every call, even when the list turns out to be empty.
        String requiremsg = "Travel_BaggageLoss" + "REGISTER_TRAVEL_CLAIM_UPLOADIMAGES" + appPreferences.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent(requiremsg, "IPO_BAGGAGELOSS_");
        ArrayList<MotorClaimImage> list = imageAdapter.getImages();
        // An empty list sends no request, so no reply arrives and the upload chain simply stops.
        if (list == null || list.isEmpty()) {
            return;
        }
        // imageIndex is 1-based, so the list position is imageIndex - 1. With 3 photos, the calls
        // use positions 2, 1 and 0, so the last photo added is sent first.
        File file = new File(list.get(imageIndex - 1).getImageUri().getPath());
        // The extension is the text after the last dot. For the pic_<millis>.jpg files made in
        // onImageReady it is "jpg", giving the media type image/jpg. A path with no dot makes
        // lastIndexOf return -1, so the whole path is taken.
        String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf('.') + 1);

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("ClaimType", "Others")
                .addFormDataPart("ClaimDocType", list.get(imageIndex - 1).getImageName())
                .addFormDataPart("ClaimNo", claimNumber)
                .addFormDataPart("PolicyNo", policy.getPolicyNo())
                .addFormDataPart("FileCount", "1")
                .addFormDataPart("EmailId",appPreferences.getString("NEW_EMAIL_ID", ""))
                .addFormDataPart("UserID", appPreferences.getString("NEW_EMAIL_ID", ""))
                .addFormDataPart("Latitude", "" + list.get(imageIndex - 1).getLat())
                .addFormDataPart("Longitude", "" + list.get(imageIndex - 1).getLng())
                .addFormDataPart("FileName", file.getName())
                .addFormDataPart(
                        "File",
                        file.getName(),
                        RequestBody.create(MediaType.parse("image/" + extension), file))
                .build();


        // The reply comes back to this activity's onSuccess, onFailure or onError tagged
        // UPLOAD_MOTOR_CLAIM_DOC.
        ApiClient client = new ApiClient( this,activityContext);
        client.postRequestBody(RequestType.UPLOAD_MOTOR_CLAIM_DOC,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UploadMotorClaimDocument", body);
    }

    /**
     * Checks fields in a fixed order: loss date and time, then cost, then details, then at least
     * one photo. Only the first failure is reported. The address is read but not required.
     */
    private boolean validateForm() {
        String lossDateTime = binding.lossDetailsEdit.getText().toString().trim();
        String address = binding.addressEdit.getText().toString().trim();
        String amount = binding.costEdit.getText().toString().trim();
        String details = binding.lossDetailsInput.getText().toString().trim();
        ArrayList<MotorClaimImage> images = imageAdapter.getImages();
        if (TextUtils.isEmpty(lossDateTime)) {
            showMessage( activityContext, "Please Select Date and Time");
            return false;
        } else if (TextUtils.isEmpty(amount)) {
            showMessage( activityContext, "Please Enter Valid Cost");
            binding.costEdit.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(details)) {
            showMessage( activityContext, "Please Enter Valid Loss Details");
            binding.lossDetailsInput.requestFocus();
            return false;
        } else if (images.isEmpty()) {
            showMessage( activityContext, "Please Select Image");
            return false;
        }
        return true;
    }

    /**
     * Sends the claim registration. Its reply, handled in onSuccess under REGISTER_TRAVEL_CLAIM,
     * is what supplies the claim number the photo uploads need.
     */
    private void registerClaim() {


        String lossDateTime = binding.lossDetailsEdit.getText().toString().trim();
        // This expects the "dd/MM/yyyy HH:mm" text that the picker's positive callback writes. Date and
        // time are split on the single space. Text without a space makes dateTime[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] dateTime = lossDateTime.split(" ");
        String lossDate = dateTime[0];
        String lossTime = dateTime[1];

        String address = binding.addressEdit.getText().toString().trim();
        String cost = binding.costEdit.getText().toString().trim();
        String details = binding.lossDetailsInput.getText().toString().trim();
        ArrayList<MotorClaimImage> images = imageAdapter.getImages();
        JSONObject rootJson = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        Gson  jsonParser = new Gson();

        // Gson serialises the request object. The notification date and time come from the device
        // clock at submit, and cost fills two of the constructor's positions.
        String requestJson = jsonParser.toJson(new ReqRegisterTravel(
                getUserEmail(),
                policy.getPolicyNo(),
                "baggage",
                "",
                getInsuredName(),
                lossDate,
                lossTime,
                "Loss",
                cost,
                details,
                "",
                new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()),
                new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()),
                cost,
                getUserEmail()));
        ApiClient client = new ApiClient( this,activityContext);
        client.postRequest(RequestType.REGISTER_TRAVEL_CLAIM,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/TravelClaimRegistrationData", requestJson);
        AppLogger.error("Json", "" + requestJson);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        String requiremsg = "Travel_BaggageLoss" + "REGISTER_TRAVEL_CLAIM_T" + appPreferences.getString("NEW_EMAIL_ID", "");

        AppUtils.logUserExperiorEvent(requiremsg,"IPO_BAGGAGELOSS_");

        try {
            jsonObject.put("EmailID", getUserEmail());
            jsonObject.put("PolicyNumber", policy.getPolicyNo());
            jsonObject.put("NatureofLoss", "baggage");
            jsonObject.put("InsuredName", getInsuredName());
            jsonObject.put("LossDate", lossDateTime);
            jsonObject.put("LossTime", AppUtils.getCurrentTime());
            jsonObject.put("NotificationDate", AppUtils.getCurrentDate());
            jsonObject.put("NotificationTime", AppUtils.getCurrentTime());
            jsonObject.put("AppUserID", "JANE.DOE");
            jsonObject.put("Remark", "Loss");
            jsonObject.put("ApproximateLossAmount", cost);
            jsonObject.put("LossDetails", details);

            rootJson.put("ObjTravelClaimReg", jsonObject);
        } catch (JSONException e) {
            AppLogger.error(logTag, e.toString());
        }


    }

    /**
     * Delivered on the main thread, and only while this activity is registered on the bus, which
     * is from onResume until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound event) {
        AppLogger.info(logTag, "gotNewLocation");
        Location location = event.getLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();

    }

    /**
     * For uploads, the label counts up while imageIndex counts down. With imageCount 3, imageIndex
     * 3 shows "1/3" and imageIndex 1 shows "3/3".
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            LoadingDialogUtil.show( activityContext,false, "Uploading Image " + (imageCount - imageIndex + 1) + "/" + imageCount);
        }else {
            LoadingDialogUtil.show( activityContext,false, getString(R.string.ld_Loading));
        }
    }

    /**
     * Hides the loading dialog and shows the server text. A failed upload ends the chain, because
     * no further uploadCurrentImage call is made and imageIndex keeps its value.
     */
    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage( activityContext, response);
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
            dialogManager.showActionDialog( activityContext, new OnDialogClickListener() {
                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    // Closing the failure dialog also leaves the screen.
                    onBackPressed();

                }

                @Override
                public void onPositive(DialogInterface dialog) {
                }
            }, getString(R.string.dlg_ttl_success), responseMessage, false);

            return;
        }


    }


    /**
     * Writes a dd/MM/yyyy date only when the target is DATE_LOSS. The other targets are accepted
     * but write nothing.
     */
    @Override
    public void onDateSet( DatePickerDialog view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based. For example, month 0 with day 5 becomes "05/01" after
        // the increment and padding below.
        month += 1;
        String dd = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
        String mm;
        if (month < 10) {
            mm = "0" + month;
        } else {
            mm = "" + month;
        }
        String yy = String.valueOf(year);

        if( dateTarget == DateTarget.DATE_BY_FLIGHT){


        }else if(( dateTarget == DateTarget.DATE_BY_ROUTE)){

        }else if( dateTarget == DateTarget.DATE_LOSS){
            binding.lossDetailsEdit.setText(dd + "/" + mm + "/" + yy);
        }
        // Clearing the target means a later callback with no new target set writes nothing.
        dateTarget = null;

    }

    /**
     * Transport-level errors only hide the dialog and show the message. An upload chain stops here
     * just as it does in onFailure.
     */
    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage( activityContext, message);

    }

    /**
     * Only successful results are passed on. Request codes 11 and 13 both go to PhotoCapture,
     * which then calls onImageReady; any other code is handled only by the superclass.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 11) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 13) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Re-encodes the picked image as a JPEG in app storage, then adds it directly or compresses it
     * first, depending on its size.
     */
    @Override
    public void onImageReady(Uri imageUri, String filePath) {
        this.imageUri = imageUri;
        File fileImage = new File(filePath);

        AppLogger.error("LOG_TAG_ORIGINAL_SIZE", "" + fileImage.getAbsolutePath() + " " + fileImage.length() / 1024);
        Bitmap bitmap = null;
        // A missing file or one that cannot be decoded returns silently, so nothing is added and
        // no message is shown.
        if (fileImage.exists()) {
            bitmap = BitmapFactory.decodeFile(fileImage.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }
        // The folder is under the app's private files directory and is created on first use.
        File mediaStorageDir = new File( this.getFilesDir(), "/Insurer/Pictures/BuggageLoss/");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // The name is based on the current time in milliseconds, so each pick writes a new file
        // rather than overwriting an earlier one.
        String timestamp = "pic_" + System.currentTimeMillis();
        File pic = new File(mediaStorageDir, timestamp + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(pic);
            if(bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            imageUri = Uri.parse(pic.getAbsolutePath());
            // On the compress path this dialog stays open until the compression listener hides it;
            // the other paths hide it below.
            LoadingDialogUtil.show( activityContext,false, "Compressing image");

            // Sizes use integer kilobytes. A 512,999-byte file gives 500, which is not over 500,
            // so it is added as is; a 513,024-byte file gives 501 and is compressed.
            if (pic.length() / 1024 > 500) {
                AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + pic.length() / 1024);

                compressImage(pic);

            } else {
                LoadingDialogUtil.hide();
                // This logs the size of the original picked file, not the re-encoded JPEG.
                AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + fileImage.length() / 1024);
                addImage(pic);
            }
        } catch (Exception e) {
            LoadingDialogUtil.hide();
            AppLogger.logException(logTag, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    AppLogger.logException(logTag, e);
                }
            }
        }
    }

    /**
     * Handles every successful reply by request type. Registration opens the claim dialog and can
     * start uploads; each upload reply either sends the next photo or ends the chain; rating
     * replies are handed on.
     */
    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();

        // The registration reply is read here. The body must be JSON with "Message" and an
        // "ExtraData" object holding "ClaimNumber" and "Message". A missing key is read as empty.
        if (requestType == RequestType.REGISTER_TRAVEL_CLAIM) {
            try {
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                String requiremsg = "Travel_BaggageLoss" + "REGISETER_TRAVEL_CLAIM_SUCCESS_" + appPreferences.getString("NEW_EMAIL_ID", "");
                AppUtils.logUserExperiorEvent(requiremsg,"IPO_BAGGAGELOSS_");

                JSONObject object = new JSONObject(response);
                // The top-level message is kept first, then replaced by the ExtraData message when
                // that key exists. optString with a fallback returns the fallback when the key is
                // missing.
                responseMessage = object.optString("Message");
                JSONObject objData = object.optJSONObject("ExtraData");
                String claimNo = objData != null ? objData.optString("ClaimNumber") : "";
                String message = objData != null ? objData.optString("Message", responseMessage) : responseMessage;
                responseMessage = message;
                // Uploads start only when a claim number came back. Without one, the user goes
                // through the message dialog straight to the rating dialog, and no photos are
                // sent.
                if (!TextUtils.isEmpty(claimNo)) {
                    claimNumber = claimNo;

                    AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
                    dialogManager.showActionDialog( activityContext, new OnDialogClickListener() {
                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            // The photo list is read when the dialog is closed, not when the reply
                            // arrived, so it reflects the grid at that moment.
                            ArrayList<MotorClaimImage> images = imageAdapter.getImages();
                            // Both counters start at the photo count. uploadCurrentImage reads
                            // imageIndex, and onRequestStart reads both to label the progress.
                            imageIndex = images.size();
                            imageCount = images.size();
                            // With no photos, the chain is skipped and a second message dialog
                            // leads to the rating dialog.
                            if (imageIndex > 0) {
                                uploadCurrentImage();
                            } else {
                                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                                alertDialogManager.showActionDialog( activityContext, new OnDialogClickListener() {
                                    @Override
                                    public void onNegative(DialogInterface dialog) {
                                        dialog.dismiss();
                                        showRatingDialog(getResources().getString(R.string.str_buggage_loss));
                                    }

                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                    }
                                }, getString(R.string.dlg_ttl_success), responseMessage, false);
                            }
                        }

                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }
                    }, getString(R.string.dlg_ttl_success), responseMessage + "\n Claim No. : " + claimNumber, false);
                } else {
                    AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
                    dialogManager.showActionDialog( activityContext, new OnDialogClickListener() {
                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            showRatingDialog(getResources().getString(R.string.str_buggage_loss));
                        }

                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }
                    }, getString(R.string.dlg_ttl_success), responseMessage, false);
                }
            } catch (JSONException jsonException) {
                AppLogger.error(logTag, jsonException.toString());
            }
        } else if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // imageIndex 1 means position 0 was the last photo sent, so the chain ends. With 3
            // photos, replies arrive at indexes 3, 2 and 1, and only the third reply lands here.
            if (imageIndex == 1) {
                imageIndex = 0;
                imageCount = 0;
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when the reply has no Message. The catch below then only
                    // logs it, and no dialog appears, although the counters are already reset.
                    String message = object.getString("Message");
                    AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
                    dialogManager.showSimpleDialog( activityContext, new OnDialogClickListener() {
                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            showRatingDialog(getResources().getString(R.string.str_buggage_loss));
                        }

                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();

                        }
                    }, getString(R.string.dlg_ttl_success), responseMessage, false);
                } catch (JSONException e) {
                    AppLogger.logException(logTag, e);
                }
            } else {
                // The index is lowered before the call, so uploadCurrentImage picks the next lower
                // list position.
                imageIndex = imageIndex - 1;
                uploadCurrentImage();
            }
        } else if (requestType == RequestType.RATE_THE_APP) {
            handleRateAppResponse(response);
        }

    }

    /**
     * Plays the reverse of the forward slide used when this screen was opened from the
     * notifications path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Dispatches by view id. The superclass sees every click first.
     */
    @Override
    public void onClick( View view) {
        super.onClick(view);
        switch (view.getId()) {
            // These two ids are consumed with no action.
            case R.id.tvByRoute:
            case R.id.tvByFlight:
                break;
            case R.id.ivArrowNext:
            case R.id.btnNextStep1:
                navigateStep(true);
                break;
            case R.id.ivArrowPre:
                navigateStep(false);
                break;
            // Each date control records its target and then opens the same picker. The picker's OK
            // writes lossDetailsEdit whatever the target is.
            case R.id.tvDateTimeByRoute:
                dateTarget = DateTarget.DATE_BY_ROUTE;
                showDateTimePicker();
                break;
            case R.id.tvDateTimeByFlight:
                dateTarget = DateTarget.DATE_BY_FLIGHT;
                showDateTimePicker();
                break;
            case R.id.tvDateTimeLoss:
                dateTarget = DateTarget.DATE_LOSS;
                showDateTimePicker();
                break;
            // registerClaim runs only after validateForm passes, which also guarantees the date
            // field is non-empty before it is split.
            case R.id.btnSubmitStep3:
                if (validateForm()) {
                    registerClaim();
                }
                break;
            // Passing the id lets pickImage choose the camera or the gallery after permission is
            // granted.
            case R.id.ivCamera:
            case R.id.ivGallery:
                pickImage(view.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The badge count comes from the stored "notiCount" preference, or "0" when none is
        // stored.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String count = AppPreferences.INSTANCE.getString("notiCount","0");
        setNotificationBadge( activityContext, icon,count );
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Undoes the bus registrations made in onResume. The activity is registered through
     * activityContext, which is this same instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationTracker.unregisterEventBus();
        if (eventBus.isRegistered( activityContext)) {
            eventBus.unregister( activityContext);
        }
    }

    /**
     * Pairs with the receiver registration in onStart. unregisterReceiver throws when the receiver
     * is not registered, for example when registration failed; that is caught and logged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(logTag, e.toString());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_notification) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent( activityContext, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers for location events and asks for location permission on every resume. The
     * isRegistered check keeps repeated resumes from registering twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!eventBus.isRegistered( activityContext)) {
            eventBus.register( activityContext);
        }
        locationTracker.registerEventBus();
        requestLocationPermission();
    }

    /**
     * Connects the location tracker, then listens for Wi-Fi state and connectivity broadcasts with
     * the compression receiver until onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationTracker.connectApi();
        try {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.error(logTag, e.toString());
        }
    }

    /**
     * Asks for fine and coarse location. Only a grant leads to the tracker's settings check; a
     * denial leaves the coordinates at their last value, or 0 if none arrived.
     */
    private void requestLocationPermission() {
        final String[] req = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        startPermissionCheck(req, false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                locationTracker.checkLocationSettings();
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
            }
        });
    }
}
