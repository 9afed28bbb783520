package com.ixvoto.sabeo.customComponents.notification;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Launcher icon badge.
 */
public class BadgeUtils {

    /**
     * Shows count on the launcher icon; 0 removes the badge.
     */
    public static void setBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
