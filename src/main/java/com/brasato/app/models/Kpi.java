/*
 * Holds one KPI value with its metric and imperial forms, its units, a description and an optional
 * Tolerance, and classifies the value against that tolerance. The Tolerance's isMetric flag
 * decides which value and unit are shown, and metric is used when there is no tolerance. isDanger,
 * isWarning and isSafe parse value as a float and compare it with the tolerance's inf and sup
 * bounds. They flip the comparisons when sup is the smaller bound.
 */
package com.brasato.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Kpi implements Serializable, Cloneable {

    @SerializedName("KpiId")
    private String id;
    @SerializedName("KpiName")
    private String name;
    @SerializedName("KpiValue")
    private String value;
    @SerializedName("KpiValueImp")
    private String valueImp;
    @SerializedName("KpiValueMetric")
    private String valueMetric;
    @SerializedName("KpiUnitImp")
    private String unitImp;
    @SerializedName("KpiUnitMetric")
    private String unitMetric;
    @SerializedName("KpiDescription")
    private String description;
    @SerializedName("Tolerance")
    private Tolerance tolerance;

    @Expose
    private int position;

    public Kpi() {

    }

    /**
     * The tolerance is copied into a new object, so changing the copy's bounds leaves the original
     * unchanged. The position is copied too.
     */
    public Kpi(final Kpi kpi) {
        this.id = kpi.id;
        this.name = kpi.name;
        this.value = kpi.value;
        this.valueImp = kpi.valueImp;
        this.valueMetric = kpi.valueMetric;
        this.unitImp = kpi.unitImp;
        this.unitMetric = kpi.unitMetric;
        this.description = kpi.description;
        this.position = kpi.position;
        if (kpi.tolerance != null) {
            this.tolerance = new Tolerance(kpi.tolerance);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Checks in order: a literal N/A is returned as is, a null value becomes "N/A", and otherwise
     * valueMetric or valueImp is returned. The raw value decides only the N/A cases; the text
     * shown comes from the unit-specific fields.
     */
    public String getRoundedValue() {
        return "N/A".equalsIgnoreCase(value) ? value :
                value == null ? "N/A"
                        : tolerance == null || tolerance.isMetric() ? valueMetric : valueImp;
    }

    /**
     * Falls back to the metric unit when there is no tolerance, the same way getRoundedValue does.
     */
    public String getUnit() {
        return tolerance == null ? getUnitMetric() :
                tolerance.isMetric() ? getUnitMetric() : getUnitImp();
    }

    public String getHumanName() {
        return description;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Throws NumberFormatException for non-numeric text and NullPointerException when value is
     * null; the three state checks parse the same way.
     */
    public float getFloatValue() {
        return Float.valueOf(value);
    }

    public String getUnitImp() {
        return unitImp;
    }

    public String getUnitMetric() {
        return unitMetric;
    }

    /**
     * Example with inf 10 and sup 5, so sup is less than inf: 12 is danger, 7 is warning, 5 is
     * safe. With inf 5 and sup 10: 3 is danger, 7 is warning, 10 is safe.
     */
    public boolean isDanger() {
        if (tolerance == null) {
            return false;
        }
        final float value = Float.valueOf(this.value);
        return tolerance.isSupLessInf() ? value > tolerance.getBoundaryInf()
                : value < tolerance.getBoundaryInf();
    }

    /**
     * The warning band includes inf and excludes sup. When the bounds are equal, no value is a
     * warning: values below the bound are danger and values at or above it are safe.
     */
    public boolean isWarning() {
        if (tolerance == null) {
            return false;
        }
        final float value = Float.valueOf(this.value);
        return tolerance.isSupLessInf() ? (value > tolerance.getBoundarySup()
                && value <= tolerance.getBoundaryInf())
                : (value >= tolerance.getBoundaryInf()
                && value < tolerance.getBoundarySup());
    }

    /**
     * Without a tolerance this returns false, like the other two checks, so such a KPI is in none
     * of the three states.
     */
    public boolean isSafe() {
        if (tolerance == null) {
            return false;
        }
        final float value = Float.valueOf(this.value);
        return tolerance.isSupLessInf() ? value <= tolerance.getBoundarySup()
                : value >= tolerance.getBoundarySup();
    }

    public Tolerance getTolerance() {
        return tolerance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTolerance(Tolerance tolerance) {
        this.tolerance = tolerance;
    }
}
