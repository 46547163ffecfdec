package com.drataro.hei.fragments

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.Callback
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.prefs.SharedPreferencesManagerImpl
import app.core.util.AppUtils
import app.core.util.OnDialogClickListener
import com.example.appinventiv.myapplication.FitbitHelper
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drataro.activity.R
import com.drataro.activity.activities.ActLogin
import com.drataro.activity.model.MyPoliciesDashBoard
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkedStatusRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.models.TabItem
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.gson.Gson
import java.text.SimpleDateFormat

class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {

    var isConnectingWearable = false
    var isDelinked = false
    var hasHealthPolicy = false
    private var hasLoaded = false

    private var wearableType: String = ""

    lateinit var cachedValue: String

    private lateinit var stepsText: String
    private lateinit var caloriesText: String
    private lateinit var heightInches: String

    lateinit var baseActivity: BaseActivity
    private lateinit var mView: View

    lateinit var policies: ArrayList<MyPolicies>
    lateinit var dashboardPolicies: ArrayList<MyPoliciesDashBoard>
    lateinit var offerBanners: ArrayList<OfferBanner.ExtraData>

    private lateinit var selectedPolicy: MyPolicies
    lateinit var selectedUser: Policyholderdetail

    lateinit var tabItems: ArrayList<TabItem>

    private var selectedTabIndex = 0
    private lateinit var mQucickAccessManager: LinearLayoutManager

    lateinit var dateFormat: SimpleDateFormat

    private lateinit var googleFitHelper: GoogleFitHelper
    private lateinit var fitbitHelper: FitbitHelper
    private lateinit var fitbitUserId: String

    private lateinit var linkStatus: LinkStatusResponse
    lateinit var sequencer: TapTargetSequence

    private val logTag = ""
    lateinit var restClientManager: ApiClient
    lateinit var listener: ApiListener
    private lateinit var isLinkedWithOtherDevice: String

    /**
     * The positive choice opens ActLogin with LINK_CORPPOLICY set to true and a slide transition.
     * The negative choice only dismisses the dialog.
     */
    fun showLinkCorporatePolicyDialog() {
        AlertDialogManager(lifecycle).showAlertDialog(baseActivity, object : OnDialogClickListener {
            override fun onNegativeClick(dialog: DialogInterface) {
                dialog.dismiss()
            }

            override fun onPositiveClick(dialog: DialogInterface) {
                dialog.dismiss()
                val intent = Intent(baseActivity, ActLogin::class.java)
                intent.putExtra("LINK_CORPPOLICY", true)
                baseActivity.startActivity(intent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }, " ", baseActivity.getString(R.string.error_retail), true)
    }

    /**
     * Updates link status, then routes by isDelinked, hasLoaded, the stored WearableType and
     * isConnectingWearable. Requires selectedUser and mView to be initialized, since lateinit
     * access throws otherwise.
     */
    fun refreshWearableStatus() {
        updateLinkStatus()

        // isDelinked takes priority over every other state. Only this path stores ISDELINKVISIBLE
        // as true, and every other path stores it as false.
        when {
            isDelinked -> {
                displayWearableLink(selectedUser.id.toString(), selectedUser.healthCardNo)
                SharedPreferencesManagerImpl.set("ISDELINKVISIBLE", true)
            }
            else -> {
                SharedPreferencesManagerImpl.set("ISDELINKVISIBLE", false)
                when {
                    hasLoaded -> when {
                        // A non-blank stored WearableType counts as a choice already made. After
                        // connecting or launching, CHOOSE is reset to ANY.
                        !TextUtils.isEmpty(SharedPreferencesManagerImpl.getString("WearableType", "")!!.trim()) -> {
                            when {
                                isConnectingWearable -> launchWearableApp()
                                else -> connectWearable()
                            }
                            SharedPreferencesManagerImpl.set("CHOOSE", "ANY")
                        }
                        else -> {
                            // With no stored type, CHOOSE takes this fragment's wearableType, or
                            // ANY when that is empty, before the disclaimer opens.
                            if (!TextUtils.isEmpty(wearableType)) {
                                SharedPreferencesManagerImpl.set("CHOOSE", wearableType)
                            } else {
                                SharedPreferencesManagerImpl.set("CHOOSE", "ANY")
                            }
                            openWearableDisclaimer()
                        }
                    }

                    else -> when {
                        // On first load while connecting, the connect layout is shown, the flag is
                        // cleared and the method returns early. This is the only path that skips
                        // the shimmer call at the end.
                        isConnectingWearable -> {
                            mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.GONE
                            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.VISIBLE
                            isConnectingWearable = false
                            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).isClickable = true
                            return
                        }
                        else -> {
                            SharedPreferencesManagerImpl.set("CHOOSE", "ANY")
                            openWearableDisclaimer()
                        }
                    }
                }
            }
        }
        // This runs on every path except the early return in the first-load branch.
        mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_wearable_stats).a()
    }

