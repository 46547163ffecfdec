/*
 * Shows the main screen: a bottom navigation bar bound to the navigation host, and three toolbar
 * icons that open notifications, offers or an external chat app. It also starts image compression
 * once, and the setup result turns the app-wide flag in AppState on or off. onCreate wires the
 * views before starting compression. Clicks reach onClick because the activity registers itself as
 * the listener of each icon. Activity results are passed on to every child fragment of the
 * navigation host.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.navigation.findNavController
import app.navigation.material.setupWithNavController
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.util.AppState
import app.core.util.AppUtils
import com.adstringo.compression.image.CompressionTechnique
import com.adstringo.compression.image.OnInitializationListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drataro.activity.R
import com.drataro.activity.activities.ActNotifications

class ActDashboard : BaseActivity() {

    /**
     * Stays null if the constructor throws in initCompression.
     */
    private var technique: CompressionTechnique? = null

    /**
     * Maps the outcome of compression setup onto AppState: success enables the flag, failure
     * disables it, and start changes nothing.
     */
    class InitializationCallback : OnInitializationListener {
        override fun onInitializationStart() {

        }

        override fun onInitializationSuccess() {
            AppState.setEnabled(true)
        }

        override fun onInitializationFail(code: Int, message: String) {
            AppState.setEnabled(false)
        }
    }

    /**
     * Builds the compression object, attaches the callback and starts init in one chain. Any
     * exception is caught and dropped, so AppState keeps its previous value and technique may stay
     * null.
     */
    private fun initCompression() {
        try {
            technique = CompressionTechnique(this)

            technique!!.setOnInitializationListener(
                InitializationCallback()
            ).init()
        } catch (ignored: Exception) {

        }
    }

    /**
     * Opens a chat with a fixed number and greeting in the external app, or shows a message when
     * that package is not installed.
     */
    private fun openWhatsApp() {
        val isAppInstalled: Boolean =
            AppUtils.isPackageInstalled("com.whatsapp", this@ActDashboard.packageManager)
        if (!isAppInstalled) {
            showMessage(
                this@ActDashboard,
                "Please install Whatsapp to avail this feature."
            )

        } else {
            // The resource string is the format pattern, filled with the number first and the
            // greeting second.
            val url: String =
                java.lang.String.format(
                    this@ActDashboard.getString(R.string.whatsapp_url),
                    "+910000000000",
                    "Hi"
                )
            // The MAIN action is replaced by ACTION_VIEW on the next line, so the intent views the
            // url inside that one package.
            val sendIntent: Intent = Intent("android.intent.action.MAIN")
            sendIntent.action = Intent.ACTION_VIEW
            sendIntent.setPackage("com.whatsapp")
            sendIntent.data = Uri.parse(url)
            // Starts only if an activity in that package can handle the intent; otherwise the
            // click does nothing and no ActivityNotFoundException is thrown.
            if (sendIntent.resolveActivity(this@ActDashboard.packageManager) != null) {
                this@ActDashboard.startActivity(sendIntent)
            }
        }

    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		val bottomNavigationView: BottomNavigationView = findViewById(R.id.nav_view)
		bottomNavigationView.setupWithNavController(findNavController(R.id.nav_host_fragment))

		// Each icon is looked up inside the toolbar view and routed to this activity's onClick.
		findViewById<View>(ViewIds.dashboardToolbar).findViewById<ImageView>(ViewIds.ivToolNotification).setOnClickListener(this)
        findViewById<View>(ViewIds.dashboardToolbar).findViewById<ImageView>(ViewIds.ivToolOffer)
            .setOnClickListener(this)
        findViewById<View>(ViewIds.dashboardToolbar).findViewById<ImageView>(ViewIds.ivWA)
            .setOnClickListener(this)
        // Runs on every creation of the activity, including recreation after a configuration
        // change.
        initCompression()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

        // Forward the result to the fragments hosted by the navigation host
        val navHostFragment =
            this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // This is null when there is no host fragment, and then no fragment receives the result.
        val childFragments: List<Fragment>? = navHostFragment?.childFragmentManager?.fragments
        if (childFragments != null) {
            for (fragment in childFragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

	override fun onClick(view: View) {
		// Ids not listed here are ignored.
		when (view.id) {
			R.id.ivToolNotification -> {
				startActivity(Intent(this, ActNotifications::class.java))
			}
			R.id.ivToolOffer -> {
				startActivity(Intent(this, ActOffersCategories::class.java))
			}
            R.id.ivWA -> {
                openWhatsApp()
            }

		}
	}

}
