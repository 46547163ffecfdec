/*
 * Collects document images for a health claim, registers the claim, and then uploads each image to
 * the server one request at a time. The user picks a document type, then a camera or gallery
 * image. The image is compressed when it is over 500 KB, re-saved as a JPEG in app storage and
 * added to the adapter together with the chosen tag. Submitting sends one of three registration
 * requests, picked by user type and the checkup flag. The claim number that comes back is used in
 * the multipart uploads, which run from the last image to the first. All server replies come back
 * through the ApiListener callbacks, which move the flow on using the shared fields uploadIndex,
 * totalImageCount and claimNumber.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.BasicDetailsHealthClaimReg;
import com.drataro.activity.model.DocTypeHealth;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.model.HealthClaimImages;
import com.drataro.activity.model.request.ReqRegisterHealthClaim;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.DocTypeSpinnerAdapter;
import app.adapters.HealthClaimImageAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.ui.binding.ClaimSubmitBinding;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.core.util.UserSession;

import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    | ---------------------------------------------------------------------
    |  UPLOAD HEALTH CLAIM DOCUMENTS
    |  Lets the user attach document images, registers the health claim
    |  and then uploads the images one by one
    |--------------------------------------------------------------------------
*/
public class ActRegisterClaimImageUpload extends BaseActivity implements View.OnClickListener, ApiListener {

    //--------------- CLASS VARIABLES ---------------//

    public static final String TAG = ActRegisterClaimImageUpload.class.getSimpleName();
    /**
     * Prefix added to the user-experience event names logged when a claim is submitted or its
     * images are uploaded.
     */
    public String claimTag = "ClaimReg";
    public Context activityContext;


    public MaterialButton submitButton;
    public AppCompatImageView cameraButton, galleryButton;

    /**
     * Absolute path of the image being handled. createImageFile sets it for the camera, and
     * getRealPathFromUri sets it for the gallery; onActivityResult reads it back.
     */
    public String imagePath;
    /**
     * uploadIndex counts the images not yet uploaded, 1-based, so the next upload sends the image
     * at uploadIndex - 1. totalImageCount keeps the starting count for the progress label.
     */
    public int uploadIndex, totalImageCount = 0;

    public HealthClaimImageAdapter imageAdapter;

    /**
     * Spinner entries: a placeholder at position 0, then the tags from the GET_HOSPITAL_DOC_TYPE
     * reply appended after it.
     */
    public ArrayList<DocTypeHealth> docTypes = new ArrayList<>();
    /**
     * tagText and tagValue hold the last real spinner choice and are stored with each saved image;
     * claimNumber is the registration reply's Message, sent with every upload.
     */
    public String tagText, tagValue, claimNumber;
    /**
     * Intent extra "USER". The value "CORP", matched case-insensitively, switches credentials,
     * endpoints and request shapes throughout.
     */
    public String userType;
    public boolean isHealthCheckup;
    public int selectedViewId = -1;

    /**
     * These four come from intent extras read in initViews and feed the registration requests.
     */
    public BasicDetailsHealthClaimReg healthClaimDetails;
    public MyPolicies policy;
    public FamilyClaim familyClaim;
    public HcsHospitalDetails hospitalDetails;
    public String claimAmount;
    public RelativeLayout noteLayout;
    public ImageView closeButton;
    /**
     * Holds the FileProvider URI while the camera runs. Afterwards it holds a path-only URI built
     * with Uri.parse(absolutePath), so getPath returns that path again.
     */
    public Uri imageUri;


    /**
     * Corporate policy values filled by parseCorporatePolicy, which runs only for CORP users, and
     * sent in the corporate registration JSON.
     */
    public String employeeName, patientName, relationship, age, dateOfBirth, gender, productName, policyStartDate, policyEndDate, address1, address2,address3,address4, pincode, sumInsured;


    public CompressionReceiver compressionReceiver;
    public CompressionTechnique compressionTechnique;

    public ClaimSubmitBinding binding;

    //--------------- ACTIVITY LIFECYCLE ---------------//


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            logEvent(TAG);
            setContentView(R.layout.act_register_claim_image_upload);

            activityContext = this;

