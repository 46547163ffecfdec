/*
 * Builds the "Miscellaneous" menu screen. onCreateView captures the host BaseActivity and sets up
 * the shared toolbar; onViewCreated then fills menuItems with labels and passes them, with this
 * fragment, to MenuAdapter. A click arrives in onMenuItemClick as a label string, which is matched
 * against string resources or literal labels and routed to an open* helper. Most helpers start an
 * activity with the same slide-in transition. Several first check login state and user type on
 * baseActivity and fall back to showLoginPrompt or to showErrorDialog, whose negative button sends
 * the user to ActLogin with LINK_CORPPOLICY.
 */
package com.drataro.hei.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.MenuAdapter
import com.drataro.activity.R
import com.drataro.activity.activities.ActAboutUs
import com.drataro.activity.activities.ActDriveSafe
import com.drataro.activity.activities.ActEvault
import com.drataro.activity.activities.ActLinkPolicy
import com.drataro.activity.activities.ActLogin
import com.drataro.activity.activities.ActMyProfile
import com.drataro.activity.activities.ActVersion
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.activities.ActEmailPolicyDoc
import com.drataro.hei.activities.ActFeedback
import com.drataro.hei.activities.ActProfile
import com.drataro.hei.activities.ActTrackPolicy

class FragmentMore : Fragment() {
    lateinit var baseActivity: BaseActivity
    /**
     * The labels here are also the dispatch keys in onMenuItemClick, so renaming an entry means
     * changing the matching branch there too.
     */
    private val menuItems: ArrayList<String> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        // Must be set before setupMenu runs and before any click, since every handler uses
        // baseActivity.
        baseActivity = activity as BaseActivity
        setupToolbar()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupMenu calls requireView(), which only succeeds after onCreateView has returned, so
        // it runs here rather than in onCreateView.
        setupMenu()

    }

    private fun setupMenu() {
        // The fragment instance, and this list with it, can outlive its view; clearing stops
        // entries from doubling when the view is recreated.
        menuItems.clear()
        menuItems.add("My Profile")
        menuItems.add(getString(R.string.str_track_pol))
        menuItems.add(getString(R.string.str_email_pol))
        menuItems.add("Drive Safe")
        menuItems.add("E Locker")
        menuItems.add("Feedback")
        menuItems.add(getString(R.string.str_check_update))
        menuItems.add(getString(R.string.str_about_hdfc))
        // The last entry depends on login state at build time and does not change until setupMenu
        // runs again.
        if (baseActivity.isLoggedIn()) {
            menuItems.add(getString(R.string.str_logout))
        } else {
            menuItems.add(getString(R.string.str_login))
        }
        requireView().findViewById<RecyclerView>(R.id.rvMore).layoutManager =
            LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.rvMore).adapter =
            MenuAdapter(menuItems, activity!!, this@FragmentMore)


    }

    private fun setupToolbar() {
        activity!!.findViewById<TextView>(R.id.txtToolTitle).text = "Miscellaneous"
        activity!!.findViewById<ImageView>(R.id.ivAppIcon).visibility = View.GONE
        activity!!.findViewById<View>(R.id.dashboardToolbar).visibility = View.VISIBLE
    }

    /**
     * Branches are compared in order with equals, and the first match wins; a label that matches
     * none does nothing. Resource branches call getString at click time, so they match labels
     * built from the same resources in the same locale. For example, "Feedback" reaches its
     * literal branch and opens ActFeedback.
     */
    fun onMenuItemClick(menuItem: String) {
        when (menuItem) {
            getString(R.string.str_link_policy) -> openLinkPolicy()
            getString(R.string.str_link_corp_pol) -> baseActivity.showLoginPrompt()
            getString(R.string.str_view_corp_pol) -> openCorporatePolicy()
            getString(R.string.str_email_pol) -> openEmailPolicy()
            getString(R.string.str_track_pol) -> openTrackPolicy()
            getString(R.string.str_about_hdfc) -> openAboutUs()
            getString(R.string.str_check_update) -> openVersion()
            getString(R.string.str_logout) -> showLogoutDialog()
            getString(R.string.str_login) -> openLogin()
            "Feedback" -> openFeedback()
            "My Profile" -> openMyProfile()
            "Drive Safe" -> openDriveSafe()
            "E Locker" -> openEvault()

        }
    }

    /**
     * Logged-in retail users get ActDriveSafe, logged-in non-retail users get the error dialog,
     * and logged-out users get the login prompt.
     */
    private fun openDriveSafe() {
        if (baseActivity.isLoggedIn()) {
            if (baseActivity.isRetailUser()) {
                startActivity(
                    Intent(
                        activity!!,
                        ActDriveSafe::class.java
                    )
                )
                activity!!.overridePendingTransition(
                    R.anim.enter_right,
                    R.anim.exit_left
                )
            } else {
                showErrorDialog()
            }
        } else {
            baseActivity.showLoginPrompt()
        }
    }


    private fun openCorporatePolicy() {

    }

    /**
     * Opens without any login or user-type check.
     */
    private fun openEvault() {
        startActivity(
            Intent(
                activity!!,
                ActEvault::class.java
            )
        )
        activity!!.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }

    private fun showLogoutDialog() {
        baseActivity.showConfirmDialog(
            activity!!,
            object : OnDialogClickListener {
                // Here baseActivity.logout(true) is wired to the negative callback, while the
                // positive callback only dismisses the dialog.
                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                    baseActivity.logout(true)
                }

                override fun onPositive(dialog: DialogInterface) {
                    dialog.dismiss()
                }
            },
            "Logout",
            getString(R.string.str_logout_confirmation)
        )
    }

    private fun openVersion() {
        startActivity(
            Intent(
                activity!!,
                ActVersion::class.java
            )
        )
        activity!!.overridePendingTransition(
            R.anim.enter_right,
            R.anim.exit_left
        )
    }

    /**
     * Logged-out users get the login prompt. If the stored MHS_SELECTEDPOLICYTYPE equals "health"
     * in any case (for example "HEALTH"), ActProfile opens, unless the user is corporate with no
     * selected user in SessionStore. Any other value, including the "" default, opens ActMyProfile
     * for retail users and the error dialog otherwise.
     */
    private fun openMyProfile() {
        if (baseActivity.isLoggedIn()) {
            if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", "")
                    .equals("health", ignoreCase = true)
            ) {
                if (baseActivity.isCorporateUser()) {
                    if (SessionStore.getSelectedUser(baseActivity) == null) {
                        showErrorDialog()
                        // Returning here keeps ActProfile from starting behind the error dialog.
                        return
                    }
                }
                startActivity(
                    Intent(
                        activity!!,
                        ActProfile::class.java
                    )
                )
                activity!!.overridePendingTransition(
                    R.anim.enter_right,
                    R.anim.exit_left
                )
            } else {
                if (baseActivity.isRetailUser()) {
                    startActivity(
                        Intent(
                            activity!!,
                            ActMyProfile::class.java
                        )
                    )
                    activity!!.overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                } else {
                    showErrorDialog()
                }
            }
        } else {
            baseActivity.showLoginPrompt()
        }
    }

    private fun openFeedback() {
        startActivity(
            Intent(
                activity!!,
                ActFeedback::class.java
            )
        )
        activity!!.overridePendingTransition(
            R.anim.enter_right,
            R.anim.exit_left
        )
    }

    /**
     * Non-retail users and logged-out users both end at showLoginPrompt.
     */
    private fun openEmailPolicy() {
        if (baseActivity.isLoggedIn()) {
            if (baseActivity.isRetailUser()) {
                startActivity(
                    Intent(
                        activity!!,
                        ActEmailPolicyDoc::class.java
                    )
                )
                activity!!.overridePendingTransition(
                    R.anim.enter_right,
                    R.anim.exit_left
                )
            } else {
                baseActivity.showLoginPrompt()
            }
        } else {
            baseActivity.showLoginPrompt()
        }
    }

    private fun openAboutUs() {
        startActivity(
            Intent(
                activity!!,
                ActAboutUs::class.java
            )
        )
        activity!!.overridePendingTransition(
            R.anim.enter_right,
            R.anim.exit_left
        )
    }

    /**
     * Always sends USER_TYPE "CORPORATE", whatever the current state.
     */
    private fun openLogin() {
        val i = Intent(activity!!, ActLogin::class.java)
        i.putExtra("USER_TYPE", "CORPORATE")

        startActivity(i)
        activity!!.overridePendingTransition(
            R.anim.enter_right,
            R.anim.exit_left
        )
    }

    /**
     * Only a logged-in user reaches ActLinkPolicy; anyone else gets the login prompt.
     */
    private fun openLinkPolicy() {
        if (baseActivity.isLoggedIn()) {
            startActivity(
                Intent(
                    activity!!,
                    ActLinkPolicy::class.java
                )
            )
            activity!!.overridePendingTransition(
                R.anim.enter_right,
                R.anim.exit_left
            )
        } else {
            baseActivity.showLoginPrompt()
        }

    }

    /**
     * Uses baseActivity, the same host object as activity!!, and performs no login check.
     */
    private fun openTrackPolicy() {
        startActivity(
            Intent(
                baseActivity,
                ActTrackPolicy::class.java
            )
        )
        baseActivity.overridePendingTransition(
            R.anim.enter_right,
            R.anim.exit_left
        )

    }

    /**
     * Passes the fragment's lifecycle to AlertDialogManager and shows the error_retail text with
     * an empty title. The negative button opens ActLogin with LINK_CORPPOLICY set to true; the
     * positive button only dismisses the dialog.
     */
    private fun showErrorDialog() {
        AlertDialogManager(lifecycle).showActionDialog(
            baseActivity,
            object : OnDialogClickListener {
                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                    val i = Intent(baseActivity, ActLogin::class.java)
                    i.putExtra("LINK_CORPPOLICY", true)
                    startActivity(i)
                    activity!!.overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                }

                override fun onPositive(dialog: DialogInterface) {
                    dialog.dismiss()
                }
            },
            "",
            getString(R.string.error_retail),
            true
        )
    }


}
