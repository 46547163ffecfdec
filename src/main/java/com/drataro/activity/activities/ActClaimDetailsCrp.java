/*
 * Shows one corporate claim's details and lets the user take or pick a photo, which is shrunk if
 * needed and copied into app-private storage. onCreate binds the layout, wires clicks and, through
 * initViews, posts the claim number to the claim-details service. The reply arrives in onSuccess,
 * and parseClaimDetails fills the header fields and a two-column grid of the other non-empty
 * string fields. Camera and gallery taps pass a permission check and then start activities with
 * request codes 11 and 13. onActivityResult resolves a file path, and compressSelectedImage either
 * compresses the file or saves it straight away, with imagePath and imageUri carrying the image
 * between these steps. Document upload itself is handed to ActClaimImageUploadCrp.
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.drataro.activity.model.ClaimCrp;
import com.drataro.activity.model.DocTypeHealth;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.model.PolicyDetailsKeyValue;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.DocTypeSpinnerAdapter;
import app.adapters.MotorClaimImageAdapter;
import app.adapters.PolicyKeyValueAdapter;
import app.core.prefs.AppPreferences;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApiClient is built with this activity, and the ApiListener methods below dispatch on RequestType
 * to decide which dialog to show or how to parse the reply.
 */
public class ActClaimDetailsCrp extends BaseActivity implements View.OnClickListener, ApiListener {