    private fun startShowcaseSequence() {
        val navLocator = baseActivity.findViewById<BottomNavigationView>(ViewIds.nav_view)
        val navigationLocator: View = navLocator.findViewById<View>(R.id.navigation_locate_us)

        // findViewByPosition gives null when item 0 is not laid out. The safe cast also gives null
        // for a view that is not a CardView, so cardOne may be null.
        val cardOne: CardView? = mQucickAccessManager.findViewByPosition(0) as? CardView
        val profileicon: View? = mView.findViewById(ViewIds.layout_profile)

        val offers: ImageView? = baseActivity.findViewById(ViewIds.ivToolOffer)
        val linkWearable = mView.findViewById<View>(ViewIds.idOflayout_connect_wearable)

        val locate = TapTarget
            .l(
                navigationLocator, baseActivity.getString(R.string.tap_locator),
                baseActivity.getString(R.string.locat_inst)
            )
            .s(true).k(true).h(R.color.alphaGrey).o(R.color.alphaRed)
            .q(android.R.color.white).e(R.color.white).d(0.95f).v(true).b(true).m(1)

        val user = TapTarget
            .l(
                profileicon, baseActivity.getString(R.string.tap_userprof),
                baseActivity.getString(R.string.prof_inst)
            )
            .s(true).k(true).h(R.color.alphaGrey).o(R.color.alphaRed)
            .q(android.R.color.white).v(true).e(R.color.white).d(0.95f).b(true).m(2)

        val insuredcard = TapTarget
            .l(
                cardOne, baseActivity.getString(R.string.tap_access),
                baseActivity.getString(R.string.access_inst)
            )
            .s(true).k(true).h(R.color.alphaGrey).o(R.color.alphaRed)
            .q(android.R.color.white).e(R.color.white).d(0.95f).v(true).b(true).m(3)

        val coupons = TapTarget
            .l(offers, baseActivity.getString(R.string.tap_offers), baseActivity.getString(R.string.offers_inst))
            .s(true).k(true).h(R.color.alphaGrey).o(R.color.alphaRed)
            .q(android.R.color.white).e(R.color.white).d(0.95f).v(true).b(true).m(4)

        val wearable = TapTarget
            .l(
                linkWearable, baseActivity.getString(R.string.tap_wearable),
                baseActivity.getString(R.string.wearable_inst)
            )
            .s(true).k(true).h(R.color.alphaGrey).o(R.color.alphaRed).e(R.color.white).d(0.95f)
            .q(R.color.white).v(true).b(true).m(5)
        sequencer = TapTargetSequence(baseActivity)
            .f(locate, user, insuredcard, coupons, wearable).c(object : TapTargetSequence.TapTarget {
                override fun a(lastTarget: TapTarget) {
                    SharedPreferencesManagerImpl.set("showcaseDone", "YES")
                }

                override fun b() {
                    // Login state decides whether showHiglighterAfterLogin runs before the flag is
                    // stored.
                    if (baseActivity.isUserLoggedIn) showHiglighterAfterLogin()
                    SharedPreferencesManagerImpl.set("showcaseDone", "YES")
                }

                override fun c(lastTarget: TapTarget, targetClicked: Boolean) {}
            })

        // The sequence runs only while "showcaseDone" is not "YES". Both callbacks above store
        // "YES", so once either has run, later calls skip it.
        when (SharedPreferencesManagerImpl.getString("showcaseDone", "")) {
            "YES" -> {
            }
            else -> sequencer.b(true).a(true).e()
        }
    }

    /**
     * The request is built from the selected user's id and health card number. RequestType
     * MHS_GET_LINKED_STATUS tags this call.
     */
    private fun requestLinkedStatus() {
        val request: LinkedStatusRequest = RequestUtils.setLinkedStatus(
            baseActivity,
            selectedUser.id.toString(),
            selectedUser.healthCardNo
        )
        // cachedValue holds the log text written just before the call is sent.
        cachedValue = "Factory/LinkedStatus :Calling"
        AppUtils.logMessageWithMember(context, cachedValue)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GET_LINKED_STATUS,
            "https://mobility.insurer.example/WellNessHEI/api/Factory/LinkedStatus", Gson().r(request)
        )
    }

    /**
     * Shows the wearable stats section in place of the connect section
     * and starts reading data from the selected wearable.
     */
    private fun connectWearable() {
        // The stats section is made visible and the connect section hidden before any wearable
        // data is requested.
        mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.VISIBLE
        mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).isClickable = true
        mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.GONE
        when {
            // Only FBIT, GFIT and PMETER are acted on. Any other wearableType, including empty,
            // leaves just the layout switch above.
            wearableType.equals("FBIT") -> {
                fitbitHelper = FitbitHelper.getInstance()
                // The !! throws if the stored UserId lookup returns null despite the "" default.
                fitbitUserId = SharedPreferencesManagerImpl.getString("UserId", "")!!
                requestFitbitSteps()
            }
            wearableType.equals("GFIT") -> {
                googleFitHelper = GoogleFitHelper.getInstance()
                googleFitHelper.authorize(baseActivity)
                // FROM is stored as GFIT once authorization has been started.
                SharedPreferencesManagerImpl.set("FROM", "GFIT")
            }
            wearableType.equals("PMETER") -> loadTodaySteps()
        }
    }

    /**
     * The same view id is read and written, so the effect is trimming leading and trailing
     * whitespace from the shown username.
     */
    private fun displayUsername() {
        mView.findViewById<TextView>(ViewIds.txtUsername).setText(
            mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text.toString().trim()
        )
    }

}
