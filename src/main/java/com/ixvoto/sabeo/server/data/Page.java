package com.ixvoto.sabeo.server.data;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the info pages list; the id doubles as its menu item id.
 */
public class Page {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
