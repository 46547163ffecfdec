/*
 * Runs the wellness screen. It shows a grid of service tiles and a horizontal strip of health
 * offer banners, and it routes each tap either to another screen or through login, policy-type and
 * insured-member checks. Network replies arrive through the ApiListener callbacks, where onSuccess
 * branches on RequestType to fill the offers strip, continue the wearable disclaimer flow, or
 * store a non-health user and open appointment booking. Selection state lives both in SessionStore
 * and in the selectedUser, selectedPolicy, selectedUserId and userSelected fields. After initViews
 * loads those fields, only the insured selection sheet callbacks change them. onCreate must run
 * initViews so the API client exists before any request is sent.
 */
package com.drataro.hei.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.DisclaimerAccetResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.InsuredListMainResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.activities.calculator.ActCalculators
import com.drataro.hei.models.TabItem
import com.drataro.hei.wearable.WearableInfographicActivity
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.MyPoliciesRepository
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import app.listeners.ItemClickListener
import app.listeners.PolicySelectedListener
import app.adapters2.OfferBannerAdapter
import app.adapters2.TabAdapter
import app.core.dialog.InsuredSelectionSheet
import app.core.dialog.WearableConnectSheet
import app.shared.ui.widget.SpaceItemDecoration
import java.util.Locale

class ActWellness : BaseActivity(), ApiListener {
    /**
     * This is lateinit, so reading it before assignment throws. Each read is therefore either
     * guarded by userSelected or placed right after an assignment. userSelected is set true only
     * in blocks that have already assigned this field.
     */
    private lateinit var selectedUser: Policyholderdetail
    /**
     * Built in initViews with this activity as its listener, so replies to the requests made here
     * come back through the callbacks below.
     */
    private lateinit var restClientManager: ApiClient
    /**
     * Loaded from SessionStore. It decides what showInsuredUserDialog does: when it is null, that
     * dialog's negative action shows the no-health-policy message instead of opening the member
     * sheet.
     */
    private var selectedPolicy: MyPolicies? = null
    /**
     * Filled once by setupCategories. The adapter positions passed to onItemClicked index into
     * this list, so its order must match what the grid shows.
     */
    private var tabItems = ArrayList<TabItem>()
    /**
     * Holds the full banner list from either the cached response or the fetched one. setupOffers
     * filters it down to Health banners for display and does not change it.
     */
    private var offerBanners = ArrayList<OfferBanner.ExtraData>()
    private var requestCallback: ApiListener? = null
    /**
     * Integer form of the selected user's id. It is reassigned each time selectedUser is, so the
     * two stay in step.
     */
    private var selectedUserId = 0
    /**
     * Becomes true once a selected user is loaded. The tiles use it to choose between opening
     * their screen and asking the user to pick a member.
     */
    private var userSelected = false
    // region Callback Implementation

