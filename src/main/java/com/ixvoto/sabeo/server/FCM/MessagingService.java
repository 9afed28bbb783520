/*
 * Receives push messages and token updates from Firebase Cloud Messaging. A new token is saved to
 * AppPreferences, which is injected in onCreate. A data message may carry a badge count, which is
 * stored and applied to the launcher icon. It may also carry a title plus body, shown as a
 * notification that opens DashboardActivity.
 */
package com.ixvoto.sabeo.server.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.ui.dashboard.DashboardActivity;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "MessagingService";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_BADGE = "badge";

    @Inject
    AppPreferences appPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs right after super.onCreate, so appPreferences is set before onNewToken or
        // onMessageReceived can use it.
        App.appComponent(this).inject(this);
    }

    /**
     * The messaging host hands over a new push token; alert calls send the stored one.
     */
    @Override
    public void onNewToken(String token) {
        appPreferences.setFcmToken(token);
    }

    @Override public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            if(remoteMessage.getData().containsKey(KEY_BADGE)) {
                // The badge value must parse as an int; a non-numeric value throws
                // NumberFormatException out of this method, and the notification below is then not
                // shown.
                int counter = Integer.valueOf(remoteMessage.getData().get(KEY_BADGE));
                AppPreferences.setBadgeCount(counter, this);
                ShortcutBadger.applyCount(this, counter);
            }

            // Both keys are required; a message with only one of them shows nothing.
            if (remoteMessage.getData().containsKey(KEY_BODY) && remoteMessage.getData().containsKey(KEY_TITLE)) {
                String CHANNEL_ID = "my_channel_01";
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android O; creating a channel with an id that already
                // exists does not add a second one, so this can run on every message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                            getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(remoteMessage.getData().get(KEY_TITLE))
                        .setContentText(remoteMessage.getData().get(KEY_BODY)).setChannelId(CHANNEL_ID);

                Intent launchIntent = new Intent(this, DashboardActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses a running DashboardActivity instead of
                // stacking a new copy over it.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);

                mBuilder.setContentIntent(pIntent);

                Notification notification = mBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // The fixed id 1 means each new notification replaces the previous one instead of
                // adding another.
                mNotificationManager.notify(1, notification);
            }
        }
    }
}
