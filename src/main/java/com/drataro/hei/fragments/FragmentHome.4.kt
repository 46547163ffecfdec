package com.drataro.hei.fragments

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.request.ApiListener
import app.api.request.RequestType
import app.callback.Callback
import app.core.PolicySelectionListener
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.InsuredSelectionSheet
import app.core.dialog.WearableConnectSheet
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.SessionStore
import app.onboarding.SyncPrefs
import app.util.DateUtils
import com.drataro.activity.R
import com.drataro.activity.model.MyPoliciesDashBoard
import com.drataro.activity.model.PolicyDetailsKeyValue
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.models.TabItem
import com.drataro.hei.wearable.FitBitActivity
import com.drataro.hei.wearable.GoogleFitActivity
import com.drataro.hei.wearable.StayFitActivity
import com.drataro.hei.wearable.WearableInfographicActivity
import com.drataro.hei.wearable.pedometer.ActivityPedometer
import org.json.JSONException
import org.json.JSONObject

class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {

    private lateinit var baseActivity: BaseActivity
    private lateinit var mView: View
    private var hasLoaded = false
    private val logTag = FragmentHome::class.java.simpleName
    private var apiListener: ApiListener? = null
    private var imageRequestManager: e.e.a.c_2? = null
    private var isDelinked = false
    var hasHealthPolicy = false
    private var policies: ArrayList<MyPolicies>? = null
    private var dashboardPolicies: ArrayList<MyPoliciesDashBoard>? = null
    private var endDate: String = ""
    private var policyType: String = ""
    private var isLinkedWithOtherDevice: String = ""
    private var wearableType: String = ""

    fun openWearableDisclaimer() {
        // The disclaimer screen opens unless the "YES" preference holds "NO" in any case; only
        // then does the connect sheet open directly.
        if (AppPreferences.getString("YES", "") == null ||
            !AppPreferences.getString("YES", "").equals("NO", ignoreCase = true)){

            val intent = Intent(baseActivity, WearableInfographicActivity::class.java)
            intent.putExtra("FROM", "DISCLAIMER")
            // Started on the activity, so request code 268 comes back to the activity's
            // onActivityResult, not to this fragment.
            baseActivity.startActivityForResult(intent, 268)
            baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        } else {
            val isApollo = AppPreferences.getBoolean("isApollo", false)
            val wearableSheet = WearableConnectSheet(isApollo)
            wearableSheet.show(baseActivity.supportFragmentManager, wearableSheet.tag)
        }
    }

