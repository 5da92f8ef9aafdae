/*
 * Holds one part record that Gson reads as strings, and shows it through BarBase as seven
 * label/value rows in a fixed order, starting with the project. A part has no id or name: both are
 * returned as null. It also hides the arrow, so code that works with BarBase must handle null ids
 * and names.
 */
package com.brasato.app.models;

import com.google.gson.annotations.SerializedName;
import com.brasato.app.bars.BarElement;

import java.util.ArrayList;
import java.util.List;

public class Part implements BarBase {

    @SerializedName("Assembly")
    private String assembly;
    @SerializedName("Length")
    private String length;
    @SerializedName("PartMark")
    private String partMark;
    @SerializedName("Profile")
    private String profile;
    @SerializedName("Project")
    private String project;
    @SerializedName("Sequence")
    private String sequence;
    @SerializedName("Width")
    private String width;

    @Override
    public List<BarElement> getElements() {
        final List<BarElement> elements = new ArrayList<>();
        elements.add(new BarElement("Project: ", project));
        elements.add(new BarElement("Sequence: ", sequence));
        elements.add(new BarElement("Assembly: ", assembly));
        elements.add(new BarElement("Part Mark: ", partMark));
        elements.add(new BarElement("Length: ", length));
        elements.add(new BarElement("Width: ", width));
        elements.add(new BarElement("Profile: ", profile));
        return elements;
    }

    /**
     * Always null, because the record has no id field.
     */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isArrowVisible() {
        return false;
    }
}
