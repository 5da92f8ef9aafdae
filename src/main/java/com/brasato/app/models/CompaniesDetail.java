/*
 * Gson wrapper for a response whose data array holds companies; getCompanies returns null when
 * that key is absent.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompaniesDetail {

    @SerializedName("data")
    private List<Company> companies;

    public List<Company> getCompanies() {
        return companies;
    }
}