            // The data binding must be set before initViews, which reads binding.rvClaimImages.
            binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.act_register_claim_image_upload);
            setupToolbar(binding.mboundView3.toolbar, "Upload Document");
            // initViews assigns the button fields, so it has to run before setClickListeners
            // attaches listeners to them.
            initViews();
            setClickListeners();
        }
        catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(compressionReceiver!=null)
        {
            try {
                // Any exception from unregistering, for example a receiver that was never
                // registered, is logged and ignored.
                this.unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registers the receiver created in initViews for Wi-Fi state and connectivity
            // broadcasts. onCreate runs before onStart, so the field is already set here. onStop
            // undoes this.
            this.registerReceiver(compressionReceiver, intentFilter);

        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
    }


    @Override
    public void onBackPressed()
    {
        // Leaving the page is confirmed by the dialog. Only the negative callback calls the real
        // back behaviour; the positive one does nothing, so the page stays open.
        new AlertDialogManager(getLifecycle()).showSimpleDialog(activityContext, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog)
            {

            }

            @Override
            public void onNegative(DialogInterface dialog) {
                ActRegisterClaimImageUpload.super.onBackPressed();
                dialog.dismiss();
            }
        }, "ALERT", "All the details entered on this page will be lost on navigating back.", false);


        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnSubmitClaim:

                // Both counters start at the image count here. The registration callbacks set them
                // again before the upload chain begins.
                ArrayList<HealthClaimImages> healthClaimImages = imageAdapter.getImages();

                if(healthClaimImages !=null && healthClaimImages.size()>0)
                {
                    uploadIndex=healthClaimImages.size();
                    totalImageCount = healthClaimImages.size();

                    // The checkup flag comes from the "checkup" intent extra and picks which
                    // registration endpoint is used.
                    if(isHealthCheckup)
                    {
                        submitHealthCheckupClaim();
                    }
                    else
                    {
                        submitNewClaim();
                    }
                }
                else {
                    // With no images attached, no registration request is sent at all.
                    showMessage(activityContext, getString(R.string.select_image));
                }

                break;

            case R.id.ivCamera:
                checkPermissionThenPick(R.id.ivCamera);
                break;

            case R.id.ivGallery:
                checkPermissionThenPick(R.id.ivGallery);
                break;
        }
    }

    @Override
    public void onRequestStart(RequestType requestType)
    {

        if(requestType==RequestType.UPLOAD_MOTOR_CLAIM_DOC || requestType==RequestType.UPLOAD_HEALTH_CLAIM_DOC)
        {
            // Progress label for an upload. With 3 images, uploadIndex 3 shows "1/3", 2 shows
            // "2/3" and 1 shows "3/3", from totalImageCount - uploadIndex + 1.
            LoadingDialogUtil.show(activityContext,false,"Uploading Image "+String.valueOf(totalImageCount-uploadIndex+1)+"/"+String.valueOf(totalImageCount));
        }
        else
        {
            LoadingDialogUtil.show(activityContext,false,getString(R.string.ld_Loading));
        }

    }

    @Override
    public void onFailure(RequestType requestType, String response)
    {
        // Hides the loading dialog and shows the server text. The upload counters are left as they
        // are, so a failed upload stops the chain at that image.
        LoadingDialogUtil.hide();
        showMessage(activityContext, response);
    }

    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(activityContext, message);
    }

    @Override
    public void onSuccess(RequestType requestType, String response)
    {
        LoadingDialogUtil.hide();


        if (requestType == RequestType.GET_HOSPITAL_DOC_TYPE)
        {
            try
            {

                // Expects ExtraData.TaggingList, an array of objects with Text and Value. If
                // parsing fails, the spinner adapter and its listener are never set.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject extraJsonObject = jsonObject.getJSONObject("ExtraData");
                JSONArray taggingJsonArray= extraJsonObject.getJSONArray("TaggingList");
                for (int counter = 0; counter < taggingJsonArray.length(); counter++) {

                    JSONObject singleJsonObject = taggingJsonArray.optJSONObject(counter);
                    String Text = singleJsonObject.getString("Text");
                    String Value = singleJsonObject.getString("Value");
                    // Entries are appended after the placeholder that initViews added, so spinner
                    // position 0 still means no type has been chosen.
                    docTypes.add(new DocTypeHealth(Text,Value));
                }

                DocTypeSpinnerAdapter docTypeHealthSpinnerAdapter = new DocTypeSpinnerAdapter(activityContext, R.layout.row_state_city_spn, docTypes);
                binding.spnDocumentType.setAdapter(docTypeHealthSpinnerAdapter);
                setDocTypeSpinnerListener();
            }
            catch (JSONException e)
            {
                AppLogger.logException(TAG, e);
            }
        }
        else if (requestType == RequestType.UPLOAD_HEALTH_CLAIM_DOC)
        {


            // uploadIndex 1 means the image just uploaded was at index 0, the last one in the
            // chain. The counters are reset and the final server message is shown.
            if(uploadIndex==1)
            {
                uploadIndex=0;
                totalImageCount=0;

                try
                {
                    JSONObject jsonObject = new JSONObject(response);

                    final String message = jsonObject.getString("Message");

                    AppUtils.logUserExperiorEvent("IPO_REGISETERCLAIM_REGISTER_HEALTH_CLAIM_SUCCESS"+AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_REGISETERCLAIM_");

                    // The negative callback of this final dialog also opens the rating dialog
                    // keyed "HEALTH_CLAIM_REGISTRATION".
                    new AlertDialogManager(getLifecycle()).showActionDialog(activityContext, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            showRatingDialog("HEALTH_CLAIM_REGISTRATION");
                        }
                    }, "", message, false );

                }
                catch (JSONException e)
                {
                    AppLogger.logException(TAG, e);
                }
            }
            else
            {
                // Moves on to the next lower index and uploads it. Each success triggers the next
                // upload, so only one upload request is in flight at a time.
                uploadIndex= uploadIndex - 1;
                uploadImage();
            }

        }
        else if (requestType == RequestType.REG_HEALTH_CLAIM)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);

                // The Message field is taken as the claim number. It is shown to the user and
                // stored in claimNumber for the upload form.
                final String message = jsonObject.getString("Message");

                new AlertDialogManager(getLifecycle()).showActionDialog(activityContext, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // Image uploads begin only from this negative callback. The counters are
                        // reset from the adapter's current list, and the last image is uploaded
                        // first.
                        dialog.dismiss();

                        ArrayList<HealthClaimImages> healthClaimImages = imageAdapter.getImages();
                        claimNumber = message;

                        if(healthClaimImages !=null && healthClaimImages.size()>0)
                        {
                            uploadIndex=healthClaimImages.size();
                            totalImageCount = healthClaimImages.size();

                            uploadImage();
                        }

                    }
                }, "", "Your Claim Registered Successfully.\n Claim No: "+message, false );

            }
            catch (JSONException e)
            {
                AppLogger.logException(TAG, e);
            }
        }
        else if (requestType == RequestType.REG_HEALTH_CLAIM_HCHECKUP)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);

                // Same flow as the standard registration reply: the Message becomes claimNumber,
                // and the dialog's negative callback starts the uploads.
                final String message = jsonObject.getString("Message");

                new AlertDialogManager(getLifecycle()).showActionDialog(activityContext, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();

                        ArrayList<HealthClaimImages> healthClaimImages = imageAdapter.getImages();
                        claimNumber = message;

                        if(healthClaimImages !=null && healthClaimImages.size()>0)
                        {
                            uploadIndex=healthClaimImages.size();
                            totalImageCount = healthClaimImages.size();

                            uploadImage();
                        }

                    }
                }, "", "Your Claim Registered Successfully.\n Claim No: "+message, false );

            }
            catch (JSONException e)
            {
                AppLogger.logException(TAG, e);
            }
        }
        else if (requestType == RequestType.REG_HEALTH_CLAIM_CRP)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);

                // Corporate registration reply; handled the same way as the other two registration
                // replies.
                final String message = jsonObject.getString("Message");

                new AlertDialogManager(getLifecycle()).showActionDialog(activityContext, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();

                        ArrayList<HealthClaimImages> healthClaimImages = imageAdapter.getImages();
                        claimNumber = message;

                        if(healthClaimImages !=null && healthClaimImages.size()>0)
                        {
                            uploadIndex=healthClaimImages.size();
                            totalImageCount = healthClaimImages.size();

                            uploadImage();
                        }

                    }
                }, "", "Your Claim Registered Successfully.\n Claim No: "+message, false );

            }
            catch (JSONException e)
            {
                AppLogger.logException(TAG, e);
            }
        }
        else if (requestType == RequestType.RATE_THE_APP)
        {
            // Rating replies are passed on to handleRateAppResponse.
            handleRateAppResponse(response);
        }
    }

    // Uploads the image at uploadIndex - 1; images go from the last to the first,
    // and the first one carries the status update
    public final void uploadImage()
    {

        // Precondition: claimNumber is set and 1 <= uploadIndex <= the adapter size. The callers
        // set both before the first call.
        final String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent(claimTag+"Health_Submit_UploadImages"+emailId, "IPO_REGISETERCLAIM_");
        ArrayList<HealthClaimImages> healthClaimImages = imageAdapter.getImages();

        if(healthClaimImages !=null && healthClaimImages.size()>0)
        {
            // The stored URIs are path-only, made by Uri.parse(absolutePath), so getPath returns
            // the file path on disk.
            File imageFile = new File(healthClaimImages.get(uploadIndex-1).getImageUri().getPath());

            String imagePath = imageFile.getAbsolutePath();
            // imageType drops the dot: "pic_1.jpg" gives "jpg". Files saved by
            // saveCompressedImage always end in ".jpg".
            String imageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);

            // StatusUpdate is "True" only for index 0, the last request in the chain. With 3
            // images the requests send "False", "False", "True".
            String updateStatus = "";

            if(uploadIndex==1)
            {
                updateStatus = "True";
            }
            else
            {
                updateStatus = "False";
            }

            MultipartBody multipartBody = null;

            // CORP users send the sales email and the "CRP_Password" preference. Other users send
            // the user email and the "Password" preference. The rest of the form is the same.
            if(userType.equalsIgnoreCase("CORP"))
            {
                multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ClaimNumber", claimNumber)
                        .addFormDataPart("UserId", getSalesEmail())
                        .addFormDataPart("Password", AppPreferences.INSTANCE.getString("CRP_Password", ""))
                        .addFormDataPart("FileName", imageFile.getName())
                        .addFormDataPart("TagText", healthClaimImages.get(uploadIndex-1).getText())
                        .addFormDataPart("TagValue", healthClaimImages.get(uploadIndex-1).getValue())
                        .addFormDataPart("StatusUpdate", updateStatus)
                        .addFormDataPart("File", imageFile.getName(), RequestBody.create(MediaType.parse("image/" + imageType), imageFile))
                        .build();
            }
            else
            {
                multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("ClaimNumber", claimNumber)
                        .addFormDataPart("UserId", getUserEmail())
                        .addFormDataPart("Password", AppPreferences.INSTANCE.getString("Password", ""))
                        .addFormDataPart("FileName", imageFile.getName())
                        .addFormDataPart("TagText", healthClaimImages.get(uploadIndex-1).getText())
                        .addFormDataPart("TagValue", healthClaimImages.get(uploadIndex-1).getValue())
                        .addFormDataPart("StatusUpdate", updateStatus)
                        .addFormDataPart("File", imageFile.getName(), RequestBody.create(MediaType.parse("image/" + imageType), imageFile))
                        .build();
            }

            // The reply comes back to onSuccess as UPLOAD_HEALTH_CLAIM_DOC, which either uploads
            // the next image or ends the chain.
            ApiClient apiClient = new ApiClient(this, activityContext);
            apiClient.postRequestBody(RequestType.UPLOAD_HEALTH_CLAIM_DOC, "https://mobile-api.example/iponativeAPI/ServiceAPI/UploadHCSClaimDocument_New", multipartBody);
        }
    }

    public final void submitHealthCheckupClaim()
    {
        final String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent(claimTag+"Health_Submit_"+emailId, "IPO_REGISETERCLAIM_");

        // AppUtils.formatDate gets the input pattern "dd/MM/yyyy HH:mm" and one output pattern at
        // a time, so the admission value is split into a date part and a time part.
        final String admissionDateHCheckup = AppUtils.formatDate("dd/MM/yyyy HH:mm", "dd/MM/yyyy", healthClaimDetails.getAdmissionDate());
        final String admissionTimeHCheckup = AppUtils.formatDate("dd/MM/yyyy HH:mm", "HH:mm", healthClaimDetails.getAdmissionDate());

        // A request is built and sent only when the user type is not CORP.
        if(!userType.equalsIgnoreCase("CORP"))
        {
            // For a checkup, the admission date and time are sent as both the admission and the
            // discharge values. The last-but-one policy argument is the first four characters of
            // the policy number: "ABCD1234" gives "ABCD", and a shorter number such as "AB" is
            // sent whole because of Math.min.
            ReqRegisterHealthClaim request = new ReqRegisterHealthClaim(healthClaimDetails.getAliment(), healthClaimDetails.getAlterConNum(), healthClaimDetails.getAlterEmail(), claimAmount, UserSession.getInstance().getHospitalCity(), healthClaimDetails.getComplaint(), admissionDateHCheckup, admissionDateHCheckup, familyClaim.getErgoId(), hospitalDetails.getAddressHcs(), hospitalDetails.getHospitalID(), hospitalDetails.getHospitalName(), policy.getPolicyNo(), policy.getPolicyNo().substring(0,Math.min(policy.getPolicyNo().length(),4)), UserSession.getInstance().getHospitalState(),admissionTimeHCheckup,admissionTimeHCheckup);
            String param = new Gson().toJson(request);

            ApiClient apiClient = new ApiClient(this, activityContext);
            apiClient.postRequest(RequestType.REG_HEALTH_CLAIM_HCHECKUP, "https://mobile-api.example/iponativeAPI/ServiceAPI/RegisterHealthClaim_with_HealthCheckup", param);
        }
    }

    public final void submitNewClaim()
    {
        final String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent(claimTag+"Health_Submit_"+emailId, "IPO_REGISETERCLAIM_");

        final String admissionDate = AppUtils.formatDate("dd/MM/yyyy HH:mm", "dd/MM/yyyy", healthClaimDetails.getAdmissionDate());
        final String admissionTime = AppUtils.formatDate("dd/MM/yyyy HH:mm", "HH:mm", healthClaimDetails.getAdmissionDate());
        final String dischargeDate = AppUtils.formatDate("dd/MM/yyyy HH:mm", "dd/MM/yyyy", healthClaimDetails.getDischargeDate());
        final String dischargeTime = AppUtils.formatDate("dd/MM/yyyy HH:mm", "HH:mm", healthClaimDetails.getDischargeDate());

        // Corporate claims are sent as a hand-built JSON object. Its fields come from
        // parseCorporatePolicy, preferences and the hospital chosen in the session.
        if(userType.equalsIgnoreCase("CORP"))
        {
            final JSONObject param = new JSONObject();

            try
            {
                param.put("HDFCERGO_ID", familyClaim.getErgoId());
                param.put("Policy_No", AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
                param.put("Employee_Name", employeeName);
                param.put("Patient_Name", patientName);
                param.put("Relationship", relationship);
                param.put("Age", age);
                param.put("Gender", gender);
                param.put("Alternate_Contact_Number", healthClaimDetails.getAlterConNum());
                param.put("Email_ID", healthClaimDetails.getAlterEmail());
                param.put("Alternate_Email_ID", healthClaimDetails.getAlterEmail());
                param.put("Product_Name", productName);
                param.put("DOB", dateOfBirth);

                param.put("PolicyStatDate", policyStartDate);
                param.put("PolicyEndDate", policyEndDate);
                param.put("SumInsured", sumInsured);

                param.put("Address", hospitalDetails.getAddressHcs());
                param.put("Address1", address1);
                param.put("Address2", address2);
                param.put("Address3", address3);
                param.put("Address4", address4);
                param.put("City", UserSession.getInstance().getHospitalCity());
                param.put("State", UserSession.getInstance().getHospitalState());
                param.put("Pincode", pincode);

                param.put("Expecteddateofdischarge", dischargeDate);

                param.put("Ailment", healthClaimDetails.getAliment());

                param.put("DateOfAdmission", admissionDate);
                param.put("admissionTime_Time", admissionTime);
                param.put("dischargeTime_time", dischargeTime);

                param.put("ApproxClaimAmt", claimAmount);

                param.put("HospitalId", hospitalDetails.getHospitalID());
                param.put("HospitalName", hospitalDetails.getHospitalName());
                param.put("ComplaintonAdmission", healthClaimDetails.getComplaint());
                param.put("EmpID", AppPreferences.INSTANCE.getString("empId", ""));
            }
            catch (JSONException e)
            {
                // If a put fails, the error is logged and the request below is still sent with the
                // keys added so far.
                AppLogger.logException(TAG, e);
            }

            ApiClient apiClient = new ApiClient(this, activityContext);
            apiClient.postRequest(RequestType.REG_HEALTH_CLAIM_CRP, "https://mobile-api.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_SaveDetails", param.toString());
        }
        else
        {
            // Standard claim: the same request type as the checkup path, but with the real
            // discharge date and time.
            ReqRegisterHealthClaim request = new ReqRegisterHealthClaim(healthClaimDetails.getAliment(), healthClaimDetails.getAlterConNum(), healthClaimDetails.getAlterEmail(), claimAmount, UserSession.getInstance().getHospitalCity(), healthClaimDetails.getComplaint(), admissionDate, dischargeDate, familyClaim.getErgoId(), hospitalDetails.getAddressHcs(), hospitalDetails.getHospitalID(), hospitalDetails.getHospitalName(), policy.getPolicyNo(), policy.getPolicyNo().substring(0,Math.min(policy.getPolicyNo().length(),4)), UserSession.getInstance().getHospitalState(),admissionTime,dischargeTime);
            String param = new Gson().toJson(request);

            ApiClient apiClient = new ApiClient(this, activityContext);
            apiClient.postRequest(RequestType.REG_HEALTH_CLAIM, "https://mobile-api.example/iponativeAPI/ServiceAPI/RegisterHealthClaim", param);
        }

    }

    public final void initViews()
    {
        Intent intent = getIntent();
        // Extra keys this screen reads: "detailsHealthClaimReg", "MyPolicies", "family",
        // "hcsHospital", "claimAmount", "USER" and "checkup".
        healthClaimDetails = intent.getParcelableExtra("detailsHealthClaimReg");
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        familyClaim = intent.getParcelableExtra("family");
        hospitalDetails = intent.getParcelableExtra("hcsHospital");
        claimAmount = intent.getStringExtra("claimAmount");

        userType = intent.getStringExtra("USER");


        cameraButton = findViewById(R.id.ivCamera);
        galleryButton = findViewById(R.id.ivGallery);


        LinearLayoutCompat uploadLayout = findViewById(R.id.llUpload);

        isHealthCheckup = intent.getBooleanExtra("checkup", false);


        noteLayout = findViewById(R.id.rlnote);
        noteLayout.setVisibility(View.VISIBLE);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(view -> hideNote(view));

        // The attached images are shown in a grid of three columns.
        binding.rvClaimImages.setLayoutManager(new GridLayoutManager(activityContext, 3));
        submitButton = findViewById(R.id.btnSubmitClaim);

        // The placeholder at position 0 is what the spinner listener and checkPermissionThenPick
        // check for to tell that no type has been picked.
        docTypes = new ArrayList<>();
        docTypes.add(new DocTypeHealth("Select Document Type", ""));

        ArrayList<HealthClaimImages> healthClaimImages = new ArrayList<>();
        imageAdapter = new HealthClaimImageAdapter(activityContext, healthClaimImages);
        binding.rvClaimImages.setAdapter(imageAdapter);


        // Request for the list of document tags. Credentials follow the user type; when no
        // password preference is stored, the R.string.pass resource is used.
        final JSONObject param = new JSONObject();

        try {

            param.put("ProductCode", "ICHG1");
            param.put("ClaimType", "HOSPITAL");

            if(userType.equalsIgnoreCase("CORP"))
            {
                param.put("UserId", getSalesEmail());
                param.put("Password", AppPreferences.INSTANCE.getString("CRP_Password", getString(R.string.pass)));
            }
            else
            {
                param.put("UserId", getUserEmail());
                param.put("Password", AppPreferences.INSTANCE.getString("Password", getString(R.string.pass)));
            }
        }
        catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

        ApiClient apiClient = new ApiClient(this, activityContext);
        // The tag list comes back in onSuccess as GET_HOSPITAL_DOC_TYPE and fills the spinner
        // there.
        apiClient.requestAuthenticated(RequestType.GET_HOSPITAL_DOC_TYPE,"https://mobile-api.example/iponativeAPI/ServiceAPI/GetHCSTagging_New", param.toString());


        //For Corporate

        if(userType.equalsIgnoreCase("CORP"))
        {
            // Corporate policy details kept in the session are parsed into the corporate fields
            // used by submitNewClaim.
            final String corporatePolicyJson = UserSession.getInstance().getCorporatePolicyJson();
            parseCorporatePolicy(corporatePolicyJson);
        }


        // The receiver is registered in onStart, and the compression helper is used by
        // compressImage.
        compressionReceiver=new CompressionReceiver();
        compressionTechnique=new CompressionTechnique(this);

    }

    private void hideNote(View view) {
        noteLayout.setVisibility(View.GONE);
    }

    public final void setClickListeners() {
        submitButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
    }

    public final void setDocTypeSpinnerListener() {

        // Logs the number of spinner entries, placeholder included.
        AppLogger.error("docTypeHealthArrayList",String.valueOf(docTypes.size()));

        binding.spnDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting the placeholder leaves the earlier tag in place. Before any real
                // selection, both tag fields are null, which saveCompressedImage rejects.
                if (docTypes != null && i != 0) {
                    //Set name and code in Temp variables
                    tagText = docTypes.get(i).getTagText();
                    tagValue = docTypes.get(i).getTagValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public final void checkPermissionThenPick (int viewID) {
        // The picker opens only after the permissions are granted, the AppState flag is on and a
        // document type other than the placeholder is selected. Denial is ignored.
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // Records whether the camera or the gallery was tapped, so the granted callback
                // opens the right picker.
                selectedViewId = viewID;
                if(AppState.getEnabled())
                {
                    if(binding.spnDocumentType.getSelectedItemPosition()!=0)
                    {
                        if (selectedViewId == R.id.ivCamera) {
                            launchCameraIntent();
                        } else if (selectedViewId == R.id.ivGallery) {
                            launchGalleryIntent();
                        }
                    }
                    else{
                        showMessage(ActRegisterClaimImageUpload.this,"Please select document type.");
                    }
                }
                else
                {
                    // If the AppState flag is off, the unavailable-feature message is shown
                    // instead of a picker.
                    showFeatureUnavailable();
                }
            }

            @Override
            public void onDenied(String[] permissions) { }
        });
    }

    public final void parseCorporatePolicy(String response)
    {
        try
        {
            JSONObject mainJsonObject = new JSONObject(response);
            JSONObject jsonExtraData = mainJsonObject.getJSONObject("ExtraData");
            JSONArray jsonArray = jsonExtraData.getJSONArray("GetCorporateHCSPolicyDetailsDTO");
            // Only the first entry of GetCorporateHCSPolicyDetailsDTO is used.
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            employeeName = jsonObject.getString("Employee_Name");
            String proposerName = jsonObject.getString("Proposer_Name");
            patientName = jsonObject.getString("Patient_Name");
            relationship = jsonObject.getString("Relationship");

            // Age_or_Dob is split on "/": "34/12/05/1990" gives the age "34" and the birth date
            // "12/05/1990". The code reads four parts.
            List<String> ageDobList = Arrays.asList(jsonObject.getString("Age_or_Dob").split("/"));
            age = ageDobList.get(0).toString();
            dateOfBirth = ageDobList.get(1).toString()+"/"+ageDobList.get(2).toString()+"/"+ageDobList.get(3).toString();

            gender = jsonObject.getString("Gender");

            productName = jsonObject.getString("Product_Name");
            policyStartDate = jsonObject.getString("Policy_Start_Date");
            policyEndDate = jsonObject.getString("Policy_End_Date");

            String address = jsonObject.getString("Address");

            address1 = jsonObject.getString("Address_1");
            address2 = jsonObject.getString("Address_2");
            address3 = jsonObject.getString("Address_3");
            address4 = jsonObject.getString("Address_4");

            pincode = jsonObject.getString("Pincode");
            sumInsured = jsonObject.getString("Sum_Insured");
        }
        catch (JSONException e)
        {
            AppLogger.logException(TAG, e);
        }
    }

    public final void launchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create the File where the photo should go
        File photoFile = null;
        try {
            // If the file cannot be created, the error is logged and the camera is not launched.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            AppLogger.logException(TAG, ex);
            return;
        }

        // Continue only if the File was successfully created
        if (photoFile != null) {

            // FileProvider.getUriForFile needs an authority that matches the provider declared for
            // the app. The result is a content URI the camera app can write to.
            imageUri = FileProvider.getUriForFile(this,
                    "com.drataro.activity",
                    photoFile);

        }

        try {

            intent.putExtra("return-data", true);
            // With EXTRA_OUTPUT, the camera writes the full photo into that file. The result
            // handler reads the file through imagePath, not the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Request code 11 marks a camera result in onActivityResult.
            startActivityForResult(intent, 11);
        }
        catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }

    }

    public final void launchGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 13 marks a gallery result in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 13);
    }


    public final File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = this.getFilesDir();
        // createTempFile places extra characters between the prefix and ".jpg", so two photos
        // taken in the same second still get different files in internal storage.
        File image = File.createTempFile(imageFileName, ".jpg",storageDir);
        // Saved here because the camera result does not give the path back.
        imagePath = image.getAbsolutePath();

        return image;
    }


    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread and returns the cursor directly.
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Returns the DATA column of the first row, which can be null; onActivityResult checks
            // for that.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if(resultCode==RESULT_OK) {
            if (requestCode == 11) {
                // Turns the camera temp file path into a path-only URI for compressIfNeeded.
                imageUri = Uri.parse(imagePath);
                compressIfNeeded();


            } else if (requestCode == 13) {
                imageUri = data.getData();
                imagePath = getRealPathFromUri(imageUri);
                if (imagePath == null) {
                    showMessage(activityContext, "Unable to read the selected image");
                    return;
                }
                // From here on the gallery image is handled by its file path, the same as a camera
                // photo.
                imageUri = Uri.parse(imagePath);
                compressIfNeeded();
                File file1 = new File(imageUri.getPath());
                // Asks the media scanner to index the picked file.
                MediaScannerConnection.scanFile(activityContext, new String[]{file1.toString()},
                        new String[]{"image/*"},
                        null);
            }
        }

    }
    public final void compressIfNeeded() {
        LoadingDialogUtil.show(activityContext, false, "Compressing image");

        File file1 = new File(imageUri.getPath());
        AppLogger.error("path1", file1.getAbsolutePath());
        // The size is in whole KB from integer division. 750000 bytes is 732 KB and gets
        // compressed. 512999 bytes is 500 KB and is saved as is, because 500 > 500 is false.
        if (file1.length() / 1024 > 500) {
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + file1.length() / 1024);
            compressImage(file1);
        } else {
            // The small-file path finishes at once, so the loading dialog shown above is hidden
            // before saving.
            LoadingDialogUtil.hide();
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + file1.length() / 1024);
            saveCompressedImage(file1);
        }
    }

    public final void compressImage(final File input) {
        // The library reports its result through these callbacks. Success saves the compressed
        // file; failure shows an alert and logs the reason.
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(activityContext, false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File compressedFile, String compressedSizeKb) {
                LoadingDialogUtil.hide();
                saveCompressedImage(compressedFile);
            }

            @Override
            public void onCompressionFail(boolean isOutOfBound, String message) {
                LoadingDialogUtil.hide();
                new AlertDialogManager(getLifecycle()).showSimpleDialog(activityContext, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog)
                    {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "ALERT", "Photo size is more than 500Kb", false);
                logEvent("Image_compression_failed:" + message);
            }
        }).setInputFile(input).setMetaDataInfo("image").compressImage();
    }

    public final void saveCompressedImage(File imageFile) {
        AppLogger.error(getString(R.string.log_tag), "compressionOfImage else  " + imageFile.length() / 1024);
        logEvent("FileSize: " + imageFile.length() / 1024);
        Bitmap bitmap = null;
        // If the file is missing or cannot be decoded, bitmap stays null and nothing is written
        // or added to the list.
        if (imageFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }
        // An image is not stored without a tag, because every upload sends TagText and TagValue.
        if (tagText == null || tagValue == null) {
            showMessage(activityContext, "Please select a document type");
            return;
        }


        // All saved images go into this folder under internal files, created on first use.
        File basePath = new File(getFilesDir(), "/Insurer/Pictures/ClaimRegister/");
        if (!basePath.exists()) {
            basePath.mkdirs();
        }

        // The name is based on the current time in milliseconds, so each saved image gets its own
        // file.
        String fileName = "pic_" + String.valueOf(System.currentTimeMillis());

        File pictureFile = new File(basePath, fileName + ".jpg");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(pictureFile);
            if (bitmap != null) {
                // Every image, compressed or not, is re-encoded here as a JPEG at quality 80. That
                // is why the upload type is always "jpg".
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            }
            outputStream.flush();
            outputStream.close();

            // The path-only URI stored with the image is what uploadImage later turns back into a
            // file path.
            imageUri = Uri.parse(pictureFile.getAbsolutePath());

            MediaScannerConnection.scanFile(activityContext, new String[]{pictureFile.toString()}, new String[]{"image/*"}, null);
            imageAdapter.addImage(new HealthClaimImages(tagText,tagValue,imageUri));
            // Scrolls so the newly added image is visible.
            binding.rvClaimImages.scrollToPosition(imageAdapter.getItemCount() - 1);

            // Once there are more than 24 images, that is from the 25th on, the layout bound as
            // mboundView2 is hidden.
            if(imageAdapter.getItemCount()>24)
            {
                binding.mboundView2.rootLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // On any save error, the loading dialog is hidden and the error is logged; the image
            // is not added.
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, e);
        } finally {
            // Closes the stream again on the error path, where the close inside the try was
            // skipped.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e1) {
                AppLogger.logException(TAG, e1);
            }
        }
    }
}
