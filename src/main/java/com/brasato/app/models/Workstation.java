/*
 * One workstation as read by Gson, used as a list element through its id and name. Its location
 * name is the only field with a setter; LocationsPresenter fills it with NO_SITE when the server
 * leaves it null, then groups and filters by it.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;
import com.brasato.app.adapters.ListElement;

import java.io.Serializable;

public class Workstation implements ListElement, Serializable {

    @SerializedName("WsType")
    private String type;
    @SerializedName("WsId")
    private String id;
    @SerializedName("WsName")
    private String name;
    @SerializedName("LocationId")
    private String locationId;
    @SerializedName("LocationName")
    private String locationName;

    @Override
    public String getName() {
        return name;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
