/*
 * Shows a screen of scheme information whose text views carry tappable links: two open in-app web
 * pages, and three reach a phone number, an email app or WhatsApp. onCreate inflates the layout
 * and stores the activity as activityContext. It then runs initViews, which builds each link text
 * through applyInfoLink or applyContactLink. In both helpers the type number picks the tap action
 * and also the view that receives the text. The contact views also get whole-view click listeners
 * that call the same dialNumber, sendEmail and openWhatsApp paths, and back navigation leaves with
 * enter_left/exit_right, the mirror of the enter_right/exit_left used when a link page opens.
 */
package com.drataro.activity.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import com.drataro.activity.R

class ActRuralPolicy : BaseActivity(), View.OnClickListener {

    private val tag = ActRuralPolicy::class.java.simpleName
    private var screenName: String = this::class.java.simpleName
    /**
     * Set in onCreate before initViews runs; every later use applies !!, so the click handlers and
     * span callbacks depend on that order.
     */
    private var activityContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from layout, view setup or logging is caught and logged, so a failure
        // leaves the screen partly built instead of crashing; for example, a span range past a
        // string's end stops initViews at that link, and the later links are never set.
        try {
            logEvent(tag)
            setContentView(R.layout.act_rural_policy)
            activityContext = this
            initViews()
            AppLogger.info(tag, "7.34")
            // The event key is screenName, then "_L_", then an identifier. It uses the stored
            // NEW_EMAIL_ID (empty when unset) if isLoggedIn is true, and getLoginId() otherwise;
            // e.g. ActRuralPolicy_L_ followed by that value.
            if(isLoggedIn()){
                AppUtils.logUserExperiorEvent("$screenName" + "_L_" + AppPreferences.getString("NEW_EMAIL_ID", ""), "IPO_RURAL_POLICY_")
            }else{
                AppUtils.logUserExperiorEvent("$screenName" + "_L_" + getLoginId(), "IPO_RURAL_POLICY_")
            }
        } catch (ex: Exception) {
            AppLogger.logException(tag, ex)
        }
    }

    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.txt_pmfby))
        val infoStr = getString(R.string.txt_pmfby_click_info)
        // Offsets are character positions in the string resource with an exclusive end, so 0 and
        // 10 make the first ten characters the link; the resource must be at least ten characters
        // long or setSpan throws.
        applyInfoLink(infoStr, 0, 10, 1)
        val claimRegisterStr = getString(R.string.txt_pmfby_claim_reg)
        applyInfoLink(claimRegisterStr, 0, 10, 2)
        val tollFreeStr = getString(R.string.txt_pmfby_toll_free_no)
        // Toll-free links characters 15–25, email 8–29 and WhatsApp 19–28 (end exclusive); the
        // offsets are fixed, so rewording any of these strings means moving them to keep the link
        // on the number or address.
        applyContactLink(tollFreeStr, 15, 26, 1)
        val emailStr = getString(R.string.txt_pmfby_email)
        applyContactLink(emailStr, 8, 30, 2)
        val waStr = getString(R.string.txt_pmfby_wa)
        applyContactLink(waStr, 19, 29, 3)
        // The whole view also answers taps, calling the same actions as the contact spans built
        // just above.
        findViewById<AppCompatTextView>(ViewIds.textWA).setOnClickListener {
            openWhatsApp()
        }
        findViewById<AppCompatTextView>(ViewIds.textTollFree).setOnClickListener {
            AppUtils.dialNumber(activityContext!!, "18000000000")
        }
        findViewById<AppCompatTextView>(ViewIds.textEmail).setOnClickListener {
            sendEmail()
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps; the address goes both in the
     * URI and in EXTRA_EMAIL, with a fixed subject, and the chooser asks the user to pick an app
     * each time.
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:support@insurer.example")
        val emailAddress = arrayOf("support@insurer.example")
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
        intent.putExtra(Intent.EXTRA_SUBJECT, "PMFBY")
        startActivity(Intent.createChooser(intent, "Send Email"))
    }

    /**
     * Shows a message and stops when the WhatsApp package is missing; otherwise it builds an
     * ACTION_VIEW intent pinned to that package, with a URL made from the whatsapp_url format
     * string filled with a phone number and the text Hi.
     */
    private fun openWhatsApp() {
        if (!AppUtils.isPackageInstalled("com.whatsapp", activityContext!!.getPackageManager())) {
            showMessage(activityContext!!, "Please install Whatsapp to avail this feature.")
            return
        }
        val waIntent = Intent(Intent.ACTION_MAIN)
        waIntent.action = Intent.ACTION_VIEW
        waIntent.setPackage("com.whatsapp")
        waIntent.data = Uri.parse(java.lang.String.format(getString(R.string.whatsapp_url), "+910000000000", "Hi"))
        // When no activity in the package handles the URL, nothing starts and no message is shown.
        if (waIntent.resolveActivity(activityContext!!.getPackageManager()) != null) {
            startActivity(waIntent)
        }
    }
    /**
     * Wraps str in a SpannableString with one ClickableSpan over start until end. Type 1 opens the
     * crop-info page and targets textClickInfo, and type 2 opens the claim-registration page and
     * targets textClaimRegister. Any other type builds the span but sets it on no view.
     */
    private fun applyInfoLink(str: String?, start: Int, end: Int, type: Int) {
        val ss = SpannableString(str)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                when (type) {
                    1 -> {
                        // ActRenewalUrl receives the page link under the url extra and a label
                        // under key, made from txt_pmfby plus a suffix naming the page.
                        val intent = Intent(activityContext, ActRenewalUrl::class.java)
                        intent.putExtra(
                            "url",
                            activityContext!!.getString(R.string.link_pmfby_first)
                        )
                        intent.putExtra(
                            "key",
                            activityContext!!.getString(R.string.txt_pmfby) + " - Crop Info"
                        )
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                    2 -> {
                        val intent = Intent(activityContext, ActRenewalUrl::class.java)
                        intent.putExtra(
                            "url",
                            activityContext!!.getString(R.string.link_pmfby_second)
                        )
                        intent.putExtra(
                            "key",
                            activityContext!!.getString(R.string.txt_pmfby) + " - Register Claim"
                        )
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                }
            }
            // super applies the default link look (link color and underline); the color is then
            // replaced with blue_hyper, so the underline stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activityContext!!, R.color.blue_hyper)
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // LinkMovementMethod routes touches to the ClickableSpan; without it the span is only
        // drawn and onClick never fires.
        if (type == 1) {
            findViewById<AppCompatTextView>(ViewIds.textClickInfo).text = ss
            findViewById<AppCompatTextView>(ViewIds.textClickInfo)
                .movementMethod = LinkMovementMethod.getInstance()
        }
        if (type == 2) {
            findViewById<AppCompatTextView>(ViewIds.textClaimRegister).text = ss
            findViewById<AppCompatTextView>(ViewIds.textClaimRegister)
                .movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Same pattern as applyInfoLink for the contact strings: type 1 dials, 2 opens email and 3
     * opens WhatsApp. The same number picks textTollFree, textEmail or textWA as the view that
     * gets the text.
     */
    private fun applyContactLink(str: String?, start: Int, end: Int, type: Int) {
        val ss = SpannableString(str)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                when (type) {
                    1 -> {
                        AppUtils.dialNumber(activityContext!!, "18000000000")
                    }
                    2 -> {
                        sendEmail()
                    }
                    3 -> {
                        openWhatsApp()
                    }
                }
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activityContext!!, R.color.blue_hyper)
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (type == 1) {
            findViewById<AppCompatTextView>(ViewIds.textTollFree).text = ss
            findViewById<AppCompatTextView>(ViewIds.textTollFree)
                .movementMethod = LinkMovementMethod.getInstance()
        }
        if (type == 2) {
            findViewById<AppCompatTextView>(ViewIds.textEmail).text = ss
            findViewById<AppCompatTextView>(ViewIds.textEmail)
                .movementMethod = LinkMovementMethod.getInstance()
        }
        if (type == 3) {
            findViewById<AppCompatTextView>(ViewIds.textWA).text = ss
            findViewById<AppCompatTextView>(ViewIds.textWA)
                .movementMethod = LinkMovementMethod.getInstance()
        }
    }
    /**
     * The toolbar home item finishes the screen with the backward slide, yet still passes the item
     * to the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() === android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }
}
