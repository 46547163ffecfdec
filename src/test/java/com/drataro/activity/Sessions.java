package com.drataro.activity;

import com.google.gson.JsonObject;

import java.util.UUID;

import app.core.prefs.AppPreferences;
import stubs.server.Records;

/**
 * A logged-in user's session as his login leaves it: the key the stand-in server gave him, in its
 * records (a retail user's oAuthkey in "users", a corporate user's oAuthCode in "corporateUsers")
 * and in the app's preferences (O_AUTHKEY), which the app sends as the oAuthkey header of its
 * authorised calls.
 */
public final class Sessions {

    private Sessions() {
    }

    /** The retail user of this e-mail id (registered with this mobile number if he is not yet) is logged in. */
    public static void retail(Records records, String email, String mobile) {
        JsonObject user = records.find("users", "EmailId", email);
        if (user == null) {
            user = records.add("users", new JsonObject());
            user.addProperty("EmailId", email);
            user.addProperty("MobileNo", mobile);
        }
        keep(user, "oAuthkey");
    }

    /** The corporate user of this login id (one of "corporateUsers") is logged in. */
    public static void corporate(Records records, String loginId) {
        keep(records.find("corporateUsers", "LoginId", loginId), "oAuthCode");
    }

    private static void keep(JsonObject user, String name) {
        String key = UUID.randomUUID().toString();
        user.addProperty(name, key);
        AppPreferences.INSTANCE.put("O_AUTHKEY", key);
    }
}
