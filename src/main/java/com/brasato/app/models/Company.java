/*
 * A company row for ElementsAdapter; Gson fills the fields from the CompanyId and CompanyName keys
 * of the JSON, and nothing else sets them.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;
import com.brasato.app.adapters.ListElement;

public class Company implements ListElement {

    @SerializedName("CompanyId")
    private String id;
    @SerializedName("CompanyName")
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
