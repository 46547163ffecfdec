/*
 * onCreate reads the "key" and "url" extras and enables JavaScript and DOM storage on the WebView.
 * It loads the page only when the URL is non-empty. The webView field is shared with
 * onBackPressed, which uses the page history before it lets the activity close.
 */
package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;

/**
 * In-app web page: loads the "url" extra in a WebView under a toolbar titled with the "key"
 * extra. Links the page opens stay in the WebView; back steps back through them first.
 */
public class ActRenewalUrl extends BaseActivity {

    public static final String TAG = ActRenewalUrl.class.getSimpleName();
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent(TAG);
        setContentView(R.layout.act_renewal_url);
        Intent intent = getIntent();
        String title = intent.getStringExtra("key");
        // A missing "key" extra gives an empty toolbar title instead of passing null.
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), title == null ? "" : title);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("url");
        // A missing or empty "url" leaves the WebView blank, and no load is attempted.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving before webView has been assigned.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Up always closes the screen, even when the WebView still has pages to go back to.
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
