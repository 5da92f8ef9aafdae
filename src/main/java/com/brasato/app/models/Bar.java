/*
 * Holds one bar record that Gson reads from JSON, with every field kept as the server's string,
 * and exposes it through BarBase. getElements turns the fields into eight label/value rows in a
 * fixed order, starting with the bar name. The id and name come straight from the record, and
 * isArrowVisible always returns true.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;
import com.brasato.app.bars.BarElement;

import java.util.ArrayList;
import java.util.List;

public class Bar implements BarBase {

    @SerializedName("BarName")
    private String name;
    @SerializedName("BarProfile")
    private String profile;
    @SerializedName("Grade")
    private String grade;
    @SerializedName("Operator")
    private String operator;
    @SerializedName("BarLength")
    private String length;
    @SerializedName("BarWidth")
    private String width;
    @SerializedName("Remnant")
    private String remnant;
    @SerializedName("TimeHr")
    private String time;
    @SerializedName("BarId")
    private String id;

    /**
     * Values are passed to BarElement as read, so a field missing from the JSON shows up as a null
     * value next to its label.
     */
    @Override
    public List<BarElement> getElements() {
        final List<BarElement> elements = new ArrayList<>();
        elements.add(new BarElement("Bar name: ", name));
        elements.add(new BarElement("Profile: ", profile));
        elements.add(new BarElement("Grade: ", grade));
        elements.add(new BarElement("Operator: ", operator));
        elements.add(new BarElement("Length: ", length));
        elements.add(new BarElement("Width: ", width));
        elements.add(new BarElement("Remnant: ", remnant));
        elements.add(new BarElement("Time: ", time));
        return elements;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isArrowVisible() {
        return true;
    }
}
