/*
 * Stores a push-messaging token and a badge count in the private preference file "pref_app".
 * Instance methods go through the cached handle from BasePreferences, while the static
 * setBadgeCount writes the same key directly through a Context, so callers without an instance can
 * update the count that getBadgeCount reads.
 */
package com.ixvoto.sabeo.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import javax.inject.Inject;

public class AppPreferences extends BasePreferences {

    private static final String PREF_NAME = "pref_app";

    private static final String KEY_FCM_TOKEN = "key_fcm_token";
    private static final String KEY_BADGE_COUNT = "key_badge_count";

    @Inject
    public AppPreferences(@NonNull Context context) {
        super(context, PREF_NAME);
    }

    public static void setBadgeCount(int count, @NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(KEY_BADGE_COUNT, count).apply();
    }

    public String getFcmToken() {
        // Null until a token has been stored.
        return getPreferences().getString(KEY_FCM_TOKEN, null);
    }

    public void setFcmToken(String token) {
        getPreferences().edit().putString(KEY_FCM_TOKEN, token).apply();
    }

    public int getBadgeCount() {
        // 0 when no count has been stored.
        return getPreferences().getInt(KEY_BADGE_COUNT, 0);
    }

    public void setBadgeCount(int count) {
        getPreferences().edit().putInt(KEY_BADGE_COUNT, count).apply();
    }
}
