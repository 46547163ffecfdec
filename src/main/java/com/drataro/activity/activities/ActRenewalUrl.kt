package com.drataro.activity.activities

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.core.activity.BaseActivity
import com.drataro.activity.R

/**
 * In-app page: shows the address passed under "url" in a WebView, titled with the label passed
 * under "key". Links inside the page open in the same view.
 */
class ActRenewalUrl : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_renewal_url)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), intent.getStringExtra("key") ?: "")
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