    override fun onRequestStart(requestType: RequestType) {
        // Shown at the start of every request this activity makes. Each of the three result
        // callbacks below hides it before doing anything else.
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        // Failure and error are handled the same way: the loader is dismissed and the message text
        // is shown exactly as received.
        LoadingDialogUtil.hide()
        showMessage(this@ActWellness, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this@ActWellness, msg)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        // Replies are routed by the RequestType given to the request call. A new request type
        // therefore needs a branch here, or the empty else branch drops its reply without any
        // feedback.
        LoadingDialogUtil.hide()
        when (requestType) {
            RequestType.GET_OFFERS_BANNERS -> {
                val res = Gson().fromJson(
                    jsonResponse,
                    OfferBanner::class.java
                ) as OfferBanner
                // With null or empty extra data, nothing is cached and setupOffers is not called,
                // so the offers section stays hidden as initViews left it.
                if (res.getExtraData() != null && res.getExtraData().isNotEmpty()) {
                    offerBanners =
                        res.getExtraData() as ArrayList<OfferBanner.ExtraData>
                    // Caching the whole response lets the next initViews build the strip from
                    // SessionStore and skip the banner request.
                    SessionStore.saveOffers(this@ActWellness, res)
                    setupOffers()
                }
            }

            // Reply to the wearable disclaimer acceptance. It decides whether the connect sheet
            // opens now or only after the infographic screen.
            RequestType.MHS_WEARABLE_DISCLAIMER_ACCEPT -> {
                val disclaimerAccetResponse = Gson().fromJson(
                    jsonResponse,
                    DisclaimerAccetResponse::class.java
                ) as DisclaimerAccetResponse
                // Any status code other than 200 ends the flow here, with no message and no
                // navigation.
                if (disclaimerAccetResponse.getStatus().getCode() == 200) {
                    // The preference stored under the key YES picks the path. When it equals NO in
                    // any letter case, the connect sheet opens at once. Any other value, including
                    // the empty default, opens the infographic screen first.
                    if (AppPreferences.getString("YES", "") != null && AppPreferences.getString(
                            "YES",
                            ""
                        ).equals("NO", ignoreCase = true)
                    ) {
                        val wearableConnectSheet = WearableConnectSheet(
                            AppPreferences.getBoolean("isApollo", false)
                        )
                        wearableConnectSheet.show(
                            supportFragmentManager,
                            wearableConnectSheet.tag
                        )
                    } else {
                        val intent = Intent(
                            this@ActWellness,
                            WearableInfographicActivity::class.java
                        )
                        intent.putExtra("FROM", "DISCLAIMER")
                        // Request code 268 is matched in onActivityResult, which then shows the
                        // same connect sheet. Both branches therefore end at that sheet, this one
                        // after the infographic screen returns.
                        startActivityForResult(
                            intent,
                            268
                        )
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                }
            }

            // Reply to the non-health user lookup, which only the Book Appointment tile triggers.
            RequestType.MHS_GETNONHEALTHUSER -> {
                val nonHealthUserResponse =
                    Gson().fromJson(
                        jsonResponse,
                        InsuredListMainResponse::class.java
                    ) as InsuredListMainResponse
                // On a non-200 status, or with no policy or holder, nothing is stored and no
                // screen opens.
                if (nonHealthUserResponse.getStatus().getCode() == 200 &&
                    !nonHealthUserResponse.getUserInfo().getPolicydetail().isNullOrEmpty() &&
                    !nonHealthUserResponse.getUserInfo().getPolicydetail().get(0)
                        .getPolicyholderdetail().isNullOrEmpty()
                ) {
                    // A policy with an empty policy number is saved as the selected policy for
                    // this non-health path, replacing whatever SessionStore held before.
                    val policy = MyPolicies()
                    policy.setPolicyNo("")
                    SessionStore.saveSelectedPolicy(this@ActWellness, policy)
                    // Takes the first holder of the first policy detail. Both lists were checked
                    // above to be non-empty.
                    SessionStore.saveSelectedUser(
                        this@ActWellness,
                        nonHealthUserResponse.getUserInfo()
                            .getPolicydetail().get(0)
                            .getPolicyholderdetail().get(0)
                    )
                    // The user id, name and member id from the same reply go into AppPreferences
                    // under MHS_ keys, next to the SessionStore entries saved above.
                    AppPreferences.put(
                        "MHS_USERID",
                        nonHealthUserResponse.getUserInfo().getUserId()
                    )
                    AppPreferences.put(
                        "MHS_USERNAME",
                        nonHealthUserResponse.getUserInfo().getUserName()
                    )
                    AppPreferences.put(
                        "MHS_MEMBERID",
                        nonHealthUserResponse.getUserInfo().getNphmemberid()
                    )
                    // Booking opens directly from here. This activity's selectedUser,
                    // selectedPolicy and userSelected fields are left as they were, so only
                    // SessionStore and AppPreferences hold the new user.
                    startActivity(Intent(this@ActWellness, ActBookAppointmentFetchCategory::class.java))
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                }
            }

            else -> {
            }
        }
    }

    // endregion
    // region API Methods

    private fun fetchNonHealthUsers() {
        // Builds the shared request body and posts it as JSON. The reply is handled in the
        // MHS_GETNONHEALTHUSER branch of onSuccess.
        val request = RequestUtils.makeCommonRequest(this)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GETNONHEALTHUSER,
            "https://mobility.insurer.example/WellNess/api/login/GetNonHealthPolicyUsers",
            Gson().toJson(request)
        )
    }

