/*
 * Shows a list of policy-related documents and saves the chosen one as a PDF under the app's files
 * directory. On creation the list starts with a fixed "Policy Document" entry, and the list
 * request appends the server's titles after it. A tap passes a permission check and then asks the
 * server for that document. The response is routed through onSuccess to one of two download
 * routines: one decodes Base64 text, the other fetches a URL. The selectedTitle set at tap time
 * and the policyNo from the intent together name the saved file, so selectedTitle must be set
 * before the response arrives.
 */
package com.drataro.hei.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.permission.PermissionActivity
import app.core.util.AppLogger
import app.core.util.FileDownloader
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.adapters2.DownloadFormAdapter
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.DownloadCenterRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.DownloadCenterListResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.DownloadCenterResponse
import com.drataro.activity.safescore.publicKeyEncryptor
import com.drataro.activity.utility.AlertDialogManager
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActDownloadCenter : BaseActivity(), ApiListener {

    private val tag = ActDownloadCenter::class.java.simpleName

    /**
     * Read from the "url" intent extra and used both in the encrypted policy-document request and
     * as the file-name suffix.
     */
    private var policyNo: String = ""
    private var productType: String = ""
    private var productCode: String = ""
    /**
     * Set in onTitleClick and read later on the IO thread to build the folder and file name.
     */
    private var selectedTitle: String = ""

    /**
     * Index 0 is always the fixed "Policy Document" entry, and server titles follow it, so the
     * adapter position maps directly onto this list.
     */
    private lateinit var titleList: ArrayList<String>
    private lateinit var adapterPolicyDocDownload: DownloadFormAdapter

    /**
     * Compares canonical paths so that "." and ".." segments are resolved first; for example, a
     * title of "../x" resolves to a sibling of the base folder and yields false. The separator is
     * appended so that a sibling such as "HEI Download Center2", or the base folder itself, does
     * not match. An IOException while resolving counts as outside.
     */
    private fun isInsideFolder(base: File, target: File): Boolean {
        return try {
            val basePath = base.canonicalPath
            target.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Asks for every available document type; the reply is handled in onSuccess under
     * GET_DOWNLOAD_CENTER_DETAILS_LIST and fills the list.
     */
    private fun loadDownloadList() {
        val downloadCenterDetailsListRequest = DownloadCenterRequest(
            "Document_typeall",
            productType,
            productCode
        )
        ApiClient(this, this).requestAuthenticated(
            RequestType.GET_DOWNLOAD_CENTER_DETAILS_LIST,
            "https://api.insurer.example/iponativeAPI/ServiceAPI/GetIpoDownloadCenterDetails",
            Gson().toJson(downloadCenterDetailsListRequest)
        )
    }

    /**
     * Handles the policy-document reply, where params[0] carries the PDF as Base64 text rather
     * than a link. The loading dialog is shown here because onSuccess has already hidden the
     * request's dialog.
     */
    private fun downloadFile(vararg params: String?) {

        LoadingDialogUtil.show(this,false,"Downloading...")

        CoroutineScope(Dispatchers.IO).launch {
            val fileUrl = params[0].toString()
            // DEFAULT flags accept standard Base64 with line breaks.
            val pdfBytes = Base64.decode(fileUrl, Base64.DEFAULT)
            // With selectedTitle "Policy Document" and policyNo "P123", the file becomes
            // filesDir/HEI Download Center/Policy Document/Policy Document_P123.pdf.
            val destinationFileName = "$selectedTitle" + "_" + "$policyNo.pdf"
            val file = File(filesDir, "HEI Download Center/$selectedTitle")
            val outputFile = File(file, destinationFileName)
            // The title comes from the server list, so the resolved path is checked before any
            // directory or file is created.
            if (!isInsideFolder(File(filesDir, "HEI Download Center"), outputFile)) {
                AppLogger.error(tag, "Invalid document path")
                withContext(Dispatchers.Main) {
                    LoadingDialogUtil.hide()
                }
                return@launch
            }
            // A separate folder per title is created on first use.
            if (!file.exists()) {
                file.mkdirs()
            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(outputFile)
                fos.write(pdfBytes)
                fos.flush()
                fos.close()
            } catch (ex: java.lang.Exception) {
                AppLogger.error(tag, ex.toString())
                // Removes a partly written file so no truncated PDF is left for the viewer.
                outputFile.delete()
                withContext(Dispatchers.Main) {
                    LoadingDialogUtil.hide()
                    showAlert(this@ActDownloadCenter, "Unable to save the document.")
                }
                return@launch
            } finally {
                try {
                    fos?.close()
                } catch (ex: java.lang.Exception) {
                }
            }
            // The path is captured here for use in the dialog callback on the main thread.
            val path = outputFile.path
            withContext(Dispatchers.Main) {
                LoadingDialogUtil.hide()
                // UI work is switched back to the main thread; the dialog offers to open the saved
                // file through the negative callback.
                AlertDialogManager(lifecycle).showSimpleDialog(
                    this@ActDownloadCenter,
                    object : OnDialogClickListener {
                        override fun onPositive(dialog: DialogInterface) {
                            dialog.dismiss()
                        }

                        override fun onNegative(dialog: DialogInterface) {
                            dialog.dismiss()
                            // The file is served through FileProvider with the given authority,
                            // and the read-grant flag lets the chosen viewer app open the private
                            // file.
                            val uri = FileProvider.getUriForFile(
                                this@ActDownloadCenter,
                                "com.drataro.activity",
                                File(path.toString())
                            )
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(Intent.createChooser(intent, "Select"))
                        }
                    },
                    "Success",
                    "Policy Document Downloaded Successfully." +
                            "\n You can find your policy documents under Internal Storage/HEI Download Center. "
                    ,
                    false
                )
            }
        }
    }

    /**
     * Handles replies for server-listed titles, where params[0] is a URL that FileDownloader
     * streams into the file; apart from the fetch it follows the same path, checks and dialog as
     * downloadFile.
     */
    private fun downloadOtherFile(vararg params: String?) {

        LoadingDialogUtil.show(this,false,"Downloading...")

        CoroutineScope(Dispatchers.IO).launch {

            val fileUrl = params[0].toString()
            val destinationFileName = "$selectedTitle" + "_" + "$policyNo.pdf"
            val file = File(filesDir, "HEI Download Center/$selectedTitle")
            val outputFile = File(file, destinationFileName)
            if (!isInsideFolder(File(filesDir, "HEI Download Center"), outputFile)) {
                AppLogger.error(tag, "Invalid document path")
                withContext(Dispatchers.Main) {
                    LoadingDialogUtil.hide()
                }
                return@launch
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            try {
                // An empty file is created ahead of the download; a failure here is only logged,
                // and the download result decides the outcome.
                if (!outputFile.exists()) {
                    val created = outputFile.createNewFile()
                    AppLogger.info(tag, created.toString())
                }
            } catch (e: IOException) {
                AppLogger.error(tag, e.toString())
            }

            // A false result deletes whatever was written and shows an alert instead of the
            // success dialog.
            if (!FileDownloader.download(fileUrl, outputFile)) {
                outputFile.delete()
                withContext(Dispatchers.Main) {
                    LoadingDialogUtil.hide()
                    showAlert(this@ActDownloadCenter, "Unable to save the document.")
                }
                return@launch
            }
            val path = outputFile.path
            withContext(Dispatchers.Main) {
                LoadingDialogUtil.hide()
                AlertDialogManager(lifecycle).showSimpleDialog(
                    this@ActDownloadCenter,
                    object : OnDialogClickListener {
                        override fun onPositive(dialog: DialogInterface) {
                            dialog.dismiss()
                        }

                        override fun onNegative(dialog: DialogInterface) {
                            dialog.dismiss()
                            val uri = FileProvider.getUriForFile(
                                this@ActDownloadCenter,
                                "com.drataro.activity",
                                File(path.toString())
                            )
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(Intent.createChooser(intent, "Select"))
                        }
                    },
                    "Success",
                    "Policy Document Downloaded Successfully." +
                            "\n You can find your policy documents under Internal Storage/HEI Download Center. "
                    ,
                    false
                )
            }
        }
    }


    /**
     * Position 0 asks for the policy document by encrypted policy number; every other position
     * asks for the details of that title by product. Both replies arrive in onSuccess, which
     * chooses the download routine by request type. An out-of-range position throws inside the try
     * and is only logged.
     */
    private fun onTitleClick(position: Int) {
        try {
            selectedTitle = titleList[position]
            if (position == 0) {
                val jsonObject = JSONObject()
                // The policy number is sent only in encrypted form, and this call uses postRequest
                // rather than requestAuthenticated.
                jsonObject.put("PolicyNo", publicKeyEncryptor.encrypt(policyNo))
                ApiClient(this, this).postRequest(
                    RequestType.GET_POLICY_DOC,
                    "https://api.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDocument_enc",
                    jsonObject.toString()
                )
            } else if (titleList.isNotEmpty()) {
                val documentDetailsRequest = DownloadCenterRequest(
                    titleList[position],
                    productType,
                    productCode
                )
                ApiClient(this, this).requestAuthenticated(
                    RequestType.GET_DOWNLOAD_CENTER_DETAILS,
                    "https://api.insurer.example/iponativeAPI/ServiceAPI/GetIpoDownloadCenterDetails",
                    Gson().toJson(documentDetailsRequest)
                )
            }
        } catch (e: java.lang.Exception) {
            AppLogger.error(tag, e.message)
        }
    }

    /**
     * Must run after setContentView, since it looks up the toolbar and RecyclerView from the
     * inflated layout.
     */
    private fun setupViews() {

        val toolbar = findViewById<Toolbar>(R.id.downloadCenterToolbar)
        setupToolbar(toolbar, getString(R.string.lbl_download_center))

        // A missing extra is turned into the text "null" by toString() on a null String?, never
        // into a Kotlin null.
        policyNo = intent.extras?.getString("url").toString()
        productType = intent.extras?.getString("productType").toString()
        productCode = intent.extras?.getString("productCode").toString()

        // The list is rebuilt on each creation, so the list request appends to a fresh list and
        // does not duplicate titles.
        titleList = ArrayList()
        titleList.add("Policy Document")
        findViewById<RecyclerView>(ViewIds.rvPolicyDocDownload).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(ViewIds.rvPolicyDocDownload).setItemAnimator(DefaultItemAnimator())
        adapterPolicyDocDownload = DownloadFormAdapter(titleList)
        // Each tap first runs the permission check; the download request starts only once it is
        // granted, and a denial does nothing.
        adapterPolicyDocDownload.clickListener = { position ->
            startPermissionCheck(requiredPermissions, false, object : PermissionActivity.PermissionCallback {
                override fun onGranted() {
                    onTitleClick(position)
                }

                override fun onDenied(permissions: Array<String>) {}
            })
        }
        findViewById<RecyclerView>(ViewIds.rvPolicyDocDownload).setAdapter(adapterPolicyDocDownload)

        loadDownloadList()
    }

    /**
     * Shown for every request; onSuccess, onFailure and onError hide it.
     */
    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(
            this,
            false,
            getString(R.string.ld_Loading)
        )
    }

    /**
     * Only a failed policy-document request is reported to the user; failures of the list and
     * details requests are logged only.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(tag, msg)
        if (requestType == RequestType.GET_POLICY_DOC) {
            showAlert(this, msg)
        }
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(tag, msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_download_center)
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes each reply by request type. Any parse error, such as a missing "ExtraData" object, is
     * caught at the end and only logged, and the loading dialog has already been hidden by then.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        try {
            LoadingDialogUtil.hide()
            if (requestType == RequestType.GET_POLICY_DOC) {

                val jsonObject = JSONObject(jsonResponse)
                val extraData = jsonObject.getJSONObject("ExtraData")
                // The Base64 text is passed as-is to downloadFile, which decodes it.
                val pdfBase64u = extraData.getString("PDFBase64Url")
                AppLogger.error(tag, "PDF Base 64 :$pdfBase64u")
                downloadFile(pdfBase64u)

            } else if (requestType == RequestType.GET_DOWNLOAD_CENTER_DETAILS) {
                val downloadCenterDetailsResponse = Gson().fromJson(
                    jsonResponse, DownloadCenterResponse::class.java
                )
                // Only the first entry's URL is used; an empty array or an empty URL shows the
                // no-data message.
                if (downloadCenterDetailsResponse.extraData.isNotEmpty()) {
                    val url: String = downloadCenterDetailsResponse.extraData[0].url
                    if (url.isNotEmpty()) {
                        downloadOtherFile(downloadCenterDetailsResponse.extraData[0].url)
                    } else {
                        val message = getString(R.string.no_data_found)
                        showAlert(this@ActDownloadCenter, message)
                    }
                } else {
                    val message = getString(R.string.no_data_found)
                    showAlert(this@ActDownloadCenter, message)
                }
            } else if (requestType == RequestType.GET_DOWNLOAD_CENTER_DETAILS_LIST) {
                val downloadCenterDetailsListResponse = Gson().fromJson(
                    jsonResponse, DownloadCenterListResponse::class.java
                )
                // Names are appended after the fixed first entry, and notifyDataSetChanged redraws
                // the list; an empty reply leaves only "Policy Document".
                if (downloadCenterDetailsListResponse.extraData.isNotEmpty()) {
                    for (mModel: DownloadCenterListResponse.ExtraList in downloadCenterDetailsListResponse.extraData) {
                        titleList.add(mModel.name)
                    }
                    adapterPolicyDocDownload.notifyDataSetChanged()
                }
            }
        } catch (e: java.lang.Exception) {
            AppLogger.error(tag, e.toString())
        }
    }
}
