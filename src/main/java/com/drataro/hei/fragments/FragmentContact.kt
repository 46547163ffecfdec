/*
 * Builds a support screen whose text links and tappable rows dial phone numbers, open a chat app
 * or reveal a hidden services list. onViewCreated calls setupViews, which stores the host as a
 * BaseActivity and adjusts the host's toolbar. It then attaches ClickableSpan objects to parts of
 * several text views and click listeners to others. The spans read the fragment's view at click
 * time, so they only work while that view exists.
 */
package com.drataro.hei.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.util.AppUtils
import com.drataro.activity.R

class FragmentContact : Fragment() {

    private lateinit var baseActivity: BaseActivity

    private fun openWhatsApp() {
        // An intent is built only when the package is found. Otherwise the user gets a message
        // instead.
        if (AppUtils.isPackageInstalled("com.whatsapp", baseActivity.packageManager)) {
            val sendIntent = Intent("android.intent.action.MAIN")
            sendIntent.action = Intent.ACTION_VIEW

            sendIntent.setPackage("com.whatsapp")
            // The whatsapp_url resource is a format string filled with a number and a greeting,
            // then parsed as the intent's data URI.
            val url = String.format(getString(R.string.whatsapp_url), "+915550100100", "Hi")
            sendIntent.data = Uri.parse(url)
            // Checking resolveActivity first avoids an ActivityNotFoundException when nothing in
            // that package handles the URI.
            if (sendIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(sendIntent)
            }
        } else baseActivity.showMessage(baseActivity, "Please install Whatsapp to avail this feature.")
    }