    private fun fetchOfferBanners() {
        // Authenticated call with an empty body. The response is handled under GET_OFFERS_BANNERS
        // in onSuccess.
        restClientManager.requestAuthenticated(
            RequestType.GET_OFFERS_BANNERS,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/BannerApp", ""
        )
    }
    // endregion
    // region Setup

    private fun setupCategories() {
        // The titles double as dispatch keys in onItemClicked. Insertion order sets grid position:
        // with 3 columns, these 9 tiles fill 3 rows.
        tabItems.add(TabItem(R.drawable.icon_healthcard, "Health Card"))
        tabItems.add(TabItem(R.drawable.book_an_appointment, "Book\nAppointment"))
        tabItems.add(TabItem(R.mipmap.opd_cashless, "OPD\nCashless"))
        tabItems.add(TabItem(R.mipmap.opd_reimb, "OPD\nReimbursement"))
        tabItems.add(TabItem(R.drawable.online_counselling, "Online\nCounselling"))
        tabItems.add(TabItem(R.drawable.healthhelp, "Health Help"))
        tabItems.add(TabItem(R.drawable.diet_plan, "Diet Plan"))
        tabItems.add(TabItem(R.drawable.physical_activity, "Physical\nActivity"))
        tabItems.add(TabItem(R.drawable.health_calculator, "Health\nCalculators"))
        // Adds spacing and a three-column grid. The adapter reports tap positions, which are
        // resolved against tabItems in onItemClicked.
        findViewById<RecyclerView>(ViewIds.rvCategoriesWellness).apply {
            addItemDecoration(SpaceItemDecoration(this@ActWellness, SpaceItemDecoration.spacing()))
            layoutManager = GridLayoutManager(this@ActWellness, 3)
            adapter =
                TabAdapter(baseContext, tabItems, object : ItemClickListener {
                    override fun onItemSelected(value: String) = TODO("Not yet implemented")
                    override fun onItemClicked(pos: Int) {
                        // Branches on the tile title, so the titles, including their embedded line
                        // breaks, must match the list above exactly. A title changed in one place
                        // only makes its tap do nothing.
                        when (tabItems[pos].title) {
                            "Diet Plan" -> {
                                // Diet Plan has no login check. It asks for a member only when
                                // several users exist and none is chosen. Otherwise it opens
                                // directly, even when no user is selected.
                                if (hasMultipleUsers() && !userSelected) {
                                    showInsuredUserDialog()
                                } else {
                                    val intent =
                                        Intent(
                                            this@ActWellness,
                                            ActDietPlanActivity::class.java
                                        )
                                    startActivity(intent)
                                    overridePendingTransition(
                                        R.anim.enter_right,
                                        R.anim.exit_left
                                    )
                                }
                            }

                            "Health\nCalculators" -> {
                                // Calculators and Physical Activity open without any login, policy
                                // or member check.
                                val intent =
                                    Intent(this@ActWellness, ActCalculators::class.java)
                                startActivity(intent)
                                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                            }

                            "Physical\nActivity" -> {

                                val intent =
                                    Intent(
                                        this@ActWellness,
                                        ActPhysicalActivity::class.java
                                    )
                                startActivity(intent)
                                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                            }

                            "Offers" -> {
                                val intent =
                                    Intent(this@ActWellness, ActOffersCategories::class.java)
                                startActivity(intent)
                                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                            }

                            "OPD\nReimbursement" -> {
                                // Shared gate for OPD Reimbursement, Health Card, OPD Cashless and
                                // Health Help. A logged-out user gets the login prompt. With a
                                // stored policy type of health, an already chosen user opens the
                                // screen; several users bring up the member dialog; a single
                                // unchosen user gets no response. Any other policy type shows the
                                // member dialog when several users exist, and the health policy
                                // dialog otherwise.
                                if (isLoggedIn()) {
                                    if (AppPreferences.getString(
                                            "MHS_SELECTEDPOLICYTYPE",
                                            ""
                                        ).equals("health", ignoreCase = true))
                                    {
                                        if (userSelected) {
                                            // The OPD screens also need the chosen member's
                                            // isOPDEnable flag; without it only the
                                            // opd_not_enabled message appears. Reading
                                            // selectedUser here is valid because userSelected was
                                            // checked just above.
                                            if (selectedUser.isOPDEnable) {
                                                val intent =
                                                    Intent(
                                                        this@ActWellness,
                                                        ActOPDReimbursement::class.java
                                                    )
                                                startActivity(intent)
                                                overridePendingTransition(
                                                    R.anim.enter_right,
                                                    R.anim.exit_left
                                                )
                                            } else {
                                                showMessage(this@ActWellness, getString(R.string.opd_not_enabled))
                                            }
                                        } else if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        }
                                    } else {
                                        if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        } else {
                                            showHealthPolicyDialog()
                                        }
                                    }
                                } else {
                                    // Logged-out users are sent to the login prompt before any
                                    // policy or member state is consulted.
                                    showLoginPrompt()
                                }
                            }

                            "Health Card" -> {
                                if (isLoggedIn()) {
                                    if (AppPreferences.getString(
                                            "MHS_SELECTEDPOLICYTYPE",
                                            ""
                                        ).equals("health", ignoreCase = true))
                                    {
                                        if (userSelected) {
                                        val intent = Intent(
                                            this@ActWellness,
                                            ActOPDCashless::class.java)
                                        // Health Card reuses the OPD cashless screen with hide set
                                        // to true and does not check isOPDEnable. The OPD Cashless
                                        // tile opens the same screen with hide set to false and
                                        // does require OPD to be enabled.
                                        intent.putExtra("hide", true)
                                        startActivity(intent)
                                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                        } else if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        }
                                    } else {
                                        if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        } else {
                                            showHealthPolicyDialog()
                                        }
                                    }
                                } else {
                                    showLoginPrompt()
                                }
                            }

                            "OPD\nCashless" -> {
                                if (isLoggedIn()) {
                                    if (AppPreferences.getString(
                                            "MHS_SELECTEDPOLICYTYPE",
                                            ""
                                        ).equals("health", ignoreCase = true)
                                    ) {
                                        if (userSelected) {
                                            if (selectedUser.isOPDEnable) {
                                                val intent =
                                                    Intent(
                                                        this@ActWellness,
                                                        ActOPDCashless::class.java
                                                    )
                                                // Same screen as Health Card. Here hide is false,
                                                // and this path is reached only when the chosen
                                                // member has OPD enabled.
                                                intent.putExtra("hide", false)
                                                startActivity(intent)
                                                overridePendingTransition(
                                                    R.anim.enter_right,
                                                    R.anim.exit_left
                                                )
                                            } else {
                                                showMessage(this@ActWellness, getString(R.string.opd_not_enabled))
                                            }
                                        } else if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        }
                                    } else {
                                        if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        } else {
                                            showHealthPolicyDialog()
                                        }
                                    }
                                } else {
                                    showLoginPrompt()
                                }
                            }

