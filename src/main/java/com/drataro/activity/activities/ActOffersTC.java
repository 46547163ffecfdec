/*
 * Shows the offer terms from the offer_tc string resource. Spans are placed at fixed character
 * ranges: bold on the opening part, a colored bold web link in the middle, and bold on a later
 * phrase. The toolbar home button goes back.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.ui.binding.TextOffersBinding;

public class ActOffersTC extends BaseActivity {

    public Context context;
    public TextOffersBinding binding;
    public final String className = getClass().getSimpleName();

    public final void setupTermsText() {
        setupToolbar(binding.toolbarMain.toolbar, "Terms & Conditions");
        SpannableString ss=new SpannableString(getString(R.string.offer_tc));

        URLSpan span = new URLSpan(getResources().getString(R.string.str_offers_cashless));
        // The range must fit offer_tc in every translation; the URL comes from str_offers_cashless
        // and opens through LinkMovementMethod below.
        ss.setSpan(span, 128, 147, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan boldspan = new StyleSpan(Typeface.BOLD);
        // This bold range ends at 148, one character past the link and color ranges, which end at
        // 147.
        ss.setSpan(boldspan, 128, 148, 0);
        StyleSpan boldspan1 = new StyleSpan(Typeface.BOLD);
        ss.setSpan(boldspan1, 0, 38, 0);

        StyleSpan boldspan2 = new StyleSpan(Typeface.BOLD);
        ss.setSpan(boldspan2, 423, 445, 0);

        ForegroundColorSpan spanForegroundColor = new ForegroundColorSpan(getResources().getColor(
                R.color.blue_hyper));

        ss.setSpan(spanForegroundColor, 128, 147, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.textOffers.setText(ss);
        // LinkMovementMethod lets taps reach the URLSpan so the link opens.
        binding.textOffers.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setupPlaceholder() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_offers_tc);
        binding = DataBindingUtil.setContentView(this, R.layout.act_offers_tc);
        context = this;
        setupTermsText();
        setupPlaceholder();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // No custom transition is applied here, unlike the back handling in ActOffers.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
