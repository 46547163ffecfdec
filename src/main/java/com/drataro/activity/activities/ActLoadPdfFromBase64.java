package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.drataro.activity.R;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import e.j.a.a.BaseActivity;
import e.j.a.i.ApiCallback;
import e.j.a.i.ApiHelper;
import e.j.a.i.ApiRequestType;
import e.j.a.o.AnalyticsHelper;
import e.j.a.o.AppLogger;
import e.j.a.o.PrefUtils;
import e.j.a.o.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLoadPdfFromBase64 extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, ApiCallback {
    private static final String TAG = ActLoadPdfFromBase64.class.getSimpleName();
    WebView webView;
    String title;
    private PDFView pdfView;
    private String pdfUrl;

    public static byte[] decodeBase64(String coded) {
        byte[] valueDecoded = null;
        try {
            valueDecoded = Base64.decode(coded, Base64.DEFAULT);
        } catch (Exception e) {
            e.getMessage();
        }
        return valueDecoded;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_load_pdf);
            fetchPolicyDocument();
            if (isLoggedIn()) {
                AnalyticsHelper.trackEvent("IPO_LOADPOLICYPDF_L_" + PrefUtils.getString(this, "EMAIL_ID", ""), "IPO_LOADPOLICYPDF_");
            } else {
                AnalyticsHelper.trackEvent("IPO_LOADPOLICYPDF_L_WITHOUT_LOGIN_", "IPO_WEBVIEW_");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    private void fetchPolicyDocument() {
        Intent renewpageUrl = getIntent();
        title = renewpageUrl.getStringExtra("key");
        pdfUrl = renewpageUrl.getStringExtra("url");
        if (isLoggedIn()) {
            AnalyticsHelper.trackEvent("IPO_LOADPOLICYPDF_" + pdfUrl + PrefUtils.getString(this, "EMAIL_ID", ""), "IPO_LOADPOLICYPDF_");
        } else {
            AnalyticsHelper.trackEvent("IPO_LOADPOLICYPDF_" + pdfUrl + "WITHOUT_LOGIN_", "IPO_WEBVIEW_");
        }
        AppLogger.logDebug(TAG, pdfUrl);
        Toolbar tbPayNow = (Toolbar) findViewById(R.id.toolbarMain);
        setToolbar(tbPayNow, title);
        if (title.isEmpty()) setToolbar(tbPayNow, getString(R.string.title_home));
        webView = (WebView) findViewById(R.id.webView);
        pdfView = (PDFView) findViewById(R.id.pdfView);

        JSONObject params = new JSONObject();
        try {

            params.put("PolicyNo", pdfUrl);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        ApiHelper apiHelper = new ApiHelper(this, this);
        apiHelper.sendDocumentRequest(ApiRequestType.GET_POLICY_DOC, "https://api.insurer.example/iponativeapi/ServiceAPI/GetPolicyDocument", params.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onApiFailure(ApiRequestType requestType, String response) {
        handleFailure(response);
        ProgressHelper.dismiss();
    }

    @Override
    public void onApiStart(ApiRequestType requestType) {
        ProgressHelper.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onApiError(ApiRequestType requestType, String response) {
        showMessage(this, response);
        ProgressHelper.dismiss();
    }

    @Override
    public void onApiSuccess(ApiRequestType requestType, String response) {
        ProgressHelper.dismiss();
        if (requestType == ApiRequestType.GET_POLICY_DOC) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                JSONObject extra = jsonResponse.getJSONObject("ExtraData");
                renderPdf(extra.getString("PDFBase64Url"));
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    private void renderPdf(String base64String) {
        PDFView.Configurator configurator = pdfView.fromBytes(decodeBase64(base64String));
        configurator.a(0);
        configurator.a((OnPageChangeListener) ActLoadPdfFromBase64.this);
        configurator.a(true);
        configurator.a((OnLoadCompleteListener) ActLoadPdfFromBase64.this);
        configurator.scrollHandle(new DefaultScrollHandle(ActLoadPdfFromBase64.this));
        configurator.b(10);
        configurator.a((OnPageErrorListener) ActLoadPdfFromBase64.this);
        configurator.load();
    }

    @Override
    public void a(int nbPages) {

    }

    @Override
    public void a(int page, Throwable t) {

    }

    @Override
    public void b(int page, int pageCount) {

    }

}
