/*
 * A Serializable list of workstations, so it can be put in a Bundle. It is either filled by Gson
 * from the data array or built empty and grown with addWorkstation. getWorkstations returns the
 * live list itself, so changes made through it change this object.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Workstations implements Serializable {

    @SerializedName("data")
    private List<Workstation> workstations;

    public Workstations() {
        workstations = new ArrayList<>();
    }

    public List<Workstation> getWorkstations() {
        return workstations;
    }

    public void addWorkstation(final Workstation workstation) {
        workstations.add(workstation);
    }
}
