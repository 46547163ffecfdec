/*
 * Screen where the user picks one of their own unexpired policies, picks a change type that is
 * fetched from the server, attaches photos, and posts it all as one multipart request. onCreate
 * builds the views, starts the policy query and the change-type request, and then wires the
 * listeners. Photos come from the camera or gallery through onActivityResult. Files over 500 KB
 * pass through the compression library first, and saveImageToStorage then re-encodes each one into
 * app storage and adds it to the grid adapter. Submitting reads the selected policy, the change
 * type and the adapter's images, and ApiListener callbacks handle both server replies.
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
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.ChangeType;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.model.request.ReqCashlessBranches;
import com.drataro.activity.model.response.ResChangeType;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.ChangeTypeAdapter;
import app.adapters.MotorClaimImageAdapter;
import app.adapters.PolicyNumberAdapter;
import app.core.prefs.AppPreferences;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
import app.repository.MyPoliciesRepository;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ActReqPolicyChange extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActReqPolicyChange.class.getSimpleName();

    /**
     * Set in onCreate before initViews, because initViews passes it to adapters and the grid
     * layout manager.
     */
    public Context context;
    /**
     * Set only by the policy spinner listener, so it stays null until the spinner has an adapter
     * and reports a selection.
     */
    public MyPolicies selectedPolicy;
    public AppCompatTextView documentSupportText;
    /**
     * Stays null until the server list has arrived and an entry is selected; saveImageToStorage
     * refuses to add images while it is null.
     */
    public ChangeType selectedChangeType;
    public AppCompatEditText commentsEdit;
    public AppCompatButton submitButton;
    /**
     * Optional "policyNo" intent extra; when present, populateLinkedPolicies selects the matching
     * policy in the spinner.
     */
    public String preselectedPolicyNo;
    /**
     * Records which button (camera or gallery) started the permission request; it is written in
     * onGranted just before dispatch.
     */
    public int pendingViewId = -1;

    public AppCompatSpinner policySpinner;
    public AppCompatSpinner changeTypeSpinner;

    /**
     * Index-aligned with policySpinner positions, so a spinner position maps straight to a policy.
     */
    public ArrayList<MyPolicies> eligiblePolicies;
    /**
     * Starts empty while the spinner shows a one-item hint list; onSuccess replaces it with the
     * server list that then backs the spinner.
     */
    public ArrayList<ChangeType> changeTypes;

    public CompressionReceiver compressionReceiver;
    public CompressionTechnique compressionTechnique;
    /**
     * Shared across the capture flow: a FileProvider content Uri while the camera runs, then a Uri
     * parsed from a plain file path once a result is handled.
     */
    public Uri imageUri;
    /**
     * Absolute path of the last camera target file or resolved gallery file; onActivityResult
     * reads it for request code 11.
     */
    public String imagePath;

    public AppCompatImageView cameraButton, galleryButton;
    public LinearLayoutCompat uploadLayout;
    public RecyclerView imageRecycler;

    public MotorClaimImageAdapter imageAdapter;

    /**
     * Runs each time the LiveData emits, rebuilding eligiblePolicies from scratch. A null list
     * leaves everything unchanged, and an empty list empties eligiblePolicies but keeps the
     * spinner's old adapter.
     */
    private void populateLinkedPolicies(List<MyPolicies> policies) {
        if (policies != null) {
            eligiblePolicies = new ArrayList<>();
            if (!policies.isEmpty()) {
                for (MyPolicies policy : policies) {
                    SimpleDateFormat formats = new SimpleDateFormat("dd/MM/yyyy");
                    Date currentDate = Calendar.getInstance().getTime();
                    long days = -1;
                    try {
                        // An end date that fails to parse leaves days at -1, so that policy is
                        // left out.
                        days = AppUtils.getDaysBetween(currentDate, formats.parse(policy.getEndDate()));

                    } catch (ParseException e) {
                        AppLogger.logException(TAG, e);
                    }
                    // Only policies that have not yet expired are offered
                    if (days >= 0) {
                        eligiblePolicies.add(policy);
                    }
                }
                if (!eligiblePolicies.isEmpty()) {
                    // The adapter is only replaced when at least one policy qualifies, which keeps
                    // spinner positions in range for eligiblePolicies.
                    PolicyNumberAdapter adapter = new PolicyNumberAdapter(context,
                            R.layout.row_spinner_policy, eligiblePolicies);
                    policySpinner.setAdapter(adapter);
                }
                if (preselectedPolicyNo != null && !preselectedPolicyNo.isEmpty() && !eligiblePolicies.isEmpty()) {
                    for (int i = 0; i < eligiblePolicies.size(); i++) {
                        // Only the stored policy number is trimmed; the extra is compared as
                        // passed, so surrounding spaces in the extra prevent a match.
                        if (eligiblePolicies.get(i).getPolicyNo().trim().equals(preselectedPolicyNo)) {
                            policySpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the callbacks, sets the input file and metadata, and then starts compression, all
     * in one chain. The listener has to be attached before compressImage is called or the start,
     * fail and success events are missed. Success hands the compressed file to saveImageToStorage.
     * Failure hides the loader, shows an alert and logs the message.
     */
    public final void compressImageFile(File file) {
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");

            }

            @Override
            public void onCompressionFail(boolean status, String message) {
                LoadingDialogUtil.hide();
                // The dialog manager is bound to this activity's lifecycle.
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showSimpleDialog(context,new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogClose) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                },"ALERT","Photo size is more than 500Kb",false);
                logEvent("Image_compression_failed:" + message);
            }

            @Override
            public void onCompressionSuccess(File imageFile, String size) {
                LoadingDialogUtil.hide();
                saveImageToStorage(imageFile);
            }
        }).setInputFile(file).setMetaDataInfo("image").compressImage();
    }

    /**
     * The file lives in app-private storage, and File.createTempFile inserts random characters
     * between prefix and suffix so names do not collide. The path is kept in imagePath so
     * onActivityResult can find the photo after the camera returns.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = this.getFilesDir();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Resolves a gallery content Uri to a filesystem path through the MediaStore DATA column.
     * CursorLoader.loadInBackground runs the query on the calling thread here. Returns null if
     * there is no cursor, no such column or no rows, and the cursor is always closed.
     */
    public String getRealPathFromUri(final Uri uri) {
        final String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0 || !cursor.moveToFirst()) {
                return null;
            }
            String filePath = cursor.getString(column_index);
            return filePath;
        } finally {
            cursor.close();
        }
    }

    /**
     * Must run after initViews, because every view it touches is assigned there.
     */
    public final void setListeners() {
        submitButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        policySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AppLogger.info(TAG, "pos : " + pos);
                // Positions line up with eligiblePolicies because that list is the spinner
                // adapter's data.
                selectedPolicy = eligiblePolicies.get(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppLogger.info(TAG, "onNothingSelected");
            }
        });
        changeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AppLogger.info(TAG, "pos : " + pos);
                // Guards the hint-only adapter phase, when changeTypes is empty and position 0
                // would be out of range.
                if (changeTypes != null && !changeTypes.isEmpty()) {
                    selectedChangeType = changeTypes.get(pos);
                    // Shows which supporting documents the chosen change type expects.
                    documentSupportText.setText(selectedChangeType.getSupportingDocs());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppLogger.info(TAG, "onNothingSelected");
            }
        });
    }

    /**
     * Reads the optional preselected policy number, then finds views and installs placeholder
     * adapters. It starts the local policy query and fires the change-type request, whose reply
     * arrives in onSuccess.
     */
    public final void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra("policyNo")) {
            preselectedPolicyNo = intent.getStringExtra("policyNo");
        }

        Toolbar toolbar = findViewById(R.id.toolbarMain);


        setupToolbar(toolbar, getResources().getString(R.string.make_endorsement));
        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(this);

        cameraButton = findViewById(R.id.ivCamera);
        galleryButton = findViewById(R.id.ivGallery);
        uploadLayout = findViewById(R.id.llUpload);
        imageRecycler = findViewById(R.id.rvClaimImages);
        // Thumbnails are laid out three per row.
        imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        documentSupportText = findViewById(R.id.tvDocumentSupport);

        commentsEdit = findViewById(R.id.edtComments);
        AppCompatSpinner docTypeSpinner = findViewById(R.id.spnDocType);

        policySpinner = findViewById(R.id.spnLinkedPolicy);
        changeTypeSpinner = findViewById(R.id.spnChangeType);
        submitButton = findViewById(R.id.btnSubmit);
        List<String> docTypes = Arrays.asList(getResources().getStringArray(R.array.docType));
        List<String> changeTypeHint = new ArrayList<>();
        changeTypes = new ArrayList<>();
        changeTypeHint.add("Select Change Type");
        ArrayAdapter<String> docTypeAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, docTypes);
        
        docTypeSpinner.setAdapter(docTypeAdapter);

        ArrayAdapter<String> changeTypeAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, changeTypeHint);

        // The policy list fills in asynchronously once the LiveData emits.
        loadLinkedPolicies();

        ArrayList<MotorClaimImage> itemArrayList = new ArrayList<>();
        imageAdapter = new MotorClaimImageAdapter(context, itemArrayList, true);
        imageRecycler.setAdapter(imageAdapter);

        // Until the server replies, the change-type spinner shows only the "Select Change Type"
        // hint.
        changeTypeSpinner.setAdapter(changeTypeAdapter);

        // The change-type request body is the JSON of a ReqCashlessBranches built with an empty
        // string.
        ReqCashlessBranches reqCashlessBranches = new ReqCashlessBranches("");
        Gson gson = new Gson();
        String fullReqModel = gson.toJson(reqCashlessBranches);
        ApiClient apiClient = new ApiClient(this, context);
        // The reply comes back through onSuccess with RequestType.GET_CHANGE_TYPE.
        apiClient.postRequest(RequestType.GET_CHANGE_TYPE, "https://api.insurance.example/iponativeAPI/ServiceAPI/EndorsementrequestDetails", fullReqModel);

        AppUtils.logUserExperiorEvent("IPO_" + "EndorsementrequestDetails_" + "EndorsementrequestDetails" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_" + "EndorsementrequestDetails_");
    }

    /**
     * Decodes the file, re-encodes it as JPEG into InsurerApp/Pictures/Motor under the files dir
     * as pic_<millis>.jpg, and adds it to the grid. Both compressed and uncompressed paths end
     * here. A file that is missing or cannot be decoded is dropped silently.
     */
    public final void saveImageToStorage(File file) {
        AppLogger.error(getString(R.string.log_tag), "compressionOfImage else  " + (file.length() / 1024));
        // Size is logged in whole kilobytes using integer division.
        logEvent("FileSize: " + (file.length() / 1024));
        Bitmap bitmap = null;
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }

        //create a file to write bitmap data
        File dir = new File(getFilesDir(), "/InsurerApp/Pictures/Motor/");
        if (!dir.exists()) {
            // Creates any missing parent directories on the first save.
            dir.mkdirs();
        }

        String savedFileName = "pic_" + System.currentTimeMillis();
        File filePic = new File(dir, savedFileName + ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            if (bitmap != null) {
                // Re-encodes as JPEG at quality 80. If the source file was missing or could not be
                // decoded, nothing is saved.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            fos.flush();
            fos.close();
            // imageUri holds a Uri parsed from a plain file path, not a content Uri.
            // submitPolicyChange later reads it back with getPath().
            imageUri = Uri.parse(filePic.getAbsolutePath());

            // Lets the media scanner index the new JPEG.
            MediaScannerConnection.scanFile(context, new String[]{filePic.getAbsolutePath()}, new String[]{"image/*"}, null);
            // This needs selectedChangeType to be set. If it is not, the user is asked to pick one
            // and the image is not added to the list.
            if (selectedChangeType == null) {
                showMessage(context, "Please Select Change Type");
                return;
            }
            // Each image carries the current change type's display label and zero for both
            // coordinates.
            imageAdapter.addImage(new MotorClaimImage(selectedChangeType.getServiceSubTypeTodisplay(), imageUri, 0d, 0d));
            imageRecycler.scrollToPosition(imageAdapter.getItemCount() - 1);
            // Hide the upload controls once the image limit is reached
            if (imageAdapter.getItemCount() > 24) {
                uploadLayout.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Hides any loader still showing, so a failed save does not leave the screen blocked.
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, e);
        } finally {
            try {
                // Covers the case where an exception skipped the close inside the try block.
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    /**
     * Asks for the permissions from getRequiredPermissions. Only on a grant does it launch the
     * camera or gallery, and only while AppState.getEnabled() is true; otherwise it shows the
     * unavailable message. Denial does nothing.
     */
    public final void requestPermissionAndPick(int viewId) {

        PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                pendingViewId = viewId;

                if (AppState.getEnabled()) {
                    if (pendingViewId == R.id.ivCamera) {
                        dispatchTakePicture();
                    } else if (pendingViewId == R.id.ivGallery) {
                        dispatchPickImage();
                    }
                } else {
                    showFeatureUnavailable();
                }
            }

            @Override
            public void onDenied(String[] permissions) {

            }
        };

        startPermissionCheck(getRequiredPermissions(), false, permissionCallback);

    }

    /**
     * Launches the camera with request code 11, writing into a new file from createImageFile. If
     * that file cannot be created, the camera is not started.
     */
    public final void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            AppLogger.logException(TAG, ex);
            return;
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The authority string must match a FileProvider declared by the app, or getUriForFile
            // throws.
            imageUri = FileProvider.getUriForFile(this,
                    "com.drataro.activity",
                    photoFile);
        }
        try {
            takePictureIntent.putExtra("return-data", true);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 11 is what onActivityResult uses to recognise a camera result.
            startActivityForResult(takePictureIntent, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * Opens a chooser for picking an image; request code 13 routes the result in onActivityResult.
     */
    public final void dispatchPickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(
                Intent.createChooser(intent, "Complete action using"),
                13);
    }

    /**
     * Expects imageUri to hold a plain file-path Uri. The size is measured in whole KB using
     * integer division. For example, 512,999 bytes gives 500 and is saved as is, while 513,024
     * bytes gives 501 and is compressed. The loader is hidden here on the direct path, and by the
     * compression callbacks otherwise.
     */
    public final void compressCapturedImage() {

        LoadingDialogUtil.show(context, false, "Compressing image");

        File file = new File(imageUri.getPath());
        AppLogger.error("path1", file.getAbsolutePath());
        // Images above 500 KB are compressed before being stored
        if ((file.length() / 1024) > 500) {
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + (file.length() / 1024));
            compressImageFile(file);
        } else {
            LoadingDialogUtil.hide();
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + (file.length() / 1024));
            saveImageToStorage(file);
        }
    }

    /**
     * Queries stored policies with the two product patterns and observes them for this activity's
     * lifecycle. Each emission goes to populateLinkedPolicies.
     */
    public final void loadLinkedPolicies() {
        MyPoliciesRepository repository = new MyPoliciesRepository(context);
        LiveData<List<MyPolicies>> noMotorPoliciesFuture = repository
                .getPoliciesByEitherProduct("%MOTOR%", "%NON-MOTOR%");

        noMotorPoliciesFuture.observe(this, new Observer<List<MyPolicies>>() {
            @Override
            public void onChanged(List<MyPolicies> myPolicies) {
                populateLinkedPolicies(myPolicies);
            }
        });

    }


    @Override
    public void onRequestStart(RequestType requestType) {
        // Every request started by this screen shows a non-cancelable loading dialog until a
        // callback hides it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        // Failure and error replies both hide the loader and show the raw response text.
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Replaces the hint adapter with the server's change types; from then on the spinner
        // listener can index changeTypes.
        if (requestType == RequestType.GET_CHANGE_TYPE) {
            ResChangeType resChangeType = new Gson().fromJson(response, ResChangeType.class);
            changeTypes = resChangeType.getExtraData().getChangeTypeArrayList();
            ChangeTypeAdapter changeTypeAdapter = new ChangeTypeAdapter(context, R.layout.row_spinner_policy, changeTypes);
            changeTypeSpinner.setAdapter(changeTypeAdapter);
        } else if (requestType == RequestType.REQ_POLICY_CHANGE) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The submit reply must contain a "Message" field; if it does not, the
                // JSONException is only logged and no dialog appears.
                String message = jsonObject.getString("Message");
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogClose) {
                        dialogClose.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // Dismissing with the negative button also leaves the screen.
                        dialog.dismiss();
                        onBackPressed();
                    }
                }, "SUCCESS", message, false);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    @Override
    public void onError(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // A cancelled camera or picker returns early, leaving earlier images untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 11) {
            // imagePath is the file that createImageFile prepared for the camera.
            imageUri = Uri.parse(imagePath);
            compressCapturedImage();
        } else {
            if (requestCode == 13) {

                imageUri = imageReturnedIntent.getData();
                // Gallery results come back as content Uris, so they are resolved to a file path
                // before the size check.
                imagePath = getRealPathFromUri(imageUri);
                if (imagePath == null) {
                    showMessage(context, "Unable to read the selected image");
                    return;
                }
                imageUri = Uri.parse(imagePath);
                compressCapturedImage();

                File file = new File(imageUri.getPath());
                MediaScannerConnection.scanFile(context, new String[]{file.toString()}, new String[]{"image/*"}, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click before this screen handles it.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btnSubmit:
                // Submitting needs a selected policy with a non-empty number and at least one
                // image. Images are only added while a change type is selected, so a non-empty
                // list also means selectedChangeType was set, which submitPolicyChange reads.
                if (selectedPolicy != null &&
                        (selectedPolicy.getPolicyNo() != null && !selectedPolicy.getPolicyNo().equals(""))) {
                    ArrayList<MotorClaimImage> images = imageAdapter.getImages();
                    if (images != null && !images.isEmpty()) {
                        images.size();
                        submitPolicyChange(images);
                    } else {
                        showMessage(context, "Please Select Image");
                    }
                } else {
                    showMessage(context, getString(R.string.no_data_found));
                }
                break;

            case R.id.ivCamera:
                requestPermissionAndPick(R.id.ivCamera);
                break;

            case R.id.ivGallery:
                requestPermissionAndPick(R.id.ivGallery);
                break;
        }
    }
    
    /**
     * Builds a multipart form with contact details from preferences, the policy, the change type,
     * the comment and empty placeholder fields. For each image it adds a "FileName" part and a
     * "File" part, so those part names repeat once per image. The reply arrives in onSuccess as
     * REQ_POLICY_CHANGE.
     */
    private void submitPolicyChange(ArrayList<MotorClaimImage> images) {
        // If neither name is stored, this becomes a single space.
        String fullName = AppPreferences.INSTANCE.getString("FIRST_NAME", "") + " " + AppPreferences.INSTANCE.getString("LAST_NAME", "");
        String mobileNo = AppPreferences.INSTANCE.getString("mobile", "");
        String emailId = getUserEmail();
        String comment = commentsEdit.getText().toString().trim();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("Name", fullName);
        builder.addFormDataPart("ContactNo", mobileNo);
        builder.addFormDataPart("EmailId", emailId);
        builder.addFormDataPart("PolicyNo", selectedPolicy.getPolicyNo());
        builder.addFormDataPart("ChangeType", selectedChangeType.getServiceSubTypeTodisplay());
        builder.addFormDataPart("Comment", comment);
        builder.addFormDataPart("OldNewValue", "");
        builder.addFormDataPart("TalismaInteractionId", "");
        builder.addFormDataPart("ProductType", selectedPolicy.getProduct());

        for (MotorClaimImage image : images) {

            // getImageUri() holds the file-path Uri set in saveImageToStorage, so getPath()
            // gives a readable local file.
            File file = new File(image.getImageUri().getPath());

            //Get File Extension from FilePath
            String type = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf('.') + 1);
            builder.addFormDataPart("FileName", file.getName());
            builder.addFormDataPart("File", file.getName(), RequestBody.create(MediaType.parse("image/" + type), file));
        }

        //Finally Build Multipart Body
        MultipartBody requestBody = builder.build();
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.postRequestBody(RequestType.REQ_POLICY_CHANGE, "https://api.insurance.example/iponativeAPI/ServiceAPI/CreateEndorsementInteraction", requestBody);
    }
    /**
     * The order matters: the layout must be set before initViews looks up views, context before
     * initViews uses it, and listeners last. Any exception during setup is logged rather than
     * rethrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_req_policy_change);
            context = ActReqPolicyChange.this;
            initViews();
            setListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered, for example after a failed
        // register in onStart, so the exception is caught and logged.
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
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers the receiver for Wi-Fi state and connectivity broadcasts while the screen is
     * visible; onStop unregisters it. It relies on compressionReceiver having been created during
     * onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
    }

}
