/*
 * Drives MessagingService directly by building FCM RemoteMessages and calling onMessageReceived or
 * onNewToken. It reads the outcome from AppPreferences, the shadow NotificationManager and the
 * last badge broadcast. A launcher that accepts the badge broadcast is registered before each
 * service is created, so launcherBadge can see what was sent. Across the tests, a badge is stored
 * and broadcast, and a title with a body posts a notification that opens DashboardActivity. A
 * title alone changes nothing.
 */
package com.ixvoto.sabeo.server.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvoto.sabeo.ServerTestBase;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.ui.dashboard.DashboardActivity;
import com.ixvoto.sabeo.ui.favourites.FavouritesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences appPreferences = new AppPreferences(app);
    private MessagingService service;

    @Before
    public void createService() {
        installLauncherBadgeReceiver();
        service = Robolectric.buildService(MessagingService.class).create().get();
    }

    private void receive(String... keysAndValues) {
        // keysAndValues alternates key and value: ("badge", "4") adds one data pair.
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(message.build());
    }

    private Notification[] notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
    }

    @Test
    public void badgeIsStoredAndPutOnTheLauncherIcon() {
        receive("badge", "4");
        assertEquals(4, appPreferences.getBadgeCount());
        assertEquals(4, launcherBadge());
        assertEquals(0, notifications().length);
    }

    @Test
    public void titleAndBodyPostNotificationThatOpensDashboard_bothWithBadge() {
        // One message carries both a notification and a badge: the badge is stored as 2, and the
        // notification's pending intent targets DashboardActivity.
        receive("title", "New jobs", "body", "3 jobs match your alert", "badge", "2");
        assertEquals(2, appPreferences.getBadgeCount());
        Notification notification = notifications()[0];
        assertEquals("New jobs", shadowOf(notification).getContentTitle());
        assertEquals("3 jobs match your alert", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void messageWithNeitherDoesNothing() {
        // With a title but no body and no badge, nothing is posted and the stored badge stays 0.
        // No broadcast goes out either, which launcherBadge reports as -1.
        receive("title", "only a title");
        assertEquals(0, notifications().length);
        assertEquals(0, appPreferences.getBadgeCount());
        assertEquals(-1, launcherBadge());
    }

    @Test
    public void tokenFromTheHostIsStoredForAlertCalls() {
        service.onNewToken("token-from-host");
        assertEquals("token-from-host", appPreferences.getFcmToken());
    }

    @Test
    public void dashboardResumedWithBadgeClearsItAndOpensFavourites() {
        // A stored badge of 3 before the dashboard runs makes it reset both the stored and the
        // launcher badge to 0. It also starts FavouritesActivity with arg_force set to true.
        AppPreferences.setBadgeCount(3, app);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(0, appPreferences.getBadgeCount());
        assertEquals(0, launcherBadge());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FavouritesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("arg_force", false));
    }
}
