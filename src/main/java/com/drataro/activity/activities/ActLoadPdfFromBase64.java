/*
 * Downloads a policy document and displays it as a PDF. The intent's "url" extra is sent as
 * PolicyNo in a GetPolicyDocument request, and its "key" extra becomes the toolbar title. The
 * ExtraData.PDFBase64Url field of the reply is Base64-decoded and loaded into a PDFView. The
 * activity is the ApiListener for the request and registers itself for the viewer's load,
 * page-change and page-error callbacks.
 */
package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.drataro.activity.R;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import app.core.activity.BaseActivity;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLoadPdfFromBase64 extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, ApiListener {
    private static final String TAG = ActLoadPdfFromBase64.class.getSimpleName();
    WebView webView;
    String title;
    private PDFView pdfView;
    private String pdfUrl;

    /**
     * Decodes with Base64.DEFAULT, which accepts line breaks in the input. Bad input is caught and
     * the method returns null instead of throwing.
     */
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
            // The request is sent before the analytics events below, so an analytics failure
            // cannot stop the download.
            fetchPolicyDocument();
            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent("IPO_LOADPOLICYPDF_L_" + getUserEmail(), "IPO_LOADPOLICYPDF_");
            } else {
                AppUtils.logUserExperiorEvent("IPO_LOADPOLICYPDF_L_WITHOUT_LOGIN_", "IPO_WEBVIEW_");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    private void fetchPolicyDocument() {
        Intent renewpageUrl = getIntent();
        title = renewpageUrl.getStringExtra("key");
        // Despite its key name, this value is sent as the policy number, not opened as a link.
        pdfUrl = renewpageUrl.getStringExtra("url");
        if (isLoggedIn()) {
            AppUtils.logUserExperiorEvent("IPO_LOADPOLICYPDF_" + pdfUrl + getUserEmail(), "IPO_LOADPOLICYPDF_");
        } else {
            AppUtils.logUserExperiorEvent("IPO_LOADPOLICYPDF_" + pdfUrl + "WITHOUT_LOGIN_", "IPO_WEBVIEW_");
        }
        AppLogger.info(TAG, pdfUrl);
        Toolbar tbPayNow = (Toolbar) findViewById(R.id.toolbarMain);
        setupToolbar(tbPayNow, title);
        // An empty title replaces the one just set with the home title, so this order must stay.
        if (title.isEmpty()) setupToolbar(tbPayNow, getString(R.string.title_home));
        webView = (WebView) findViewById(R.id.webView);
        pdfView = (PDFView) findViewById(R.id.pdfView);

        JSONObject params = new JSONObject();
        try {

            params.put("PolicyNo", pdfUrl);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        ApiClient apiClient = new ApiClient(this, this);
        // The reply arrives in onSuccess as GET_POLICY_DOC; the loading dialog is shown in
        // onRequestStart and hidden by every result callback.
        apiClient.postRequest(RequestType.GET_POLICY_DOC, "https://api.insurer.example/iponativeapi/ServiceAPI/GetPolicyDocument", params.toString());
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
    public void onFailure(RequestType requestType, String response) {
        showMessage(this, response);
        LoadingDialogUtil.hide();
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(RequestType requestType, String response) {
        showMessage(this, response);
        LoadingDialogUtil.hide();
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // A reply without ExtraData or PDFBase64Url is logged and nothing is rendered.
        if (requestType == RequestType.GET_POLICY_DOC) {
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
        // The viewer takes the decoded bytes directly. It opens at page 0, the first page, shows a
        // scroll handle and keeps spacing between pages; nothing renders until load() is called
        // last.
        PDFView.Configurator configurator = pdfView.fromBytes(decodeBase64(base64String));
        configurator.defaultPage(0);
        configurator.onPageChange((OnPageChangeListener) ActLoadPdfFromBase64.this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad((OnLoadCompleteListener) ActLoadPdfFromBase64.this);
        configurator.scrollHandle(new DefaultScrollHandle(ActLoadPdfFromBase64.this));
        configurator.spacing(10);
        configurator.onPageError((OnPageErrorListener) ActLoadPdfFromBase64.this);
        configurator.load();
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

}
