/*
 * Collects a feedback or crash report made of device details, a comment, an email, an optional
 * policy number and optional screenshots, and posts it to a server in two stages. onCreate builds
 * the screen through initViews, which reads the intent extras, writes a device-detail text file
 * and wires the clicks. Images chosen from the gallery or camera come back through
 * onActivityResult; any over 500 KB is compressed, and each is copied into app storage before it
 * is added to the adapter. On send, onClick validates the form and sendFeedbackReport posts it
 * with the text file. onSuccess then reads the returned feedback id and uploads the images one
 * request at a time, counting pendingImageCount down until the last success shows the closing
 * dialog.
 */
package com.drataro.activity.activities

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MotorClaimImageAdapter2
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.activity.BaseActivity
import app.core.permission.PermissionActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppState
import app.core.util.AppUtils
import app.core.util.DeviceInfo
import app.core.util.InternetSpeedTask
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.repository.MyPoliciesRepository
import com.adstringo.compression.image.CompressionReceiver
import com.adstringo.compression.image.CompressionTechnique
import com.adstringo.compression.image.OnImageCompressionListener
import com.google.android.material.textfield.TextInputLayout
import com.drataro.activity.R
import com.drataro.activity.model.SendCrashReportImage
import com.drataro.activity.model.response.SendCrashReport
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.activities.ActDashboard
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The activity is its own click listener and ApiListener, so both request types, SEND_REPORT and
 * UPLOAD_CRASHIMAGES, report back to the same onRequestStart, onSuccess, onFailure and onError
 * methods, which branch on the RequestType.
 */
class ActSendFeedback : BaseActivity(), View.OnClickListener, ApiListener {
    private val crashLogFileName = "crashlog.txt"
    private val storageFolderName = "FileStorage"
    /**
     * Assigned in initViews under the app's external files folder. It must be set before
     * writeReportFile or sendFeedbackReport runs, or the lateinit access throws.
     */
    private lateinit var crashLogFile: File
    private val reportPrefix = "SendReport"

    /**
     * Set in onCreate before initViews, which needs it for the grid layout manager and the
     * adapter.
     */
    lateinit var mContext: Context
    /**
     * Shared slot for the image being handled. Before camera launch it holds the FileProvider
     * content Uri; onActivityResult replaces it with a path-only Uri that processPickedImage
     * reads; saveImageToStorage finally overwrites it with the stored copy.
     */
    private var imageUri: Uri? = null
    /**
     * Set by createImageFile for camera shots and by getPathFromUri for gallery picks. The camera
     * branch of onActivityResult reads it, so it must have been set in this activity instance
     * before that result arrives.
     */
    private lateinit var imagePath: String
    /**
     * Comes from the "ERROR" extra, or from a string resource when that extra is missing or empty.
     * It becomes the first line of the report text.
     */
    private var errorMessage = ""
    private var statusMessage = ""
    /**
     * Sent as Customer_Parameter; stays empty when the intent has no "custom" extra.
     */
    private var customParam = ""
    /**
     * Holds the clicked view id and is compared against R.id.ivCamera and R.id.ivGallery to pick
     * the intent.
     */
    private var selectedImageSource = -1
    private lateinit var galleryIcon: AppCompatImageView
    private lateinit var closeIcon: AppCompatImageView
    private lateinit var imagesCheckBox: CheckBox
    private lateinit var commentEditText: AppCompatEditText
    private lateinit var emailEditText: AppCompatEditText
    private lateinit var sendIcon: AppCompatImageView
    private lateinit var infoIcon: AppCompatImageView

    /**
     * The list handed to the adapter in initViews. onSuccess takes the upload counts from its
     * size.
     */
    private var selectedImages = ArrayList<SendCrashReportImage>()
    private lateinit var imagesAdapter: MotorClaimImageAdapter2
    /**
     * Counts down as uploads succeed, and also serves as the index: uploadNextImage sends
     * images[pendingImageCount - 1], so images go from last to first.
     */
    private var pendingImageCount = 0
    /**
     * Used only for the progress label. With 3 images, pending 3 shows "1/3" and pending 1 shows
     * "3/3".
     */
    private var totalImageCount = 0
    /**
     * Taken from extraData of the SEND_REPORT response and sent with every image as Feedback_ID,
     * which links the images to the report.
     */
    private var feedbackId = ""
    private lateinit var emailInputLayout: TextInputLayout
    /**
     * Filled from the stored user email when the user is logged in and has one; otherwise it is
     * read from the edit text at send time.
     */
    private var emailId = ""
    private lateinit var reportText: String
    /**
     * The report text without its first (error) line; shown by showCrashDialog.
     */
    private var crashText = ""
    /**
     * The "Message" field of the SEND_REPORT response. It is reused for the success dialog after
     * the last image upload.
     */
    private var responseMessage = ""
    /**
     * Registered in onStart for wifi-state and connectivity actions, and unregistered in
     * onDestroy.
     */
    private var compressionReceiver: CompressionReceiver? = null
    private lateinit var compressionTechnique: CompressionTechnique
    private lateinit var supportLayout: LinearLayoutCompat
    /**
     * One "policyNo productType" label per policy, in the same order as policies, so the picker's
     * index is also an index into policies.
     */
    lateinit var policyOptions: Array<String>
    private var policies: ArrayList<MyPolicies> = arrayListOf()
    private lateinit var instructionText: TextView
    /**
     * Stays empty unless the chosen-policy field holds text when the report is sent.
     */
    var policyNumber = ""


