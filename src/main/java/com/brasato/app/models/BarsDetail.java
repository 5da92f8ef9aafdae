/*
 * Gson wrapper for a response whose data array holds bars; getBars returns null when that key is
 * absent.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarsDetail {

    @SerializedName("data")
    private List<Bar> bars;

    public List<Bar> getBars() {
        return bars;
    }
}
