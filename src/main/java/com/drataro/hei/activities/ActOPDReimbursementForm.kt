/*
 * Collects an OPD reimbursement claim: the screen shows the chosen OPD category's balance and its
 * sub-category names in a spinner, takes a vendor from a second screen, a bill date, number and
 * amount, and attaches photos from the camera or gallery. Each photo passes from onActivityResult
 * to compressSelectedImage, then optionally to compressImage, and ends in saveBitmapToFile, which
 * re-encodes it and adds it to the image adapter. On submit, validateForm must find every field
 * filled. submitBill then builds a JSON request plus one multipart part per image and posts them
 * with Retrofit. photoUri and currentPhotoPath are shared between the picker launchers and
 * onActivityResult, so they must be set before a result arrives.
 */
package com.drataro.hei.activities

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.GridLayoutManager

import com.adstringo.compression.image.CompressionReceiver
import com.adstringo.compression.image.CompressionTechnique
import com.adstringo.compression.image.OnImageCompressionListener
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.HealthClaimImages
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.UpdateChallengesResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.UploadDocOpdReiRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDCatDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.VendorDetails
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.retrofit.APIService

import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.adapters.HealthClaimImageAdapter
import app.core.activity.BaseActivity
import app.core.dialog.DialogHelper
import app.core.permission.PermissionActivity
import app.core.prefs.AppPreferences
import app.core.util.AppState
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import app.util.DateUtils
import app.util.ValueCallback2
import app.util.ViewActionListener

import kotlinx.android.synthetic.main.activity_opd_reimbursement_form.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own ApiListener for apiClient, spinner listener and click listener, so initViews can
 * wire all three to this instance.
 */
