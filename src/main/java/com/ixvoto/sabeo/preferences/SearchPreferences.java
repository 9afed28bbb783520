/*
 * Keeps four JSON-encoded lists in the private preference file "pref_search": recent searches,
 * saved job ids, saved searches and saved alerts. Each list is read by decoding its stored string
 * with Gson, giving an empty list when the key is absent. It is then changed in memory and written
 * back whole with apply(), so every mutation is a read-modify-write of the full list. Saved
 * searches are linked to saved alerts through getAlertId, which copies an alert's id and sent-job
 * count onto the matching search whenever the saved searches are loaded.
 */
package com.ixvoto.sabeo.preferences;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Alert;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchPreferences extends BasePreferences {

    private static final String PREF_NAME = "pref_search";

    private static final String KEY_RECENT_SEARCHES = "key_recent_searches";
    private static final String KEY_SAVED_JOBS = "key_saved_jobs";
    private static final String KEY_SAVED_SEARCHES = "key_saved_searches";
    private static final String KEY_SAVED_ALERTS = "key_saved_alerts";

    /**
     * Maximum number of recent searches kept; older ones fall off the end.
     */
    private static final int RECENT_SEARCHES_LIMIT = 5;

    private final Gson gson;

    @Inject
    SearchPreferences(@NonNull Context context, @NonNull Gson gson) {
        super(context, PREF_NAME);
        this.gson = gson;
    }

    /**
     * Puts a new, non-empty search at the front; a search already present (same keyword and
     * location) stays where it is rather than being moved. Example: with five stored searches,
     * adding a sixth gives six entries, and the sublist keeps the first five, dropping the oldest.
     */
    public void addRecentSearch(@NonNull SearchData search) {
        List<SearchData> searches = getRecentSearchesList();
        if (!searches.contains(search) && !search.isEmpty()) {
            searches.add(0, search);

            if (searches.size() > RECENT_SEARCHES_LIMIT) {
                searches = searches.subList(0, RECENT_SEARCHES_LIMIT);
            }

            getPreferences().edit().putString(KEY_RECENT_SEARCHES, gson.toJson(searches)).apply();
        }
    }

    @NonNull
    public List<SearchData> getRecentSearchesList() {
        String recentSearchesString = getPreferences().getString(KEY_RECENT_SEARCHES, null);
        List<SearchData> recentSearches;
        // A missing key yields a new mutable list, so callers such as addRecentSearch can add to
        // the result.
        if (recentSearchesString == null) {
            recentSearches = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<SearchData>>() {}.getType();
            recentSearches = gson.fromJson(recentSearchesString, type);
        }

        return recentSearches;
    }

    /**
     * Appends the id only if it is absent, keeping the list free of duplicates.
     */
    public void saveJob(long id) {
        List<Long> savedJobIds = getSavedJobsList();

        if (!getSavedJobsList().contains(id)) {
            savedJobIds.add(id);
            getPreferences().edit().putString(KEY_SAVED_JOBS, gson.toJson(savedJobIds)).apply();
        }
    }

    public void removeJob(long id) {
        List<Long> savedJobIds = getSavedJobsList();

        // The long is boxed, so this calls remove(Object) and drops the first Long with that value
        // rather than treating it as an index.
        savedJobIds.remove(id);
        getPreferences().edit().putString(KEY_SAVED_JOBS, gson.toJson(savedJobIds)).apply();
    }

    @NonNull
    public List<Long> getSavedJobsList() {
        String savedJobsString = getPreferences().getString(KEY_SAVED_JOBS, null);
        List<Long> savedJobIds;
        if (savedJobsString == null) {
            savedJobIds = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<Long>>() {}.getType();
            savedJobIds = gson.fromJson(savedJobsString, type);
        }

        return savedJobIds;
    }

    public boolean isJobSaved(long id) {
        return getSavedJobsList().contains(id);
    }

    /**
     * SearchData equality ignores alert id and sent jobs, so saving an existing keyword and
     * location replaces the stored entry with the new counts instead of adding a second one.
     */
    public void saveSearch(@NonNull SearchData search) {
        List<SearchData> savedSearches = getSavedSearchesList();
        if (savedSearches.contains(search)) {
            savedSearches.set(savedSearches.indexOf(search), search);
        } else {
            savedSearches.add(search);
        }

        getPreferences().edit().putString(KEY_SAVED_SEARCHES, gson.toJson(savedSearches)).apply();
    }

    public void removeSearch(SearchData search) {
        List<SearchData> savedSearches = getSavedSearchesList();

        savedSearches.remove(search);
        getPreferences().edit().putString(KEY_SAVED_SEARCHES, gson.toJson(savedSearches)).apply();
    }

    @NonNull
    public List<SearchData> getSavedSearchesList() {
        String savedSearchesString = getPreferences().getString(KEY_SAVED_SEARCHES, null);

        List<SearchData> savedSearches;
        if (savedSearchesString == null) {
            savedSearches = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<SearchData>>() {}.getType();
            savedSearches = gson.fromJson(savedSearchesString, type);

            // Copies alert id and sent job count from the matching saved alert, if any
            for (SearchData search : savedSearches) {
                getAlertId(search);
            }
        }

        return savedSearches;
    }

    public boolean isSearchSaved(SearchData search) {
        List<SearchData> savedSearches = getSavedSearchesList();
        return savedSearches.contains(search);
    }

    /**
     * Replaces a stored alert that is equal by Alert's equals, or appends the alert, then rewrites
     * the whole list.
     */
    public void saveAlert(@NonNull Alert alert) {
        List<Alert> savedAlerts = getSavedAlertsList();
        if (savedAlerts.contains(alert)) {
            savedAlerts.set(savedAlerts.indexOf(alert), alert);
        } else {
            savedAlerts.add(alert);
        }

        getPreferences().edit().putString(KEY_SAVED_ALERTS, gson.toJson(savedAlerts)).apply();
    }

    public void removeAlert(Alert alert) {
        List<Alert> savedAlerts = getSavedAlertsList();

        savedAlerts.remove(alert);
        getPreferences().edit().putString(KEY_SAVED_ALERTS, gson.toJson(savedAlerts)).apply();
    }

    @NonNull
    public List<Alert> getSavedAlertsList() {
        String savedAlertsString = getPreferences().getString(KEY_SAVED_ALERTS, null);

        List<Alert> savedAlerts;
        if (savedAlertsString == null) {
            savedAlerts = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<Alert>>() {}.getType();
            savedAlerts = gson.fromJson(savedAlertsString, type);
        }

        return savedAlerts;
    }

    public boolean isAlertSaved(Alert alert) {
        return getSavedAlertsList().contains(alert);
    }

    /**
     * Returns 0 when no saved alert equals the given one; otherwise it copies the stored id and
     * sent-job count onto the argument and returns that id. Each getSavedAlertsList call decodes
     * the stored JSON again.
     */
    public int getAlertId(Alert alert) {
        int index = getSavedAlertsList().indexOf(alert);
        if (index == -1) {
            return 0;
        }

        alert.setId(getSavedAlertsList().get(index).getId());
        alert.setSentJobs(getSavedAlertsList().get(index).getSentJobs());
        return alert.getId();
    }

    /**
     * Matches a search by building an Alert from its keyword and location and comparing it with
     * the saved alerts through Alert's equals. On a match, that alert's id and sent-job count are
     * written onto the search; otherwise the search is untouched and 0 is returned.
     */
    public int getAlertId(SearchData search) {
        Alert alert = new Alert(search.getKeyword(), search.getLocation());

        int index = getSavedAlertsList().indexOf(alert);
        if (index == -1) {
            return 0;
        }

        search.setAlertId(getSavedAlertsList().get(index).getId());
        search.setSentJobs(getSavedAlertsList().get(index).getSentJobs());
        return search.getAlertId();
    }
}
