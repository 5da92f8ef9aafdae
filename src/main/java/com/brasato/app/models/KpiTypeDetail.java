/*
 * Gson wrapper for a response whose data array holds KPI types; getKpiTypes returns null when that
 * key is absent.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KpiTypeDetail {

    @SerializedName("data")
    private List<KpiType> kpiTypes;

    public List<KpiType> getKpiTypes() {
        return kpiTypes;
    }
}
