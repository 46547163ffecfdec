/*
 * Fetches the roadside assistance number from the backend, shows it in the toll-free text view,
 * saves it to shared preferences and dials it on tap. onCreate inflates the layout before
 * initViews, so the views exist when the toolbar, the request and the click listener are set up.
 * The GET_RSA_NUMBER request starts at once. onRequestStart shows a loading dialog, and onSuccess,
 * onFailure and onError each hide it before showing the number or a message.
 */
package com.drataro.hei.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.response.ResRsaNumber
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil

class ActRSA : BaseActivity(), View.OnClickListener {

    /**
     * Created in initViews and kept for the life of the activity; being lateinit, it must not be
     * read before onCreate has run.
     */
    private lateinit var restClientManager: ApiClient

    private fun initViews() {
        setupToolbar(findViewById(R.id.toolbarMain), resources.getString(R.string.road_side_ass))
        // Passing this activity as the callback target routes every response to the ApiListener
        // overrides below.
        restClientManager = ApiClient(this, this)
        restClientManager.requestAuthenticated(
            RequestType.GET_RSA_NUMBER,
            "https://api.insurer.example/iponativeAPI/ServiceAPI/RoadSideAssistantNo",
            "{}"
        )
        findViewById<AppCompatTextView>(ViewIds.tvTollFreeNo).setOnClickListener(this)
    }

    override fun onRequestStart(requestType: RequestType) {
        // INSERT_LOG requests get no dialog, yet the other callbacks call hide() for every request
        // type.
        if (requestType != RequestType.INSERT_LOG) LoadingDialogUtil.show(
            this, false,
            getString(R.string.ld_Loading)
        )
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.GET_RSA_NUMBER) {
            val gson = Gson()
            val accContent = gson.fromJson(jsonResponse, ResRsaNumber::class.java)
            val phoneNo = accContent.extraData.phoneNo
            findViewById<AppCompatTextView>(ViewIds.tvTollFreeNo).text = phoneNo
            // Saved under key RSANUMBER in the private PREF file; apply() writes in the background
            // without blocking the UI thread.
            val settings = getSharedPreferences("PREF", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putString("RSANUMBER", phoneNo)
            editor.apply()
        }
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.tvTollFreeNo) {
            // Dials whatever text the view holds at tap time, which is the fetched number only
            // after onSuccess has run.
            AppUtils.dialNumbers(this, findViewById<AppCompatTextView>(ViewIds.tvTollFreeNo).text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_rsa)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            // Plays the slide-out animation after finishing; super still runs and its result is
            // returned.
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