class ActOPDReimbursementForm : BaseActivity(), ApiListener, AdapterView.OnItemSelectedListener,
    View.OnClickListener {
    /**
     * Set only from the vendor screen's result (request code 2). submitBill reads its id, name and
     * hscId, so it must be assigned before submitting. validateForm checks the vendor text, which
     * is filled in the same step.
     */
    private lateinit var selectedVendor: VendorDetails
    /**
     * Name of the spinner's selected sub-category, passed to the vendor screen and sent as the
     * vendor type in the upload request; null until the spinner reports a selection.
     */
    private var vendorType: String? = null
    lateinit var vendorList: MutableList<String>
    /**
     * Reused for each stage of one photo: the FileProvider URI for the camera, the picked content
     * URI, then plain file-path URIs for the source and for the saved copy.
     */
    private var photoUri: Uri? = null
    /**
     * Absolute path set by createImageFile before the camera launches and read back when result 11
     * arrives; also holds the resolved gallery path.
     */
    private var currentPhotoPath: String? = null
    private var imageAdapter: HealthClaimImageAdapter? = null
    /**
     * Registered in onStart for Wi-Fi state and connectivity broadcasts, unregistered in
     * onDestroy.
     */
    private var compressionReceiver: CompressionReceiver? = null
    private var compressionTechnique: CompressionTechnique? = null

    private var userId = 0
    lateinit var apiClient: ApiClient

    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicy: MyPolicies

    private lateinit var opdDetail: OPDCatDetail

    /**
     * View id of the last tapped picker icon, recorded once permission is granted; it decides
     * between camera and gallery.
     */
    private var selectedImageId: Int = -1
    /**
     * List handed to the image adapter; validateForm requires it to be non-empty and submitBill
     * turns each entry's URI path into an upload file.
     */
    private var imageList: ArrayList<HealthClaimImages> = ArrayList()
    /**
     * Upload files derived from imageList, cleared and refilled on every submit.
     */
    private var imageFiles: ArrayList<File> = ArrayList()
    /**
     * Read from preferences in initViews and sent in the request; the stored default is the empty
     * string.
     */
    private var userName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_opd_reimbursement_form)

        initViews()
    }

    /**
     * Every ApiClient request except INSERT_LOG shows a non-cancellable loading dialog, which each
     * of the three result callbacks below hides.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    /**
     * Only hides the loader; the bill upload itself goes through Retrofit in submitBill, not
     * through this listener.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()

        when (requestType) {
            RequestType.MHS_OPD_CATEGORIES -> {
            }
            else -> {}
        }
    }

    private fun initViews() {
        // A VmPolicy built with no detect calls enables no VM checks and replaces whatever VM
        // policy was set before.
        val policy = StrictMode.VmPolicy.Builder().build()
        StrictMode.setVmPolicy(policy)

        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.screenOpdReimbursement))

        apiClient = ApiClient(this, this)

        // Both lookups are asserted non-null, so opening this screen without a selected user and
        // policy throws here.
        selectedUser = SessionStore.getSelectedUser(this)!!
        selectedPolicy = SessionStore.getSelectedPolicy(this)!!

        // A user id of 0 and an empty name apply when nothing is stored.
        userId = AppPreferences.getInt("MHS_USERID", 0)
        userName = AppPreferences.getString("MHS_USERNAME", "")!!

        compressionReceiver = CompressionReceiver()
        compressionTechnique = CompressionTechnique(this)

        llBillDate.setOnClickListener(this)
        llVendorName.setOnClickListener(this)
        ivCamera.setOnClickListener(this)
        ivGallery.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        // Three photo thumbnails per row.
        rvOPDImages.layoutManager = GridLayoutManager(this, 3)
        imageList = ArrayList()
        imageAdapter = HealthClaimImageAdapter(this, imageList)
        rvOPDImages.adapter = imageAdapter

        // The SUBCATEGORY extra is required: opdDetail is lateinit, and the vendor button and the
        // spinner callback both read it.
        if (intent.hasExtra("SUBCATEGORY")) {
            val bundle = intent.extras
            opdDetail = bundle!!.getSerializable("SUBCATEGORY") as OPDCatDetail

            // The amount is converted to Double and formatted with the grouping pattern before
            // being placed after the rupee sign.
            tvOpdBalance.text = String.format(
                "Total OPD balance for %s: ₹ %s",
                opdDetail.name,
                AppUtils.formatDecimal("##,##,###.##", opdDetail.amount.toDouble())
            )

            if (AppUtils.hasItems(opdDetail.subCategories)) {
                vendorList = ArrayList()
                val size = opdDetail.subCategories.size

                // The size check keeps the do-while from reading index 0 of an empty list; with
                // three sub-categories the loop adds names at indexes 0, 1 and 2 and stops when i
                // reaches 3.
                if (size > 0) {
                    var i = 0
                    do {
                        val city: String = opdDetail.subCategories[i].name
                        vendorList.add(city)

                        i++
                    } while (i < size)
                }

                // The listener is attached before the adapter; setting the adapter makes the
                // spinner select position 0, so vendorType and the sub-balance text are filled
                // without a tap.
                spinner.onItemSelectedListener = this@ActOPDReimbursementForm
                val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vendorList)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivCamera -> checkPermissionAndRun(R.id.ivCamera)

            R.id.ivGallery -> checkPermissionAndRun(R.id.ivGallery)


            // validateForm returns true when a field is missing, so the upload runs only when it
            // returns false.
            R.id.btnSubmit -> if (!validateForm()) {
                submitBill()
            }

            // Passes the policy start date to the AppUtils picker; the chosen date comes back in
            // MMMM dd, yyyy form, the same pattern submitBill parses.
            R.id.llBillDate -> AppUtils.showDatePicker(
                this, "MMMM dd, yyyy", true, selectedPolicy.startDate,
                object : ValueCallback2 {
                    override fun onValue(o: String?) {
                        llBillDate.setText(o)
                    }
                })

            // Opens the vendor screen with the category and the current sub-category; its result
            // comes back in onActivityResult under request code 2.
            R.id.llVendorName -> {
                val i: Intent = Intent(this, ActOPDReimbursementAddVendor::class.java)
                i.putExtra("vendor", opdDetail)
                i.putExtra("vendorType", vendorType)
                startActivityForResult(i, 2)

                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            else -> {}
        }
    }

    /**
     * Checks the fields in order and stops at the first gap with a single message: vendor, bill
     * number, bill amount, then at least one image.
     */
    private fun validateForm(): Boolean {
        if (TextUtils.isEmpty(llVendorName.text.toString())) {
            showMessage(this, "Please select vendor name.")
            return true
        }
        if (TextUtils.isEmpty(edtBillNumber.text.toString())) {
            showMessage(this, "Please enter bill number.")
            return true
        }
        if (TextUtils.isEmpty(edtBillAmount.text.toString())) {
            showMessage(this, "Please enter bill amount.")
            return true
        }
        if (imageList.isEmpty()) {
            showMessage(this, "Please add image.")
            return true
        }
        return false
    }

    private fun submitBill() {
        val sDate: String = llBillDate.text.toString()
        // Converts the display form (MMMM dd, yyyy) to yyyy-MM-dd for the request.
        val convertDateFormat = DateUtils.convertDateFormat("MMMM dd, yyyy", "yyyy-MM-dd", sDate)
        val request: UploadDocOpdReiRequest = RequestUtils.makeUploadBillRequest(
            this,
            selectedVendor.id,
            vendorType,
            selectedVendor.name,
            edtBillNumber.text.toString(),
            edtBillAmount.text.toString(),
            convertDateFormat,
            userName,
            selectedUser.healthCardNo,
            selectedPolicy.policyNo,
            selectedVendor.hscId
        )
        // The serialized JSON travels as a separate text/plain part beside the images.
        val json = Gson().toJson(request)

        // Rebuild the file list so a repeated submit does not upload images twice
        imageFiles.clear()
        if (AppUtils.hasItems(imageList)) {
            for (commonClaimImage: HealthClaimImages in imageList) {
                // Image URIs here are the plain file-path URIs made in saveBitmapToFile, so
                // getPath gives the real file location.
                val file = File(commonClaimImage.getImageUri().getPath())
                imageFiles.add(file)
            }
        }
        /*
         * This is a body of multipart request which will Later contain all the image data
         * saved in the array
         * */
        var bS: Array<MultipartBody.Part> = arrayOf<MultipartBody.Part>()
        if (AppUtils.hasItems(imageFiles)) {
            // Every part uses the same form name "file", so the server receives the images as a
            // repeated field; with two images bS holds two parts in imageList order.
            bS = Array(imageFiles.size) { i ->
                val requestFile = RequestBody.create(MediaType.parse("image/*"), imageFiles[i])
                MultipartBody.Part
                    .createFormData("file", imageFiles[i].name, requestFile)
            }
        }
        // Shown directly because this Retrofit call bypasses apiClient and its onRequestStart.
        LoadingDialogUtil.show(this, false, "Loading")
        // Creating a call and calling the upload image method
        val contentBody: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), json)
        // Uses the fully qualified api.client.ApiClient, not the apiClient field, to build the
        // Retrofit service.
        val service = api.client.ApiClient.createRetrofit().create(APIService::class.java)
        val call: Call<UpdateChallengesResponse> = service.submitOpdRequest(bS, contentBody) as Call<UpdateChallengesResponse>
        // Retrofit delivers these callbacks on the Android main thread, so dialogs and views are
        // touched directly.
        call.enqueue(object : Callback<UpdateChallengesResponse> {
            override fun onResponse(
                call: Call<UpdateChallengesResponse>,
                response: Response<UpdateChallengesResponse>
            ) {
                LoadingDialogUtil.hide()
                val serverResponse = response.body()
                if (serverResponse != null) {
                    // Status code 199 is the success case: dialog, event log, then return, so the
                    // 126 branch below is skipped.
                    if (serverResponse.status != null && serverResponse.status
                            .code == 199
                    ) {
                        DialogHelper.showCustomDialog(
                            this@ActOPDReimbursementForm, "Document Uploaded!",
                            serverResponse.status.message,
                            null,
                            "OK",
                            object : ViewActionListener {
                                // Confirming opens the bank detail screen and finishes this one,
                                // so back does not return to the filled form.
                                override fun onConfirm(v: View?) {
                                    val i: Intent = Intent(
                                        this@ActOPDReimbursementForm,
                                        ActAddBankDetailMHS::class.java
                                    )
                                    startActivity(i)
                                    finish()
                                    overridePendingTransition(
                                        R.anim.enter_right,
                                        R.anim.exit_left
                                    )
                                }

                                override fun onCancel(v: View?) {
                                }
                            },
                            false
                        )
                        val rLog = "kModule:OPD,kEvent:SUBMITOPDREQUEST_uploadDocForOpdReimbursment,kEmailId:" +
                        AppPreferences.getString("NEW_EMAIL_ID", "")
                        AppUtils.logEventWithMember(this@ActOPDReimbursementForm, rLog)

                        return
                    }
                }
                // Code 126 shows the server's message. Any other code, or a null body, shows
                // nothing, but the event is still logged below.
                if (serverResponse != null) {
                    if (serverResponse.status != null) {
                        if (serverResponse.status.code == 126) {
                            val message = serverResponse.status.message
                            showMessage(this@ActOPDReimbursementForm, message)
                        }
                    }
                }
                val rLog = "kModule:OPD,kEvent:SUBMITOPDREQUEST_uploadDocForOpdReimbursment,kEmailId:" +
                        AppPreferences.getString("NEW_EMAIL_ID", "")
                AppUtils.logEventWithMember(this@ActOPDReimbursementForm, rLog)
            }

            // Network or conversion failure: a generic message and no event log.
            override fun onFailure(call: Call<UpdateChallengesResponse>, t: Throwable) {
                LoadingDialogUtil.hide()
                showMessage(this@ActOPDReimbursementForm, "Something went wrong.")
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Request codes: 2 is the vendor screen, 11 the camera and 13 the gallery; cancelled or failed
     * results return immediately.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        if (requestCode == 2 && resultCode == RESULT_OK) {
            // A missing extra makes this cast throw, since the cast target is non-null.
            selectedVendor = data?.getSerializableExtra("SELECTEDVENDOR") as VendorDetails
            llVendorName.setText(selectedVendor.name)
        } else {
            when (requestCode) {
                // The camera wrote to the file made by createImageFile, so its path is rebuilt
                // from currentPhotoPath rather than from the FileProvider URI.
                11 -> {
                    AppLogger.error("pathURICam", "" + Uri.parse(currentPhotoPath))
                    photoUri = Uri.parse(currentPhotoPath)
                    compressSelectedImage()

                    val photoFile = File(photoUri?.path!!)
                    // Asks the media scanner to index the file; the null callback means the scan
                    // is not waited for.
                    MediaScannerConnection.scanFile(
                        this, arrayOf<String>(photoFile.toString()),
                        arrayOf<String>("image/*"), null
                    )
                }

                13 -> {
                    // getPathFromUri resolves the content URI to a filesystem path so it can be
                    // read as a File; a null path stops here with a message.
                    photoUri = data!!.data
                    currentPhotoPath = getPathFromUri(photoUri)
                    if (currentPhotoPath == null) {
                        showMessage(this, "Unable to read the selected image.")
                        return
                    }
                    AppLogger.error("pathURIfILE", "" + photoUri)

                    // From here on the gallery image is handled like a camera photo: a path URI
                    // fed to compressSelectedImage.
                    photoUri = Uri.parse(currentPhotoPath)
                    compressSelectedImage()

                    MediaScannerConnection.scanFile(
                        this,
                        arrayOf<String>(File(photoUri?.path!!).toString()), arrayOf<String>("image/*"), null
                    )
                }
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * Shows the selected sub-category name beside opdDetail.amount, the amount of the whole
     * category.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        vendorType = adapterView.getItemAtPosition(position).toString()
        tvOpdSubBalance.text = String.format(
            "%s: ₹ %s",
            vendorType,
            AppUtils.formatDecimal("##,##,###.##", opdDetail.amount.toDouble())
        )
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * createTempFile inserts a generated number between prefix and suffix, so two captures in the
     * same second still get separate names. The path is kept in currentPhotoPath for result 11,
     * and an IOException stops the camera launch.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

        val storageDir: File? = filesDir

        val imageFile: File = File.createTempFile("IMG_" + timeStamp + "_", ".jpg", storageDir)
        currentPhotoPath = imageFile.absolutePath

        return imageFile
    }

    /**
     * Registers on each start for Wi-Fi state and connectivity broadcasts; a registration error is
     * only logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            val filter = IntentFilter()
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

            registerReceiver(compressionReceiver, filter)
        } catch (e: Exception) {
            AppLogger.error("E:", e.toString())
        }
    }

    /**
     * Unregistered once, at destroy; initViews always sets the field.
     */
    override fun onDestroy() {
        super.onDestroy()
        compressionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * loadInBackground called directly runs the query on the calling thread. A null cursor or a
     * missing DATA column gives null.
     */
    private fun getPathFromUri(contentUri: Uri?): String? {
        // Audio.Media.DATA names the shared _data path column, which image rows also have.
        val proj: Array<String> = arrayOf(MediaStore.Audio.Media.DATA)
        val loader: CursorLoader = CursorLoader(this, contentUri!!, proj, null, null, null)
        val cursor: Cursor? = try { loader.loadInBackground() } catch (e: Exception) { null }
        cursor?.use {
            val column_index: Int = it.getColumnIndex(MediaStore.Audio.Media.DATA)
            if (column_index >= 0 && it.moveToFirst()) return it.getString(column_index)
        }
        return null
    }

    /**
     * The image is re-encoded as JPEG at quality 80 into the app-private Pictures folder, and that
     * copy, not the source, is added to the adapter.
     */
    private fun saveBitmapToFile(file: File) {
        // Hides any loader left by compressSelectedImage or the compression callbacks before the
        // save runs on this thread.
        LoadingDialogUtil.hide()

        // Size in whole KB, truncated by integer division: 150,000 bytes log as 146.
        val len = file.length() / 1024
        AppLogger.error(getString(R.string.log_tag), "compressionOfImage else  $len")

        logEvent("FileSize: " + file.length() / 1024)

        var bitmap: Bitmap? = null
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
        }
        var fOut: FileOutputStream? = null
        // The folder is created under filesDir on first use; mkdirs also makes every missing
        // parent.
        val imageFolder: File = File(
            filesDir.absolutePath.toString()
                    + "/ExampleCo/Pictures/Motor/"
        )
        if (!imageFolder.exists()) {
            imageFolder.mkdirs()
        }
        // The millisecond timestamp gives each save a new file rather than overwriting an earlier
        // one.
        val fileName: String = "pic_" + System.currentTimeMillis()
        val imageFile: File = File(imageFolder, "$fileName.jpg")
        try {
            fOut = FileOutputStream(imageFile)
            // Quality 80 on the 0 to 100 JPEG scale.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
            fOut.flush()
            fOut.close()
            // photoUri now points to the saved copy; the adapter entry uses it, and submitBill
            // later reads its path.
            photoUri = Uri.parse(imageFile.absolutePath)


            AppLogger.error("pathURILAST", "" + photoUri)
            AppLogger.error("pathLAST", "" + imageFile.absolutePath)

            imageAdapter?.addImage(HealthClaimImages("", "", photoUri))
        } catch (e: Exception) {
            LoadingDialogUtil.hide()
        } finally {
            // Closes again in case an exception came before the close inside the try block.
            try {
                fOut?.close()
            } catch (e: IOException) {
            }

        }
    }


    /**
     * Creates the target file first, then hands its FileProvider URI to the camera app as
     * EXTRA_OUTPUT. If the file cannot be created or no camera app exists, nothing is launched and
     * no message is shown.
     */
    private fun dispatchCameraIntent() {
        val imgCapFromCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null

        try {
            imageFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
            return
        }

        if (imageFile != null) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            photoUri = FileProvider.getUriForFile(this, "com.drataro.activity", imageFile)
        }
        try {
            imgCapFromCamera.putExtra("return-data", true)
            imgCapFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(imgCapFromCamera, 11)
        } catch (ex: ActivityNotFoundException) {
            // Do nothing for now
        }
    }

    /**
     * ACTION_PICK limited to images and wrapped in a chooser; the picked content URI arrives as
     * result 13.
     */
    private fun dispatchGalleryIntent() {
        val pictureActionIntent = Intent()
        pictureActionIntent.setType("image/*")
        pictureActionIntent.setAction(Intent.ACTION_PICK)
        startActivityForResult(
            Intent.createChooser(pictureActionIntent, "Complete action using"),
            13
        )
    }

    /**
     * imageId is the tapped icon's view id, stored only after the permissions are granted; a
     * denial does nothing.
     */
    private fun checkPermissionAndRun(imageId: Int) {
        startPermissionCheck(requiredPermissions, false, object : PermissionActivity.PermissionCallback {
            override fun onGranted() {
                selectedImageId = imageId

                val compressionReady: Boolean = AppState.getEnabled()

                // Without the compression engine ready, a message is shown instead of the picker
                if (compressionReady) {
                    if (selectedImageId == R.id.ivCamera) {
                        dispatchCameraIntent()
                    } else if (selectedImageId == R.id.ivGallery) {
                        dispatchGalleryIntent()
                    }
                } else {
                    // showFeatureUnavailable only shows a message; the picker stays closed, so the
                    // user must tap again later.
                    showFeatureUnavailable()
                }
            }

            override fun onDenied(deniedPermissions: Array<String>) {}
        })
    }

    /**
     * Files over 500 KB go through the compression library, which calls saveBitmapToFile on
     * success; others are saved directly. A 614,400-byte photo gives 600 KB and is compressed; a
     * 512,999-byte photo gives 500 after integer division and is saved as is.
     */
    private fun compressSelectedImage() {
        LoadingDialogUtil.show(this, false, "Compressing image")
        // photoUri must be a file-path URI here, as onActivityResult sets it.
        val file = File(photoUri!!.path)

        AppLogger.error("path1", file.absolutePath)
        if (file.length() / 1024 > 500){
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + (file.length() / 1024))
            compressImage(file)
        }
        else {

            LoadingDialogUtil.hide()
            AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + (file.length() / 1024))
            saveBitmapToFile(file)
        }
    }

    /**
     * Each step uses ?., so with no compressionTechnique nothing runs. The listener and input file
     * are set before compressImage starts.
     */
    private fun compressImage(file: File) {
        val compression = compressionTechnique
            ?.setOnImageCompressionListener(object : OnImageCompressionListener {
                override fun onCompressionStart() {
                    LoadingDialogUtil.show(
                        this@ActOPDReimbursementForm,
                        false,
                        "Compressing the File"
                    )
                }

                // The compressed output then gets the same JPEG re-encode and adapter add as a
                // small photo.
                override fun onCompressionSuccess(compressedFile: File, compressedFileSizeInKB: String) {
                    LoadingDialogUtil.hide()
                    saveBitmapToFile(compressedFile)
                }

                // On failure no image is added; the user sees a dialog and the size is logged.
                override fun onCompressionFail(failed: Boolean, fileSizeInKB: String) {
                    LoadingDialogUtil.hide()
                    AlertDialogManager(lifecycle)
                        .showSimpleDialog(
                            this@ActOPDReimbursementForm,
                            object : OnDialogClickListener {
                                override fun onPositive(dialogInterface: DialogInterface) {
                                }

                                override fun onNegative(dialogInterface: DialogInterface) {
                                    dialogInterface.dismiss()
                                }
                            },
                            "ALERT", "Photo size is more than 500Kb", false
                        )

                    logEvent("Image_compression_failed:$fileSizeInKB")
                }
            })
            ?.setInputFile(file)
            ?.setMetaDataInfo("image")

        compression?.compressImage()
    }
}
