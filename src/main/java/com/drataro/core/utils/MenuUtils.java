package com.drataro.core.utils;

import android.content.Context;

import com.drataro.activity.R;
import com.drataro.activity.model.MENU;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.prefs.AppPreferences;

/**
 * The drawer menu of the other version's home screens. Each sub-entry's title is what the screen's
 * menu switch (ActHome.onMenuTitleSelected, ActHomeCorporate.openMenuItem) acts on; an entry
 * without sub-entries acts on its own title.
 */
public final class MenuUtils {

    private MenuUtils() {
    }

    /**
     * The retail menu, or the corporate one when the home screen has stored "corporate" as
     * appUserType. In the retail menu the sixth policy entry is the corporate link, which ActHome
     * replaces for a corporate user, and the eighth entry (the account) is the one it drops for a
     * logged-out user.
     */
    public static ArrayList<MENU> getMenuList(Context context) {
        boolean corporate = "corporate".equalsIgnoreCase(AppPreferences.INSTANCE.getString("appUserType", ""));
        ArrayList<MENU> menu = new ArrayList<>();
        menu.add(group(R.drawable.menu_policy, "My Policies", corporate
                ? new String[]{"Link HDFC ERGO Policy", "Link Non-HDFC ERGO Policy", "Renew Policy", "E-Mail Policy Document",
                "Request Policy Change"}
                : new String[]{"Link HDFC ERGO Policy", "Link Non-HDFC ERGO Policy", "Renew Policy", "E-Mail Policy Document",
                "Make Endorsement", "Link HDFC ERGO Corporate Policy", "Link Aadhar"}));
        menu.add(group(R.drawable.ic_health, "Buy Policy",
                "Motor Insurance", "Health Insurance", "Travel Insurance", "Home Insurance", "Explore more"));
        menu.add(group(R.drawable.ic_claim_icon, "Claims", corporate ? "Claim Policy" : "Claim Registration"));
        menu.add(group(R.drawable.cashless_hospitals, "Cashless Network",
                "Cashless Hospitals", "Cashless Garages", "Network Branches"));
        menu.add(group(R.drawable.icon_amb, "Emergency", "Medical Emergency", "Home Emergency", "Travel Emergency",
                "Accident", "Emergency Call", "Manage Emergency Contacts"));
        menu.add(group(R.drawable.e_vault, "Utilities",
                "Education Section", "E-Vault", "Locate Near By", "Ambulance", "Roadside Assistance"));
        menu.add(group(R.drawable.ic_wellness_dash, "Services", "my:health services", "Drive Safe", "Customer Delight"));
        menu.add(group(R.drawable.ic_user, "My Account", corporate
                ? new String[]{"Reset Password", "My Interactions"}
                : new String[]{"Reset Password", "SAFE Score", "My Interactions"}));
        menu.add(group(R.drawable.service_icon, "Contact Us"));
        menu.add(group(R.mipmap.ic_rating, "Feedback"));
        menu.add(group(R.drawable.info_icon, "About Us"));
        menu.add(group(R.drawable.mobileapp, "Version"));
        return menu;
    }

    private static MENU group(int icon, String name, String... entries) {
        return new MENU(icon, name, false, entries.length > 0, new ArrayList<>(Arrays.asList(entries)));
    }
}
