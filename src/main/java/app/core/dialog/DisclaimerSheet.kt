/*
 * Shows a bottom sheet asking the user to consent to wearable data use, with a tappable policy
 * link inside the message text, and reports the choice to an OnboardingCallback passed in through
 * the secondary constructor. The buttonHandled flag links the three button handlers to onDismiss.
 * Each handler sets it before dismissing, so onDismiss reports a decline only when no button
 * caused the dismissal. This way the listener hears one outcome per button tap or per back press
 * or swipe. The listener must be supplied before the sheet is shown, since onCreate closes a sheet
 * that has none.
 */
package app.core.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.core.ViewIds
import app.core.prefs.AppPreferences
import app.onboarding.OnboardingCallback
import com.drataro.activity.R

/**
 * Consent sheet. Accept stores "isDisclaimer" as true and calls onAccepted. Close and decline
 * only call onDeclined.
 */
class DisclaimerSheet() : BottomSheetDialogFragment() {
    lateinit var contentView: View
    /**
     * Set by every button handler before it dismisses; onDismiss reads it so that it does not
     * report a second decline.
     */
    private var buttonHandled = false
    private lateinit var disclaimerListener: OnboardingCallback

    constructor(disclaimerListener: OnboardingCallback) : this() {
        this.disclaimerListener = disclaimerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager recreates a shown sheet through the empty constructor, with no
        // listener to report to, so that sheet closes.
        if (!::disclaimerListener.isInitialized) dismiss()
        setStyle(STYLE_NORMAL, R.style.PolicyBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.bottom_sheet_wearable_disclaimer, container, false)
        setupViews(contentView)
        return contentView
    }

    /**
     * Runs on every dismissal, including back press, swipe-down and the button handlers' own
     * dismiss calls. onDeclined fires here only when no button was tapped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!buttonHandled) disclaimerListener.onDeclined()
    }

    private fun setupViews(view: View) {
        val tvMessage = view.findViewById<AppCompatTextView>(ViewIds.tvMessage)
        // LinkMovementMethod is what lets the ClickableSpan set below receive taps; without it the
        // span would be styled but would not respond.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        val message =
            "I/We declare and consent through my/our own free will and without any duress that the Company may access my wearable device /application data, record and use these details on a periodic basis for calculating the fitness discount at the time of renewal under my:health Active benefit of the Policy.\n" +
                    "I/We understand and agree that these details are required by the Company to track, record and calculate my/our eligibility for fitness discount at the time of renewal under my:health Active benefit of the Policy.\n\n" +
                    "I/We have read and agree with the Company’s “Disclaimer and Privacy Policy” hosted over Company’s website."
        // BufferType.SPANNABLE makes tvMessage.text a Spannable, which the cast below depends on.
        tvMessage.setText(message, TextView.BufferType.SPANNABLE)
        val spans = tvMessage.text
        // These are character offsets into message, and the end is exclusive, so the link covers
        // 31 characters. Any edit to the message text shifts what they cover, and an end past the
        // text length makes setSpan throw.
        val startIndex = 556
        val endIndex = 587
        (spans as Spannable).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://www.insurer.example/disclaimer-and-privacy-policy/dpp")
                )
                // Hands the policy URI to whatever app handles a VIEW intent for it.
                context!!.startActivity(browserIntent)
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The colour, bold and underline spans share the clickable range so that range reads as a
        // link.
        spans.setSpan(ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spans.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spans.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<MaterialButton>(ViewIds.btnAccept).setOnClickListener(::onAcceptClick)
        view.findViewById<AppCompatImageView>(ViewIds.ivCloseBottomsheet).setOnClickListener(::onCloseClick)
        view.findViewById<MaterialButton>(ViewIds.btnDecline).setOnClickListener(::onDeclineClick)
    }

    private fun onAcceptClick(view: View) {
        // Set before dismissing so onDismiss does not also report a decline.
        buttonHandled = true
        dialog!!.dismiss()
        // The preference is written before onAccepted, so the callback can already read the stored
        // consent.
        AppPreferences.put("isDisclaimer", true)
        disclaimerListener.onAccepted()

    }

    private fun onCloseClick(view: View) {
        // The decline is reported here directly; onDismiss skips it because the flag is already
        // true, so the listener gets onDeclined once.
        buttonHandled = true
        dialog!!.dismiss()
        disclaimerListener.onDeclined()
    }

    private fun onDeclineClick(view: View) {
        buttonHandled = true
        dialog!!.dismiss()
        disclaimerListener.onDeclined()
    }
}
