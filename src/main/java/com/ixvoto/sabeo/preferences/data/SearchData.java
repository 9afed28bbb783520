/*
 * Describes a job search as a keyword plus an optional Location, with an alert id and sent-job
 * count copied from a matching saved alert. Equality and hashing use only keyword and location, so
 * copies that differ only in those counts count as the same search.
 */
package com.ixvoto.sabeo.preferences.data;

import android.text.TextUtils;

import com.ixvoto.sabeo.server.data.Location;

public class SearchData {

    private String keyword;
    private Location location;
    private int alertId;
    private int sentJobs;

    public SearchData(String keyword, Location location) {
        this.keyword = keyword;
        this.location = location;
    }

    public String getKeyword() {
        return keyword;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public int getSentJobs() {
        return sentJobs;
    }

    public void setSentJobs(int sentJobs) {
        this.sentJobs = sentJobs;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;

        if (other instanceof SearchData) {
            SearchData search = (SearchData) other;
            // Keywords match when both are null or equal, and locations likewise; for example
            // ("java", null) equals ("java", null) but not (null, null).
            result = (keyword == null || keyword.equals(search.keyword)) &&
                    (keyword != null || search.keyword == null) &&
                    (location != null && location.equals(search.getLocation()) || location == null && search.location == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        return (location == null ? 0 : location.getId() * 1000000 * 32) + (keyword == null ? 0 : keyword.hashCode());
    }

    public boolean isEmpty() {
        // TextUtils.isEmpty is true for null or "", so a search with only a location is not empty.
        return TextUtils.isEmpty(keyword) && location == null;
    }
}
