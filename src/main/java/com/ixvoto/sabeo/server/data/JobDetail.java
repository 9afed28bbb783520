/*
 * Adds to Job's list fields what a detail response carries; Gson fills the inherited fields from
 * the same JSON object, so one response yields both sets.
 */
package com.ixvoto.sabeo.server.data;

import com.google.gson.annotations.SerializedName;

/**
 * A job with its full HTML description and the consultant to contact.
 */
public class JobDetail extends Job {
    @SerializedName("desc_long")
    private String descLong;

    @SerializedName("ref")
    private String ref;

    /**
     * Read from contact_name and contact_forename as separate keys; nothing here joins them into
     * one display name.
     */
    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("contact_forename")
    private String contactForename;

    @SerializedName("contact_email")
    private String contactEmail;

    @SerializedName("contact_phone")
    private String contactPhone;

    /**
     * Only the URL is stored; loading the image is left to the caller.
     */
    @SerializedName("contact_image_url")
    private String contactImageUrl;

    public String getDescLong() {
        return descLong;
    }

    public String getRef() {
        return ref;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactForename() {
        return contactForename;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactImageUrl() {
        return contactImageUrl;
    }
}
