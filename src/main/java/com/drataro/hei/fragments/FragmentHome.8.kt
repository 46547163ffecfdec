package com.drataro.hei.fragments

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiListener
import app.repository.MyPoliciesRepository
import app.core.prefs.AppPreferences
import app.main.home.ItemClickListener
import app.main.home.PolicySelectedListener
import app.adapters2.DashboardTabAdapter
import app.callback.Callback
import app.core.dialog.PolicyListSheet
import app.core.dialog.PrivateCarPolicySheet
import app.media.image.ImageRequestManager
import com.example.appinventiv.myapplication.FitbitHelper
import com.drataro.activity.R
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.activities.ActRenewPolicy
import com.drataro.hei.activities.ActTrackMyClaims
import com.drataro.hei.activities.ActWellness
import com.drataro.hei.models.TabItem
import java.text.SimpleDateFormat

/**
 * Home screen fragment that builds the horizontal quick-access tab row. setupCategories reads
 * baseActivity and mView, which are lateinit, so both must be assigned before it runs or Kotlin
 * throws UninitializedPropertyAccessException.
 */
class FragmentHome :
    Fragment(),
    ApiListener,
    View.OnClickListener,
    Callback {
    private lateinit var baseActivity: BaseActivity
    private lateinit var mView: View
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var imageRequestManager: ImageRequestManager
    /**
     * Holds the tabs in display order. The adapter gets this same list, and the click handler
     * looks tabs up in it by position.
     */
    private var tabItems: ArrayList<TabItem> = ArrayList()

    private var policyType: String? = null
    private var dateFormat: SimpleDateFormat? = null
    private var currentDateTime: String? = null
    private var listener: ApiListener? = null
    private var fitbitHelper: FitbitHelper? = null

    private var offerBanners: ArrayList<OfferBanner.ExtraData>? = null
    private var pendingPolicyType: String? = null
    private var linkStatus: LinkStatusResponse? = null
    private var selectedPolicy: MyPolicies? = null
    private var selectedTabIndex: Int = 0
    private var pageTitle: String? = null
    private var cachedValue: String? = null

    // Fills the quick-access tabs and routes each tab click to its flow.
    fun setupCategories() {
        // Cleared first so that calling setupCategories again rebuilds the row instead of
        // appending a second copy of every tab.
        tabItems.clear()

        tabItems.add(
            TabItem(
                R.drawable.ic_renew_pol_dash,
                baseActivity.getString(R.string.lbl_renew_policy)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_e_kyc,
                baseActivity.getString(R.string.lbl_e_kyc_register)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_claims_dash,
                baseActivity.getString(R.string.lbl_claims)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_know_pol_dash,
                baseActivity.getString(R.string.lbl_know_policy)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_make_change_dash,
                baseActivity.getString(R.string.lbl_make_changes)
            )
        )
        // Pay-as-drive is the only optional tab. When it is hidden, Wellness moves from index 6 to
        // index 5, so a click cannot be mapped to an action by a fixed position.
        if (!baseActivity.isPayAsDriveHidden())
        tabItems.add(
            TabItem(
                R.drawable.ic_pay_as_drive,
                baseActivity.getString(R.string.lbl_pay_as_drive)
            )
        )

        tabItems.add(
            TabItem(
                R.drawable.ic_wellness_dash,
                baseActivity.getString(R.string.lbl_wellness)
            )
        )

        // Horizontal and not reversed, so tabs run left to right in the order they were added
        // above.
        layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<RecyclerView>(ViewIds.rvCategories).layoutManager = layoutManager

        val tabAdapter = DashboardTabAdapter(
            baseActivity.baseContext,
            tabItems,
            object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    // A click is routed by the tab's title, not its index, which keeps routing
                    // correct whether or not the optional tab is present. Titles and branch labels
                    // both come from the same string resources, so they match in any locale. A tab
                    // whose title matches no branch does nothing.
                    val title = tabItems[position].title
                    when (title) {
                        baseActivity.getString(R.string.lbl_teleclinic) -> {
                        }

                        baseActivity.getString(R.string.lbl_e_kyc_register) -> {
                            // ActRenewalUrl receives the page address under "url" and a label
                            // under "key".
                            val intent = Intent(baseActivity, ActRenewalUrl::class.java)
                            intent.putExtra(
                                "url",
                                baseActivity.getString(R.string.lbl_e_kyc_url)
                            )
                            intent.putExtra("key", "e-KYC Procedure")
                            baseActivity.startActivity(intent)
                            // Called right after startActivity so the slide animation applies to
                            // this transition. The same pairing is used for every screen opened
                            // from the row.
                            baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                        }

                        // Renewal and the three policy flows below share one rule: logged-out
                        // users only get the login prompt. For renewal, a logged-in user who is
                        // not retail gets the no-policy message instead of the renewal screen.
                        baseActivity.getString(R.string.lbl_renew_policy) -> {
                            if (baseActivity.isLoggedIn()) {
                                if (baseActivity.isRetailUser()) {
                                    val intent = Intent(baseActivity, ActRenewPolicy::class.java)
                                    baseActivity.startActivity(intent)
                                    baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                } else {
                                    showNoPolicyMessage()
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }

                        }

                        baseActivity.getString(R.string.lbl_claims) -> {
                            if (baseActivity.isLoggedIn()) {
                                if (baseActivity.isRetailUser()) {
                                    val intent =
                                        Intent(baseActivity, ActTrackMyClaims::class.java)
                                    baseActivity.startActivity(intent)
                                    baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                } else {
                                    // Logged-in users who are not retail go to the corporate
                                    // policy details screen instead of claim tracking.
                                    val intent =
                                        Intent(baseActivity, ActPolicyDetailsCorporate::class.java)
                                    baseActivity.startActivity(intent)
                                    baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }
                        }

                        baseActivity.getString(R.string.lbl_know_policy) -> {

                            if (!baseActivity.isLoggedIn()) {
                                baseActivity.showLoginPrompt()
                                // Returns from onItemClick only, because this is a named function
                                // in the anonymous object. No other tab's branch is affected.
                                return
                            }

                            var kypUrl = ""

                            if (baseActivity.isRetailUser()) {
                                // The observer is bound to the activity's lifecycle and stays
                                // registered until the activity is destroyed. Every later emission
                                // of the policy list runs this block again and shows the sheet
                                // again. An empty or null list shows the no-policies message
                                // instead.
                                MyPoliciesRepository(baseActivity).getAll()
                                    .observe(baseActivity) { policyList ->
                                        if (!policyList.isNullOrEmpty()) {
                                            val listener = object : PolicySelectedListener {
                                                override fun onPolicySelected(policyNo: String) {
                                                    // selectPolicy runs before setPageTitle in every
                                                    // flow below; keep the same order when adding a
                                                    // flow.
                                                    selectPolicy(
                                                        policyNo,
                                                        "KYP"
                                                    )

                                                    setPageTitle("KYP")

                                                    kypUrl =
                                                        "https://customersupport.insurer.example/KYP/knowyourpolicy.aspx?Source=IPOMobApp&Policyno=" + policyNo
                                                }

                                                // Only a policy choice is acted on here; a member
                                                // choice does nothing.
                                                override fun onMemberSelected(
                                                    memberID: String,
                                                    healthCardNo: String
                                                ) {
                                                }
                                            }
                                            val bottomSheet =
                                                PolicyListSheet(
                                                    listener,
                                                    "Policy",
                                                    baseActivity.getString(R.string.please_select_policy)
                                                )
                                            bottomSheet.show(
                                                baseActivity.supportFragmentManager,
                                                bottomSheet.tag
                                            )


                                        } else {
                                            baseActivity.showMessage(
                                                baseActivity,
                                                baseActivity.getString(R.string.no_policies_found)
                                            )
                                        }
                                    }
                            } else {
                                // Corporate users pick no policy from a list. The single policy
                                // number stored under MHS_POLICY_NO_CORP is used directly.
                                // TextUtils.isEmpty is true for both null and "", so an unset key
                                // falls through to the message in the else branch.
                                if (!TextUtils.isEmpty(AppPreferences.getString("MHS_POLICY_NO_CORP", ""))) {
                                    kypUrl =
                                        "https://customersupport.insurer.example/KYP/knowyourpolicy.aspx?Source=IPOMobApp&Policyno=" + AppPreferences.getString(
                                            "MHS_POLICY_NO_CORP",
                                            ""
                                        )


                                    // Reached only after the isEmpty check above, so the !! cannot
                                    // throw as long as the stored value does not change between
                                    // the two reads.
                                    selectPolicy(
                                        AppPreferences.getString("MHS_POLICY_NO_CORP", "")!!,
                                        "KYP"
                                    )

                                    setPageTitle("KYP")
                                } else {
                                    baseActivity.showMessage(
                                        baseActivity,
                                        baseActivity.getString(R.string.please_select_policy_cont)
                                    )
                                }

                            }

                        }

                        baseActivity.getString(R.string.lbl_pay_as_drive) -> {
                            if (baseActivity.isLoggedIn()) {

                                if (baseActivity.isRetailUser()) {
                                    // The "%" on both ends is the SQL LIKE wildcard, so any
                                    // category containing "private car" anywhere matches, for
                                    // example "Private Car Package" under a case-insensitive LIKE.
                                    val currentCategory = "%" + "private car" + "%"
                                    MyPoliciesRepository(baseActivity).getPoliciesByCategory(
                                        currentCategory
                                    )
                                        .observe(baseActivity) { response ->

                                            if (!response.isNullOrEmpty()) {

                                                val listener = object : PolicySelectedListener {
                                                    override fun onPolicySelected(policyNo: String) {

                                                        selectPolicy(
                                                            policyNo,
                                                            "Pay_as_you_drive"
                                                        )

                                                        setPageTitle("Pay_as_you_drive")

                                                    }

                                                    override fun onMemberSelected(
                                                        memberID: String,
                                                        healthCardNo: String
                                                    ) {
                                                    }
                                                }

                                                // Pay-as-drive uses PrivateCarPolicySheet, not
                                                // PolicyListSheet. Its list is narrowed to car
                                                // policies by the query above, and an empty result
                                                // shows the no-car-policies message.
                                                val bottomSheet =
                                                    PrivateCarPolicySheet(
                                                        listener,
                                                        "Policy",
                                                        baseActivity.getString(R.string.please_select_policy)
                                                    )
                                                bottomSheet.show(
                                                    baseActivity.supportFragmentManager,
                                                    bottomSheet.tag
                                                )
                                            } else {
                                                baseActivity.showMessage(
                                                    baseActivity,
                                                    baseActivity.getString(R.string.no_car_policies_found)
                                                )
                                            }
                                        }
                                } else {
                                    if (!TextUtils.isEmpty(
                                            AppPreferences.getString(
                                                "MHS_POLICY_NO_CORP",
                                                ""
                                            )
                                        )
                                    ) {
                                        // The corporate path reuses the stored policy number
                                        // without checking the policy category.
                                        selectPolicy(
                                            AppPreferences.getString("MHS_POLICY_NO_CORP", "")!!,
                                            "Pay_as_you_drive"
                                        )

                                        setPageTitle("Pay_as_you_drive")
                                    } else {
                                        baseActivity.showMessage(
                                            baseActivity,
                                            baseActivity.getString(R.string.please_select_policy)
                                        )
                                    }
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }
                        }

                        // The retail path lists every policy, as the know-your-policy flow does,
                        // and titles the page with the endorsement label.
                        baseActivity.getString(R.string.lbl_make_changes) -> {
                            if (baseActivity.isLoggedIn()) {
                                if (baseActivity.isRetailUser()) {
                                    MyPoliciesRepository(baseActivity).getAll()
                                        .observe(baseActivity) { response ->
                                            if (!response.isNullOrEmpty()) {

                                                val listener = object : PolicySelectedListener {
                                                    override fun onPolicySelected(policyNo: String) {

                                                        selectPolicy(
                                                            policyNo,
                                                            baseActivity.getString(R.string.lbl_endorsement)
                                                        )

                                                        setPageTitle(
                                                            baseActivity.getString(
                                                                R.string.lbl_endorsement
                                                            )
                                                        )
                                                    }

                                                    override fun onMemberSelected(
                                                        memberID: String,
                                                        healthCardNo: String
                                                    ) {
                                                    }
                                                }

                                                val bottomSheet =
                                                    PolicyListSheet(
                                                        listener,
                                                        "Policy",
                                                        baseActivity.getString(R.string.please_select_policy)
                                                    )
                                                bottomSheet.show(
                                                    baseActivity.supportFragmentManager,
                                                    bottomSheet.tag
                                                )


                                            } else {
                                                baseActivity.showMessage(
                                                    baseActivity,
                                                    baseActivity.getString(R.string.no_policies_found)
                                                )
                                            }
                                        }
                                } else {

                                    if (!TextUtils.isEmpty(
                                            AppPreferences.getString(
                                                "MHS_POLICY_NO_CORP",
                                                ""
                                            )
                                        )
                                    ) {
                                        selectPolicy(
                                            AppPreferences.getString("MHS_POLICY_NO_CORP", "")!!,
                                            "Endorsement"
                                        )

                                        setPageTitle(baseActivity.getString(R.string.lbl_endorsement))

                                    } else {
                                        baseActivity.showMessage(
                                            baseActivity,
                                            baseActivity.getString(R.string.please_select_policy)
                                        )
                                    }
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }
                        }

                        // Wellness opens for every user with no login or retail check, as e-KYC
                        // does.
                        baseActivity.getString(R.string.lbl_wellness) -> {
                            val intent = Intent(baseActivity, ActWellness::class.java)
                            baseActivity.startActivity(intent)
                            baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                        }
                    }
                }

                // Only position-based clicks are used by this row; this callback does nothing.
                override fun onItemSelected(pos: String) {
                }
            })

        mView.findViewById<RecyclerView>(ViewIds.rvCategories).adapter = tabAdapter
    }

}