                            "Book\nAppointment" -> {
                                // Book Appointment differs from the other gated tiles. A
                                // non-health policy type starts the non-health user lookup instead
                                // of a dialog, and onSuccess opens booking once a valid reply
                                // arrives.
                                if (isLoggedIn()) {
                                    if (AppPreferences.getString(
                                            "MHS_SELECTEDPOLICYTYPE",
                                            ""
                                        )
                                            .equals("health", ignoreCase = true)
                                    ) {
                                        if (userSelected) {
                                        val intent =
                                            Intent(
                                                this@ActWellness,
                                                ActBookAppointmentFetchCategory::class.java
                                            )
                                        startActivity(intent)
                                        overridePendingTransition(
                                            R.anim.enter_right,
                                            R.anim.exit_left
                                        )
                                        } else if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        }
                                    } else {
                                        // No loader or navigation happens here. The request's
                                        // onRequestStart shows the loader, and the reply decides
                                        // whether booking opens.
                                        fetchNonHealthUsers()
                                    }
                                } else {
                                    showLoginPrompt()
                                }
                            }

                            "Health Help" -> {
                                if (isLoggedIn()) {
                                    if (AppPreferences.getString(
                                            "MHS_SELECTEDPOLICYTYPE",
                                            ""
                                        ).equals("health", ignoreCase = true))
                                    {
                                        if (userSelected) {
                                            val intent = Intent(
                                                this@ActWellness,
                                                ActHealthHelp::class.java)
                                            startActivity(intent)
                                            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                        } else if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        }
                                    } else {
                                        if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        } else {
                                            showHealthPolicyDialog()
                                        }
                                    }
                                } else {
                                    showLoginPrompt()
                                }
                            }

                            "Online\nCounselling" -> {
                                if (isLoggedIn()) {
                                    // Online Counselling skips the policy-type check and depends
                                    // only on login and on a chosen user.
                                    if (userSelected) {
                                        val intent =
                                            Intent(
                                                this@ActWellness,
                                                ActOnlineCounselling::class.java
                                            )
                                        startActivity(intent)
                                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                    } else {
                                        if (hasMultipleUsers()) {
                                            showInsuredUserDialog()
                                        } else {
                                            showHealthPolicyDialog()
                                        }
                                    }
                                } else {
                                    showLoginPrompt()
                                }
                            }

                            // these tiles have no action
                            "Vaccinations" -> {
                            }

                            "Blood Donation" -> {
                            }
                        }

                    }
                })
        }
    }

    private fun setupOffers() {
        // Filtered list of banners whose type equals Health, ignoring case. The adapter and the
        // click handler both index into this list, not offerBanners. For example, types Health,
        // Motor and HEALTH keep the first and third, at positions 0 and 1.
        val offerBannersCopy = ArrayList<OfferBanner.ExtraData>()
        findViewById<RecyclerView>(ViewIds.rvOffersWellness).apply {
            // The horizontal layout manager is attached even when no banner passes the filter. In
            // that case no adapter is set.
            layoutManager = LinearLayoutManager(this@ActWellness, RecyclerView.HORIZONTAL, false)
            if (offerBanners.isNotEmpty()) {
                for (banner in offerBanners) {
                    if (banner.getBannerType().equals("Health", ignoreCase = true)) {
                        offerBannersCopy.add(banner)
                    }
                }
                // Only a non-empty filtered list gets an adapter and reveals rlOffers. Otherwise
                // the section keeps the GONE state set in initViews.
                if (offerBannersCopy.isNotEmpty()) {
                    val offerBannerAdapter =
                        OfferBannerAdapter(
                            this@ActWellness, offerBannersCopy,
                            object : ItemClickListener {
                                override fun onItemSelected(value: String) = TODO("Not yet implemented")
                                override fun onItemClicked(pos: Int) {
                                    // Action type is checked before action category. A banner with
                                    // type Browser and category Offers opens its URL and never
                                    // reaches the Offers branch. An InAppBrowser or Browser banner
                                    // with an empty URL does nothing at all.
                                    if (offerBannersCopy[pos].getActionType()
                                            .equals("InAppBrowser", ignoreCase = true)
                                    ) {
                                        if (!TextUtils.isEmpty(offerBannersCopy[pos].getURL())) {
                                            val intent = Intent(
                                                this@ActWellness,
                                                ActRenewalUrl::class.java
                                            )
                                            // The url and key extras carry the banner's link and
                                            // name to the in-app browser screen.
                                            intent.putExtra(
                                                "url",
                                                offerBannersCopy[pos].getURL()
                                            )
                                            intent.putExtra(
                                                "key",
                                                offerBannersCopy[pos].getName()
                                            )
                                            startActivity(intent)
                                            overridePendingTransition(
                                                R.anim.enter_right,
                                                R.anim.exit_left
                                            )
                                        }
                                    } else if (offerBannersCopy[pos].getActionType()
                                            .equals("Browser", ignoreCase = true)
                                    ) {
                                        if (!TextUtils.isEmpty(offerBannersCopy[pos].getURL())) {
                                            // Browser banners leave the app through
                                            // AppUtils.openUrl instead of the in-app screen.
                                            AppUtils.openUrl(
                                                this@ActWellness,
                                                offerBannersCopy[pos].getURL()
                                            )
                                        }
                                    } else if (offerBannersCopy[pos].getActionCategory()
                                            .equals("Offers", ignoreCase = true)
                                    ) {
                                        // Reached only when the action type is neither
                                        // InAppBrowser nor Browser. No login is needed for the
                                        // offers categories screen.
                                        val intent = Intent(
                                            this@ActWellness,
                                            ActOffersCategories::class.java
                                        )
                                        startActivity(intent)
                                        overridePendingTransition(
                                            R.anim.enter_right,
                                            R.anim.exit_left
                                        )
                                    } else if (offerBannersCopy[pos].getActionCategory()
                                            .equals("claim", ignoreCase = true)
                                    ) {
                                        // Claim banners require login. isCorporateUser chooses
                                        // claim tracking; every other logged-in user gets the
                                        // corporate policy details screen.
                                        if (isLoggedIn()) {
                                            if (isCorporateUser()) {
                                                val intent = Intent(
                                                    this@ActWellness,
                                                    ActTrackMyClaims::class.java
                                                )
                                                startActivity(intent)
                                                overridePendingTransition(
                                                    R.anim.enter_right,
                                                    R.anim.exit_left
                                                )
                                            } else {
                                                val intent = Intent(
                                                    this@ActWellness,
                                                    ActPolicyDetailsCorporate::class.java
                                                )
                                                startActivity(intent)
                                                overridePendingTransition(
                                                    R.anim.enter_right,
                                                    R.anim.exit_left
                                                )
                                            }
                                        } else {
                                            showLoginPrompt()
                                        }
                                    } else if (offerBannersCopy[pos].getActionCategory()
                                            .equals("Buy_new_Policy", ignoreCase = true)
                                    ) {
                                        // Buy_new_Policy shows the upgrade dialog and does not
                                        // navigate. A category matching none of these branches
                                        // makes the tap do nothing.
                                        AppUtils.showUpgradeDialog(this@ActWellness)
                                    } else if (offerBannersCopy[pos].getActionCategory()
                                            .equals("Locators", ignoreCase = true)
                                    ) {
                                        val intent = Intent(
                                            this@ActWellness,
                                            ActLocators::class.java
                                        )
                                        // Locators always opens with USER_TYPE set to CORPORATE,
                                        // whatever kind of user is logged in.
                                        intent.putExtra("USER_TYPE", "CORPORATE")
                                        startActivity(intent)
                                        overridePendingTransition(
                                            R.anim.enter_right,
                                            R.anim.exit_left
                                        )
                                    }
                                }
                            })
                    adapter = offerBannerAdapter
                    // rlOffers is looked up on the activity because this block's receiver is the
                    // RecyclerView, where a plain findViewById would search only the list's own
                    // children.
                    this@ActWellness.findViewById<RelativeLayout>(ViewIds.rlOffers).visibility = View.VISIBLE
                }
            }
        }
    }
    // endregion
    // region Initialization methods

    private fun initViews() {

        // The toolbar is set up first, then the API client. The client must exist before
        // fetchOfferBanners runs below, because restClientManager is lateinit.
        setupToolbar(
            findViewById<Toolbar>(R.id.toolbarMain),
            resources.getString(R.string.Wellness)
        )

        // Bind rest client and attach listeners
        restClientManager = ApiClient(this, this)
        // The offers section starts hidden. setupOffers reveals it only when at least one Health
        // banner exists.
        findViewById<RelativeLayout>(ViewIds.rlOffers).visibility = View.GONE
        // Fetch offers
        if (SessionStore.getOffers(this@ActWellness) != null) {
            val res = SessionStore.getOffers(this@ActWellness)
            offerBanners =
                res.getExtraData() as ArrayList<OfferBanner.ExtraData>
            setupOffers()
        } else {
            fetchOfferBanners()
        }

        // Categories are built before the selected user is read. This causes no problem, because
        // the click handler reads userSelected and selectedUser at tap time, not at setup.
        setupCategories()
        if (SessionStore.getSelectedPolicy(this@ActWellness) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this@ActWellness)
        }
        // Restores the stored user into the fields. With none stored, selectedUser stays
        // uninitialized and userSelected stays false, so the gated tiles fall back to their
        // dialogs.
        if (SessionStore.getSelectedUser(this@ActWellness) != null) {
            selectedUser = SessionStore.getSelectedUser(this@ActWellness)
            selectedUserId = selectedUser.getId().toInt()
            userSelected = true
        }
    }
    // endregion
    // region toggle functions and Helpers

    private fun showHealthPolicyDialog() {
        // Shows an action dialog with error_health as its message. The positive action only
        // dismisses it; the negative action dismisses it and continues into the stored-policy
        // lookup.
        val alertDialogManager = AlertDialogManager(
            lifecycle
        )
        alertDialogManager.showActionDialog(
            this@ActWellness,
            object : OnDialogClickListener {
                override fun onPositive(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                    val policiesRepository =
                        MyPoliciesRepository(this@ActWellness)
                    // The observer is bound to this activity's lifecycle and is removed after its
                    // first result, so later changes to the stored policies do not rerun it.
                    val livePolicies = policiesRepository.getAll()
                    livePolicies
                        .observe(this@ActWellness) { list ->
                            livePolicies.removeObservers(this@ActWellness)
                            if (list != null && list.isNotEmpty()) {
                                // Counts stored policies whose product type, trimmed and
                                // lowercased, equals health. For example, product types " Health
                                // ", Motor and HEALTH give a count of 2.
                                var count = 0
                                for (po in list as ArrayList<MyPolicies>) {
                                    val pT = po.getProductType().toString().trim()
                                        .lowercase(Locale.getDefault())
                                    when (pT) {
                                        "health" -> count++
                                    }
                                }
                                // The sheet is built in Policy mode before the count is checked,
                                // but it is shown only when the count is above zero.
                                val insuredSelectionSheet =
                                    InsuredSelectionSheet(
                                        object : PolicySelectedListener {
                                            override fun onPolicySelected(policyNo: String) {
                                                TODO("Not yet implemented")
                                            }

                                            override fun onMemberSelected(
                                                memberID: String,
                                                healthCardNo: String
                                            ) {
                                                // The fields are refreshed from SessionStore, not
                                                // from memberID or healthCardNo. userSelected
                                                // becomes true only when SessionStore still returns
                                                // a user.
                                                selectedUser =
                                                    SessionStore.getSelectedUser(this@ActWellness)
                                                selectedPolicy =
                                                    SessionStore.getSelectedPolicy(this@ActWellness)
                                                selectedUserId =
                                                    selectedUser.getId().toInt()
                                                if (SessionStore.getSelectedUser(this@ActWellness) != null) {
                                                    userSelected = true
                                                }
                                            }
                                        },
                                        "Policy",
                                        0,
                                        false
                                    )
                                // A count of 0 means policies exist but none is a health policy.
                                // That case shows the same message as an empty or null list.
                                if (count > 0) {
                                    insuredSelectionSheet.show(
                                        supportFragmentManager,
                                        insuredSelectionSheet.tag
                                    )
                                } else {
                                    showMessage(
                                        this@ActWellness,
                                        getString(R.string.no_healthpolicy)
                                    )
                                }
                            } else {
                                showMessage(
                                    this@ActWellness,
                                    getString(R.string.no_healthpolicy)
                                )
                            }
                        }
                }
            },
            "", getString(R.string.error_health), true
        )
    }

    private fun showInsuredUserDialog() {
        // Uses the same dialog pattern as showHealthPolicyDialog, with error_insured as the
        // message. Only the negative action goes on to member selection.
        val alertDialogManager = AlertDialogManager(
            lifecycle
        )
        alertDialogManager.showActionDialog(
            this@ActWellness,
            object : OnDialogClickListener {
                override fun onPositive(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                    // The member sheet in User mode opens only when a selected policy is held,
                    // whether from initViews or from an earlier sheet pick.
                    if (selectedPolicy != null) {
                        val insuredSelectionSheet =
                            InsuredSelectionSheet(
                                object : PolicySelectedListener {
                                    override fun onPolicySelected(policyNo: String) {
                                    }

                                    override fun onMemberSelected(
                                        memberID: String,
                                        healthCardNo: String
                                    ) {
                                        // The fields change only when the stored policy type is
                                        // health. The blank default never matches, so with no
                                        // stored type a pick leaves userSelected and selectedUser
                                        // unchanged.
                                        if (AppPreferences.getString(
                                                "MHS_SELECTEDPOLICYTYPE",
                                                " "
                                            ).equals("health", ignoreCase = true)
                                        ) {
                                            selectedUser =
                                                SessionStore.getSelectedUser(this@ActWellness)
                                            userSelected = true
                                            selectedPolicy =
                                                SessionStore.getSelectedPolicy(this@ActWellness)
                                            selectedUserId =
                                                selectedUser.getId().toInt()
                                        }
                                    }
                                },
                                "User",
                                0,
                                false
                            )
                        // The sheet is shown through the support fragment manager, so its callback
                        // runs later, after this dialog's handler has returned.
                        insuredSelectionSheet.show(
                            supportFragmentManager,
                            insuredSelectionSheet.tag
                        )
                    } else {
                        showMessage(
                            this@ActWellness,
                            getString(R.string.no_healthpolicy)
                        )
                    }
                }
            },
            "", getString(R.string.error_insured), true
        )
    }
    // endregion
    // region Lifecycle callbacks

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the offers menu. Its action_offers item is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_offers, menu)
        super.onCreateOptionsMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles the offers menu item and the toolbar home arrow. Every item, handled or not, still
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_offers -> {
                startActivity(Intent(this@ActWellness, ActOffersCategories::class.java))
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            // The toolbar up arrow closes the screen with the reverse of the enter_right/exit_left
            // slide used for forward navigation.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_wellness)
        requestCallback = this
        // initViews needs the content view set above, because it looks up the toolbar, both
        // recycler views and rlOffers.
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back uses the same reverse slide as the toolbar up arrow, so leaving looks the same
        // either way.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 268 matches the infographic launch from the disclaimer branch of onSuccess. The connect
        // sheet opens whatever resultCode comes back, including a cancel.
        if (requestCode == 268) {
            val wearableConnectSheet =
                WearableConnectSheet(AppPreferences.getBoolean("isApollo", false))
            wearableConnectSheet.show(supportFragmentManager, wearableConnectSheet.tag)
        }
    }
    // endregion

}
