/*
 * Robolectric tests of the page screen: page 17 shows its HTML in the WebView and its name in the
 * action bar, and page 99, which does not exist, shows the no-internet view with Retry.
 */
package com.ixvoto.sabeo.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest extends ServerTestBase {

    private static PageActivity open(int pageId) {
        return Robolectric.buildActivity(PageActivity.class,
                PageActivity.getIntent(RuntimeEnvironment.getApplication(), pageId)).setup().get();
    }

    @Test
    public void showsThePagesHtmlAndName() {
        PageActivity activity = open(17);
        WebView web = activity.findViewById(R.id.webPage);
        // The HTML arrives asynchronously, so the test waits for the WebView shadow's last load.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("alert") && html.endsWith("<p>Tip #1: 100% of alerts are free.</p>"));
        assertEquals("Help", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void unknownPageShowsRetrySnackbar() {
        PageActivity activity = open(99);
        View decor = activity.getWindow().getDecorView();
        // Because of this wait, the later visibility check only runs after the failure has been
        // handled.
        await(() -> findText(decor, "Retry") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewNoInternet).getVisibility());
    }
}
