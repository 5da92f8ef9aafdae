/*
 * A tenant's id and name, read by Gson from TenantId and TenantName; both are null when those keys
 * are missing.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

public class Tenant {

    @SerializedName("TenantId")
    private String id;

    @SerializedName("TenantName")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
