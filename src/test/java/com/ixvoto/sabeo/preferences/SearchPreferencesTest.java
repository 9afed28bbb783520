/*
 * Checks how SearchPreferences keeps recent and saved searches and attaches alert data to them,
 * using the Gson from the app's own AppModule provider. It also checks the equality rules of
 * SearchData and Alert that those lookups depend on. Each test gets a new instance with fresh
 * preferences over the Robolectric application.
 */
package com.ixvoto.sabeo.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixvoto.sabeo.dagger.modules.AppModule;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideGsonFactory;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Location;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchPreferencesTest {

    /**
     * Takes Gson from AppModule's provider instead of new Gson(), so the Alert JSON below is
     * parsed with the app's settings.
     */
    private final Gson gson = AppModule_ProvideGsonFactory.create(new AppModule(RuntimeEnvironment.getApplication())).get();
    private final SearchPreferences preferences = new SearchPreferences(RuntimeEnvironment.getApplication(), gson);

    private static final Location CORK = new Location(42, "Cork");

    @Test
    public void recentSearchesAreNewestFirstAtMostFiveWithoutEmptiesOrRepeats() {
        // Adds job1 to job6, with Cork on the even ones. With a cap of five, job1 drops out, job6
        // (Cork) is newest and job2 is oldest.
        for (int i = 1; i <= 6; i++) {
            preferences.addRecentSearch(new SearchData("job" + i, i % 2 == 0 ? CORK : null));
        }
        // The empty search must be ignored. An equal job4 built with a new Location object must
        // neither add a second entry nor move ahead of job6, so the size stays 5.
        preferences.addRecentSearch(new SearchData("", null));
        preferences.addRecentSearch(new SearchData("job4", new Location(42, "Cork")));

        List<SearchData> recent = preferences.getRecentSearchesList();
        assertEquals(5, recent.size());
        assertEquals("job6", recent.get(0).getKeyword());
        assertEquals(CORK, recent.get(0).getLocation());
        assertEquals("job2", recent.get(4).getKeyword());
    }

    @Test
    public void savedSearchesAreReplacedInPlaceRemovedAndTakeTheirSavedAlertsIdAndSentJobs() {
        SearchData developer = new SearchData("developer", new Location(0, null));
        preferences.saveSearch(developer);
        preferences.saveSearch(new SearchData("nurse", CORK));
        // An equal developer search carrying 9 sent jobs replaces the first in place at index 0,
        // so the count stays 2.
        SearchData again = new SearchData("developer", new Location(0, null));
        again.setSentJobs(9);
        preferences.saveSearch(again);
        assertEquals(2, preferences.getSavedSearchesList().size());
        assertEquals(again, preferences.getSavedSearchesList().get(0));
        assertEquals(9, preferences.getSavedSearchesList().get(0).getSentJobs());

        // Keyword developer with location 0 matches the first saved search, so alert id 7 lands
        // there. sent_jobs "3,5,17" counts as 3 and replaces the 9, while nurse keeps alert id 0.
        preferences.saveAlert(gson.fromJson("{\"id\":7,\"keyword\":\"developer\",\"location\":0,\"sent_jobs\":\"3,5,17\"}", Alert.class));
        SearchData stored = preferences.getSavedSearchesList().get(0);
        assertEquals(7, stored.getAlertId());
        assertEquals(3, stored.getSentJobs());
        assertEquals(0, preferences.getSavedSearchesList().get(1).getAlertId());
        // getAlertId finds the stored alert by keyword and location and also copies its sent-job
        // count onto the Alert passed in.
        Alert alert = new Alert("developer", new Location(0, null));
        assertEquals(7, preferences.getAlertId(alert));
        assertEquals(3, alert.getSentJobs());

        preferences.removeSearch(new SearchData("nurse", CORK));
        assertEquals(1, preferences.getSavedSearchesList().size());
        assertFalse(preferences.isSearchSaved(new SearchData("nurse", CORK)));
    }

    @Test
    public void searchAndAlertEqualityIgnoreAlertState() {
        // Equal searches stay equal, with matching hash codes, even when one carries alert id 4. A
        // different location, a null keyword or a null location each break equality.
        SearchData search = new SearchData("nurse", CORK);
        SearchData withAlert = new SearchData("nurse", new Location(42, "Cork"));
        withAlert.setAlertId(4);
        assertEquals(search, withAlert);
        assertEquals(search.hashCode(), withAlert.hashCode());
        assertNotEquals(search, new SearchData("nurse", new Location(43, "Cork City")));
        assertNotEquals(search, new SearchData(null, CORK));
        assertNotEquals(new SearchData("nurse", null), search);
        assertTrue(new SearchData("", null).isEmpty());

        // A JSON alert carries only a location id, yet equals an Alert built from a full Location
        // with the same id and keyword. Its server id 3 does not count.
        Alert fromServer = gson.fromJson("{\"id\":3,\"keyword\":\"nurse\",\"location\":42}", Alert.class);
        assertEquals(new Alert("nurse", CORK), fromServer);
        assertNotEquals(new Alert("nurse", new Location(45, "Limerick")), fromServer);
        assertNotEquals(new Alert("doctor", CORK), fromServer);
        assertEquals(new Alert("nurse", new Location(200, "Galway")),
                gson.fromJson("{\"keyword\":\"nurse\",\"location\":200}", Alert.class));
        assertNotEquals(new Alert("nurse", "Cork"), new Alert("nurse", "Limerick"));
    }
}
