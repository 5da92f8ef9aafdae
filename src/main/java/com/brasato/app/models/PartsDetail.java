/*
 * Gson wrapper for a data array of parts, returned typed as BarBase so callers handle parts like
 * any other BarBase record; null when the key is absent.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartsDetail {

    @SerializedName("data")
    private List<Part> parts;

    public List<? extends BarBase> getParts() {
        return parts;
    }

}
