package stubs.server;

import com.google.gson.JsonObject;

import java.util.Set;

/**
 * The insurer's session check, as the app's expiry path (a 405 asks the user to log in again)
 * expects it. An authorised call, one that carries the oAuthkey header as app.core.util.ApiClient
 * sends it, must carry the key the server gave a user at his latest login: a retail user's
 * oAuthkey (table "users") or a corporate user's oAuthCode (table "corporateUsers"); each login
 * gives a new key, so an earlier one is stale. Else the call is refused with HTTP 405. The
 * endpoints a user calls before he has a session (the version check, login with its check for
 * the other app, sign-up, OTPs, passwords, the quick login's record, app logs) and those the app
 * lets a guest use (banners, offers, notifications, locators, feedback, about us, proposal
 * tracking, emergency assistance, tips and ambulances, the buy-a-policy banners) need none.
 */
final class Sessions {

    private static final Set<String> OPEN = Set.of("ReleaseVersion", "GetHEIinfo", "AuthenticationByOTP_VAPT_WithMobileNo",
            "VerifyUserLoginOTP_VAPT_WithMobileNo", "GetUserAuthentication_VAPT", "SendOTP_enc", "SendOTP", "VerifyOTP",
            "CustomerRegistrationNew", "CustomerRegistration", "CreatePasswordQuickLogin", "PostUserLoginData", "InsertAppLogs", "BannerApp",
            "getHSCOfferCategory", "getOffersByCategoryId", "Cities", "GetUserNotifications", "GetCategoryMaster",
            "GetLocators", "RatingData", "FeedBackData", "FeedBackDataImageUpload", "AboutUsContent",
            "GetProposalDetailsMobility", "EmergencyAssistance", "GetWellnessTips", "AmbulanceDetails", "LoadBanner");

    private Sessions() {
    }

    /** Whether the endpoint refuses this call for want of a current session key. */
    static boolean refuses(Call call, Records records, Endpoint endpoint) {
        String key = call.header("oAuthkey");
        return key != null && !OPEN.contains(endpoint.getClass().getSimpleName())
                && !given(records, "users", "oAuthkey", key) && !given(records, "corporateUsers", "oAuthCode", key);
    }

    private static boolean given(Records records, String table, String name, String key) {
        for (JsonObject user : records.where(table, name, key)) {
            if (!key.isEmpty() && key.equals(Protocol.text(user, name))) {
                return true;
            }
        }
        return false;
    }
}
