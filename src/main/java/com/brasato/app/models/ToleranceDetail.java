/*
 * Gson wrapper whose data object is one Tolerance; getTolerance returns null when data is missing.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

public class ToleranceDetail {

    @SerializedName("data")
    private Tolerance tolerance;

    public Tolerance getTolerance() {
        return tolerance;
    }

}
