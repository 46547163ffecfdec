/*
 * A bottom sheet for choosing the source of activity data: Google Fit, Fitbit or the phone
 * pedometer. setupViews reads the "CHOOSE" preference to decide which rows get click handlers and
 * which warning shows. It also hides the pedometer row when the sheet was built for StayFit. A tap
 * in onClick records "FROM" and "WearableType" in AppPreferences, dismisses the sheet and starts
 * the matching screen with the same code in the "STAYA" extra. googleFitHelper is fetched in
 * onCreate, so the Google Fit branch relies on onCreate having run.
 */
package app.core.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.core.ViewIds
import app.core.prefs.AppPreferences
import app.core.util.SessionStore

import com.example.appinventiv.myapplication.GoogleFitHelper
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.wearable.FitBitActivity
import com.drataro.hei.wearable.GoogleFitActivity
import com.drataro.hei.wearable.StayFitActivity
import com.drataro.hei.wearable.pedometer.ActivityPedometer

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
class WearableConnectSheet(isStayFit: Boolean = false) : BottomSheetDialogFragment(), View.OnClickListener {
    // Kept in the arguments, which the fragment manager hands back to a sheet that it recreates.
    init {
        arguments = Bundle().apply { putBoolean("isStayFit", isStayFit) }
    }
    /**
     * Read from the arguments on every access; getBoolean yields false when the key is absent.
     */
    private val isStayFit get() = requireArguments().getBoolean("isStayFit")
    private var rootView: View? = null
    private var googleFitHelper: GoogleFitHelper? = null
    private var selectedPolicy: MyPolicies? = null
    private val isFirstLaunch = true

    private fun setupViews(v: View) {

        // In StayFit mode only Google Fit and Fitbit are offered.
        if (isStayFit) {
            v.findViewById<RelativeLayout>(ViewIds.rlPedometer).visibility = View.GONE

        } else {
            v.findViewById<RelativeLayout>(ViewIds.rlPedometer).visibility = View.VISIBLE
        }

        if (SessionStore.getSelectedPolicy(v.context) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(v.context)
        }

        v.findViewById<AppCompatImageView>(ViewIds.ivCloseBottomsheet).setOnClickListener(this)
        // Only the already connected wearable stays selectable
        if (AppPreferences.getString("CHOOSE", "")!!.contains("ANY")) {
            v.findViewById<RelativeLayout>(ViewIds.rlPedometer).setOnClickListener(this)
            v.findViewById<RelativeLayout>(ViewIds.rlGooglefit).setOnClickListener(this)
            v.findViewById<RelativeLayout>(ViewIds.rlFitbit).setOnClickListener(this)
            // With every row selectable there is nothing to warn about.
            v.findViewById<RelativeLayout>(ViewIds.llWarning).visibility = View.GONE

        } else if (AppPreferences.getString("CHOOSE", "")!!.contains("GFIT")) {
            v.findViewById<RelativeLayout>(ViewIds.llWarning).visibility = View.VISIBLE
            v.findViewById<AppCompatTextView>(ViewIds.connectWarning).text = "You can choose only GoogleFit, as you are already connected."
            v.findViewById<RelativeLayout>(ViewIds.rlGooglefit).setOnClickListener(this)

        } else if (AppPreferences.getString("CHOOSE", "")!!.contains("FBIT")) {
            v.findViewById<RelativeLayout>(ViewIds.llWarning).visibility = View.VISIBLE
            v.findViewById<AppCompatTextView>(ViewIds.connectWarning).text = "You can choose only FitBit, as you are already connected."
            v.findViewById<RelativeLayout>(ViewIds.rlFitbit).setOnClickListener(this)

        } else if (AppPreferences.getString("CHOOSE", "")!!.contains("PMETER")) {
            v.findViewById<RelativeLayout>(ViewIds.llWarning).visibility = View.VISIBLE
            v.findViewById<AppCompatTextView>(ViewIds.connectWarning).text = "You can choose only Pedometer, as you are already connected."
            v.findViewById<RelativeLayout>(ViewIds.rlPedometer).setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCloseBottomsheet -> {
                dismiss()
            }


            R.id.rlGooglefit -> {
                AppPreferences.put("FROM", "OTHER")
                // The Google Fit helper is signed out before the sheet closes and the next screen
                // starts.
                googleFitHelper!!.doSignout()
                dismiss()
                // With isStayFit, Google Fit and Fitbit both open StayFitActivity and are told
                // apart only by the "STAYA" extra; otherwise each opens its own screen.
                val intent = if (isStayFit) {
                    Intent(activity!!, StayFitActivity::class.java)
                } else Intent(activity!!, GoogleFitActivity::class.java)
                AppPreferences.put("WearableType", "GFIT")
                intent.putExtra("STAYA", "GFIT")
                startActivity(intent)
                activity!!.overridePendingTransition(
                    R.anim.enter_right, R.anim.exit_left
                )
            }

            R.id.rlFitbit -> {
                dismiss()
                AppPreferences.put("FROM", "OTHER")
                AppPreferences.put("WearableType", "FBIT")
                val intent = if (isStayFit) {
                    Intent(activity!!, StayFitActivity::class.java)
                } else Intent(activity!!, FitBitActivity::class.java)
                intent.putExtra("STAYA", "FBIT")
                startActivity(intent)
                activity!!.overridePendingTransition(
                    R.anim.enter_right, R.anim.exit_left
                )
            }

            // This branch has no StayFit variant, in line with the pedometer row being hidden in
            // that mode.
            R.id.rlPedometer -> {
                AppPreferences.put("FROM", "OTHER")
                dismiss()
                AppPreferences.put("WearableType", "PMETER")
                // Takes its context from rootView, whereas the other branches use the host
                // activity.
                val intent = Intent(rootView!!.context, ActivityPedometer::class.java)
                intent.putExtra("STAYA", "PMETER")
                startActivity(intent)
                // The slide animation is applied on the host activity right after the new screen
                // is started.
                activity!!.overridePendingTransition(
                    R.anim.enter_right, R.anim.exit_left
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        googleFitHelper = GoogleFitHelper.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.bottom_sheet_connect_wearable, container, false)
        setupViews(rootView!!)
        return rootView
    }
}
