/*
 * Hides the shared loading dialog when each page finishes loading and keeps every navigation
 * inside the same WebView.
 */
package com.drataro.hei.activities

import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.util.LoadingDialogUtil

class CounsellingPageWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        LoadingDialogUtil.hide()
    }

    override fun onLoadResource(view: WebView, url: String) {}


     override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)

        // then we will return true
        return true
    }
}