    /**
     * Link span shared by two text views. With isCall false it toggles the services list, and with
     * isCall true it dials a fixed number. Each mode colors the link differently.
     */
    private class ServicesToggleSpan(
        private val isCall: Boolean,
        private val contact: FragmentContact
    ) :
        ClickableSpan() {

        override fun onClick(widget: View) {

            if (!isCall) {
                val llServices = contact.view!!.findViewById<LinearLayoutCompat>(ViewIds.llServices)
                if (llServices.visibility == View.VISIBLE)
                    llServices.visibility = View.GONE
                else {
                    llServices.visibility = View.VISIBLE
                    // Posting defers the scroll until after the layout pass that measures the
                    // newly visible list, so fullScroll reaches the new bottom.
                    contact.view!!.findViewById<NestedScrollView>(ViewIds.nsMainContent).post {
                        scrollToServices(contact)
                    }
                }

            } else {

                AppUtils.dialNumber(contact.activity!!, "+911205550100")
            }


        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            val context = contact.activity!!
            if (!isCall) {
                ds.color = ContextCompat.getColor(context, R.color.blue_hyper)
            } else ds.color = ContextCompat.getColor(context, R.color.car)
        }

        // Scrolls down so the revealed services list comes into view
        private fun scrollToServices(contact: FragmentContact) {
            contact.view!!.findViewById<NestedScrollView>(ViewIds.nsMainContent).fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun applyLinkSpan(stringToSpan: String, spFrom: Int, spTo: Int, isCall: Boolean) {
        val ss2 = SpannableString(stringToSpan)
        // setSpan throws if spTo exceeds the string length, so the string must be at least spTo
        // characters long.
        ss2.setSpan(ServicesToggleSpan(isCall, this), spFrom, spTo, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        if (!isCall)
            view!!.findViewById<AppCompatTextView>(ViewIds.textTap).apply {
                text = ss2
                // LinkMovementMethod routes touches on the text view to the span's onClick.
                // Without it the span is only drawn.
                movementMethod = LinkMovementMethod.getInstance()
            }
        else {
            view!!.findViewById<AppCompatTextView>(ViewIds.textTravlePhone2).apply {
                text = ss2
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun applyServiceSpan(stringToSpan: String, spFrom: Int, spTo: Int, id: Int) {
        // For id 2, the current text of textAssit1 is reused when it is a Spanned copy of the same
        // string, so the span added for id 1 survives. For any other id, or if the text differs, a
        // fresh SpannableString starts without earlier spans. Example: setupViews applies range 30
        // to 40 with id 1, then 45 to 60 with id 2, which leaves two clickable ranges on
        // textAssit1.
        val ss2 = (view!!.findViewById<AppCompatTextView>(ViewIds.textAssit1).text as? Spanned)
            ?.takeIf { id == 2 && it.toString() == stringToSpan }
            ?.let { SpannableString(it) } ?: SpannableString(stringToSpan)
        ss2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each id dials its own fixed number. Ids other than 1 to 3 make the tap do
                // nothing.
                when (id) {
                    1 -> {
                        AppUtils.dialNumber(activity!!, "022-5550 1234")
                    }
                    2 -> {
                        AppUtils.dialNumber(activity!!, "0120-5550 1234")
                    }
                    3 -> {
                        AppUtils.dialNumber(activity!!, "02255507890")
                    }
                }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                val context = activity!!
                ds.color = ContextCompat.getColor(context, R.color.blue_hyper)

            }

        }, spFrom, spTo, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Ids 1 and 2 both write to textAssit1, which is why id 2 copies the existing spans. Id 3
        // uses textAssit3, and any other id leaves the span unattached.
        when (id) {
            1, 2 -> {
                view!!.findViewById<AppCompatTextView>(ViewIds.textAssit1).apply {
                    text = ss2
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            3 -> {
                view!!.findViewById<AppCompatTextView>(ViewIds.textAssit3).apply {
                    text = ss2
                    movementMethod = LinkMovementMethod.getInstance()

                }
            }

        }
    }

    private fun setupViews() {
        // Throws ClassCastException if the host is not a BaseActivity. The field must be set
        // before openWhatsApp can run.
        baseActivity = activity as BaseActivity

        //Toolbar title
        activity!!.findViewById<TextView>(ViewIds.txtToolTitle).text = "Support"
        // These toolbar views live in the host activity's layout, not in this fragment's view.
        activity!!.findViewById<View>(ViewIds.dashboardToolbar).visibility = View.VISIBLE
        activity!!.findViewById<ImageView>(ViewIds.ivAppIcon).visibility = View.GONE


        applyLinkSpan("Click here to know the services offered by Northwind Assurance", 0, 10, false)
        applyLinkSpan(getString(R.string.travel_inst3), 34, 49, true)
        // These two calls must stay in this order, because the id 2 call keeps the span already
        // set by the id 1 call.
        applyServiceSpan(getString(R.string.road_assit1), 30, 40, 1)
        applyServiceSpan(getString(R.string.road_assit1), 45, 60, 2)

        // The remaining rows use plain click listeners, each dialing one fixed number or string
        // resource through AppUtils.dialNumber.
        view!!.findViewById<ConstraintLayout>(ViewIds.clWhatsApp).setOnClickListener {
            openWhatsApp()
        }
        view!!.findViewById<AppCompatTextView>(ViewIds.textClaimPhone1).setOnClickListener {
            AppUtils.dialNumber(activity!!, "02255501234")
        }
        view!!.findViewById<AppCompatTextView>(ViewIds.textMotorEmgPhone1).setOnClickListener {
            AppUtils.dialNumber(activity!!, "022-5550 1234")
        }
        view!!.findViewById<AppCompatTextView>(ViewIds.textMotorEmgPhone2).setOnClickListener {
            AppUtils.dialNumber(activity!!, "0120-5550 1234")
        }
        view!!.findViewById<AppCompatTextView>(ViewIds.textClaimPhone2).setOnClickListener {
            AppUtils.dialNumber(activity!!, "012055501234")
        }
        view!!.findViewById<AppCompatTextView>(ViewIds.textTravelPhone).setOnClickListener {
            AppUtils.dialNumber(activity!!, "+8000555012345")
        }
        view!!.findViewById<AppCompatTextView>(ViewIds.textMotorPhone1).setOnClickListener {
            AppUtils.dialNumber(activity!!, getString(R.string.mototPhone))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs here because it relies on view!!, which is non-null only after
        // onCreateView has returned.
        setupViews()
    }


}
