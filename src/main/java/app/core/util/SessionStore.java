/*
 * Persists the selected policyholder, the selected policy and the offer banner as Gson JSON
 * strings in AppPreferences under the keys SELECTED_USER, SELECTED_POLICY and OFFERS, and parses
 * them back into objects. Saving overwrites the previous value for the key, and removeKeys deletes
 * any chosen keys.
 */
package app.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.model.response.OfferBanner;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.prefs.AppPreferences;

public class SessionStore {
    public static Policyholderdetail getSelectedUser(Context context) {
        Gson parser = new Gson();
        // An empty or missing value returns null before Gson parses; the stored string is read
        // twice, once to check and once to parse.
        if (TextUtils.isEmpty(AppPreferences.INSTANCE.getString("SELECTED_USER", ""))) {
            return null;
        }
        return parser.fromJson(AppPreferences.INSTANCE.getString("SELECTED_USER", ""), Policyholderdetail.class);
    }

    public static void saveSelectedUser(Context context, Policyholderdetail member) {
        // The whole object is serialized; a null member is written as the JSON text null, which
        // getSelectedUser later parses back to null.
        String userJson = new Gson().toJson(member);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.put("SELECTED_USER", userJson);
    }

    public static MyPolicies getSelectedPolicy(Context context) {
        Gson parser = new Gson();
        if (TextUtils.isEmpty(AppPreferences.INSTANCE.getString("SELECTED_POLICY", ""))) {
            return null;
        }
        return parser.fromJson(AppPreferences.INSTANCE.getString("SELECTED_POLICY", ""), MyPolicies.class);
    }

    public static void saveSelectedPolicy(Context context, MyPolicies policy) {
        String policyJson = new Gson().toJson(policy);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.put("SELECTED_POLICY", policyJson);
    }

    public static OfferBanner getOffers(Context context) {
        // Unlike the two getters above, this one has no empty check before parsing.
        return new Gson().fromJson(AppPreferences.INSTANCE.getString("OFFERS", ""), OfferBanner.class);
    }

    public static void saveOffers(Context context, OfferBanner offerBanner) {
        String offerBannerJson = new Gson().toJson(offerBanner);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.put("OFFERS", offerBannerJson);
    }

    /**
     * Removes each listed key, for example SELECTED_POLICY to drop the stored selection; an empty
     * array removes nothing.
     */
    public static void removeKeys(Context context, String[] keys) {
        for (String key : keys) {
            AppPreferences.INSTANCE.remove(key);
        }
    }
}
