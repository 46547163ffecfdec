package com.drataro.hei.fragments

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.activity.BaseActivity
import app.shared.main.listeners.HomeListener
import app.core.prefs.AppPreferences
import app.shared.main.utils.PolicyUtils
import app.shared.ui.adapters.DashBoardAdapter
import app.shared.ui.callbacks.HomeCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.drataro.activity.R
import com.drataro.activity.model.MyPoliciesDashBoard
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.models.TabItem
import java.util.Locale

class FragmentHome : Fragment(), View.OnClickListener, HomeListener, HomeCallback {

    var hasHealthPolicy = false
    lateinit var baseActivity: BaseActivity
    var listener: HomeListener? = null
    var dashboardPolicies = ArrayList<MyPoliciesDashBoard>()
    var policies = ArrayList<MyPolicies>()
    var cachedValue: String? = null
    var layoutManager: LinearLayoutManager? = null
    lateinit var mView: View
    private var tabItems = ArrayList<TabItem>()

    // Counts the policies per product type and shows them in the dashboard list
    fun setupDashboard() {
        // Cleared first so repeated calls rebuild the six tiles instead of appending duplicates.
        dashboardPolicies.clear()
        var healthCount = 0
        // In stored-policy mode the list is replaced by the single stored policy, counted as
        // health, and the counting loop below is skipped, so every other tile shows 0.
        if (baseActivity.usesStoredPolicy()) {
            if (PolicyUtils.getStoredPolicy(baseActivity) != null) {
                policies.clear()
                policies.add(PolicyUtils.getStoredPolicy(baseActivity))
                healthCount = 1
            }
        }

        mView.findViewById<RecyclerView>(R.id.rvPolicies).layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<AppCompatTextView>(R.id.txtTitlePolicy).visibility = View.VISIBLE
        mView.findViewById<AppCompatTextView>(R.id.txtLinkPolicy).visibility = View.VISIBLE
        mView.findViewById<AppCompatImageView>(R.id.ivRefreshPolicies).visibility = View.VISIBLE
        var carCount = 0
        var bikeCount = 0
        var travelCount = 0
        var homeCount = 0
        if (!baseActivity.usesStoredPolicy() && policies.isNotEmpty()) {
            for (policy in policies) {
                // Surrounding whitespace and control characters are trimmed and the type is
                // lowercased in the device locale; a type matching none of the labels is counted
                // nowhere.
                when (policy.productType.trim { it <= ' ' }.lowercase(Locale.getDefault())) {
                    baseActivity.getString(R.string.lbl_home) -> {
                        homeCount += 1
                    }
                    baseActivity.getString(R.string.lbl_travel) -> {
                        travelCount += 1
                    }
                    // Motor and two-wheeler both feed the bike tile, so one of each gives
                    // bikeCount 2.
                    baseActivity.getString(R.string.lbl_motor) -> {
                        bikeCount += 1
                    }
                    baseActivity.getString(R.string.lbl_health) -> {
                        healthCount += 1
                    }
                    baseActivity.getString(R.string.lbl_twheeler) -> {
                        bikeCount += 1
                    }
                    baseActivity.getString(R.string.lbl_prvt_car) -> {
                        carCount += 1
                    }
                }
            }
        }

//Title , image , count
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_health), R.drawable.ic_health, healthCount, R.color.green))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_car), R.drawable.ic_car_dash, carCount, R.color.car))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_bike), R.drawable.ic_two_wheeler, bikeCount, R.color.red))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_home), R.drawable.ic_home_dash, homeCount, R.color.orange))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_travel), R.drawable.ic_travel_dash, travelCount, R.color.blue))
        // The crop tile always shows a count of 0, whatever the policies hold.
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_pmfby_crop), R.drawable.ic_pmfby, 0, R.color.blue))

        // Reset on every call so a later refresh with no health policy clears the flag.
        if (healthCount > 0) {
            this.hasHealthPolicy = true
        } else {
            this.hasHealthPolicy = false
        }
        val corporate = baseActivity.isCorporate()
        val dashBoardAdapter = DashBoardAdapter(dashboardPolicies, baseActivity, corporate)
        mView.findViewById<RecyclerView>(R.id.rvPolicies).adapter = dashBoardAdapter
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).f()
        // The shimmer placeholder is hidden and the policy layout shown only once the adapter is
        // attached.
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.VISIBLE

        if (baseActivity.isShowcaseAllowed()) {
            // The showcase starts only when the stored flag is exactly "YES"; an unset preference
            // does not match.
            if (AppPreferences.getString("showcaseDone", "").equals("YES")) {
                startShowcase()
            }
        }

    }
}
