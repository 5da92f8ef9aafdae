/*
 * Gson wrapper whose data object is one Tenant; getTenant is null when data is absent.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

public class TenantDetail {

    @SerializedName("data")
    private Tenant tenant;

    public Tenant getTenant() {
        return tenant;
    }
}