    companion object {
        private val TAG = ActSendFeedback::class.java.simpleName
    }

    /**
     * Write the description file
     * App code, app version etc
     */
    fun writeReportFile() {
        try {
            // Each line is a label string resource followed by a value, with the error message
            // first; crashText later drops that first line.
            val deviceData = resources.getString(R.string.str_error_file) + errorMessage +
                    "\n" +
                    resources.getString(R.string.str_appcode_file) + DeviceInfo.getAppVersionCode() +
                    "\n" +
                    resources.getString(R.string.str_appversion_file) + AppUtils.getAppVersion() +
                    "\n" +
                    resources.getString(R.string.str_osversion_file) + DeviceInfo.getOsVersion() +
                    "\n" +
                    resources.getString(R.string.str_device_file) + DeviceInfo.getDeviceModel() +
                    "\n" +
                    resources.getString(R.string.str_dimensions_file) + DeviceInfo.getScreenHeight(this) + " x " + DeviceInfo.getScreenWidth(this) +
                    "\n" +
                    resources.getString(R.string.str_timestamp_file) + DeviceInfo.getCurrentTime() +
                    "\n" +
                    resources.getString(R.string.str_totalstorage_file) + DeviceInfo.getTotalStorageMb() + " MB" +
                    "\n" +
                    resources.getString(R.string.str_availablestorage_file) + DeviceInfo.getAvailableStorageMb() + " MB" +
                    "\n" +
                    resources.getString(R.string.str_totalram_file) + DeviceInfo.getTotalRamMb(this) + " MB" +
                    "\n" +
                    resources.getString(R.string.str_avialbleram_file) + DeviceInfo.getAvailableRamMb(this) + " MB"

            // Logged at error level under the tag "report".
            AppLogger.error("report", "$deviceData")

            // Assigned before the file write, so the text still exists if writing the file fails.
            reportText = deviceData

            //writing results to the available external storage folder
            try {
                // The inner catch keeps a failed write from skipping the crashText step below. use
                // closes the stream on both success and failure.
                FileOutputStream(crashLogFile).use { out ->
                    out.write(deviceData.toByteArray(Charsets.UTF_8))

                }
            } catch (e: Exception) {
                AppLogger.logException(TAG, e)

            }


        } catch (e: Exception) {
            AppLogger.logException(TAG, e)
            // If building the text throws, reportText stays unassigned and crashText keeps its
            // previous value, which starts empty.
            return
        }

        try {
            crashText = reportText
            // Cuts through the first newline. "<error>\n<app code>\n..." becomes "<app
            // code>\n...". With no newline, indexOf gives -1 and substring(0) keeps the whole
            // text.
            crashText = crashText.substring(crashText.indexOf('\n') + 1)

        } catch (e: Exception) {
            AppLogger.logException(TAG, e)
        }

    }

