package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;
import com.brasato.app.adapters.ListElement;

/**
 * A kind of KPI. Its id is the same as the KpiId of the Kpi records of that kind.
 */
public class KpiType implements ListElement {

    @SerializedName("KpiId")
    private String id;
    @SerializedName("KpiDescription")
    private String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
