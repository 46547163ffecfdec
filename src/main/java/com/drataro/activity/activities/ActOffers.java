/*
 * Shows the signed-in user's offers. On creation it sends an authenticated GET_OFFERS request
 * whose body is the user's email as JSON. It then waits for the ApiListener callbacks, which show
 * and hide a loading dialog, report errors, or parse the reply. On success it binds the list to
 * the RecyclerView, or shows the empty layout. A clickable span in the intro text opens
 * ActOffersTC, and the buy button opens the upgrade dialog. onCreate must assign binding and
 * context before setupOffersView runs, because that method reads both.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqOffers;
import com.drataro.activity.model.response.ResOffers;

import app.core.activity.BaseActivity;
import app.adapters.OffersAdapter;
import app.ui.binding.OffersBinding;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import java.util.ArrayList;

public class ActOffers extends BaseActivity implements View.OnClickListener, ApiListener {

    public Context context;
    public OffersBinding binding;
    public static final String TAG = ActOffers.class.getSimpleName();

    public ApiClient apiHelper;

    public ArrayList<ResOffers.OfferList> offerList = new ArrayList<>();

    public final void setupOffersView() {
        // The activity is passed as the listener, so every reply for this client comes back
        // through the callbacks below. context must already be set here.
        apiHelper = new ApiClient(this, context);
        setupToolbar(binding.toolbarMain.toolbar, "My Offers");
        // The request goes out before the recycler is configured. Replies arrive later through the
        // callbacks, which use the layout manager set just below.
        apiHelper.requestAuthenticated(RequestType.GET_OFFERS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetOffer", new Gson().toJson(new
                ReqOffers(getUserEmail())));
        // Only the layout manager is set here. An adapter is attached later, and only when a
        // non-empty offer list arrives in onSuccess.
        binding.offersRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.offersRecycler.setNestedScrollingEnabled(false);
        binding.buyButton.setOnClickListener(this);
        SpannableString ss = new SpannableString("To help you stay on the road to good health, " +
                "ACME CARE entitles its Customers for " +
                "Health Check-Up at our network listed" +
                " diagnostic centers.  Click here," +
                " How to redeem Health Check up coupon?");
        // Characters 141..190 are the trailing "Click here, How to redeem ..." link text
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ActOffers.this, ActOffersTC.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right,
                        R.anim.exit_left);
            }
        };
        // The same hard-coded range is used by all three setSpan calls, so editing the sentence
        // means updating each of them. An end past the text length makes setSpan throw.
        ss.setSpan(span, 141, 190, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldspan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(boldspan, 141, 190, 0);
        ForegroundColorSpan spanForegroundColor = new ForegroundColorSpan(getResources().getColor(
                R.color.blue_hyper));
        ss.setSpan(spanForegroundColor, 141, 190, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.offerText.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not respond.
        binding.offerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setupOffersAdapter() {
        // A new adapter is built on each call from the current offerList, replacing any adapter
        // already attached.
        OffersAdapter offersAdapter = new OffersAdapter(context, offerList);
        binding.offersRecycler.setAdapter(offersAdapter);
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Every callback path (onFailure, onError, onSuccess) hides this dialog.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // The server's response text is shown directly to the user as the message.
        showMessage(context, response);
    }

    @Override
    public void onError(RequestType requestType, String error) {

        LoadingDialogUtil.hide();
        showMessage(context, error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is btnBuy opens the upgrade dialog; clicks from any other view are
        // ignored.
        if (v.getId() == R.id.btnBuy) {
            AppUtils.showUpgradeDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown during setup is logged and swallowed, so the activity stays open,
        // possibly with binding or the request not set up.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_offers);
            binding = DataBindingUtil.setContentView(this, R.layout.act_offers);
            // This is assigned after binding and before setupOffersView, which needs it for the
            // ApiClient and the layout manager.
            context = this;
            setupOffersView();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_offer, menu);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Going through onBackPressed applies the same reverse slide animation as the system
            // back key.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_item_offer:
                // Unlike the span click, this opens the terms screen without the custom slide
                // transition.
                startActivity(new Intent(context, ActOffersTC.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Replies for any other request type only hide the dialog and are otherwise ignored.
        if (requestType == RequestType.GET_OFFERS) {
            // GET_OFFERS data is parsed here, not in onFailure. The cast below relies on Gson
            // building a List field as an ArrayList.
            ResOffers resOffers = new Gson().fromJson(response, ResOffers.class);
            if (!resOffers.getExtraData().getOfferList().isEmpty()) {
                binding.nodataLayout.setVisibility(View.GONE);
                offerList = (ArrayList<ResOffers.OfferList>) resOffers.getExtraData().getOfferList();
                setupOffersAdapter();
            } else {
                // With an empty list, offerList and any adapter attached earlier are left
                // unchanged.
                binding.nodataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
