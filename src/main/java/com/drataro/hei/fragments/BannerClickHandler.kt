/*
 * Routes a tap on a home-screen offer banner to a screen or action, based on the banner's
 * actionType and actionCategory strings compared without regard to case. Every navigation goes
 * through the home fragment's baseActivity, which also supplies the login and retail-user checks.
 * Screens open with an explicit Intent followed by a right-to-left slide transition.
 */
package com.drataro.hei.fragments

import android.content.Intent
import android.text.TextUtils
import com.drataro.activity.R
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.response.OfferBanner
import app.core.util.AppUtils
import com.drataro.hei.activities.ActLocators
import com.drataro.hei.activities.ActOffersCategories
import com.drataro.hei.activities.ActOnlineDoctor
import com.drataro.hei.activities.ActTrackMyClaims
import app.listeners.ItemClickListener

/**
 * The banners list is indexed directly by the clicked position, so it must be the same list, in
 * the same order, that the banner view displays.
 */
class BannerClickHandler(
    private val banners: ArrayList<OfferBanner.ExtraData>,
    private val home: FragmentHome
) :
    ItemClickListener {

    override fun onItemSelected(value: String) {

    }

    /**
     * actionType is tested before actionCategory, so a banner whose type is InAppBrowser or
     * Browser is handled as a link whatever its category. If that URL is empty, nothing happens at
     * all; the category checks are not tried. A category that matches no branch is ignored, and
     * position must be a valid index, since banners.get throws otherwise.
     */
    override fun onItemClicked(position: Int) {
        if (banners.get(position).actionType.equals("InAppBrowser", ignoreCase = true)) {
            if (!TextUtils.isEmpty(banners.get(position).getURL())) {

                // Opens the URL inside the app, passing the URL under "url" and the banner name
                // under "key".
                val intent = Intent(home.baseActivity, ActRenewalUrl::class.java)
                intent.putExtra("url", banners.get(position).getURL())
                intent.putExtra("key", banners.get(position).getName())
                home.baseActivity.startActivity(intent)
                home.baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        } else if (banners.get(position).actionType.equals("Browser", ignoreCase = true)) {
            if (!TextUtils.isEmpty(banners.get(position).getURL())) {
                AppUtils.openUrl(home.baseActivity, banners.get(position).getURL())
            }
        } else if (banners.get(position).actionCategory.equals("Offers", ignoreCase = true)) {

            val intent = Intent(home.baseActivity, ActOffersCategories::class.java)
            home.baseActivity.startActivity(intent)
            home.baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        } else if (banners.get(position).actionCategory.equals("claim", ignoreCase = true)) {
            // Claims need a login: a retail user sees claim tracking, any other logged-in user
            // sees corporate policy details, and a guest gets the login prompt.
            if (home.baseActivity.isLoggedIn()) {
                if (home.baseActivity.isRetailUser()) {
                    val claimsIntent = Intent(home.baseActivity, ActTrackMyClaims::class.java)
                    home.baseActivity.startActivity(claimsIntent)
                    home.baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                } else {
                    val corporatePolicyIntent = Intent(
                        home.baseActivity,
                        ActPolicyDetailsCorporate::class.java
                    )
                    home.baseActivity.startActivity(corporatePolicyIntent)

                    home.baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                }
            } else {
                home.baseActivity.showLoginPrompt()
            }
        } else if (banners.get(position).actionCategory.equals(
                "Buy_new_Policy",
                ignoreCase = true
            )
        ) {
            AppUtils.showUpgradeDialog(home.baseActivity)
        } else if (banners.get(position).actionCategory.equals("Locators", ignoreCase = true)) {
            val intent = Intent(home.baseActivity, ActLocators::class.java)
            // The locator screen is started as CORPORATE here, whatever the user's type.
            intent.putExtra("USER_TYPE", "CORPORATE")
            home.baseActivity.startActivity(intent)
            home.baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        } else if (banners.get(position).actionCategory.equals("Teleclinic", ignoreCase = true)) {
            if (home.baseActivity.isLoggedIn()) {
                val teleclinicIntent = Intent(home.baseActivity, ActOnlineDoctor::class.java)
                home.baseActivity.startActivity(teleclinicIntent)
                home.baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            } else {
                home.baseActivity.showLoginPrompt()
            }
        } else if (banners.get(position).actionCategory.equals(
                "Fittness Discount",
                ignoreCase = true
            )
        ) {
            // This category shows the login prompt for guests and logged-in users alike.
            home.baseActivity.showLoginPrompt()
        }
    }
}
