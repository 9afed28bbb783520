package com.ixvoto.sabeo.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest extends ServerTestBase {

    @Test
    public void opensThroughAppAndShowsContentOncePagesLoad() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        View content = activity.findViewById(R.id.content);
        await(() -> content.getVisibility() == View.VISIBLE);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_pages));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListAdapter items = ((ListView) popup.getContentView()).getAdapter();
        assertEquals(3, items.getCount());
        assertEquals("Help", items.getItem(2).toString());
    }
}
