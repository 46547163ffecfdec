/*
 * Shows one insurance claim passed in through the intent, fills the header from it, and asks the
 * server for the claim's details and for the list of document types its product accepts. Results
 * return through the ApiListener callbacks and are sent on by RequestType. The user picks a
 * document type in the spinner, then takes or picks a photo. The photo is compressed when larger
 * than 500 KB, re-saved as a JPEG in app storage, and added to the health or motor image adapter
 * with that tag. Motor images also get the latest location, which arrives over EventBus. Save
 * uploads the adapter's images one request at a time, counting uploadIndex down until onSuccess
 * sees the last one.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.model.ClaimHistory;
import com.drataro.activity.model.Claims;
import com.drataro.activity.model.DocTypeHealth;
import com.drataro.activity.model.HealthClaimImages;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.model.PolicyDetailsKeyValue;
import com.drataro.activity.model.request.ReqClaimDetails;
import com.drataro.activity.model.request.ReqEmailComputation;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.DocTypeSpinnerAdapter;
import app.adapters.HealthClaimImageAdapter;
import app.adapters.MotorClaimImageAdapter;
import app.adapters.PolicyKeyValueAdapter;
import app.ui.binding.PolicyClaimBinding;
import app.core.helper.LocationTracker;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the ApiListener for every request it sends, so all server
 * replies arrive in onRequestStart, onSuccess, onFailure and onError and are told apart only by
 * their RequestType.
 */
