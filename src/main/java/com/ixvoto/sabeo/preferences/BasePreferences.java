/*
 * Holds a Context and a preference-file name for subclasses and opens that private
 * SharedPreferences file lazily, caching the handle after the first getPreferences call.
 */
package com.ixvoto.sabeo.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

class BasePreferences {

    private SharedPreferences preferences;

    private final Context context;
    private final String prefName;

    BasePreferences(@NonNull Context context, @NonNull String prefName) {
        this.context = context;
        this.prefName = prefName;
    }

    SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }

        return preferences;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Removes every key in this file only; apply() saves in the background.
     */
    public void clear() {
        getPreferences().edit().clear().apply();
    }
}