    fun showPolicyPicker(launchAfterPick: Boolean) {
        // A null or empty policy list stops here with a message, before any sheet is built.
        if (policies.isNullOrEmpty()) {
            baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_healthpolicy))
            return
        }
        val sheet =
            InsuredSelectionSheet(
                object : PolicySelectionListener {
                    override fun onMemberSelected(memberID: String, healthCardNo: String) {
                        // The stored user and policy are copied into this fragment only for a
                        // "health" policy type; the refreshes below run either way.
                        if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", "").equals("health", ignoreCase = true)
                        ) {
                            setSelectedUser(SessionStore.getSelectedUser(baseActivity))
                            setSelectedPolicy(SessionStore.getSelectedPolicy(baseActivity))
                        }
                        refreshHomeState()
                        refreshPolicyViews()
                        // With launchAfterPick, the connect button is clicked again so the
                        // interrupted connect flow carries on with the chosen member.
                        if (launchAfterPick) mView.findViewById<AppCompatButton>(ViewIds.btnConnect).performClick()
                    }

                    override fun onPolicySelected(policyNo: String) {}
                },
                "Policy",
                getWearableVisibility(),
                AppPreferences.getBoolean("ISDELINKVISIBLE", false),
            )
        // Even with policies loaded, the policy sheet opens only when hasHealthPolicy is set;
        // otherwise the same message as for an empty list is shown.
        if(hasHealthPolicy) {
            sheet.show(baseActivity.supportFragmentManager, sheet.tag)
        }else{
            baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_healthpolicy))
        }
    }

    fun showUserPicker(launchAfterPick: Boolean) {
        if (policies.isNullOrEmpty()) {
            baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_healthpolicy))
            return
        }
        val sheet =
            InsuredSelectionSheet(
                object : PolicySelectionListener {
                    override fun onMemberSelected(memberID: String, healthCardNo: String) {
                        if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", " ").equals("health", ignoreCase = true)) {
                            setSelectedUser(SessionStore.getSelectedUser(baseActivity))
                            // toInt throws NumberFormatException if the id is not an integer
                            // string.
                            setSelectedMemberId(selectedUser.id.toInt())
                        }

                        refreshHomeState()
                        refreshPolicyViews()

                        if (launchAfterPick) mView.findViewById<AppCompatButton>(ViewIds.btnConnect).performClick()
                    }

                    override fun onPolicySelected(policyNo: String) {}
                },
                "User",
                getWearableVisibility(),
                AppPreferences.getBoolean("ISDELINKVISIBLE", false),
            )

        sheet.show(baseActivity.supportFragmentManager, sheet.tag)
    }

    fun launchWearableApp() {
        // Written before the branch, so it is stored even when wearableType matches no case.
        AppPreferences.put("FROM", "OTHER")
        // An empty or unknown wearableType starts nothing, but the layout below is still made
        // clickable.
        when (wearableType) {
            "PMETER" -> {
                val `in` = Intent(baseActivity, ActivityPedometer::class.java)
                baseActivity.startActivity(`in`)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            "FBIT" -> {
                // In this mode both wearable kinds open StayFitActivity, and the "STAYA" extra
                // tells it which one.
                val intent = if(AppPreferences.getBoolean("isApollo", false))
                    Intent(baseActivity, StayFitActivity::class.java)
                else Intent(baseActivity, FitBitActivity::class.java)
                intent.putExtra("STAYA", "FBIT")
                baseActivity.startActivity(intent)
            }
            "GFIT" -> {
                val intent = if(AppPreferences.getBoolean("isApollo", false))
                    Intent(baseActivity, StayFitActivity::class.java)
                else Intent(baseActivity, GoogleFitActivity::class.java)
                intent.putExtra("STAYA", "GFIT")
                baseActivity.startActivity(intent)
            }
        }
        mView.findViewById<View>(ViewIds.idOflayout_home_wearable).isClickable = true
    }

    fun parseCorpDetails(response: String?) {
        // A missing required key ends parsing here, but preferences already written above stay
        // written.
        try {
            var jObj = JSONObject(response)
            jObj = jObj.getJSONObject("ExtraData")
            AppPreferences.put("sessionID", jObj.getString("sessionId"))
            var policyDetailObj = jObj.getJSONObject("PersonalDetails")
            AppPreferences.put("CRP_FIRST_NAME", policyDetailObj.getString("First_Name"))
            AppPreferences.put("CRP_LAST_NAME", policyDetailObj.getString("Last_Name"))
            AppPreferences.put("crp_mobile", policyDetailObj.getString("Mobile_No"))
            AppPreferences.put("CRP_EMAIL_ID", policyDetailObj.getString("Email"))
            // getString turns a JSON null into the text "null", so that text and empty strings are
            // left out of the list.
            val keys: Iterator<*> = policyDetailObj.keys()
            var key: String
            val policyDetailsKeyValues = ArrayList<PolicyDetailsKeyValue>()
            while (keys.hasNext()) {
                key = keys.next() as String
                // Caught per key so one unreadable value does not stop the remaining keys.
                try {
                    val value = policyDetailObj.getString(key)
                    if (!value.equals("null", ignoreCase = true) && value.isNotEmpty()) {
                        val obj = PolicyDetailsKeyValue(key, value)
                        policyDetailsKeyValues.add(obj)
                    }
                } catch (e: JSONException) {
                    AppLogger.info(logTag, e.message)
                }
            }
            policyDetailObj = jObj.getJSONObject("PolicyDetails")
            val corpPolicyNumber = policyDetailObj.getString("POLICYNO")
            AppPreferences.put("MHS_POLICY_NO_CORP", corpPolicyNumber)
            val corpStartDate = policyDetailObj.getString("POLICYSTARTDATE")
            val corpEndDate = policyDetailObj.getString("POLICYENDDATE")
            val corpProductName = policyDetailObj.getString("GROUPNAME")
            // The health card number is optional; its absence is caught here and the policy is
            // still saved.
            try {
                val corpPolicyHealthCardId = policyDetailObj.getString("EMP_HEALTHCARDNO")
                if (!TextUtils.isEmpty(corpPolicyHealthCardId)) {
                    AppPreferences.put("crpHealthCardId", corpPolicyHealthCardId)
                    AppLogger.error("crpPolicyHealthCardId", corpPolicyHealthCardId)
                }
            } catch (e: Exception) {
                AppLogger.error("E:", e.message)
            }

            val policy = MyPolicies()
            policy.policyNo = corpPolicyNumber
            policy.startDate = corpStartDate
            policy.endDate = corpEndDate
            policy.productName = corpProductName
            // A corporate policy is always recorded as type "health", which the member pickers
            // check before copying the selection.
            AppPreferences.put("MHS_SELECTEDPOLICYTYPE", "health")
            SessionStore.saveSelectedPolicy(baseActivity, policy)

            updateUserDetails()
            setupDashboard()
        } catch (e: JSONException) {
            AppLogger.info(logTag, e.message)
        }
    }

    override fun onError(requestType: RequestType, msg: String) {
        baseActivity.showMessage(baseActivity, msg)
    }

    private lateinit var linkStatus: LinkStatusResponse

    fun updateLinkStatus() {
        // Does nothing until a link status has been assigned.
        if (::linkStatus.isInitialized) {
            if (linkStatus.lastSyncDate != null && linkStatus.lastSyncDate.isNotEmpty()) {
                val reformatted = DateUtils.convertDateTime("dd-MM-yyyy", "yyyy-MM-dd", linkStatus.lastSyncDate)
                // An unparsable date becomes an empty string rather than the raw server text.
                val syncDate = if (!TextUtils.isEmpty(reformatted)) {
                    reformatted
                } else {
                    ""
                }
                SyncPrefs.setLastSyncDateWearableOriginal(syncDate)

                // The next allowed sync is one day after the last one
                val allowedSyncDate = if (!TextUtils.isEmpty(reformatted)) {
                    DateUtils.addDay(reformatted, 1)
                } else {
                    ""
                }
                SyncPrefs.setLastSyncDateWearable(allowedSyncDate)

            } else {
                // With no last sync date only the next allowed date is cleared; the original date
                // keeps its previous value.
                SyncPrefs.setLastSyncDateWearable("")
            }

            // Null fields leave the values from an earlier call in place.
            if (linkStatus.wearableDeviceName != null) {
                policyType = linkStatus.wearableDeviceName
            }

            if (linkStatus.isLinkWithOtherDevice != null) {
                isLinkedWithOtherDevice = linkStatus.isLinkWithOtherDevice
            }

            hasLoaded = linkStatus.isLinked

            // The !! throws if the preference read returns null.
            endDate = AppPreferences.getString("WearableType", "")!!
            // A stored wearable type wins; only when it is empty do endDate and wearableType fall
            // back to the device name from the server.
            if (TextUtils.isEmpty(endDate)) {
                endDate = policyType
                wearableType = endDate
            }

            // Only "true", in any case, switches the button to delink; any other value, including
            // empty, shows connect.
            if (isLinkedWithOtherDevice.equals("true", ignoreCase = true)) {
                isDelinked = true
                mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text = baseActivity.getString(R.string.delink)
            } else {
                mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text = baseActivity.getString(R.string.str_connect_small)
                isDelinked = false
            }

        }
    }

    private var cachedValue: String? = null
    private var strCurrentDate: String? = null
    private var selectedPolicy: MyPolicies? = null
    private var layoutManager: LinearLayoutManager? = null
    private var offerBanners: ArrayList<OfferBanner.ExtraData>? = null
    private var tabItems: ArrayList<TabItem>? = null
    private var headerText: String? = null
}
