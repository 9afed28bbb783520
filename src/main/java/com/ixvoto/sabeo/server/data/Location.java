/*
 * Holds a location that Gson reads or that code builds; both comparisons treat null fields as
 * ordinary values.
 */
package com.ixvoto.sabeo.server.data;

import com.google.gson.annotations.SerializedName;

/**
 * A job location. The id is null for no location; equality is the id and the name.
 */
public class Location {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Takes a primitive int, so locations built here always have an id; a null id can only come
     * from JSON.
     */
    public Location(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        return (id == null ? location.id == null : id.equals(location.id))
                && (name == null ? location.name == null : name.equals(location.name));
    }

    @Override
    public int hashCode() {
        // Example: id 3 and name "A" give 3 * 31 + 65 = 158; a null id or name adds 0.
        return (id == null ? 0 : id) * 31 + (name == null ? 0 : name.hashCode());
    }
}
