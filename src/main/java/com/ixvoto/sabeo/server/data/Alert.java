/*
 * Holds one saved search alert: a keyword, a location given by id or by name, an id, and a
 * comma-separated record of sent jobs. The @Expose and @SerializedName marks map keyword,
 * location, id and sent_jobs to JSON, while locationName has no marks and is set only through
 * constructors and its setter. Getters turn null ids into 0 and the sent-jobs string into a count,
 * and equals compares alerts by keyword and location, never by id.
 */
package com.ixvoto.sabeo.server.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;

public class Alert {
    @Expose
    @SerializedName("keyword")
    private String keyword;

    @Expose
    @SerializedName("location")
    private Integer locationId;

    /**
     * Display name of the location, and one of the three ways equals can match two locations.
     */
    private String locationName;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("sent_jobs")
    private String sentJobs;

    public Alert(Integer id) {
        this.id = id;
    }

    public Alert() {

    }

    /**
     * A null location text becomes an empty name, the id is set to 0 and locationId is left null.
     */
    public Alert(String alertText, String locationText) {
        keyword = alertText;
        locationName = null == locationText ? "" : locationText;
        id = 0;
    }

    /**
     * Takes both name and id from the Location, so itemLocation must not be null; a null name
     * becomes an empty string.
     */
    public Alert(String alertText, Location itemLocation) {
        keyword = alertText;
        locationName = itemLocation.getName() == null ? "" : itemLocation.getName();
        locationId = itemLocation.getId();
    }

    /**
     * Unlike the two-text constructor, a null itemLocation is stored as is, so getLocationName can
     * return null here.
     */
    public Alert(Integer id, String alertText, String itemLocation) {
        this.id = id;
        keyword = alertText;
        locationName = itemLocation;
    }

    /**
     * Callers never unbox a null here, but an unset id and an id of 0 read the same.
     */
    public Integer getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getLocationId() {
        // A null location id reads as 0, as getId does for the id.
        return locationId == null ? 0 : locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Counts the comma-separated parts: null or empty gives 0, "5,9,12" gives 3, and since split
     * drops trailing empty parts "5,9," gives 2.
     */
    public int getSentJobs() {
        return !TextUtils.isEmpty(sentJobs) ? sentJobs.split(",").length : 0;
    }

    public void setSentJobs(int sentJobs) {
        // One part per sent job, so getSentJobs reads the same count back.
        this.sentJobs = TextUtils.join(",", Collections.nCopies(sentJobs, "0"));
    }

    @Override
    public String toString() {
        // Concatenates the raw field, so an unset id prints as Alert_null, not Alert_0.
        return "Alert_" + id;
    }

    @Override
    public boolean equals(Object object) {
        // Keywords must be equal or both null. Locations match when the location ids are set and
        // equal, when the names are equal, or when both names are null.
        boolean result = false;
        if (object instanceof Alert) {
            Alert item = (Alert) object;
            // The id plays no part, so two alerts with different ids but keyword "cook" and
            // location id 42 on both sides are equal even if their names differ.
            boolean keywordEquals =
                    (keyword == null || keyword.equals(item.keyword)) && (keyword != null || item.keyword == null);
            boolean locationEquals =
                    (locationId != null && locationId.equals(item.locationId)) || (locationName != null && locationName.equals(
                            item.getLocationName())) || (locationName == null && item.locationName == null);

            result = keywordEquals && locationEquals;
        }
        return result;
    }
}
