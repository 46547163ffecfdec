package com.drataro.activity.net;

import static com.drataro.activity.net.NetScreens.rows;
import static com.drataro.activity.net.NetScreens.text;
import static com.drataro.activity.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActOffers;
import com.drataro.activity.activities.ActOffersTC;
import com.drataro.activity.activities.ActRenewalUrl;
import com.drataro.hei.activities.ActOffersCategories;
import com.drataro.hei.activities.ActOffersDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Offers: partner offers by category and city, the user's own offers and their terms. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Category 7 has two Pune offers and one Nagpur offer, so choosing Pune leaves two. Of those,
     * the first has a URL and an empty validFor; the second has contact "-" and no URL. The single
     * user offer belongs to the setup's user.
     */
    static final String RECORDS = "{"
            + "\"cities\": [{\"CityName\": \"Pune\", \"StateName\": \"Maharashtra\"}, {\"CityName\": \"Nagpur\", \"StateName\": \"Maharashtra\"}],"
            + "\"offerCategories\": [{\"categoryid\": \"7\", \"categoryname\": \"Pharmacy\"}, {\"categoryid\": \"8\", \"categoryname\": \"Gym\"}],"
            + "\"partnerOffers\": ["
            + " {\"categoryId\": \"7\", \"id\": \"1\", \"name\": \"Apollo Pharmacy\", \"address\": \"1 FC Road\", \"city\": \"Pune\", \"pincode\": \"411004\","
            + "  \"contactNo\": \"02011112222\", \"latitude\": \"18.52\", \"longitude\": \"73.84\", \"offerDetails\": \"10% off medicines\","
            + "  \"offerUrl\": \"https://pharmacy.example/offer\", \"validFor\": \"\", \"validUpto\": \"31/12/2099\"},"
            + " {\"categoryId\": \"7\", \"id\": \"2\", \"name\": \"City Chemist\", \"address\": \"2 MG Road\", \"city\": \"Pune\", \"pincode\": \"411001\","
            + "  \"contactNo\": \"-\", \"latitude\": \"18.51\", \"longitude\": \"73.85\", \"offerDetails\": \"5% off\","
            + "  \"offerUrl\": \"\", \"validFor\": \"Members\", \"validUpto\": \"31/12/2099\"},"
            + " {\"categoryId\": \"7\", \"id\": \"3\", \"name\": \"Nagpur Drugs\", \"address\": \"9 Sitabuldi\", \"city\": \"Nagpur\", \"pincode\": \"440012\","
            + "  \"contactNo\": \"\", \"latitude\": \"21.14\", \"longitude\": \"79.08\", \"offerDetails\": \"15% off\", \"offerUrl\": \"\","
            + "  \"validFor\": \"\", \"validUpto\": \"31/12/2099\"}],"
            + "\"offers\": [{\"UserID\": \"user@example.com\", \"PolicyNo\": \"2856100012345678\", \"OfferCouponCode\": \"HC-2026-01\","
            + " \"OfferAmount\": \"1500\", \"Valid_Upto\": \"31/12/2026\", \"IsOfferAvailed\": \"N\"}]}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        Sessions.retail(server.records, "user@example.com", "");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Reads the most recently shown dialog, so it must run right after the click that opens the
     * city list. It clicks every row whose txtCity matches and silently does nothing when none
     * does.
     */
    private static void chooseCity(String city) {
        Dialog cities = ShadowDialog.getLatestDialog();
        for (View row : rows(cities.findViewById(R.id.rvCities))) {
            if (text(row, R.id.txtCity).equals(city)) {
                row.findViewById(R.id.llMain).performClick();
            }
        }
    }

    @Test
    public void showsThePartnerOffersOfACategoryInTheChosenCity() {
        ActOffersCategories categories = Robolectric.buildActivity(ActOffersCategories.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.rvOffers);
        waitFor("the categories", () -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.txtCategoryTitle));
        }
        // Only Pharmacy and Gym come from RECORDS; the first and last titles are expected without
        // appearing in the records.
        assertEquals(Arrays.asList("Check Eligible Offers", "Pharmacy", "Gym", "VLCC Wellness"), names);

        categories.findViewById(R.id.ivEdit).performClick();
        chooseCity("Pune");
        assertEquals("Pune", text(categories.getWindow().getDecorView(), R.id.txtCityLocate));
        // Row 1 is Pharmacy, which follows the eligible-offers entry, so the extra is "7".
        rows(list).get(1).findViewById(R.id.cardOffersCategory).performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(ActOffersDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("CATEGORYID"));

        ActOffersDetails details = Robolectric.buildActivity(ActOffersDetails.class, open).setup().get();
        // The details screen keeps its own city choice; picking Pune drops the Nagpur offer,
        // giving a count of two.
        details.findViewById(R.id.llCity).performClick();
        chooseCity("Pune");
        RecyclerView offers = details.findViewById(R.id.rvSearchResult);
        waitFor("the offers", () -> offers.getAdapter() != null);
        View screen = details.getWindow().getDecorView();
        assertEquals("2 Pharmacy near you", text(screen, R.id.tvResultCount));
        assertEquals(Arrays.asList("Apollo Pharmacy", "City Chemist"), NetScreens.markers(details));
        List<View> rows = rows(offers);
        assertEquals("10% off medicines", text(rows.get(0), R.id.txtOfferDes));
        // An empty validFor is shown as "NA".
        assertEquals("NA", text(rows.get(0), R.id.txtValidFor));
        // The second offer's contact "-" hides the call button, and its empty offerUrl hides the
        // visit link.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.ivCall).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.llVisitPage).getVisibility());

        rows.get(0).findViewById(R.id.llVisitPage).performClick();
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(ActRenewalUrl.class.getName(), page.getComponent().getClassName());
        // The visit link hands offerUrl unchanged to ActRenewalUrl in the url extra.
        assertEquals("https://pharmacy.example/offer", page.getStringExtra("url"));

        ((EditText) details.findViewById(R.id.edtSearch)).setText("chem");
        // Checked with no wait, so filtering on text change is synchronous; "chem" leaves only
        // City Chemist.
        assertEquals("1 Pharmacy near you", text(screen, R.id.tvResultCount));
    }

    @Test
    public void eligibleOffersNeedALogin() {
        // With an empty NEW_EMAIL_ID, tapping the eligible-offers row starts nothing and instead
        // shows a dialog asking for a login.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "");
        ActOffersCategories categories = Robolectric.buildActivity(ActOffersCategories.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.rvOffers);
        waitFor("the categories", () -> list.getAdapter() != null);
        rows(list).get(0).findViewById(R.id.cardOffersCategory).performClick();
        assertEquals(null, shadowOf(categories).getNextStartedActivity());
        assertEquals("Please login to continue.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void listsTheUsersOffersAndTheirTerms() {
        ActOffers offers = Robolectric.buildActivity(ActOffers.class).setup().get();
        waitFor("the offers", () -> offers.binding.offersRecycler.getAdapter() != null);
        View row = rows(offers.binding.offersRecycler).get(0);
        // The coupon code and expiry come from the one offer record, each behind a fixed label.
        assertEquals("Coupon code: HC-2026-01", text(row, R.id.tvOffer));
        assertEquals("Valid upto: 31/12/2026", text(row, R.id.tvValidupto));
        assertEquals(View.GONE, offers.binding.nodataLayout.getVisibility());

        Spanned info = (Spanned) offers.binding.offerText.getText();
        // The first ClickableSpan must cover exactly the redeem prompt. Calling its onClick
        // directly starts the terms screen, which is then built from that intent.
        ClickableSpan link = info.getSpans(0, info.length(), ClickableSpan.class)[0];
        assertEquals("Click here, How to redeem Health Check up coupon?",
                info.subSequence(info.getSpanStart(link), info.getSpanEnd(link)).toString());
        link.onClick(offers.binding.offerText);
        Intent terms = shadowOf(offers).getNextStartedActivity();
        ActOffersTC tc = Robolectric.buildActivity(ActOffersTC.class, terms).setup().get();
        Spanned text = (Spanned) tc.binding.textOffers.getText();
        assertEquals(tc.getString(R.string.offer_tc), text.toString());
        // The terms text equals offer_tc, and its first URLSpan points at str_offers_cashless, so
        // both come from string resources.
        assertEquals(tc.getString(R.string.str_offers_cashless), text.getSpans(0, text.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void aUserWithoutOffersSeesTheNoOffersView() {
        // No offer record has this address, so the no-data layout is expected to show and the list
        // never gets an adapter.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "other@example.com");
        ActOffers offers = Robolectric.buildActivity(ActOffers.class).setup().get();
        waitFor("the answer", () -> offers.binding.nodataLayout.getVisibility() == View.VISIBLE);
        assertEquals(null, offers.binding.offersRecycler.getAdapter());
    }
}
