/*
 * Collects a star rating, improvement options and a comment, and posts them as a
 * RateTheAppRequest. initViews wires the rating bar and the submit and report controls, and builds
 * rateChoices, the four-item list shared with the RateChoiceAdapter grid. onClick validates the
 * inputs and calls submitRating. The reply reaches onSuccess, which passes its message to
 * showRatingResult. That method uses the rating field set at submit to choose between the
 * store-rating screen and a thank-you dialog.
 */
package com.drataro.hei.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.drataro.activity.R
import com.drataro.activity.activities.ActRateOnPlaystore
import com.drataro.activity.activities.ActSendFeedback
import com.drataro.activity.model.request.RateChoice
import com.drataro.activity.model.request.RateTheAppRequest
import com.drataro.activity.model.response.RateTheAppResponse
import com.drataro.activity.utility.AlertDialogManager

import com.google.gson.Gson
import app.adapters.RateChoiceAdapter
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener

import java.util.ArrayList

class ActFeedback : BaseActivity(), View.OnClickListener {


    /**
     * Holds whole stars, because toInt truncates the bar's Float: 3.5 stars is stored as 3.
     */
    var rating = 0
    /**
     * Must hold exactly four entries in setupRateChoices order, since onClick and submitRating
     * read indices 0 to 3.
     */
    var rateChoices = ArrayList<RateChoice>()
    /**
     * This email is used when no NEW_EMAIL_ID preference is stored. initViews fills it from the
     * profile, or onClick fills it from the visible email field.
     */
    var email = ""

    var adapter: RateChoiceAdapter? = null


    /**
     * Four or more stars opens ActRateOnPlaystore with the server message. Lower ratings get a
     * dialog whose positive action goes back and whose negative action opens ActDashboard.
     */
    private fun showRatingResult(message: String) {
        if (rating >= 4) {
            val intent = Intent(this, ActRateOnPlaystore::class.java)
            intent.putExtra("message", message)
            startActivity(intent)
        } else {
            AlertDialogManager(lifecycle).showActionDialog(this, object:
                OnDialogClickListener {
                override fun onPositive(arg0: DialogInterface) {
                    arg0.dismiss()
                    onBackPressed()
                }

                override fun onNegative(arg0: DialogInterface) {
                    arg0.dismiss()
                    val i = Intent(this@ActFeedback, ActDashboard::class.java)
                    startActivity(i)
                }
            }, "Thank you", message, false)
        }
    }


    /**
     * Stores the truncated bar value but compares the raw Float: 3.9 stars shows the options panel
     * and stores 3. A value below 1 is reset to one star, so the bar cannot rest at zero.
     */
    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        try {
            this.rating = ratingBar.rating.toInt()
            if (rating < 4) {
                findViewById<LinearLayoutCompat>(ViewIds.llChoice).visibility = View.VISIBLE
                if (rating < 1) {
                    ratingBar.rating = 1f
                }

            } else {
                findViewById<LinearLayoutCompat>(ViewIds.llChoice).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error("exe", "" + e)
        }

    }