    /**
     * Create Temp folder for images
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // createTempFile inserts random characters between this prefix and ".jpg", so two shots in
        // the same second still get distinct files. The file is created empty in internal
        // filesDir.
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir = filesDir
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)

        // Read back by the camera branch of onActivityResult, where the camera has written the
        // photo into this file.
        imagePath = image.getAbsolutePath()
        return image
    }

    /**
     * Get the path of the picked image
     *
     * @param uri
     * @return
     */
    private fun getPathFromUri(uri: Uri): String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // loadInBackground is called directly, so the MediaStore query runs on the calling thread.
        val cursor = CursorLoader(this, uri, projection, null, null, null).loadInBackground()
        val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor?.moveToFirst()
        // Returns the DATA column of the first row, which is a filesystem path. If the cursor is
        // null, the final !! throws; use closes the cursor.
        return cursor?.use { it.getString(column_index!!) }!!
    }


    /**
     * Init the views
     */

    fun initViews() {
        // Created here because onStart, which runs after onCreate, registers it.
        compressionReceiver = CompressionReceiver()
        compressionTechnique = CompressionTechnique(this)



        // App-specific external folder; crashLogFile is overwritten every time writeReportFile
        // runs.
        val baseDir: File? = this@ActSendFeedback.getExternalFilesDir(storageFolderName)


        crashLogFile = File(baseDir, crashLogFileName)

        policies = java.util.ArrayList<MyPolicies>()
        supportLayout = findViewById(R.id.llSupportLayout)
        instructionText = findViewById(R.id.textInstruction)

        // errorMessage must be settled before writeReportFile, because it forms the report's first
        // line.
        if (intent.hasExtra("ERROR")) {
            errorMessage = intent.getStringExtra("ERROR")!!
        }

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = resources.getString(R.string.str_reportfile)
        }

        if (intent.hasExtra("custom")) {
            customParam = intent.getStringExtra("custom")!!
        }


        // The SUPPORT extra only changes the instruction text and whether the policy layout shows
        // (only for logged-in users). Both branches hide textInstruction1 and set the same header.
        if (intent.hasExtra("SUPPORT")) {


            if (isLoggedIn()) {
                supportLayout.visibility = View.VISIBLE
            } else {
                supportLayout.visibility = View.GONE

            }
            instructionText.text =
                "We are happy to assist you, Do let us know what you need help with."
            findViewById<AppCompatTextView>(R.id.textInstruction1).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.textHeaderTitle).text = "Share Feedback"

        } else {
            supportLayout.visibility = View.GONE
            instructionText.text = "Send Report to us, so that we can help you further."
            findViewById<AppCompatTextView>(R.id.textInstruction1).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.textHeaderTitle).text = "Share Feedback"
        }


        //Generate the custom report file every time
        writeReportFile()

        galleryIcon = findViewById(R.id.ivGallery)
        closeIcon = findViewById(R.id.ivClose)
        sendIcon = findViewById(R.id.ivSend)
        infoIcon = findViewById(R.id.ivInfo)
        commentEditText = findViewById(R.id.edtComment)
        emailEditText = findViewById(R.id.edtEmail)
        emailInputLayout = findViewById(R.id.text_input_layout_email)



        // The email field shows unless a logged-in user has a stored email. onClick uses the
        // field's visibility to decide whether to validate the typed email and use it.
        if (isLoggedIn()) {
            if (TextUtils.isEmpty(getUserEmail())) {
                emailInputLayout.visibility = View.VISIBLE

            } else {
                emailInputLayout.visibility = View.GONE
                emailId = getUserEmail()
            }

        } else {
            emailInputLayout.visibility = View.VISIBLE

        }



        imagesCheckBox = findViewById(R.id.chImages)
        imagesRecyclerView = findViewById(R.id.rvImages)
        // Three-column grid; the adapter gets the same selectedImages list and this activity.
        imagesRecyclerView.setLayoutManager(GridLayoutManager(mContext, 3))
        selectedImages = ArrayList()
        imagesAdapter = MotorClaimImageAdapter2(mContext, selectedImages, true, this)
        imagesRecyclerView.setAdapter(imagesAdapter)

        galleryIcon.setOnClickListener(this)
        closeIcon.setOnClickListener(this)
        sendIcon.setOnClickListener(this)
        infoIcon.setOnClickListener(this)

        // loadPolicies fills policyOptions asynchronously. showPolicyPicker reads policyOptions,
        // which is assigned only after the observer receives at least one policy.
        loadPolicies()


        findViewById<RelativeLayout>(R.id.rlChoosePolicy).setOnClickListener {
            showPolicyPicker()
        }

        // Forwards a tap on the text field to the row, so both open the same picker.
        findViewById<AppCompatEditText>(R.id.editChoosedPolicy).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rlChoosePolicy).performClick()


        }


    }

    /**
     * Declared here but assigned in initViews, which runs before any use.
     */
    private lateinit var imagesRecyclerView: RecyclerView


    /**
     * Decodes the image, re-encodes it as JPEG at quality 80 into a timestamped file under
     * filesDir, and adds that copy to the adapter as a "crash" item.
     */
    private fun saveImageToStorage(imageToSave: File) {
        // Hides the loader shown by processPickedImage or by compression.
        LoadingDialogUtil.hide()
        AppLogger.error(
            getString(R.string.log_tag),
            "compressionOfImage else  " + imageToSave.length() / 1024
        )
        // Size in KB with integer division, e.g. 1,536,000 bytes logs 1500.
        logEvent("FileSize: ${imageToSave.length() / 1024}")
        val bitmap = if (imageToSave.exists()) BitmapFactory.decodeFile(imageToSave.absolutePath) else null
        val picturesDir = File(filesDir, "/ExampleCo/" + "Pictures/Motor/")
        if (!picturesDir.exists()) picturesDir.mkdirs()
        var outputStream: FileOutputStream? = null
        val myFile = File(picturesDir, "pic_" + System.currentTimeMillis() + ".jpg")
        try {
            outputStream = FileOutputStream(myFile)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
            outputStream.close()
            // Parsing an absolute path gives a Uri with no scheme whose path is the file path.
            // uploadNextImage turns that path back into a File.
            imageUri = Uri.parse(myFile.absolutePath)

            imagesAdapter.addImage(SendCrashReportImage("crash", imageUri))
            // Scrolls to the newest item so the added image is visible.
            imagesRecyclerView.scrollToPosition(imagesAdapter.itemCount - 1)


        } catch (e: Exception) {
            LoadingDialogUtil.hide()
            AppLogger.logException(TAG,e)
        } finally {
            try {
                // Closes again in case the try failed before its own close; a second close of a
                // FileOutputStream has no effect.
                outputStream?.close()
            } catch (e: IOException) {
                AppLogger.logException(TAG,e)
            }
        }
    }

    /**
     * Show the dialog for the crash report
     */

    fun showCrashDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        dialog.setContentView(R.layout.dialog_custom_message)

        dialog.show()

        val tvresult: AppCompatTextView = dialog.findViewById(R.id.txtCrash)
        // Shows crashText, the report without its error line, as built by writeReportFile.
        tvresult.text = crashText

        val ivclose: AppCompatImageView = dialog.findViewById(R.id.iv_close)

        ivclose.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Compress the chosen image
     *
     * @param file
     */


    fun compressImage(file: File) {

        // A new listener is set on each call. Start shows the loader, success passes the
        // compressed file to saveImageToStorage, and failure hides the loader, shows an alert and
        // logs the reason.
        compressionTechnique.setOnImageCompressionListener(object : OnImageCompressionListener {
            override fun onCompressionFail(isFail: Boolean, failMessage: String) {

                LoadingDialogUtil.hide()
                AlertDialogManager(this@ActSendFeedback.lifecycle).showSimpleDialog(mContext,
                    object : OnDialogClickListener {
                        // The positive callback does nothing; only the negative one dismisses the
                        // alert.
                        override fun onPositive(dialog: DialogInterface) {}
                        override fun onNegative(dialog: DialogInterface) {
                            dialog.dismiss()
                        }
                    }, "ALERT", "Photo size is more than 500Kb", false)

                logEvent(
                    "Image_compression_failed:$failMessage"
                )

            }

            override fun onCompressionStart() {
                LoadingDialogUtil.show(mContext, false, "Compressing the File")
            }

            override fun onCompressionSuccess(compressedFile: File, compressMessage: String) {
                LoadingDialogUtil.hide()

                saveImageToStorage(compressedFile)
            }


        }).setInputFile(file).setMetaDataInfo("image").compressImage()
    }

    /**
     * Check the limit of allowed images is crossed, if crossed then show an error message
     */

    private fun checkImageLimitAndPick(imageSource: Int) {
        // Permissions are checked first; on denial the callback does nothing, so no picker opens.
        startPermissionCheck(getRequiredPermissions(), false,
            object : PermissionActivity.PermissionCallback {
                override fun onGranted() {
                    // When the adapter already holds 5 images, only an error shows; this caps
                    // images added this way at 5.
                    if (imagesAdapter.itemCount == 5) {
                        showMessage(
                            mContext,
                            resources.getString(R.string.error_maxm_images)
                        )
                    } else {
                        selectedImageSource = imageSource


                        // The picker is launched only when this returns true. Otherwise
                        // showFeatureUnavailable handles it.
                        if (AppState.getEnabled()) {
                            // Only the ivCamera and ivGallery ids launch a picker; any other id
                            // does nothing here.
                            if (selectedImageSource == R.id.ivCamera) {
                                dispatchCameraIntent()
                            } else if (selectedImageSource == R.id.ivGallery) {
                                dispatchGalleryIntent()
                            }
                        } else {
                            showFeatureUnavailable()
                        }


                    }
                }

                override fun onDenied(deniedPermissions: Array<String>) {
                }

            })
    }

    /**
     * Get image from camera
     */

    private
    fun dispatchCameraIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        var photoFile: File? = null
        try {
            // If file creation throws, photoFile stays null and imageUri keeps its previous value.
            photoFile = createImageFile()
        } catch (ex: IOException) {
            AppLogger.error(TAG, "" + ex)
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The content Uri from the FileProvider under this authority is what the camera app
            // writes into; it points at the file in imagePath.
            imageUri = FileProvider.getUriForFile(
                this,
                "com.drataro.activity", photoFile
            )
        }
        try {

            takePictureIntent.putExtra("return-data", true)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Request code 11 is matched by the camera branch of onActivityResult. If no camera
            // app exists, the exception is only logged.
            startActivityForResult(takePictureIntent, 11)
        } catch (ee: ActivityNotFoundException) {
            AppLogger.logException(TAG,ee)
        }

    }

    /**
     * Get image from gallery
     */

    private fun dispatchGalleryIntent() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(
            Intent.createChooser(intent, "Complete action using"),
            13
        )
    }

    /**
     * Process the picked image and compress it
     */


    fun processPickedImage() {
        // The loader shown here is hidden in the else branch below, or later by the compression
        // callbacks or saveImageToStorage.
        LoadingDialogUtil.show(mContext, false, "Compressing image")


        // At this point imageUri is the path-only Uri set in onActivityResult, so path is the
        // filesystem path.
        val path = imageUri!!.path

        val imageFile = File(path)
        AppLogger.error("path1", imageFile.absolutePath)



        // Integer KB test. 600,000 bytes gives 585, so the image is compressed; 512,999 bytes
        // gives 500, which is not over 500, so it is saved as is.
        if (imageFile.length() / 1024 > 500) {
            AppLogger.error(
                getString(R.string.log_tag),
                "compressionOfImage 500 > " + imageFile.length() / 1024
            )
            compressImage(imageFile)
        } else {
            LoadingDialogUtil.hide()
            AppLogger.error(
                getString(R.string.log_tag),
                "compressionOfImage No compress 500 < " + imageFile.length() / 1024
            )

            saveImageToStorage(imageFile)
        }


    }

    /**
     * API to send the feedback report
     */
    private fun sendFeedbackReport() {

        // Analytics event tagged with the "_T_" marker and the email used for the send.
        AppUtils.logUserExperiorEvent(
            reportPrefix + "_T_" + emailId,
            "IPO_SENDREPORT_"
        )

        // Only a non-empty field overwrites policyNumber; otherwise it keeps its earlier value,
        // which starts empty.
        if (!TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.editChoosedPolicy).text.toString())) {
            policyNumber =
                findViewById<AppCompatEditText>(R.id.editChoosedPolicy).text.toString()
        }


        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        requestBodyBuilder.addFormDataPart("Email", emailId)
        requestBodyBuilder.addFormDataPart("Comment", commentEditText.text.toString())
        requestBodyBuilder.addFormDataPart("App_Names", resources.getString(R.string.appname_topass))
        requestBodyBuilder.addFormDataPart("Customer_Parameter", customParam)
        requestBodyBuilder.addFormDataPart("PolicyNumber", policyNumber)
        // FileCount is the adapter's count whether or not the checkbox is checked, while onSuccess
        // uploads images only when the box is checked.
        requestBodyBuilder.addFormDataPart("FileCount", "" + imagesAdapter.itemCount)
        // The report text file goes as text/plain under "File". This RequestBody reads the file
        // when the request is written, so the file must still exist then.
        requestBodyBuilder.addFormDataPart(
            "File",
            crashLogFile.name,
            RequestBody.create(MediaType.parse("text/plain"), crashLogFile)
        )
        val requestBody = requestBodyBuilder.build()
        // statusMessage tracks the request stage and is logged at each step.
        statusMessage = "FeedBackData :Calling"
        AppUtils.logMessageWithMember(mContext, "FeedBackData :Calling")

        // This activity is passed as the listener, so the response comes back to onSuccess,
        // onFailure or onError with SEND_REPORT.
        val apiClient = ApiClient(this, mContext)
        apiClient.postRequestBody(
            RequestType.SEND_REPORT,
            "https://mobility.example/iponativeAPI/ServiceAPI/FeedBackData",
            requestBody
        )
    }

    /*Progress dialog when requesting the API*/
    override fun onRequestStart(requestType: RequestType) {
        // For uploads, the label counts from 1. With total 4 and pending 2, it reads "Uploading
        // Image 3/4".
        if (requestType == RequestType.UPLOAD_CRASHIMAGES) {
            LoadingDialogUtil.show(
                mContext,
                false,
                "Uploading Image " + (totalImageCount - pendingImageCount + 1) + "/" + totalImageCount
            )
        } else {
            LoadingDialogUtil.show(mContext, false, getString(R.string.ld_Loading))
        }
    }

    /*Setup listener for check box*/
    private fun setupCheckBoxListener() {

        // The checkbox toggles both the image grid and the gallery button. Their starting
        // visibility comes from the layout.
        imagesCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                imagesRecyclerView.visibility = View.VISIBLE
                galleryIcon.visibility = View.VISIBLE
            } else {
                imagesRecyclerView.visibility = View.GONE
                galleryIcon.visibility = View.GONE
            }
        }
    }

    /*Api listener for a failed request*/
    override fun onFailure(requestType: RequestType, msg: String) {
        // Uploads continue only from onSuccess, so a failed image upload stops the chain: later
        // images are not sent and pendingImageCount keeps its value.
        LoadingDialogUtil.hide()
        showMessage(mContext, msg)
        if (requestType == RequestType.SEND_REPORT) {
            statusMessage = "FeedBackData :Error - $msg"
            AppUtils.logMessageWithMember(mContext, statusMessage)
        } else if (requestType == RequestType.UPLOAD_CRASHIMAGES) {
            statusMessage = "FeedBackDataImageUpload :Error - $msg"
            AppUtils.logMessageWithMember(mContext, statusMessage)
        }
    }


    /*Load all the policies history from the local db*/
    private fun loadPolicies() {
        // Observed with the activity as lifecycle owner, so the callback runs again whenever the
        // data changes and rebuilds policies and policyOptions.
        MyPoliciesRepository(this).getAll()
            .observe(this) { myPoliciesList ->
                if (myPoliciesList != null) {
                    policies = java.util.ArrayList<MyPolicies>()
                    val tempPolicies = myPoliciesList as java.util.ArrayList<MyPolicies>
                    if (tempPolicies != null && tempPolicies.isNotEmpty()) {
                        policies = tempPolicies
                        if (policies != null && policies.isNotEmpty()) {
                            // Every slot is first filled with its index, then overwritten in the
                            // loop below. A policy "P1" with type "Motor" becomes "P1 Motor".
                            policyOptions = Array<String>(policies.size) { "" }
                            for (i in policyOptions.indices) {
                                policyOptions[i] = "" + i
                            }

                            var index = 0
                            for (policy in policies) {
                                val productType = policy!!.productType
                                policyOptions[index] = policy.policyNo + " " + productType
                                index = index + 1
                            }

                        } else {
                            // With no policies, the screen falls back to the plain report text and
                            // hides the policy layout, even when the SUPPORT extra was given.
                            instructionText.text =
                                "Send Report to us, so that we can help you further."
                            findViewById<AppCompatTextView>(R.id.textInstruction1).visibility =
                                View.GONE
                            supportLayout.visibility = View.GONE
                        }
                    } else {
                        instructionText.text =
                            "Send Report to us, so that we can help you further."
                        findViewById<AppCompatTextView>(R.id.textInstruction1).visibility =
                            View.GONE
                        supportLayout.visibility = View.GONE
                    }
                } else {
                    instructionText.text = "Send Report to us, so that we can help you further."
                    findViewById<AppCompatTextView>(R.id.textInstruction1).visibility = View.GONE
                    supportLayout.visibility = View.GONE
                }
            }
    }

    /*Show the picker for choosing a policy number*/
    private fun showPolicyPicker() {
        val minValue = 0
        // The picker range is 0 to size - 1, so picker.value indexes both policyOptions and
        // policies.
        val maxValue = policyOptions.size - 1

        val dialog = Dialog(this)
        dialog.setTitle("NumberPicker")
        dialog.setContentView(R.layout.age_picker_dialog)
        val saveButton: Button = dialog.findViewById(R.id.btnSave)
        val cancelButton: Button = dialog.findViewById(R.id.btnCancel)
        val picker: NumberPicker = dialog.findViewById(R.id.npAge)
        dialog.findViewById<AppCompatTextView>(R.id.picker_title).text = "Please Select Policy No"


        picker.minValue = minValue
        picker.maxValue = maxValue
        picker.displayedValues = policyOptions
        picker.wrapSelectorWheel = false

        // Blocking descendant focus stops the picker's text field from taking keyboard input, so
        // values change only by scrolling.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS


        saveButton.setOnClickListener {
            for (policy in policies) {
                // Writes the number of every policy matching the selected one. Duplicates write
                // the same text again, so the field ends up holding the selected policy's number.
                if (policy!!.policyNo == policies[picker.value].policyNo) {
                    findViewById<AppCompatEditText>(R.id.editChoosedPolicy).setText(policy!!.policyNo.toString())

                }
            }
            dialog.dismiss()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /*Api listener for error response*/
    override fun onError(requestType: RequestType, msg: String) {
        // Unlike onFailure, this hides the loader and shows the message without updating
        // statusMessage.
        LoadingDialogUtil.hide()
        showMessage(mContext, msg)
    }

    /**
     * Handle the camera and gallery intent responses
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and imageUri keeps whatever it held.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            13 -> {
                // The gallery returns a content Uri. It is resolved to a filesystem path through
                // MediaStore and then rewrapped as a path-only Uri for processPickedImage.
                imageUri = data!!.data
                imagePath = getPathFromUri(imageUri!!)
                AppLogger.error("pathURIfILE", "" + imageUri)
                imageUri = Uri.parse(imagePath)

                processPickedImage()


                // Scans the originally picked file so the media store sees it. This runs after
                // processPickedImage has started handling the image.
                val file = File(imageUri?.path!!)
                //MediaScannerConnection communicates with the MediaScannerService to scan files when needed by your Application.
                MediaScannerConnection.scanFile(
                    mContext, arrayOf(file.toString()),
                    arrayOf("image/*"), null
                )
            }

            11 -> {
                // The camera has written into the file at imagePath through the FileProvider Uri;
                // the plain path replaces that content Uri.
                imageUri = Uri.parse(imagePath)
                AppLogger.error("pathURICam", "" + imageUri)

                processPickedImage()



                val file = File(imageUri?.path!!)
                //MediaScannerConnection communicates with the MediaScannerService to scan files when needed by your Application.
                MediaScannerConnection.scanFile(
                    mContext, arrayOf(file.toString()),
                    arrayOf("image/*"), null
                )

            }

        }


    }

    /**
     * Back press handling
     */
    override fun onBackPressed() {
        // super finishes this activity. The dashboard then starts with clear-task flags, so it
        // becomes the only activity in its task.
        super.onBackPressed()
        val intentToHome = Intent(this, ActDashboard::class.java)
        intentToHome.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intentToHome)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        finish()
    }

    /**
     * Handle the click events
     */
    override fun onClick(view: View) {
        // BaseActivity handles the click first, then the ids below are matched.
        super.onClick(view)
        when (view.id) {
            R.id.ivGallery -> {
                checkImageLimitAndPick(view.id)
            }
            R.id.ivSend -> {


                // Checks run in order: email (only when the field is shown), a non-empty comment,
                // then at least one image when the checkbox is checked. The first failure shows a
                // message and stops.
                if (emailEditText.isShown) {
                    if (!AppUtils.isValidEmail(emailEditText.text.toString())) {
                        showMessage(mContext, getString(R.string.error_email))
                        return
                    }
                }
                if (TextUtils.isEmpty(commentEditText.text.toString())) {
                    showMessage(mContext, resources.getString(R.string.err_add_comment))
                    return
                }
                if (imagesCheckBox.isChecked && imagesAdapter.itemCount == 0) {
                    showMessage(mContext, resources.getString(R.string.er_add_screenshots))
                    return
                }


                // The typed email is taken only when its field is shown; otherwise emailId already
                // holds the stored email.
                if (emailEditText.isShown) {
                    emailId = emailEditText.text.toString()
                }

                // The speed task is started with an empty argument alongside the report request.
                InternetSpeedTask(mContext).execute("")
                sendFeedbackReport()
            }

            R.id.ivInfo -> {
                showCrashDialog()
            }
            R.id.ivClose -> {

                onBackPressed()
            }
            else -> {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the layout, then mContext, then initViews, then the checkbox listener,
        // which needs imagesCheckBox from initViews. Any exception is only logged, leaving the
        // screen partly set up.
        try {
            setContentView(R.layout.act_send_feedback)
            mContext = this


            initViews()
            setupCheckBoxListener()

            //Log the analytics event for this screen
            if (isLoggedIn()) {
                // Logged-in users are tagged by their stored email, others by getLoginId.
                AppUtils.logUserExperiorEvent(
                    reportPrefix + "_L_" + AppPreferences.getString(
                        "NEW_EMAIL_ID", ""
                    ),
                    "IPO_SENDREPORT_"
                )
            } else {
                AppUtils.logUserExperiorEvent(
                    reportPrefix + "_L_" + getLoginId(),
                    "IPO_SENDREPORT_"
                )
            }


        } catch (e: Exception) {
            AppLogger.logException(TAG, e)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is released only when the activity is destroyed.
        compressionReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Wifi-state and connectivity actions; a registration failure is only logged.
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(compressionReceiver, filter)
        } catch (e: Exception) {
            AppLogger.error(TAG, e.toString())
        }


    }


    /*Api listener for success response*/
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()

        if (requestType == RequestType.SEND_REPORT) {
            statusMessage = "FeedBackData :Successful"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            val jsonParser = Gson()
            // Gson maps the response to SendCrashReport, and its extraData becomes the id sent
            // with every image.
            val reportResult = jsonParser.fromJson(
                jsonResponse,
                SendCrashReport::class.java
            )
            feedbackId = reportResult.extraData


            // Both counters start at the list size, e.g. 3, so the first upload sends index 2 and
            // shows "1/3".
            pendingImageCount = selectedImages.size
            totalImageCount = selectedImages.size
            try {
                val rootResponse = JSONObject(jsonResponse)
                // getString throws if "Message" is absent. The catch then skips both the uploads
                // and the dialog.
                responseMessage = rootResponse.getString("Message")
                if (imagesCheckBox.isChecked && pendingImageCount > 0) {

                    uploadNextImage()

                } else {

                    // Positive only dismisses and stays on this screen; negative dismisses and
                    // returns to the dashboard, clearing the task.
                    AlertDialogManager(this@ActSendFeedback.lifecycle).showActionDialog(mContext,
                        object : OnDialogClickListener {
                            override fun onPositive(dialog: DialogInterface) {
                                dialog.dismiss()

                            }

                            override fun onNegative(dialog: DialogInterface) {
                                dialog.dismiss()
                                val dashboardIntent = Intent(mContext, ActDashboard::class.java)
                                dashboardIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(dashboardIntent)
                                overridePendingTransition(
                                    R.anim.enter_right,
                                    R.anim.exit_left
                                )
                                finish()

                            }
                        }, getString(R.string.dlg_ttl_success), responseMessage, false
                    )

                }
            } catch (e: Exception) {
                AppLogger.logException(TAG, e)
            }


        } else if (requestType == RequestType.UPLOAD_CRASHIMAGES) {
            statusMessage = "FeedBackDataImageUpload :Successful"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            // A count of 1 means index 0, the last image, was just uploaded. The counters reset
            // and the same success dialog shows responseMessage from the report response.
            if (pendingImageCount == 1) {
                pendingImageCount = 0
                totalImageCount = 0
                try {

                    AlertDialogManager(this@ActSendFeedback.lifecycle).showActionDialog(mContext,
                        object : OnDialogClickListener {
                            override fun onPositive(dialog: DialogInterface) {
                                dialog.dismiss()

                            }

                            override fun onNegative(dialog: DialogInterface) {
                                dialog.dismiss()
                                val dashboardIntent = Intent(mContext, ActDashboard::class.java)
                                dashboardIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(dashboardIntent)
                                overridePendingTransition(
                                    R.anim.enter_right,
                                    R.anim.exit_left
                                )
                                finish()

                            }
                        }, getString(R.string.dlg_ttl_success), responseMessage, false
                    )

                } catch (e: Exception) {
                    AppLogger.logException(TAG, e)
                }

            } else {
                // With 3 images, uploads go to index 2, then 1, then 0.
                pendingImageCount = pendingImageCount - 1
                uploadNextImage()
            }
        }
    }

    private fun uploadNextImage() {
        // Returns without a request when the adapter has no images, so no callback follows.
        if (imagesAdapter.images == null || imagesAdapter.images.isEmpty()) {
            return
        }
        val imageItem = imagesAdapter.images[pendingImageCount - 1]
        val imagePath = imageItem.imageUri.path
        val imageFile = File(imagePath)
        AppLogger.error("filepath", "" + imageFile.absolutePath)
        // Takes the text after the last dot, so "pic_123.jpg" gives "jpg" and the type
        // "image/jpg". With no dot, lastIndexOf is -1 and the whole path is used.
        val extension =
            imageFile.absolutePath.substring(imageFile.absolutePath.lastIndexOf('.') + 1)
        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Feedback_ID ties this image to the report created by the earlier SEND_REPORT call.
        requestBodyBuilder.addFormDataPart("Feedback_ID", feedbackId)
        requestBodyBuilder.addFormDataPart("ImageName", imageFile.name)
        requestBodyBuilder.addFormDataPart(
            "File",
            imageFile.name,
            RequestBody.create(
                MediaType.parse("image/$extension"),
                imageFile
            )
        )
        val requestBody = requestBodyBuilder.build()
        statusMessage = "FeedBackDataImageUpload :Calling"
        AppUtils.logMessageWithMember(mContext, statusMessage)

        // The response returns to onSuccess as UPLOAD_CRASHIMAGES, which either sends the next
        // image or shows the closing dialog.
        val apiClient = ApiClient(this, mContext)
        apiClient.postRequestBody(
            RequestType.UPLOAD_CRASHIMAGES,
            "https://mobility.example/iponativeAPI/ServiceAPI/FeedBackDataImageUpload",
            requestBody
        )
    }
}