    private static final String TAG = ActClaimDetailsCrp.class.getSimpleName();
    /**
     * JSON key under which the claim number is sent in the details request body.
     */
    private final String claimRefNoKey = "ClaimRefNo";
    private app.ui.binding.PolicyClaimBinding binding;
    private Context context;
    /**
     * Counts down as upload replies arrive, and together with totalUploads it builds the progress
     * text. With totalUploads 3, remaining 3 shows "1/3" and remaining 1 shows "3/3".
     */
    private int remainingUploads;
    private int totalUploads = 0;
    private List<String> docTypeNames;
    /**
     * Holds the current image at each stage: a content URI for the camera, then a plain-path URI
     * after the result, then the saved copy's path once saveBitmapToStorage succeeds.
     */
    private Uri imageUri;
    /**
     * Set by createImageFile before the camera starts and read back in onActivityResult for code
     * 11, or set from the gallery lookup for code 13.
     */
    private String imagePath;
    /**
     * Holds the view id of the source chosen once permission is granted; -1 means no source has
     * been granted yet.
     */
    private int pendingSourceId = -1; // To track which source needs permission
    /**
     * Registered in onStart and unregistered in onStop, so its lifetime follows the visible period
     * of the screen.
     */
    private CompressionReceiver compressionReceiver;
    private RelativeLayout noteLayout;
    private CompressionTechnique compressionTechnique;
    /**
     * Filled by GET_HOSPITAL_DOC_TYPE replies and never cleared, so a second such reply appends to
     * the earlier entries.
     */
    private ArrayList<DocTypeHealth> docTypes;
    private ClaimCrp claim;
    /**
     * Used as the prefix of the analytics event name sent from onCreate.
     */
    private String screenName = "ClaimDetail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside this try, so any exception is only logged and the screen stays as
        // far as it got.
        try {
            logEvent(TAG);
            setContentView(com.drataro.activity.R.layout.act_claim_details_health);
            context = ActClaimDetailsCrp.this;
            // binding must be assigned before initViews and setClickListeners, because both
            // dereference it.
            binding = DataBindingUtil.setContentView(ActClaimDetailsCrp.this, com.drataro.activity.R.layout.act_claim_details_health);
            initViews();
            setClickListeners();
            // The event name joins screenName, "_L_" and the stored email, which is an empty
            // string when no email is stored.
            AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "")
                    , "IPO_CLAIMDETAILCORP_");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * The view argument is ignored; the call only hides the note banner that initViews made
     * visible.
     */
    private void hideNote(View view) {
        noteLayout.setVisibility(View.GONE);
    }

    /**
     * The listener is attached before compression starts so that the start, success and fail
     * callbacks reach it. Success hands the compressed file to saveBitmapToStorage, and failure
     * shows an alert and logs the library's message.
     */
    private void compressImage(File mediaFile) {
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File image, String response) {
                LoadingDialogUtil.hide();
                saveBitmapToStorage(image);
            }

            @Override
            public void onCompressionFail(boolean b, String s) {
                LoadingDialogUtil.hide();
                // The positive button does nothing here, and the negative button only dismisses
                // the dialog.
                new AlertDialogManager(ActClaimDetailsCrp.this.getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {

                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "ALERT", "Photo size is more than 500Kb", false);
                logEvent("Image_compression_failed:" + s);// Error in case of failure
            }
        });
        // Starts compression of the given file, tagged with the "image" metadata value; results
        // come back through the listener above.
        compressionTechnique.setInputFile(mediaFile)
                .setMetaDataInfo("image")
                .compressImage();
    }

    /**
     * createTempFile adds a unique part between the timestamp prefix and ".jpg", so two photos in
     * the same second still get distinct files. Setting imagePath here is what lets
     * onActivityResult find the photo later.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getFilesDir(); // Use internal storage
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Runs the MediaStore DATA query on the calling thread, because loadInBackground is called
     * directly. It returns the first row's path, which can be null; onActivityResult handles the
     * null case.
     */
    public String getRealPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            // Closing in finally releases the cursor even when the column lookup throws.
            cursor.close();
        }
    }

    /**
     * Every registered view routes into onClick, which dispatches on the view id.
     */
    private void setClickListeners() {
        binding.rlViewHistory.setOnClickListener(this);
        binding.llEmailComputation.setOnClickListener(this);
        binding.mboundView2.galleryImage.setOnClickListener(this);
        binding.mboundView2.cameraImage.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.tvUploadDocument.setOnClickListener(this);
    }

    /**
     * Creates the compression helpers first because the image path needs them. It then fills the
     * header from the intent and preferences, builds the static widgets, hides the upload section
     * and ends by posting the details request.
     */
    private void initViews() {
        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(this);
        ((CardView) findViewById(com.drataro.activity.R.id.cardDocuments)).setVisibility(View.GONE);
        final AppCompatImageView ivCancel = findViewById(com.drataro.activity.R.id.iv_close);
        noteLayout = findViewById(com.drataro.activity.R.id.rlnote);
        noteLayout.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(v -> hideNote(v));
        // The launcher must supply a ClaimCrp parcelable under "myClaim". A missing extra gives
        // null, and the next line then throws, which onCreate only logs.
        claim = getIntent().getParcelableExtra("myClaim");
        // This stored policy number is a placeholder until parseClaimDetails writes the server's
        // Policy_No.
        binding.tvPolicyNumber.setText(AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
        binding.tvClaimRefNum.setText(claim.getClaimNo());
        // A claim type X gives the title "X-Claim Details".
        binding.tvTitle.setText(String.format("%s-Claim Details", claim.getClaimType()));
        setupToolbar(binding.mboundView3.toolbar, getResources().getString(com.drataro.activity.R.string.title_claims_details));
        String contactNote = getString(com.drataro.activity.R.string.contact_note);
        SpannableString contactNoteText = new SpannableString(contactNote);
        // Tapping the span dials a fixed number through AppUtils, and updateDrawState recolours
        // the link text.
        ClickableSpan dialSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.dialNumber(context, "022 0000 0000");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, com.drataro.activity.R.color.blue_hyper));
            }
        };
        // Offsets 103 to 116 (end exclusive, 13 characters) must fall inside the contact_note
        // string, or setSpan throws IndexOutOfBoundsException. If the string text changes, these
        // offsets must move with it.
        contactNoteText.setSpan(dialSpan, 103, 116, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvContactNote.setText(contactNoteText);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvContactNote.setMovementMethod(LinkMovementMethod.getInstance());
        //set spinner
        List<String> docTypeList = Arrays.asList(context.getResources().getStringArray(com.drataro.activity.R.array.docType));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, docTypeList);// Initializing an ArrayAdapter
        binding.spnDocType.setAdapter(adapter);
        // Two-column grid for key/value pairs; nested scrolling is off so the grid scrolls with
        // the outer page.
        binding.rvPolicyDetails.setLayoutManager(new GridLayoutManager(ActClaimDetailsCrp.this, 2));
        binding.rvPolicyDetails.setNestedScrollingEnabled(false);
        binding.llEmailComputation.setVisibility(View.GONE);
        binding.llBlank.setVisibility(View.VISIBLE);
        binding.rvClaimImages.setLayoutManager(new GridLayoutManager(context, 3));
        ArrayList<MotorClaimImage> imageList = new ArrayList<>();
        // A three-column image grid with an empty list; the adapter is not kept in a field, and
        // the grid is hidden below.
        MotorClaimImageAdapter motorClaimImageAdapter = new MotorClaimImageAdapter(context, imageList, true);
        binding.rvClaimImages.setAdapter(motorClaimImageAdapter);
        docTypes = new ArrayList<>();
        docTypeNames = new ArrayList<>();
        // The body is {"ClaimRefNo": claim number}. If put throws, the body is sent as "{}".
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put(claimRefNoKey, claim.getClaimNo());
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        // Of this upload-related group, only the upload-document link stays visible, so uploads go
        // through ActClaimImageUploadCrp.
        binding.rlViewHistory.setVisibility(View.GONE);
        binding.cardDocuments.setVisibility(View.GONE);
        binding.viewCenter.setVisibility(View.GONE);
        binding.mboundView2.rootLayout.setVisibility(View.GONE);
        binding.rvClaimImages.setVisibility(View.GONE);
        binding.btnSave.setVisibility(View.GONE);
        binding.llEmailComputation.setVisibility(View.GONE);
        binding.llImageUpload.setVisibility(View.GONE);
        binding.tvUploadDocument.setVisibility(View.VISIBLE);
        // The reply comes back through onRequestStart and then one of onSuccess, onFailure or
        // onError.
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.postRequest(RequestType.GET_CLAIM_DETAILS_CRP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCorporateClaimDetails", reqObj.toString());

    }

    /**
     * Called after each spinner adapter swap. Both callbacks are empty, so a change of selection
     * triggers nothing here.
     */
    private void setDocTypeSpinnerListener() {
        binding.spnDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Decodes the file into a Bitmap and re-encodes it into a new file under a Pictures/Motor
     * folder in internal storage. imageUri then points at the new copy. A missing or undecodable
     * file makes the method return silently.
     */
    private void saveBitmapToStorage(File image) {
        Bitmap bitmap = null;
        // Sizes are logged in KB by integer division, so 1,536,000 bytes logs as 1500.
        AppLogger.error(getString(com.drataro.activity.R.string.log_tag), "compressionOfImage else  " + image.length() / 1024);
        logEvent("FileSize: " + image.length() / 1024);

        if (image.exists()) {
            bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }
        File myDir = new File(getFilesDir(), "/Insurer/Pictures/Motor/");

        // Create the directory if it doesn't exist
        if (!myDir.exists()) {
            // mkdirs also creates any missing parent folders of the target path.
            myDir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so two saves within the same
        // millisecond would target the same file.
        String fileName = "pic_" + System.currentTimeMillis();
        File file = new File(myDir, fileName + ".jpg");
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            if (bitmap != null) {
                // JPEG quality 80. If decoding returned null, nothing is saved and imageUri is
                // left unchanged.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            // imageUri is updated only after the stream has closed without error. On an exception
            // the old imageUri stays and the loading dialog is hidden.
            out.flush();
            out.close();
            imageUri = Uri.parse(file.getAbsolutePath());
        } catch (Exception e) {
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, e);
        } finally {
            // The close in finally covers the exception path; after a normal close, a second close
            // of a FileOutputStream does nothing.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }
    }

    /**
     * Asks for the permissions the base class lists. A grant records the source and opens it; a
     * denial does nothing.
     */
    private void requestPermissionForSource(final int sourceId) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {

                pendingSourceId = sourceId;
                // Even with the permission granted, a source opens only while AppState reports
                // enabled; otherwise showFeatureUnavailable runs.
                if (AppState.getEnabled()) {
                    if (pendingSourceId == com.drataro.activity.R.id.ivCamera) {
                        openCamera();
                    } else if (pendingSourceId == com.drataro.activity.R.id.ivGallery) {
                        openGallery();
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
     * Creates a private temp file, wraps it as a content URI and asks the camera app to write
     * there under request code 11. If no camera app handles the intent, the error is only logged.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            AppLogger.error(TAG, ex + "");
            // When the file cannot be created, nothing is launched and imageUri keeps its earlier
            // value.
            return;
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The authority must match the FileProvider declared in the manifest. A content URI is
            // needed because the file sits in internal storage, which the camera app cannot reach
            // by path. If file creation failed, the camera is not opened.
            imageUri = FileProvider.getUriForFile(this, "com.drataro.activity", photoFile);
        }

        //we are using starActivityForResult method,
        //In this case onActivityResult will be called once user take photo  or cancel photo click
        try {
            // Ask the Camera to persist full-res output at this URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * Opens a chooser for ACTION_PICK on image types under request code 13. The picked content URI
     * is read in onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 13);

    }

    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC || requestType == RequestType.UPLOAD_HEALTH_CLAIM_DOC) {
            // For example, totalUploads 4 with remainingUploads 2 shows "Uploading Image 3/4".
            LoadingDialogUtil.show(context, false, "Uploading Image " + (totalUploads - remainingUploads + 1) + "/" + totalUploads);
        } else {
            LoadingDialogUtil.show(context, false, getString(com.drataro.activity.R.string.ld_Loading));
        }

    }

    /**
     * Only GET_CLAIM_DETAILS shows the response through showMessage. Every other type, including
     * GET_CLAIM_DETAILS_CRP sent by initViews, goes to showAlert.
     */
    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_CLAIM_DETAILS) {
            showMessage(context, response);
        } else {
            showAlert(context, response);
        }
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Corporate claim details requested in initViews are rendered from this callback.
        // onFailure only shows the raw response as a message or alert.
        if (requestType == RequestType.GET_CLAIM_DETAILS_CRP) {
            parseClaimDetails(response);
        } else {
            if (requestType == RequestType.UPLOAD_HEALTH_CLAIM_DOC) {
                // No action for health document uploads
            } else if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
                // A value of 1 marks the last upload: the counters reset and the server's Message
                // is shown. With 3 uploads, the first two replies take the else branch (3 to 2, 2
                // to 1) and the third reaches this branch.
                if (remainingUploads == 1) {
                    remainingUploads = 0;
                    totalUploads = 0;
                    String message;
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A reply without "Message" throws here, so no dialog appears and the
                        // error is only logged.
                        message = obj.getString("Message");
                        new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                // The negative button dismisses the dialog and also leaves the
                                // screen.
                                onBackPressed();
                            }
                        }, "", message, false);
                    } catch (JSONException e) {
                        AppLogger.logException(TAG, e);
                    }
                } else {
                    remainingUploads--;
                    uploadNextDocument();
                }
            } else if (requestType == RequestType.EMAIL_COMPUTATION) {
                String message;
                try {
                    // Same pattern as the upload reply: show the server's Message, and let the
                    // negative button leave the screen.
                    JSONObject obj = new JSONObject(response);
                    message = obj.getString("Message");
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
                    }, "", message, false);
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            } else if (requestType == RequestType.GET_MOTOR_DOC_TYPE) {
                try {
                    // Expects {"ExtraData": [name, ...]} and replaces both docTypeNames and the
                    // spinner adapter with those names.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("ExtraData");
                    docTypeNames = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        docTypeNames.add(jsonArray.getString(i));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                            com.drataro.activity.R.layout.row_spn_motor_doc_type, docTypeNames);

                    dataAdapter.setDropDownViewResource(com.drataro.activity.R.layout.row_spn_motor_doc_type);

                    // attaching data adapter to spinner
                    binding.spnDocType.setAdapter(dataAdapter);
                    setDocTypeSpinnerListener();
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }

            } else if (requestType == RequestType.GET_HOSPITAL_DOC_TYPE) {
                try {
                    // Expects ExtraData.TaggingList as an array of {"Text", "Value"} objects,
                    // which are appended to docTypes before the custom adapter is set.
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("ExtraData");
                    JSONArray jsonArray = jsonObject.getJSONArray("TaggingList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        String text = obj.getString("Text");
                        String val = obj.getString("Value");
                        docTypes.add(new DocTypeHealth(text, val));
                    }
                    DocTypeSpinnerAdapter docTypeSpinnerAdapter = new DocTypeSpinnerAdapter(context, com.drataro.activity.R.layout.row_state_city_spn, docTypes);
                    binding.spnDocType.setAdapter(docTypeSpinnerAdapter);
                    setDocTypeSpinnerListener();
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }

            }
        }
    }

    @Override
    public void onError(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showAlert(context, response);
    }

    /**
     * Reads only the first element of ExtraData.GetCoraporateClaimDetails, with the key spelled as
     * it stands. An empty array or a missing Policy_No, Claim_Ref_No or Proposer_Name throws, and
     * the catch then shows the no-data message and restores the blank view.
     */
    private void parseClaimDetails(String response) {
        try {
            // The blank view is hidden before parsing so that only the catch below can bring it
            // back.
            binding.llBlank.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response);
            JSONArray claimData = jsonObject.getJSONObject("ExtraData").getJSONArray("GetCoraporateClaimDetails");
            JSONObject claimObj = claimData.getJSONObject(0);
            Iterator<String> keys = claimObj.keys();
            ArrayList<PolicyDetailsKeyValue> policyDetailsList = new ArrayList<>();
            String policyNo = claimObj.getString("Policy_No");
            String claimRefNo = claimObj.getString("Claim_Ref_No");
            String proposerName = claimObj.getString("Proposer_Name");
            binding.tvClaimRefNum.setText(claimRefNo);
            binding.tvPolicyNumber.setText(policyNo);
            binding.tvProposerName.setText(proposerName);
            // Keeps string values that are non-empty and not the text "null", and skips the three
            // header keys and Amount. Numbers and JSON nulls are skipped as well. For example,
            // {"Status":"Open","Remarks":"null","Age":40} yields only Status.
            while (keys.hasNext()) {
                String currentKey = keys.next();
                try {
                    Object valueObj = claimObj.get(currentKey);
                    if (valueObj instanceof String) {
                        String value = (String) valueObj;
                        if (value != null && !value.equalsIgnoreCase("null") && !value.isEmpty() && !currentKey.equalsIgnoreCase("Policy_No")
                                && !currentKey.equalsIgnoreCase("Claim_Ref_No") &&
                                !currentKey.equalsIgnoreCase("Proposer_Name") && !currentKey.equalsIgnoreCase("Amount")) {
                            policyDetailsList.add(new PolicyDetailsKeyValue(currentKey, value));
                        }
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            }
            PolicyKeyValueAdapter policyKeyValueAdapter = new PolicyKeyValueAdapter(policyDetailsList);
            binding.rvPolicyDetails.setAdapter(policyKeyValueAdapter);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
            showMessage(context, getString(com.drataro.activity.R.string.no_data_found));
            binding.llBlank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-OK results are ignored, so a cancelled camera shot leaves its empty temp file in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File photoFile;
        if (requestCode == 11) {
            // Uri.parse of a plain absolute path gives a URI whose getPath returns that same path,
            // which the File constructors below rely on.
            imageUri = Uri.parse(imagePath);
            compressSelectedImage();

            // When the file was 500 KB or less, saveBitmapToStorage has already replaced imageUri,
            // so this scan covers the saved copy. Otherwise it covers the source file, unless
            // compression has already finished.
            photoFile = new File(imageUri.getPath());
            MediaScannerConnection.scanFile(context, new String[]{photoFile.toString()}, new String[]{"image/*"}, null);

        } else if (requestCode == 13) {

            // Resolves the gallery's content URI to a file path, because the compression and save
            // steps work on File objects.
            imageUri = data.getData();
            imagePath = getRealPathFromUri(imageUri);
            if (imagePath == null) {
                showMessage(context, "Unable to read the selected image");
                return;
            }
            imageUri = Uri.parse(imagePath);
            compressSelectedImage();
            photoFile = new File(imageUri.getPath());
            MediaScannerConnection.scanFile(context, new String[]{photoFile.toString()}, new String[]{"image/*"}, null);

        }
    }

    /**
     * Files over 500 KB by integer division are compressed, and smaller ones are saved directly.
     * For example, 512,000 bytes gives 500 and is saved as is, while 513,024 bytes gives 501 and
     * is compressed. In the compressed case the compression callbacks hide the dialog.
     */
    private void compressSelectedImage() {
        LoadingDialogUtil.show(context, false, "Compressing image");
        File mediaFileSource = new File(imageUri.getPath());
        AppLogger.error("path1", mediaFileSource.getAbsolutePath());
        if (mediaFileSource.length() / 1024 > 500) {
            AppLogger.error(getString(com.drataro.activity.R.string.log_tag), "compressionOfImage 500 > " + mediaFileSource.length() / 1024);
            compressImage(mediaFileSource);
        } else {
            LoadingDialogUtil.hide();
            AppLogger.error(getString(com.drataro.activity.R.string.log_tag), "compressionOfImage No compress 500 < " + mediaFileSource.length() / 1024);
            saveBitmapToStorage(mediaFileSource);
        }
    }

    /**
     * Plays the reverse slide animation for every back navigation, including those triggered by
     * dialogs and the home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.drataro.activity.R.anim.enter_left,
                com.drataro.activity.R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click before this id dispatch.
        super.onClick(v);
        int id = v.getId();
        if (id == com.drataro.activity.R.id.rlViewHistory) {
            startActivity(new Intent(context, ActClaimHistory.class));
            overridePendingTransition(com.drataro.activity.R.anim.enter_right,
                    com.drataro.activity.R.anim.exit_left);
        } else if (id == com.drataro.activity.R.id.llEmailComputation) {
            // No action
        } else if (id == com.drataro.activity.R.id.ivCamera) {
            requestPermissionForSource(com.drataro.activity.R.id.ivCamera);
        } else if (id == com.drataro.activity.R.id.ivGallery) {
            requestPermissionForSource(com.drataro.activity.R.id.ivGallery);
        } else if (id == com.drataro.activity.R.id.btnSave) {
            // No action
        } else if (id == com.drataro.activity.R.id.tvUploadDocument) {
            Intent uploadIntent = new Intent(context, ActClaimImageUploadCrp.class);
            // The extra "myClaim" carries a String claim number here, whereas this screen itself
            // receives a ClaimCrp parcelable under the same name.
            uploadIntent.putExtra("myClaim", claim.getClaimNo());
            startActivity(uploadIntent);
            overridePendingTransition(com.drataro.activity.R.anim.enter_right,
                    com.drataro.activity.R.anim.exit_left);
        }
    }

    private void uploadNextDocument() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.drataro.activity.R.menu.menu_dashboard, menu);
        // The notification icon must be a LayerDrawable or this cast throws. The badge count comes
        // from the "notiCount" preference, which defaults to "0".
        LayerDrawable icon = (LayerDrawable) menu.findItem(com.drataro.activity.R.id.action_notification).getIcon();
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, for
        // example after registration failed in onStart, so the error is caught and logged.
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    // Options Menu Handler!
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and the notification item requires login before opening
        // ActNotifications. Every item still passes to the superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();// app icon in action bar clicked; go home
                break;
            case com.drataro.activity.R.id.action_notification:
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(com.drataro.activity.R.anim.enter_right,
                            com.drataro.activity.R.anim.exit_left);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The filter covers only Wi-Fi state and connectivity changes.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on every onStart with Wi-Fi state and connectivity actions; unregistered
            // in onStop.
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception ex) {
            AppLogger.error(TAG, ex.toString());
        }
    }

}
