package com.ixvoto.sabeo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoto.sabeo.dagger.modules.AppModule;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import jobboard.JobBoardServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the job-board stand-in on a free port and points the app at it before each test class.
 */
public abstract class ServerTestBase {

    protected static JobBoardServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobBoardServer.start(0);
        System.setProperty(AppModule.API_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(AppModule.API_URL_PROPERTY);
    }

    /** Points the app at the stand-in again after a test that pointed it elsewhere. */
    @After
    public void pointAtServer() {
        System.setProperty(AppModule.API_URL_PROPERTY, server.url());
    }

    /** Points the app built next at a port where no server listens any more, and returns its URL. */
    protected static String pointAtStoppedServer() throws IOException {
        JobBoardServer gone = JobBoardServer.start(0);
        gone.stop();
        System.setProperty(AppModule.API_URL_PROPERTY, gone.url());
        return gone.url();
    }

    /** Runs what is due on the main looper (a ButterKnife click is ignored until then). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, where the Rx answers land, until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for the given time, so answers due by then have landed. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** The shown TextView (a Button too) under root whose text is text, or null. */
    protected static TextView findText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes a launcher receive ShortcutBadger's badge broadcast, as on a device. */
    protected static void installLauncherBadgeReceiver() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    /** The count of the last badge broadcast, or -1 when none was sent. */
    protected static int launcherBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? -1 : sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }
}