public class ActClaimDetailsHealth extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActClaimDetailsHealth.class.getSimpleName();
    /**
     * Used both as the "kModule" value inside the analytics event strings and as the module
     * argument passed with them.
     */
    public final String moduleName = "CLAIM DETAIL";
    /**
     * Goes right before the stored email in each analytics string; its leading comma separates it
     * from the claim number pair before it.
     */
    public final String emailKeyPrefix = ",LkEmailId:";
    public PolicyClaimBinding binding;
    public Context context;
    public Claims claim;
    public ArrayList<ClaimHistory> claimHistory;
    public MotorClaimImageAdapter motorImageAdapter;
    public HealthClaimImageAdapter healthImageAdapter;
    public String analyticsPrefix = "ClaimDetail";
    /**
     * Set to the image count when Save is pressed and reset to 0 after the last upload succeeds;
     * onRequestStart uses it for the "n/total" progress label.
     */
    public int totalImages = 0;
    /**
     * Written by createImageFile before the camera opens and read back in onActivityResult,
     * because the camera result does not carry the output path; the gallery path also lands here.
     */
    public String imagePath;
    /**
     * Counts down from the number of images to 1 during an upload run; uploadImages sends the item
     * at uploadIndex - 1, so images go from last added to first, and a value of 1 in onSuccess
     * marks the final request.
     */
    public int uploadIndex;
    public final EventBus eventBusHelper = EventBus.getDefault();
    public LocationTracker locationTracker;
    /**
     * Stays 0.0 until a NewLocationFound event arrives; each motor image keeps the values current
     * at the moment it is saved, not at upload time.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    /**
     * First holds the FileProvider content URI handed to the camera, then is replaced by a URI
     * parsed from a plain file path, which later code turns back into a File through getPath().
     */
    public Uri imageUri;
    public ArrayList<DocTypeHealth> docTypeHealthList;
    /**
     * Filled by the spinner listener and null until a document type is chosen; saveImageToStorage
     * refuses to add a photo while it is null, and for health claims also while selectedTagValue
     * is null.
     */
    public String selectedTagText;
    public String selectedTagValue;
    /**
     * View id of the camera or gallery icon that started the permission check, compared in the
     * grant callback to choose which picker to open.
     */
    public int selectedSourceId = -1;
    public List<String> motorDocTypes;
    /**
     * Registered in onStart and unregistered in onStop for Wi-Fi state and connectivity
     * broadcasts.
     */
    public CompressionReceiver compressionReceiver;

    public CompressionTechnique compressionTechnique;

    /**
     * Compresses asynchronously through listener callbacks. The start callback shows a progress
     * dialog and both outcomes hide it. Success hands the smaller file to saveImageToStorage.
     * Failure only shows a dialog and logs the reason, so the photo is never added to the list.
     * Only compressSelectedImage calls this, and only for files over 500 KB, which is why the
     * failure text speaks of that limit.
     */
    public final void compressImage(File selectedImagefile) {
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionSuccess(File imgFile, String compressionRatio) {
                LoadingDialogUtil.hide();
                saveImageToStorage(imgFile);
            }

            @Override
            public void onCompressionFail(boolean isCompressionCancelled, String failMessage) {
                LoadingDialogUtil.hide();
                // In this dialog the positive action does nothing and the negative action
                // dismisses it.
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "ALERT", "Photo size is more than 500Kb", false);
                logEvent("Image_compression_failed:" + failMessage);
            }

            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");
            }
        })
                .setInputFile(selectedImagefile)
                .setMetaDataInfo("image")
                .compressImage();
    }

    /**
     * Builds a name such as IMG_20240131_154500_ plus the random suffix that createTempFile adds
     * and ".jpg". The file goes in the app's internal files directory, and its absolute path is
     * stored in imagePath so that onActivityResult can find the photo the camera writes there.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File image = File.createTempFile(imageFileName, ".jpg", getFilesDir());
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Encodes the UTF-8 bytes of the text with Base64.DEFAULT, which wraps long output and ends it
     * with a newline; that is why the product type value is trimmed where the tracker URL is
     * built.
     */
    public String base64Encode(String rawText) {
        return Base64.encodeToString(rawText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    //***********************************************Location*********************************************************//

    public final void requestLocationPermission() {
        // Runs on every onResume. Once both location permissions are granted, LocationTracker
        // checks the device's location settings, and fixes then arrive through gotNewLocation. A
        // denial is ignored, so motor images keep whatever latitude and longitude were last
        // received, 0.0 by default.
        startPermissionCheck(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                locationTracker.checkLocationSettings();
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
            }
        });
    }

    /**
     * Resolves a gallery content URI to a file path by querying its MediaStore DATA column.
     * loadInBackground is called directly, so the query runs on the calling thread and returns the
     * path from the first row; onActivityResult treats a null result as an unreadable image.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The cursor starts before the first row and must be moved onto it before any column
            // can be read.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Creates the compression objects that compressImage and onStart/onStop depend on, and routes
     * each clickable view to onClick, which tells them apart by view id.
     */
    public final void initListeners() {
        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(this);
        binding.rlViewHistory.setOnClickListener(this);
        binding.llEmailComputation.setOnClickListener(this);
        binding.mboundView2.cameraImage.setOnClickListener(this);
        binding.mboundView2.galleryImage.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.rlTrack.setOnClickListener(this);
    }

    /**
     * Reads the claim from the "myClaim" extra, which every later method relies on, and fills the
     * header, lists and product-specific card styling. It finishes by firing the claim-details
     * request and the document-type request, whose results arrive later in onSuccess.
     */
    public final void setupViews() {
        locationTracker = new LocationTracker(context);
        claim = getIntent().getParcelableExtra("myClaim");
        binding.tvPolicyNumber.setText(claim.getPolicyNumber());
        binding.tvClaimRefNum.setText(claim.getClaimRefNumber());

        SpannableString contactUSSpannable = new SpannableString(getString(R.string.contact_note));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the linked part of the contact note dials a fixed contact number through
                // AppUtils.
                AppUtils.dialNumber(context, "022 5550 0100");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Keeps the span's default link styling from super and overrides only its colour.
                textPaint.setColor(ContextCompat.getColor(context, R.color.blue_hyper));
            }
        };

        // The span covers characters 103 to 116 of the contact_note string, so changing that text
        // means updating these offsets; if the string is shorter than 116 characters, setSpan
        // throws IndexOutOfBoundsException.
        contactUSSpannable.setSpan(clickableSpan, 103, 116, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvContactNote.setText(contactUSSpannable);
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan, so the
        // number would not be dialled.
        binding.tvContactNote.setMovementMethod(LinkMovementMethod.getInstance());

        // History starts empty and hidden; a parse method shows the row only after it finds at
        // least one entry.
        claimHistory = new ArrayList<>();
        binding.rlViewHistory.setVisibility(View.GONE);

        binding.tvTitle.setText(claim.getProductType() + "-Claim Details");

        // Produces a string such as "kModule:CLAIM DETAIL,kEvent:CLAIM
        // DETAIL,kClaimNo:<ref>,LkEmailId:<email>", with an empty email when none is stored.
        AppUtils.logUserExperiorEvent(
                new StringBuilder().append("kModule:").append(moduleName)
                        .append(",kEvent:").append("CLAIM DETAIL")
                        .append(",kClaimNo:").append(claim.getClaimRefNumber())
                        .append(emailKeyPrefix)
                        .append(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                        .toString(), moduleName);
        setupToolbar(binding.mboundView3.toolbar, getResources().getString(R.string.title_claims_details));

        // A placeholder list from resources fills the spinner until the server's document types
        // replace the adapter in onSuccess.
        String[] docArray = getResources().getStringArray(R.array.docType);
        List<String> list = Arrays.asList(docArray);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        binding.spnDocType.setAdapter(adapter);

        // Key/value pairs lay out two per row; nested scrolling is off so the grid scrolls with
        // the page rather than on its own.
        binding.rvPolicyDetails.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvPolicyDetails.setNestedScrollingEnabled(false);

        binding.llEmailComputation.setVisibility(View.GONE);
        binding.llBlank.setVisibility(View.VISIBLE);
        // Only a product type equal to "Motor", ignoring case, shows the email-computation and
        // track-claim rows; they are not made visible for any other type here.
        if (claim.getProductType().equalsIgnoreCase("Motor")) {
            binding.llEmailComputation.setVisibility(View.VISIBLE);
            binding.rlTrack.setVisibility(View.VISIBLE);
        }

        // Three images per row. The motor adapter is always created so that non-health paths have
        // a list, and health claims swap in their own adapter below.
        binding.rvClaimImages.setLayoutManager(new GridLayoutManager(context, 3));
        ArrayList<MotorClaimImage> motorClaimImages = new ArrayList<>();
        motorImageAdapter = new MotorClaimImageAdapter(context, motorClaimImages, true);
        binding.rvClaimImages.setAdapter(motorImageAdapter);

        // These views are looked up by id rather than through the binding object.
        LinearLayoutCompat llCardview = findViewById(R.id.llCardview);
        AppCompatImageView iconPolicy = findViewById(R.id.ivPolicyIcon);
        AppCompatImageView ivClose = findViewById(R.id.iv_close);
        RelativeLayout rlnote = findViewById(R.id.rlnote);
        AppCompatTextView textTrackYourClaim = findViewById(R.id.textTrackYourClaim);
        rlnote.setVisibility(View.VISIBLE);

        ivClose.setOnClickListener(view -> rlnote.setVisibility(View.GONE));
        // Lower-casing and trimming let the switch match "home", "health", "travel", "motor" and
        // "private car" exactly; any other type gets the default red card and generic icon.
        String policyType = claim.getProductType().toLowerCase().trim();
        binding.tvPolicyName.setText(claim.getProductName());
        switch (policyType) {
            case "home":
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                iconPolicy.setColorFilter(ContextCompat.getColor(context, R.color.white));
                iconPolicy.setImageResource(R.drawable.ic_home);
                break;
            case "health":
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                iconPolicy.setColorFilter(ContextCompat.getColor(context, R.color.white));
                iconPolicy.setImageResource(R.drawable.ic_heart);
                break;
            case "travel":
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                iconPolicy.setColorFilter(ContextCompat.getColor(context, R.color.white));
                iconPolicy.setImageResource(R.drawable.ic_bag);
                break;
            case "motor":
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                iconPolicy.setColorFilter(ContextCompat.getColor(context, R.color.white));
                iconPolicy.setImageResource(R.drawable.ic_bike);
                // Only motor and private car change the track-your-claim text.
                textTrackYourClaim.setText(R.string.claim_tracker);
                break;
            case "private car":
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.car));
                iconPolicy.setColorFilter(ContextCompat.getColor(context, R.color.white));
                iconPolicy.setImageResource(R.drawable.ic_car);
                textTrackYourClaim.setText(R.string.claim_tracker);
                break;
            default:
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                iconPolicy.setColorFilter(ContextCompat.getColor(context, R.color.white));
                iconPolicy.setImageResource(R.drawable.ic_other);
                break;
        }

        // Health claims replace the grid's adapter with one holding tag text and value per image,
        // and show the upload area.
        if (claim.getProductType().equalsIgnoreCase("health")) {
            ArrayList<HealthClaimImages> healthClaimImages = new ArrayList<>();
            healthImageAdapter = new HealthClaimImageAdapter(context, healthClaimImages);
            binding.rvClaimImages.setAdapter(healthImageAdapter);
            String claimType = claim.getClaimType().toLowerCase().trim();
            binding.llImageUpload.setVisibility(View.VISIBLE);
        }

        // Both lists exist before the requests go out because the hospital tagging reply appends
        // straight into docTypeHealthList.
        docTypeHealthList = new ArrayList<>();
        motorDocTypes = new ArrayList<>();
        Gson gson = new Gson();
        // The details request body is Gson's JSON form of the claim reference, product type, start
        // date and policy number.
        ReqClaimDetails reqClaimDetail = new ReqClaimDetails(claim.getClaimRefNumber(),
                claim.getProductType(), claim.getStartDate(), claim.getPolicyNumber());

        String jsonString = gson.toJson(reqClaimDetail);

        new ApiClient(this, context).postRequest(RequestType.GET_CLAIM_DETAILS,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetClaimDetails", jsonString);

        // Health claims ask for the hospital tagging list, sending a fixed product code, claim
        // type and the user's credentials. Motor, private car and every other type ask for the
        // motor document-type master with an empty body.
        if (claim.getProductType().equalsIgnoreCase("private car") ||
                claim.getProductType().equalsIgnoreCase("motor")) {
            new ApiClient(this, context).requestAuthenticated(RequestType.GET_MOTOR_DOC_TYPE,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/MotorClaimDocumentTypeMaster", "");
        } else if (claim.getProductType().equalsIgnoreCase("health")) {
            JSONObject request = new JSONObject();

            try {
                request.put("ProductCode", "ICHG1");
                request.put("ClaimType", "HOSPITAL");
                request.put("UserId", getUserEmail());
                request.put("Password", AppPreferences.INSTANCE.getString("Password", getString(R.string.pass)));
            } catch (JSONException ex) {
                AppLogger.logException(TAG, ex);
            }
            new ApiClient(this, context).requestAuthenticated(RequestType.GET_HOSPITAL_DOC_TYPE,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetHCSTagging_New", request.toString());

        } else {
            new ApiClient(this, context).requestAuthenticated(RequestType.GET_MOTOR_DOC_TYPE,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/MotorClaimDocumentTypeMaster", "");
        }

    }


    /**
     * Installed only after a server list has been placed in the spinner, so the selected position
     * indexes the list behind the current adapter. Health claims take text and value from
     * docTypeHealthList; every other type takes only the text from motorDocTypes.
     */
    public final void setupDocTypeSpinner() {
        binding.spnDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The position is valid only because the spinner's adapter was built over this
                // same list in the same order.
                if (claim.getProductType().equalsIgnoreCase("health")) {
                    if (docTypeHealthList != null) {
                        selectedTagText = docTypeHealthList.get(position).getTagText();
                        selectedTagValue = docTypeHealthList.get(position).getTagValue();
                    }
                } else {
                    if (motorDocTypes != null) {
                        selectedTagText = motorDocTypes.get(position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

    }

    /**
     * Decodes the file to make sure it is a readable image, then needs a chosen document type. It
     * re-encodes the image as JPEG at quality 80 into
     * files/Insurer/Pictures/Motor/pic_<millis>.jpg; health images use the same folder. The new
     * file is added to the current adapter and the grid scrolls to it. Once the list holds more
     * than 24 images, the picker row is hidden.
     */
    public final void saveImageToStorage(File imgFile) {
        LoadingDialogUtil.hide();

        // Size is whole kilobytes by integer division; for example, 1,536,000 bytes logs as 1500.
        AppLogger.error(getString(R.string.log_tag),
                "compressionOfImage else  " + imgFile.length() / 1024);
        logEvent("FileSize: " + (imgFile.length() / 1024));
        Bitmap bitmap = null;
        if (imgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        // A file that is missing or cannot be decoded is dropped without any message.
        if (bitmap == null) {
            return;
        }
        // Runs after decoding, so a photo taken before a type is chosen is not added and must be
        // taken again.
        if (selectedTagText == null || (claim.getProductType().equalsIgnoreCase("health") && selectedTagValue == null)) {
            showMessage(context, "Please select a document type");
            return;
        }
        FileOutputStream out = null;
        File mediaStorageDir = new File(getFilesDir(), "/Insurer/Pictures/Motor/");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // Create a media file name
        String timeStamp = "pic_" + String.valueOf(System.currentTimeMillis());
        File imageFile = new File(mediaStorageDir, timeStamp + "." + "jpg");

        try {
            out = new FileOutputStream(imageFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            out.flush();
            out.close();
            // The URI is parsed from a bare path with no scheme, so getPath() returns that same
            // path when uploadImages rebuilds the File.
            imageUri = Uri.parse(imageFile.getAbsolutePath());
            AppLogger.error("pathURILAST", "" + imageUri);
            AppLogger.error("pathLAST", "" + imageFile.getAbsolutePath());

            if (claim.getProductType().equalsIgnoreCase("health")) {
                healthImageAdapter.addImage(new HealthClaimImages(selectedTagText, selectedTagValue, imageUri));
                binding.rvClaimImages.scrollToPosition(healthImageAdapter.getItemCount() - 1);
                // The check follows the add, so adding the 25th image hides the camera and gallery
                // row.
                if (healthImageAdapter.getItemCount() > 24) {
                    binding.mboundView2.rootLayout.setVisibility(View.GONE);
                }
            } else {
                motorImageAdapter.addImage(new MotorClaimImage(selectedTagText, imageUri, latitude, longitude));
                binding.rvClaimImages.scrollToPosition(motorImageAdapter.getItemCount() - 1);
                if (motorImageAdapter.getItemCount() > 24) {
                    binding.mboundView2.rootLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    /**
     * Asks for the permissions the base class reports as required. On grant it records which icon
     * was tapped, then opens the camera or the gallery when AppState reports the feature enabled,
     * or shows the unavailable notice otherwise. Denial does nothing.
     */
    public final void checkPermissionAndPick(final int id) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                selectedSourceId = id;
                if (AppState.getEnabled()) {
                    if (selectedSourceId == R.id.ivCamera) {
                        launchCamera();
                    } else if (selectedSourceId == R.id.ivGallery) {
                        launchGallery();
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
     * Opens the claim tracker page in ActRenewalUrl under the title "Track Claim". The query
     * carries the Base64 of the fixed text "motor" as producttype, the Base64 claim reference as
     * claimno, and Source=IPO.
     */
    public final void openClaimTracker() {
        AppUtils.logUserExperiorEvent(analyticsPrefix + "TRACK CLAIM_T" + AppPreferences.INSTANCE
                .getString("NEW_EMAIL_ID", ""), "IPO_CLAIMDETAIL_");
        String encodedClaimNumber = base64Encode(claim.getClaimRefNumber());
        String url = "https://m.insurer.example/ClaimTracker/Default.aspx" + "?producttype=" + base64Encode("motor").trim()
                + "&claimno=" + encodedClaimNumber + "&Source=IPO";
        Intent intent = new Intent(context, ActRenewalUrl.class);
        intent.putExtra("url", url);
        intent.putExtra("key", "Track Claim");
        startActivity(intent);
    }

    /**
     * Expects ExtraData.HCSClaimDetails. PolicyNo, ClaimRefNo and ProposerName must be present;
     * getString throws for any missing one, and the outer catch then shows the no-data message and
     * restores the blank view. History is optional. Every remaining string field goes into the
     * key/value grid in the order the JSON object returns its keys.
     */
    public final void parseHealthClaimDetails(final String response) {
        try {
            // The blank placeholder is hidden before parsing and shown again only from the catch
            // block.
            binding.llBlank.setVisibility(View.GONE);
            JSONObject extraData = new JSONObject(response).getJSONObject("ExtraData");
            JSONObject hcsClaimDetails = extraData.getJSONObject("HCSClaimDetails");

            Iterator<String> keys = hcsClaimDetails.keys();
            ArrayList<PolicyDetailsKeyValue> policyDetailsKeyValues = new ArrayList<>();

            String policyNo = hcsClaimDetails.getString("PolicyNo");
            String claimRefNum = hcsClaimDetails.getString("ClaimRefNo");
            String proposerName = hcsClaimDetails.getString("ProposerName");

            binding.tvClaimRefNum.setText(claimRefNum);
            binding.tvProposerName.setText(proposerName);

            // Each History item must be an object with an "H" string; that text is paired with the
            // reference number, intimation date and status from the intent's claim.
            if (hcsClaimDetails.has("History")) {
                JSONArray jsonArray = hcsClaimDetails.getJSONArray("History");
                claimHistory = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String history = object.getString("H");
                    claimHistory.add(new ClaimHistory(claim.getClaimRefNumber(), claim.getClaimIntimationDate(), claim.getClaimStatus(),
                            history));
                }
                // This only makes the row visible; an empty History array leaves it hidden as
                // setupViews set it.
                if (!claimHistory.isEmpty()) {
                    binding.rlViewHistory.setVisibility(View.VISIBLE);
                }
            }

            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    Object obj = hcsClaimDetails.get(key);

                    // Numbers, booleans, arrays and nested objects are skipped; only string values
                    // are shown.
                    if (obj instanceof String) {
                        String value = (String) obj;
                        // For example,
                        // {"Hospital":"City","Amount":"500","Remarks":"null","Ward":""} adds only
                        // Hospital/City, because Amount is excluded by name, the text "null" is
                        // rejected and empty strings are rejected.
                        if (value != null && !value.equalsIgnoreCase("null") && !value.isEmpty()) {
                            if (!key.equalsIgnoreCase("PolicyNo") && !key.equalsIgnoreCase("ClaimRefNo")
                                    && !key.equalsIgnoreCase("Amount")) {
                                policyDetailsKeyValues.add(new PolicyDetailsKeyValue(key, value));
                            }
                        }
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            }
            // A new adapter replaces whatever the grid showed before.
            PolicyKeyValueAdapter policyKeyValueAdapter = new PolicyKeyValueAdapter(policyDetailsKeyValues);
            binding.rvPolicyDetails.setAdapter(policyKeyValueAdapter);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
            showMessage(context, getString(R.string.no_data_found));
            binding.llBlank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles every non-health product. It expects ExtraData.ClaimDetails with PolicyNo,
     * ClaimRefNo, ProposerName and ClaimIntimationDate, all required, and uses the server's
     * intimation date in history entries. Travel claims never show history. For other types a
     * missing or malformed History array is caught and simply hides the row.
     */
    public final void parseMotorClaimDetails(final String response) {
        try {
            binding.llBlank.setVisibility(View.GONE);
            JSONObject extraData = new JSONObject(response).getJSONObject("ExtraData");
            JSONObject claimDetails = extraData.getJSONObject("ClaimDetails");
            String policyNumber = claimDetails.getString("PolicyNo");

            String claimRefNum = claimDetails.getString("ClaimRefNo");

            String proposerName = claimDetails.getString("ProposerName");
            String claimIntimationDate = claimDetails.getString("ClaimIntimationDate");
            binding.tvClaimRefNum.setText(claimRefNum);
            binding.tvProposerName.setText(proposerName);

            if (claim.getProductType().equalsIgnoreCase("travel")) {
                binding.rlViewHistory.setVisibility(View.GONE);
            } else {
                try {
                    JSONArray jsonArray = claimDetails.getJSONArray("History");
                    claimHistory = new ArrayList<>();
                    String history;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        history = object.getString("H");
                        claimHistory.add(new ClaimHistory(claim.getClaimRefNumber(), claimIntimationDate, claim.getClaimStatus(), history));
                    }
                    if (!claimHistory.isEmpty()) {
                        binding.rlViewHistory.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlViewHistory.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    binding.rlViewHistory.setVisibility(View.GONE);
                }
            }

            Iterator<String> keys = claimDetails.keys();
            ArrayList<PolicyDetailsKeyValue> policyDetailsKeyValues = new ArrayList<>();

            // Uses the same filter as the health parser: non-empty string values other than the
            // literal "null", leaving out PolicyNo, ClaimRefNo and Amount.
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    Object obj = claimDetails.get(key);

                    if (obj instanceof String) {
                        String value = (String) obj;
                        if (value != null && !value.equalsIgnoreCase("null") && !value.isEmpty()) {
                            if (!key.equalsIgnoreCase("PolicyNo") && !key.equalsIgnoreCase("ClaimRefNo")
                                    && !key.equalsIgnoreCase("Amount")) {
                                policyDetailsKeyValues.add(new PolicyDetailsKeyValue(key, value));
                            }
                        }
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            }
            PolicyKeyValueAdapter policyKeyValueAdapter = new PolicyKeyValueAdapter(policyDetailsKeyValues);
            binding.rvPolicyDetails.setAdapter(policyKeyValueAdapter);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
            showMessage(context, getString(R.string.no_data_found));
            binding.llBlank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates an empty file and hands its FileProvider URI to the camera as EXTRA_OUTPUT, so the
     * full-size photo is written into that file; the result returns to onActivityResult with
     * request code 11. The authority string must match the provider declared for the app, or
     * getUriForFile throws. If the file cannot be created, the camera is not opened.
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            AppLogger.error(TAG, "" + ex);
            return;
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            String fileProvider = "com.drataro.activity";
            imageUri = FileProvider.getUriForFile(this, fileProvider, photoFile);
        }
        try {
            takePictureIntent.putExtra("return-data", true);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Lets the user choose any image through a chooser; the picked content URI returns to
     * onActivityResult with request code 13.
     */
    public final void launchGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 13);

    }

    /**
     * Delivered on the main thread only while this activity is registered with EventBus, from
     * onResume until onDestroy; it overwrites the coordinates that the next saved motor image will
     * carry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound newLocationFound) {
        AppLogger.info(TAG, "gotNewLocation");
        Location mLastLocation = newLocationFound.getLocation();
        latitude = mLastLocation.getLatitude();
        longitude = mLastLocation.getLongitude();
    }

    /**
     * Requires imageUri to hold a plain file path. Whole kilobytes above 500 go through
     * asynchronous compression, which calls saveImageToStorage on success; anything else is saved
     * directly. For example, 600 KB is compressed, while 512,999 bytes counts as 500 KB and is
     * not, because the division truncates and the test is strictly greater.
     */
    public final void compressSelectedImage() {
        LoadingDialogUtil.show(context, false, "Compressing image");
        File f = new File(imageUri.getPath());
        AppLogger.error("path1", f.getAbsolutePath());
        if (f.length() / 1024 > 500) {
            AppLogger.error(getString(R.string.log_tag),
                    "compressionOfImage 500 > " + f.length() / 1024);
            compressImage(f);
        } else {
            LoadingDialogUtil.hide();
            AppLogger.error(getString(R.string.log_tag),
                    "compressionOfImage No compress 500 < " + f.length() / 1024);
            saveImageToStorage(f);
        }
    }

    /**
     * Upload requests show progress from the countdown; for example, with totalImages 3, an
     * uploadIndex of 3, 2 and 1 displays 1/3, 2/3 and 3/3.
     */
    @Override
    public void onRequestStart(RequestType requestId) {
        if (requestId == RequestType.UPLOAD_MOTOR_CLAIM_DOC
                || requestId == RequestType.UPLOAD_HEALTH_CLAIM_DOC) {
            LoadingDialogUtil.show(context, false, "Uploading Image " + (totalImages - uploadIndex + 1) + "/" + totalImages);
        } else {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }
    }

    /**
     * Sends a single image, the one at uploadIndex - 1, so the caller must keep uploadIndex
     * between 1 and the list size. onSuccess lowers the index and calls back here until the
     * request with index 1 has succeeded. Both branches derive the part's MIME type from the file
     * extension, such as "image/jpg" for the pic_<millis>.jpg files saveImageToStorage writes.
     */
    public final void uploadImages() {
        AppUtils.logUserExperiorEvent(analyticsPrefix + "UPLOAD_IMAGES_HEALTH_" + AppPreferences.INSTANCE
                .getString("NEW_EMAIL_ID", ""), "IPO_CLAIMDETAIL_");
        AppUtils.logUserExperiorEvent(new StringBuilder().append("kModule:")
                .append(moduleName)
                .append(",kEvent:").append("UPLOAD IMAGES ")
                .append(",kClaimNo:").append(claim.getClaimRefNumber())
                .append(emailKeyPrefix)
                .append(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                .toString(), moduleName);

        if (claim.getProductType().equalsIgnoreCase("health")) {
            ArrayList<HealthClaimImages> healthClaimImages = healthImageAdapter.getImages();
            if (healthClaimImages != null && !healthClaimImages.isEmpty()) {
                // Only the request for index 1, the last in the run, sends StatusUpdate "True";
                // every earlier one sends "False".
                String statusUpdate = "False";
                if (uploadIndex == 1) {
                    statusUpdate = "True";
                }

                File f = new File(healthClaimImages
                        .get(uploadIndex - 1).getImageUri().getPath());

                // Takes the text after the last dot; a path with no dot would yield the whole
                // path, since lastIndexOf returns -1.
                String fileExt = f.getAbsolutePath()
                        .substring(f.getAbsolutePath().lastIndexOf('.') + 1);

                // The health form carries the claim number, user credentials, file name, the
                // image's tag text and value, the status flag and the file bytes.
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ClaimNumber", claim.getClaimRefNumber())
                        .addFormDataPart("UserId", getUserEmail())
                        .addFormDataPart("Password", AppPreferences.INSTANCE.getString("Password", getString(R.string.pass)))
                        .addFormDataPart("FileName", f.getName())
                        .addFormDataPart("TagText", healthClaimImages.get(uploadIndex - 1).getText())
                        .addFormDataPart("TagValue", healthClaimImages.get(uploadIndex - 1).getValue())
                        .addFormDataPart("StatusUpdate", statusUpdate)
                        .addFormDataPart("File", f.getName(),
                                RequestBody.create(MediaType.parse("image/" + fileExt), f))
                        .build();

                new ApiClient(this,
                        context).postRequestBody(RequestType.UPLOAD_HEALTH_CLAIM_DOC,
                        "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UploadHCSClaimDocument_New", body);
            }

        } else {
            // The motor form sends ClaimType "Others", the chosen document type, claim and policy
            // numbers, the stored email as both EmailId and UserID, a FileCount of 1, and the
            // coordinates recorded when the image was saved.
            ArrayList<MotorClaimImage> motorClaimImages = motorImageAdapter.getImages();
            if (motorClaimImages != null && !motorClaimImages.isEmpty()) {
                File f = new File(motorClaimImages.get(uploadIndex - 1).getImageUri().getPath());
                String fileExt = f.getAbsolutePath().substring(f.getAbsolutePath().lastIndexOf('.') + 1);

                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ClaimType", "Others")
                        .addFormDataPart("ClaimDocType", motorClaimImages.get(uploadIndex - 1).getImageName())
                        .addFormDataPart("ClaimNo", claim.getClaimRefNumber())
                        .addFormDataPart("PolicyNo", claim.getPolicyNumber())
                        .addFormDataPart("FileCount", "1")
                        .addFormDataPart("EmailId", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                        .addFormDataPart("UserID", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                        .addFormDataPart("Latitude", String.valueOf(motorClaimImages.get(uploadIndex - 1).getLat()))
                        .addFormDataPart("Longitude", String.valueOf(motorClaimImages.get(uploadIndex - 1).getLng()))
                        .addFormDataPart("FileName", f.getName())
                        .addFormDataPart("File", f.getName(),
                                RequestBody.create(MediaType.parse("image/" + fileExt), f))
                        .build();

                new ApiClient(this, context).postRequestBody(RequestType.UPLOAD_MOTOR_CLAIM_DOC,
                        "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UploadMotorClaimDocument", body);

            }
        }
    }

    /**
     * A failed details request shows its reply with showMessage, and any other failed request with
     * an alert. A failed upload does not call uploadImages again, so the run stops at the current
     * uploadIndex.
     */
    @Override
    public void onFailure(RequestType requestId, String response) {
        LoadingDialogUtil.hide();
        if (requestId == RequestType.GET_CLAIM_DETAILS) {
            showMessage(context, response);
        } else {
            showAlert(context, response);
        }
    }

    /**
     * Transport-level errors always hide the loading dialog and show the message as an alert.
     */
    @Override
    public void onError(RequestType requestId, String error_msg) {
        LoadingDialogUtil.hide();
        showAlert(context, error_msg);
    }

    /**
     * Ignores cancelled or failed results. Both branches leave imageUri as a plain file path
     * before compressSelectedImage runs, then ask the media scanner to index the file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 11) {
            // The camera wrote into the file created earlier, so its saved path replaces the
            // content URI, letting compressSelectedImage open it as a File.
            imageUri = Uri.parse(imagePath);
            AppLogger.error("pathURICam", "" + imageUri);
            compressSelectedImage();
            File file = new File(imageUri.getPath());
            String[] allPath = {file.toString()};
            MediaScannerConnection.scanFile(context, allPath, new String[]{"image/*"}, null);
        } else if (requestCode == 13) {
            // Resolving the picked content URI to a real path lets the same file-based compression
            // and saving code handle gallery images.
            imageUri = data.getData();
            imagePath = getRealPathFromUri(imageUri);
            if (imagePath == null) {
                showMessage(context, "Unable to read the selected image");
                return;
            }
            AppLogger.error("pathURIfILE", "" + imageUri);
            imageUri = Uri.parse(imagePath);
            compressSelectedImage();
            File file = new File(imageUri.getPath());
            String[] allPath = {file.toString()};
            MediaScannerConnection.scanFile(context, allPath, new String[]{"image/*"}, null);
        }
    }

    /**
     * Plays the slide-back animation after the normal back handling finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Sends each clickable view to its action by view id. Save seeds the upload countdown from the
     * current adapter's size, for example 4 for four images, so uploads go in the order 4, 3, 2, 1
     * and report 1/4 through 4/4.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rlViewHistory) {
            AppUtils.logUserExperiorEvent(analyticsPrefix + "History_T_" + AppPreferences.INSTANCE
                    .getString("NEW_EMAIL_ID", ""), "IPO_CLAIMDETAIL_");
            AppUtils.logUserExperiorEvent(new StringBuilder().append("kModule:")
                    .append(moduleName)
                    .append(",kEvent:").append("HISTORY ")
                    .append(",kClaimNo:").append(claim.getClaimRefNumber())
                    .append(emailKeyPrefix)
                    .append(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                    .toString(), moduleName);
            Intent intent = new Intent(context, ActClaimHistory.class);
            intent.putParcelableArrayListExtra("claimHistory", claimHistory);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        } else if (id == R.id.llEmailComputation) {
            AppUtils.logUserExperiorEvent(analyticsPrefix + "Email_T_" + AppPreferences.INSTANCE
                    .getString("NEW_EMAIL_ID", ""), "IPO_CLAIMDETAIL_");
            AppUtils.logUserExperiorEvent(new StringBuilder().append("kModule:")
                    .append(moduleName)
                    .append(",kEvent:").append("EMAIL ")
                    .append(",kClaimNo:").append(claim.getClaimRefNumber())
                    .append(emailKeyPrefix)
                    .append(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                    .toString(), moduleName);
            Gson gson = new Gson();
            // The email computation request carries the user email and the claim reference; the
            // reply's Message is shown from onSuccess.
            ReqEmailComputation reqEmailComputation = new ReqEmailComputation(getUserEmail(), claim.getClaimRefNumber());
            String jsonString = gson.toJson(reqEmailComputation);
            new ApiClient(this, context).postRequest(RequestType.EMAIL_COMPUTATION,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/ComputationSheetRequest", jsonString);
        } else if (id == R.id.ivCamera) {
            checkPermissionAndPick(R.id.ivCamera);
        } else if (id == R.id.ivGallery) {
            checkPermissionAndPick(R.id.ivGallery);
        } else if (id == R.id.btnSave) {
            if (claim.getProductType().equalsIgnoreCase("health")) {
                ArrayList<HealthClaimImages> healthClaimImages = healthImageAdapter.getImages();
                if (healthClaimImages != null && !healthClaimImages.isEmpty()) {
                    uploadIndex = healthClaimImages.size();
                    totalImages = healthClaimImages.size();
                    uploadImages();
                } else {
                    showAlert(context, getString(R.string.select_image));
                }
            } else {
                ArrayList<MotorClaimImage> motorClaimImages = motorImageAdapter.getImages();
                if (motorClaimImages != null && !motorClaimImages.isEmpty()) {
                    uploadIndex = motorClaimImages.size();
                    totalImages = motorClaimImages.size();
                    uploadImages();
                } else {
                    showAlert(context, getString(R.string.select_image));
                }
            }
        } else if (id == R.id.rlTrack) {
            openClaimTracker();
        }
    }

    /**
     * Sets context before setupViews runs, because every view and request helper there uses it,
     * and builds the views before initListeners attaches to them. Any exception during setup, such
     * as a missing "myClaim" extra, is only logged, leaving a partly set up screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_claim_details_health);
            context = ActClaimDetailsHealth.this;
            // DataBindingUtil.setContentView inflates the layout as the content view and returns
            // the generated binding that the other methods read views from.
            binding = (PolicyClaimBinding) DataBindingUtil.setContentView(this, R.layout.act_claim_details_health);
            setupViews();
            initListeners();
            AppUtils.logUserExperiorEvent(analyticsPrefix + "_L_" + AppPreferences.INSTANCE.
                    getString("NEW_EMAIL_ID", ""), "IPO_CLAIMDETAIL_");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Shows the notification badge count from the stored "notiCount", "0" by default; the cast
     * requires the menu item's icon to be a layer-list drawable.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Undoes the registrations made in onResume so that location events stop reaching this
     * activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationTracker.unregisterEventBus();
        if (eventBusHelper.isRegistered(context)) {
            eventBusHelper.unregister(context);
        }
    }

    /**
     * Pairs with the registration in onStart; the catch covers the case where the receiver was
     * never registered, for example because registration in onStart failed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    /**
     * Home goes back with the slide animation; the notification item asks a logged-out user to log
     * in, and otherwise opens the notifications screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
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

    /**
     * EventBus rejects a second registration of the same subscriber, so the isRegistered check
     * guards the repeat calls that happen on each resume. Location permission is also asked again
     * on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!eventBusHelper.isRegistered(context)) {
            eventBusHelper.register(context);
        }
        locationTracker.registerEventBus();
        requestLocationPermission();
    }

    /**
     * Connects the location API and registers the receiver for Wi-Fi state and connectivity
     * changes; onStop undoes the receiver registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        locationTracker.connectApi();

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
    }

    /**
     * Hides the loading dialog for every reply, then handles the reply by its request type.
     */
    @Override
    public void onSuccess(RequestType requestId, String response) {
        LoadingDialogUtil.hide();
        if (requestId == RequestType.GET_CLAIM_DETAILS) {
            // Health replies use the HCSClaimDetails layout; every other product uses the
            // ClaimDetails layout.
            if (claim.getProductType().equalsIgnoreCase("health")) {
                parseHealthClaimDetails(response);
            } else {
                parseMotorClaimDetails(response);
            }
        } else if (requestId == RequestType.UPLOAD_HEALTH_CLAIM_DOC) {
            if (claim.getProductType().equalsIgnoreCase("health")) {
                // An index of 1 means the last image has been accepted, so the counters reset and
                // the server's Message is shown. The negative action dismisses the dialog and
                // opens the rating prompt.
                if (uploadIndex == 1) {
                    uploadIndex = 0;
                    totalImages = 0;
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        String message = responseJson.getString("Message");
                        new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                showRatingDialog(getResources().getString(R.string.str_cliam_details));
                            }
                        }, "", message, false);

                    } catch (JSONException e) {
                        AppLogger.logException(TAG, e);
                    }
                } else {
                    // More images remain, so the index is lowered and the next one (one place
                    // earlier in the list) is sent.
                    uploadIndex = uploadIndex - 1;
                    uploadImages();
                }
            }
        } else if (requestId == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // The same countdown applies to motor uploads, with no product-type check.
            if (uploadIndex == 1) {
                uploadIndex = 0;
                totalImages = 0;
                try {
                    JSONObject responseJson = new JSONObject(response);
                    String message = responseJson.getString("Message");
                    new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            showRatingDialog(getResources().getString(R.string.str_cliam_details));
                        }
                    }, "", message, false);

                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }

            } else {
                uploadIndex = uploadIndex - 1;
                uploadImages();
            }
        } else if (requestId == RequestType.EMAIL_COMPUTATION) {
            // Shows the server's Message; the negative action dismisses the dialog and leaves the
            // screen.
            try {
                JSONObject responseJson = new JSONObject(response);
                String message = responseJson.getString("Message");
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                }, "", message, false);


            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestId == RequestType.GET_MOTOR_DOC_TYPE) {
            // ExtraData must be an array of plain strings. They replace motorDocTypes and the
            // spinner's adapter, and the listener is installed afterwards so that positions map
            // onto the new list.
            try {
                JSONObject mainJSONObject = new JSONObject(response);

                JSONArray extraData = mainJSONObject.getJSONArray("ExtraData");

                motorDocTypes = new ArrayList<>();

                for (int rpos = 0; rpos < extraData.length(); rpos++) {

                    String docTitle = extraData.getString(rpos);
                    motorDocTypes.add(docTitle);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.row_spn_motor_doc_type, motorDocTypes);
                adapter.setDropDownViewResource(R.layout.row_spn_motor_doc_type);
                binding.spnDocType.setAdapter(adapter);

                setupDocTypeSpinner();
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestId == RequestType.GET_HOSPITAL_DOC_TYPE) {
            try {

                // Each TaggingList item contributes its Text and Value. Items are appended to the
                // list created in setupViews, and the spinner adapter is built over that same list
                // so that positions line up in setupDocTypeSpinner.
                JSONArray extraData = new JSONObject(response).getJSONObject("ExtraData").getJSONArray("TaggingList");
                for (int i = 0; i < extraData.length(); i++) {
                    JSONObject objectData = extraData.optJSONObject(i);

                    String tagText = objectData.getString("Text");
                    String tagValue = objectData.getString("Value");

                    docTypeHealthList.add(new DocTypeHealth(tagText, tagValue));
                }
                DocTypeSpinnerAdapter docTypeSpinnerAdapter = new DocTypeSpinnerAdapter(context, R.layout.row_state_city_spn, docTypeHealthList);
                binding.spnDocType.setAdapter(docTypeSpinnerAdapter);
                setupDocTypeSpinner();


            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestId == RequestType.RATE_THE_APP) {
            // Rating replies are passed to the shared handler.
            handleRateAppResponse(response);
        }
    }
}
