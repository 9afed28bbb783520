/*
 * Holds one job as Gson reads it from server JSON, each field filled from the key named in its
 * @SerializedName and read back only through getters.
 */
package com.ixvoto.sabeo.server.data;

import com.google.gson.annotations.SerializedName;

/**
 * A job as the search results list it. A salary of 0 means negotiable.
 */
public class Job {
    @SerializedName("id")
    private Long id;

    @SerializedName("title")
    private String title;

    @SerializedName("location")
    private String location;

    /**
     * Boxed like id, so a response without this key leaves null rather than 0; unboxing it without
     * a check throws NullPointerException.
     */
    @SerializedName("salary")
    private Double salary;

    @SerializedName("category")
    private String category;

    @SerializedName("desc_short")
    private String descShort;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public Double getSalary() {
        return salary;
    }

    public String getCategory() {
        return category;
    }

    public String getDescShort() {
        return descShort;
    }
}
