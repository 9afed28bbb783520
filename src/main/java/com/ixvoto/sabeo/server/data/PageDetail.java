package com.ixvoto.sabeo.server.data;

import com.google.gson.annotations.SerializedName;

/**
 * One info page with its HTML body.
 */
public class PageDetail extends Page {
    @SerializedName("description")
    private String descriptionText;

    public String getDescriptionText() {
        return descriptionText;
    }
}
