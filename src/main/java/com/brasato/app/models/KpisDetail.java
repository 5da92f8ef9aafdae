/*
 * Gson wrapper for a response whose data array holds KPIs; getKpis returns null when that key is
 * absent.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KpisDetail {

    @SerializedName("data")
    private List<Kpi> kpis;

    public List<Kpi> getKpis() {
        return kpis;
    }
}
