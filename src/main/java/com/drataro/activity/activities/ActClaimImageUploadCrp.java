/*
 * Lets a user attach claim document images, each tagged with a document type, and uploads them one
 * at a time against a claim number. On creation it requests the list of document types from a
 * server, and the response fills the spinner before the selection listener is attached. A camera
 * or gallery pick passes a permission check, then onActivityResult, then processSelectedImage,
 * which compresses files over 500 KB before saveImageToStorage re-encodes the image into app
 * storage and adds it to the adapter with the current tag. Submitting starts a chain in which
 * posImage counts down from the list size, and each successful upload response sends the next
 * image until the last one shows the server's message. The fields imagePath, imageToUploadUri,
 * posImage and totalImages carry state between these callbacks.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.drataro.activity.R;
import com.drataro.activity.model.DocTypeHealth;
import com.drataro.activity.model.HealthClaimImages;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;

import app.core.activity.BaseActivity;
import app.adapters.DocTypeSpinnerAdapter;
import app.adapters.HealthClaimImageAdapter;
import app.ui.binding.ClaimSubmitBinding;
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
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the click listener and the API listener, so results for both request types
 * come back to onRequestStart, onSuccess, onFailure and onError here and are told apart by
 * RequestType.
 */
public class ActClaimImageUploadCrp extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActClaimImageUploadCrp.class.getSimpleName();
    public ClaimSubmitBinding binding;
    public String selectedTagText, selectedTagValue;
    public ArrayList<DocTypeHealth> listDocType;
    public Context context;
    /**
     * Holds the camera's FileProvider content URI while the camera runs, then is replaced by a URI
     * parsed from a plain absolute path, so getPath on it gives a file path that can be opened as
     * a File.
     */
    public Uri imageToUploadUri;
    public AppCompatImageView ivgallery, ivcamera;
    public AppCompatButton btnSubmitClaim;
    public RelativeLayout rlnote;
    public String screenName = "ClaimImageUpload";
    /**
     * imagePath is set by createImageFile before the camera starts and read back in
     * onActivityResult. For gallery picks it is set from the MediaStore lookup.
     */
    public String claimNo, imagePath;
    public CompressionReceiver mCompressionReceiver;
    public CompressionTechnique mCompressionTechnique;
    public HealthClaimImageAdapter adapterClaimImages;
    /**
     * posImage is a 1-based countdown, and uploadImages sends item posImage - 1, so images go from
     * the last added to the first. With 3 images the indexes sent are 2, 1, 0.
     */
    public int posImage, totalImages = 0;
    /**
     * Stays -1 until a permission grant stores the clicked view id.
     */
    public int pendingActionId = -1;

    /**
     * The view argument is ignored. The method only hides the note banner.
     */
    private void hideNote(View view) {
        rlnote.setVisibility(View.GONE);
    }

    /**
     * context is assigned before initViews, which uses it for the grid and adapters. Any exception
     * during setup is only logged, leaving the screen with whatever was built before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(com.drataro.activity.R.layout.act_register_claim_image_upload);
            context = this;
            // The findViewById calls in initViews resolve against the content view set here, which
            // is the view the binding refers to.
            binding = DataBindingUtil.setContentView(
                    this,
                    R.layout.act_register_claim_image_upload
            );
            setupToolbar(binding.mboundView3.toolbar, "Upload Document");
            initViews();
            setClickListeners();
            // The event key carries the stored email, or an empty string when none is stored.
            AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_CLAIMDETAIL_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }


    /**
     * Must run after initViews, because these three fields are assigned there and would otherwise
     * be null.
     */
    public final void setClickListeners() {
        btnSubmitClaim.setOnClickListener(this);
        ivgallery.setOnClickListener(this);
        ivcamera.setOnClickListener(this);
    }


    /**
     * claimNo comes from the "myClaim" extra and is null if the caller did not supply it. The
     * method ends by firing the document type request.
     */
    public final void initViews() {
        mCompressionReceiver = new CompressionReceiver();
        mCompressionTechnique = new CompressionTechnique(this);
        claimNo = getIntent().getStringExtra("myClaim");
        ivcamera = findViewById(R.id.ivCamera);
        ivgallery = findViewById(R.id.ivGallery);
        LinearLayoutCompat llUpload = findViewById(R.id.llUpload);

        AppCompatImageView iv_close;
        rlnote = findViewById(R.id.rlnote);
        // The note banner is shown again each time the screen is created.
        rlnote.setVisibility(View.VISIBLE);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> hideNote(view));

        // Thumbnails are laid out in a grid of three columns.
        binding.rvClaimImages.setLayoutManager(new GridLayoutManager(context, 3));

        AppCompatSpinner spnDocumentType = findViewById(R.id.spnDocumentType);
        btnSubmitClaim = findViewById(R.id.btnSubmitClaim);


        listDocType = new ArrayList<>();
        ArrayList<String> arrDocTitle = new ArrayList<>();
        // Until the server list arrives, the spinner shows these resource titles. They have no
        // DocTypeHealth entries behind them and no selection listener, so picking one sets no tag.
        arrDocTitle.addAll(Arrays.asList(getResources().getStringArray(R.array.docType)));
        spnDocumentType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arrDocTitle));

        // The adapter starts empty and owns the list that onClick and uploadImages read back
        // through getImages.
        ArrayList<HealthClaimImages> listImages = new ArrayList<>();
        adapterClaimImages = new HealthClaimImageAdapter(context, listImages);
        binding.rvClaimImages.setAdapter(adapterClaimImages);

        //Call Api to Get doctype
        JSONObject docTypeRequest = new JSONObject();
        try {
            docTypeRequest.put("ProductCode", "ICHG1");
            docTypeRequest.put("ClaimType", "HOSPITAL");
            docTypeRequest.put("UserId", getSalesEmail());
            docTypeRequest.put("Password", AppPreferences.INSTANCE.getString("CRP_Password", "password"));
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        // The ApiClient gets this activity as both context and listener, so onRequestStart runs
        // first and then one of the result callbacks.
        final ApiClient client = new ApiClient(ActClaimImageUploadCrp.this, ActClaimImageUploadCrp.this);
        // The response to this request is handled in onSuccess under GET_HOSPITAL_DOC_TYPE.
        client.requestAuthenticated(RequestType.GET_HOSPITAL_DOC_TYPE, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetHCSTagging_New", docTypeRequest.toString());

    }

    /**
     * The spinner index i is used directly as an index into listDocType. That lines up only
     * because onSuccess builds the spinner adapter from listDocType before calling this method.
     */
    public final void setDocTypeSelectionListener() {
        binding.spnDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (listDocType != null) {
                    selectedTagText = listDocType.get(i).getTagText();
                    selectedTagValue = listDocType.get(i).getTagValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }


    /**
     * Submitting with no images only shows a prompt. Otherwise the countdown starts at the list
     * size: with 4 images, posImage and totalImages are both 4.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubmitClaim) {

            ArrayList<HealthClaimImages> listImage = adapterClaimImages.getImages();

            if (listImage == null || listImage.isEmpty()) {
                showMessage(context, getString(R.string.select_image));
            } else {
                // posImage and totalImages are both set before the first request. onRequestStart reads
                // them for the progress label, and onSuccess reads posImage to decide whether to
                // continue.
                posImage = listImage.size();
                totalImages = listImage.size();
                uploadImages();
            }


        } else if (id == R.id.ivCamera) {
            // Both image sources go through the same permission path, told apart by the clicked
            // view id.
            onImageSourceClicked(R.id.ivCamera);
        } else if (id == R.id.ivGallery) {
            onImageSourceClicked(R.id.ivGallery);
        }
    }


    /**
     * A denial does nothing. A grant stores the action and launches the camera or gallery only if
     * AppState.getEnabled() returns true; otherwise it shows the feature-unavailable message.
     */
    public final void onImageSourceClicked(int actionId) {
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                pendingActionId = actionId;
                if (AppState.getEnabled()) {
                    if (pendingActionId == R.id.ivCamera) {
                        openCamera();
                    } else if (pendingActionId == R.id.ivGallery) {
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
     * Creates an empty file in the app's internal files directory, named IMG_ plus a
     * yyyyMMdd_HHmmss timestamp, a unique part added by createTempFile, and .jpg. Its absolute
     * path goes into imagePath so onActivityResult can find the photo without reading the result
     * intent.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = getFilesDir();
        File imageFile = File.createTempFile(imageFileName, /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);

        imagePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * The camera writes into the FileProvider URI built from the temp file. Request code 11 is
     * what onActivityResult matches for camera results.
     */
    public final void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            AppLogger.logException(TAG, ex);
            // If the temp file cannot be created, the camera is not launched.
            return;
        }

        // If the file cannot be created, the camera is not opened.
        if (photoFile != null) {
            imageToUploadUri = FileProvider.getUriForFile(ActClaimImageUploadCrp.this, "com.drataro.activity", photoFile);
        }

        try {
            intentCamera.putExtra("return-data", true);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageToUploadUri);
            // If no app handles the capture intent, the exception is only logged.
            startActivityForResult(intentCamera, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void openGallery() {
        Intent intentGallery = new Intent();
        intentGallery.setType("image/*");
        intentGallery.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intentGallery, "Complete action using"), 13);
    }


    /**
     * Only RESULT_OK is handled. On a cancel the state is left as it was, and the camera temp file
     * stays empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                // The saved path replaces the content URI, because processSelectedImage opens a
                // File from getPath().
                imageToUploadUri = Uri.parse(imagePath);
                processSelectedImage();

            } else if (requestCode == 13) {
                // The gallery returns a content URI, which is resolved to a file path through the
                // MediaStore DATA column. A null path stops processing and shows a message.
                imageToUploadUri = data.getData();
                imagePath = getRealPathFromUri(imageToUploadUri);
                if (imagePath == null) {
                    showMessage(context, "Unable to read the selected image");
                    return;
                }
                imageToUploadUri = Uri.parse(imagePath);
                processSelectedImage();

                // Asks the media scanner to index the source file that was picked.
                File myFile = new File(imageToUploadUri.getPath());
                MediaScannerConnection.scanFile(context, new String[]{myFile.toString()}, new String[]{"image/*"}, null);

            }
        }

    }

    /**
     * Queries the DATA column for the URI by calling loadInBackground directly, so the query runs
     * on the calling thread. It returns the first row's value and closes the cursor in finally.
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
     * The size check uses integer kilobytes. A 512,000-byte file gives 500 and is saved as is,
     * while 600,000 bytes gives 585 and is compressed first. The dialog shown here is hidden in
     * the small-file branch or by the compression callbacks.
     */
    public final void processSelectedImage() {
        LoadingDialogUtil.show(context, false, "Compressing image");
        File file = new File(imageToUploadUri.getPath());
        AppLogger.error("path1", file.getAbsolutePath());
        long fileSizeInKB = file.length() / 1024;
        if (fileSizeInKB > 500) {
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + (file.length() / 1024));
            compressImage(file);

        } else {
            LoadingDialogUtil.hide();
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + (file.length() / 1024));
            saveImageToStorage(file);
        }


    }

    /**
     * The listener is attached before the input file is set and compression starts. On success the
     * compressed file goes to saveImageToStorage; on failure a dialog is shown, the reason is
     * logged, and no image is added.
     */
    public final void compressImage(File file) {
        mCompressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(context, false, "Compressing the File");

            }

            @Override
            public void onCompressionFail(boolean sizeCompromised, String reason) {
                LoadingDialogUtil.hide();
                // The dialog manager is given this activity's lifecycle.
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showSimpleDialog(
                        context,
                        new OnDialogClickListener()
                        {
                            @Override
                            public void onPositive(DialogInterface dialog)
                            {
                            }

                            @Override
                            public void onNegative(DialogInterface dialog)
                            {
                                dialog.dismiss();
                            }
                        },
                        "ALERT",
                        "Photo size is more than 500Kb",
                        false
                );
                logEvent("Image_compression_failed:" + reason);
            }

            @Override
            public void onCompressionSuccess(File destinationImage, String savedPath) {
                LoadingDialogUtil.hide();
                saveImageToStorage(destinationImage);
            }
        }).setInputFile(file).setMetaDataInfo("image").compressImage();
    }


    /**
     * Decodes the whole file into a Bitmap and re-encodes it as JPEG at quality 80 into a new
     * pic_<millis>.jpg under the files directory. It then adds the copy to the adapter with the
     * currently selected tag.
     */
    public final void saveImageToStorage(File destinationImage) {

        AppLogger.error(getString(R.string.log_tag), "compressionOfImage else  " + destinationImage.length() / 1024);
        logEvent("FileSize: " + destinationImage.length() / 1024);

        Bitmap mBitmap = null;
        FileOutputStream fOut = null;
        // When the file is missing or cannot be decoded, mBitmap stays null and nothing is saved
        // or added to the list.
        if (destinationImage.exists()) {
            mBitmap = BitmapFactory.decodeFile(destinationImage.getAbsolutePath());
        }
        if (mBitmap == null) {
            showMessage(context, "Unable to read the selected image");
            return;
        }
        // The tag check comes after decoding, so a refused image is decoded but nothing is
        // written.
        if (selectedTagText == null || selectedTagValue == null) {
            showMessage(context, "Please select a document type");
            return;
        }


        // The result of mkdirs is not checked. If the folder is missing, opening the stream below
        // throws and the catch block handles it.
        File pictureFileDir = new File(getFilesDir(), "/Insurer/Pictures/ClaimRegister/");
        if (!pictureFileDir.exists()) {
            pictureFileDir.mkdirs();
        }

        String photoFile = "pic_" + System.currentTimeMillis();
        File file = new File(pictureFileDir, photoFile + ".jpg");// the File to save to
        try {
            fOut = new FileOutputStream(file);
            if (mBitmap != null) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut); // saving the Bitmap to a file compressed as a JPEG (final compressed Image)
            }
            fOut.flush(); // Not really required
            fOut.close();

            // The stored item points at the saved copy through a path URI, whose getPath is what
            // uploadImages opens.
            imageToUploadUri = Uri.parse(file.getAbsolutePath());

            MediaScannerConnection.scanFile(context, new String[]
                    {file.toString()}, new String[]{"image/*"}, null);

            HealthClaimImages item = new HealthClaimImages(selectedTagText, selectedTagValue, imageToUploadUri);
            adapterClaimImages.addImage(item);
            binding.rvClaimImages.scrollToPosition(adapterClaimImages.getItemCount() - 1);
            // Once the adapter holds 25 or more items, the root layout of the mboundView2 include
            // is hidden.
            if (adapterClaimImages.getItemCount() > 24) {
                binding.mboundView2.rootLayout.setVisibility(View.GONE);

            }
        } catch (Exception e) {       // The file was not saved for some reason
            // If anything here throws, the item is not added to the list.
            LoadingDialogUtil.hide();

            AppLogger.logException(TAG, e);
        } finally {
            // After the normal close above, a second close on a FileOutputStream has no effect.
            // This one matters when an exception skipped the first close.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {

                    AppLogger.logException(TAG, e);
                }
            }
        }
    }

    /**
     * Builds a multipart form for item posImage - 1 and sends it only when the list is non-empty.
     * StatusUpdate is "True" only when posImage is 1, which is the first image added and the last
     * one sent. With 3 images the flags are False, False, True.
     */
    public final void uploadImages() {
        String screenTracker = screenName + "_IMAGE_UPLOAD_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent(screenTracker, "IPO_CLAIMDETAIL_");
        ArrayList<HealthClaimImages> listImage = adapterClaimImages.getImages();
        if (listImage != null && !listImage.isEmpty()) {
            String strStatus = "False";
            // Last Image has to be true
            if (posImage == 1) {
                strStatus = "True";
            }
            // Relies on the path-style URI set in saveImageToStorage, so getPath names a real
            // file.
            File file = new File(listImage.get(posImage - 1).getImageUri().getPath());

            // Takes the text after the last dot, so "pic_123.jpg" gives "jpg" and the part type
            // image/jpg. A path with no dot gives the whole path, since lastIndexOf returns -1.
            String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf('.') + 1);

            final MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)

                    // Add text field 1
                    .addFormDataPart("ClaimNumber", claimNo)
                    .addFormDataPart("UserId", getSalesEmail())
                    .addFormDataPart("Password", AppPreferences.INSTANCE.getString("CRP_Password", ""))

                    // Add text field 2
                    .addFormDataPart("FileName", file.getName())
                    .addFormDataPart("TagText", listImage.get(posImage - 1).getText())
                    .addFormDataPart("TagValue", listImage.get(posImage - 1).getValue())
                    .addFormDataPart("StatusUpdate", strStatus)

                    // Add image file
                    .addFormDataPart("File", file.getName(), RequestBody.create(MediaType.parse("image/" + extension), file))
                    .build();


            // A new client is made for each image. Its success response comes back to onSuccess,
            // which lowers posImage and calls this method again.
            final ApiClient client = new ApiClient(ActClaimImageUploadCrp.this, ActClaimImageUploadCrp.this);
            client.postRequestBody(RequestType.UPLOAD_HEALTH_CLAIM_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UploadHCSClaimDocument_New", requestBody);
        }
    }


    /**
     * The upload label shows totalImages - posImage + 1. With 3 images, posImage 3 shows "1/3" and
     * posImage 1 shows "3/3".
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC || requestType == RequestType.UPLOAD_HEALTH_CLAIM_DOC) {
            LoadingDialogUtil.show(context, false, "Uploading Image " + (totalImages - posImage + 1) + "/" + totalImages);
        } else {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }

    }

    /**
     * posImage is left where the chain stopped. Pressing submit again resets it to the list size
     * and resends every image.
     */
    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    /**
     * Handled the same way as onFailure: the dialog is hidden and the text shown.
     */
    @Override
    public void onError(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    /**
     * Both the doc-type list and the upload chain are driven from this callback, which receives the
     * response body. Upload responses received in onFailure or onError only
     * show a message and do not advance the queue.
     */
    @Override
    public void onSuccess(RequestType requestType, String response) {
        // Hides the loading dialog that onRequestStart showed, for every request type.
        LoadingDialogUtil.hide();

        if (requestType == RequestType.GET_HOSPITAL_DOC_TYPE) {
            try {
                // Expects ExtraData.TaggingList to be an array of objects with Text and Value
                // keys. A missing key throws JSONException, which is logged, and any entries added
                // before it are kept.
                JSONObject jsonObjectAll = new JSONObject(response);
                JSONObject jObjExtraData = jsonObjectAll.getJSONObject("ExtraData");
                JSONArray jsonArrayTagList = jObjExtraData.getJSONArray("TaggingList");

                for (int i = 0; i < jsonArrayTagList.length(); i++) {
                    JSONObject tag = jsonArrayTagList.optJSONObject(i);
                    String tagText = tag.getString("Text");
                    String tagValue = tag.getString("Value");
                    listDocType.add(new DocTypeHealth(tagText, tagValue));
                }

                // Replaces the placeholder adapter, so from here spinner positions match
                // listDocType indexes.
                DocTypeSpinnerAdapter docTypeAdapter = new DocTypeSpinnerAdapter(context, R.layout.row_state_city_spn, listDocType);
                binding.spnDocumentType.setAdapter(docTypeAdapter);

                // The listener is attached only after the list is filled. Until then selectedTagText
                // and selectedTagValue stay unset, and images cannot be added meanwhile.
                setDocTypeSelectionListener();

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else {
            // Successful Upload Flow
            if (requestType == RequestType.UPLOAD_HEALTH_CLAIM_DOC) {
                // posImage 1 means the final upload succeeded. Both counters are reset so the next
                // submit starts fresh, and the response's Message field is shown in the action
                // dialog.
                if (posImage == 1) {
                    posImage = 0;
                    totalImages = 0;
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        final String message = jsonObjectAll.getString("Message");
                        AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                        alertDialogManager.showActionDialog(
                                context,
                                new OnDialogClickListener()
                                {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog)
                                    {
                                        dialog.dismiss();
                                        Intent dashboardIntent = new Intent(context, ActDashboard.class);
                                        // These flags clear the task, so going back from the
                                        // dashboard does not return to this screen.
                                        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(dashboardIntent);
                                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                                        finish();

                                    }
                                },
                                "",
                                message,
                                false
                        );

                    } catch (JSONException e) {
                        AppLogger.logException(TAG, e);
                    }
                } else {
                    // upload the next image in the queue
                    posImage--;
                    // posImage is lowered first so uploadImages picks the next lower index; for
                    // example, 3 becomes 2 and index 1 is sent.
                    uploadImages();
                }
            }
        }
    }

    /**
     * Adds the slide animation for leaving this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * If onStart failed to register the receiver, unregistering throws; the exception is caught
     * and logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mCompressionReceiver != null) {
            try {
                unregisterReceiver(mCompressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    /**
     * The receiver is registered on every start and unregistered in onStop. A failed
     * registration is only logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            // The compression receiver is registered for the Wi-Fi state and connectivity change
            // broadcast actions.
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(mCompressionReceiver, filter);
        } catch (Exception ex) {
            AppLogger.error(TAG, ex.toString());
        }
    }


    /**
     * The toolbar home button goes through onBackPressed, so it uses the same exit animation, and
     * the item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