    private fun submitRating(message: String, rateChoices: ArrayList<RateChoice>, ratingCategory: String) {
        AppUtils.logUserExperiorEvent("RatingDialog_T_" + AppPreferences.getString("NEW_EMAIL_ID", ""), "IPO_RATINGDIALOG_")
        var opt1 = false
        var opt2 = false
        var opt3 = false
        var opt4 = false

        // the improvement options only count for ratings below four
        if (rating < 4) {
            // Index order follows setupRateChoices, so option_one becomes opt1 through
            // option_fourth as opt4. At 4 or 5 stars, all four are sent as false.
            opt1 = rateChoices[0].selected
            opt2 = rateChoices[1].selected
            opt3 = rateChoices[2].selected
            opt4 = rateChoices[3].selected
        }
        // Both branches send the same request except for the email: a stored NEW_EMAIL_ID wins,
        // and otherwise the email field is used. Each submission creates a new ApiClient with this
        // activity as listener.
        if (TextUtils.isEmpty(AppPreferences.getString("NEW_EMAIL_ID", ""))) {

            val requester = RateTheAppRequest(email, rating.toString(), message, ratingCategory,
                    resources.getString(R.string.appname_topass), opt1, opt2, opt3, opt4)
            val jsonparser = Gson()
            ApiClient(this, this)
                .postRequest(RequestType.RATE_THE_APP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RatingData", jsonparser.toJson(requester))
        } else {

            val requester = RateTheAppRequest(AppPreferences.getString("NEW_EMAIL_ID", ""), rating.toString(), message, ratingCategory,
                    resources.getString(R.string.appname_topass), opt1, opt2, opt3, opt4)
            val jsonparser = Gson()
            ApiClient(this, this)
                .postRequest(RequestType.RATE_THE_APP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RatingData", jsonparser.toJson(requester))
        }

    }


    fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar,resources.getString(R.string.feedback))
        // The email input is shown unless a logged-in user has a profile email, which is then
        // copied into the email field. onClick uses isShown on the email input to decide whether
        // to check and read it.
        if(isLoggedIn()){
            if(TextUtils.isEmpty(getUserEmail())){
                findViewById<TextInputLayout>(ViewIds.text_input_layout_email).visibility = View.VISIBLE
            }else{
                findViewById<TextInputLayout>(ViewIds.text_input_layout_email).visibility = View.GONE
                email = getUserEmail()
            }
        }else{
            findViewById<TextInputLayout>(ViewIds.text_input_layout_email).visibility = View.VISIBLE
        }
        findViewById<MaterialButton>(ViewIds.btnSubmitRating).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(ViewIds.llSubmitReport).setOnClickListener(this)
        setupRateChoices()
        findViewById<AppCompatRatingBar>(ViewIds.ratingBar).onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, f, b -> onRatingChanged(ratingBar, f, b) }

    }

    /**
     * Replaces rateChoices with fresh unselected entries and hands this same list to the adapter
     * of a two-column grid. The selected flags read at submit therefore come from the objects the
     * grid displays.
     */
    fun setupRateChoices() {
        rateChoices = ArrayList<RateChoice>()
        var choice = RateChoice()
        choice.name = resources.getString(R.string.option_one)
        choice.selected = false
        rateChoices.add(choice)

        choice = RateChoice()
        choice.name = resources.getString(R.string.option_second)
        choice.selected = false
        rateChoices.add(choice)

        choice = RateChoice()
        choice.name = resources.getString(R.string.option_third)
        choice.selected = false
        rateChoices.add(choice)

        choice = RateChoice()
        choice.name = resources.getString(R.string.option_fourth)
        choice.selected = false
        rateChoices.add(choice)

        findViewById<RecyclerView>(ViewIds.rvChoice).layoutManager = GridLayoutManager(this, 2)
        adapter = RateChoiceAdapter(this, rateChoices)
        findViewById<RecyclerView>(ViewIds.rvChoice).adapter = adapter
    }


    override fun onRequestStart(requestType: RequestType) {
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
     * Only RATE_THE_APP replies are handled: Gson parses the body into RateTheAppResponse, and its
     * message goes to showRatingResult.
     */
    override fun onSuccess(requestType: RequestType, response: String) {
        LoadingDialogUtil.hide()

        if (requestType == RequestType.RATE_THE_APP) {
            val jsonparser = Gson()
            val rateTheAppResponse = jsonparser.fromJson(response, RateTheAppResponse::class.java)
            val message = rateTheAppResponse.message
            showRatingResult(message)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)

    }


    override fun onClick(v: View) {
        val id = v.id


        //------****HANDLE CLICKS****-------

        if (id == R.id.llSubmitReport) {
            // The report link opens ActSendFeedback with an empty custom extra and closes this
            // screen.
            val i = Intent(this, ActSendFeedback::class.java)
            i.putExtra("custom", "")
            startActivity(i)
            finish()
        }
        // Checks run in order and stop at the first failure: at least one star; below four stars,
        // at least one option; a valid email when that field is visible; then a comment. For
        // example, 2 stars with no option selected shows the option prompt, while 5 stars skips
        // the option check.
        if (id == R.id.btnSubmitRating) {
            rating = findViewById<AppCompatRatingBar>(ViewIds.ratingBar).rating.toInt()
            if (rating < 1) {
                showMessage(this, resources.getString(R.string.error_rate_app))
            } else {
              if(rating < 4 && !rateChoices[0].selected && !rateChoices[1].selected && !rateChoices[2].selected && !rateChoices[3].selected) {
                  showMessage(this, "Please select any one option.")
              }
                else {
                  if (findViewById<AppCompatEditText>(ViewIds.edtEmail).isShown && !AppUtils.isEmailPattern(findViewById<AppCompatEditText>(ViewIds.edtEmail).text.toString())) {
                      showMessage(this, getString(R.string.error_email))
                      return
                  }
                  // Trimming every character up to a space removes spaces and control characters
                  // at both ends, so a comment of only blanks counts as empty.
                  if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtComment).text.toString().trim { it <= ' ' })) {
                      showMessage(this, resources.getString(R.string.error_enter_comment))
                  } else {
                      if (findViewById<AppCompatEditText>(ViewIds.edtEmail).isShown) {
                          email = findViewById<AppCompatEditText>(ViewIds.edtEmail).text.toString()
                      }

                      // The untrimmed comment is sent under the General category.
                      submitRating(findViewById<TextInputEditText>(ViewIds.edtComment).text.toString(), rateChoices, "General")
                  }
              }


            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, which looks up its views.
        setContentView(R.layout.activity_act_feedback)

        initViews()
    }

    /**
     * Home finishes with the reverse slide transition and still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }

        return super.onOptionsItemSelected(item)
    }


}
