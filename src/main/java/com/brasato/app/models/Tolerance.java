/*
 * Holds a KPI's tolerance: metric bounds as floats, imperial bounds as strings, and server
 * defaults for both. In every bound getter, isSet chooses between the user's bounds and the
 * defaults. getMax and isSupLessInf tell which way the range runs, which Kpi uses to classify
 * values. getVisualInf and getVisualSup pick metric or imperial text by isMetric and round it to
 * three places. The setters change only the user bounds, and getForApi writes the fields back as
 * JSON under the names Gson reads.
 */
package com.brasato.app.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Tolerance implements Serializable {

    @SerializedName("KpiId")
    private int kpiId;

    @SerializedName("isMetric")
    private boolean isMetric;

    @SerializedName("isSet")
    private boolean isSet;

    @SerializedName("BoundarySup")
    private float boundarySup;

    @SerializedName("BoundarySupImp")
    private String boundarySupImp;

    @SerializedName("BoundaryInf")
    private float boundaryInf;

    @SerializedName("BoundaryInfImp")
    private String boundaryInfImp;

    @SerializedName("DefaultSup")
    private float defaultSup;

    @SerializedName("DefaultSupImp")
    private String defaultSupImp;

    @SerializedName("DefaultInf")
    private float defaultInf;

    @SerializedName("DefaultInfImp")
    private String defaultInfImp;

    /**
     * While isSet is false the user bounds are ignored here. No setter in this class changes
     * isSet, so setBoundaryInf shows through this getter only on objects whose isSet arrived true.
     */
    public float getBoundaryInf() {
        return isSet ? boundaryInf : defaultInf;
    }

    public float getBoundarySup() {
        return isSet ? boundarySup : defaultSup;
    }

    public float getMax() {
        return getBoundaryInf() > getBoundarySup() ? getBoundaryInf() : getBoundarySup();
    }

    /**
     * True only when inf is greater than sup, because max exceeds sup only if inf is the larger
     * bound. Example: inf 10 and sup 5 give max 10, and 10 > 5, so true. Equal bounds give false.
     */
    public boolean isSupLessInf() {
        return getMax() > getBoundarySup();
    }

    public String getBoundaryInfImp() {
        return isSet ? boundaryInfImp : defaultInfImp;
    }

    public String getBoundarySupImp() {
        return isSet ? boundarySupImp : defaultSupImp;
    }

    public boolean isMetric() {
        return isMetric;
    }

    public String getVisualInf() {
        // The metric float is first turned into text with String.valueOf, so 2.5f becomes "2.5"
        // before rounding.
        final String value = isMetric ? String.valueOf(getBoundaryInf()) : getBoundaryInfImp();
        return getRoundedValue(value);
    }

    public String getVisualSup() {
        final String value = isMetric ? String.valueOf(getBoundarySup()) : getBoundarySupImp();
        return getRoundedValue(value);
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    /**
     * Example: "2.34567" rounds half up to 2.346 and prints "2.346"; "4.0004" becomes 4.000, whose
     * float prints "4.0" and is trimmed to "4". A literal N/A comes back unchanged, while any
     * other non-numeric text or null makes the BigDecimal constructor throw.
     */
    public String getRoundedValue(final String value) {
        if ("N/A".equalsIgnoreCase(value)) {
            return value;
        }
        final BigDecimal bigDecimal = new BigDecimal(value)
                .setScale(3, BigDecimal.ROUND_HALF_UP);
        // Going through float drops the scale's trailing zeros, so 1.500 prints as "1.5". Values
        // of ten million or more print in exponent form, though: 12345678 gives "1.2345678E7".
        final String numberFinal = String.valueOf(bigDecimal.floatValue());
        return numberFinal.endsWith(".0") ? numberFinal.substring(0, numberFinal.length() - 2) : numberFinal;
    }

    public int getKpiId() {
        return kpiId;
    }

    public float getDefaultInf() {
        return defaultInf;
    }

    public String getDefaultInfImp() {
        return defaultInfImp;
    }

    public float getDefaultSup() {
        return defaultSup;
    }

    public String getDefaultSupImp() {
        return defaultSupImp;
    }

    public void setBoundaryInf(float boundaryInf) {
        this.boundaryInf = boundaryInf;
    }

    public void setBoundaryInfImp(String boundaryInfImp) {
        this.boundaryInfImp = boundaryInfImp;
    }

    public void setBoundarySup(float boundarySup) {
        this.boundarySup = boundarySup;
    }

    public void setBoundarySupImp(String boundarySupImp) {
        this.boundarySupImp = boundarySupImp;
    }

    public boolean isSet() {
        return isSet;
    }

    public Tolerance() {

    }

    /**
     * Copies every field, including isSet and the defaults, so the copy resolves its bounds the
     * same way the original does.
     */
    public Tolerance(final Tolerance tolerance) {
        this.boundaryInf = tolerance.boundaryInf;
        this.boundaryInfImp = tolerance.boundaryInfImp;
        this.boundarySup = tolerance.boundarySup;
        this.boundarySupImp = tolerance.boundarySupImp;
        this.kpiId = tolerance.kpiId;
        this.isMetric = tolerance.isMetric;
        this.defaultInf = tolerance.defaultInf;
        this.defaultInfImp = tolerance.defaultInfImp;
        this.defaultSup = tolerance.defaultSup;
        this.defaultSupImp = tolerance.defaultSupImp;
        this.isSet = tolerance.isSet;
    }

    /**
     * Floats and booleans go out as JSON primitives, and a null imperial string is written as JSON
     * null. The user bounds are sent as stored, even when isSet is false.
     */
    public JsonObject getForApi() {
        final JsonObject object = new JsonObject();
        object.addProperty("KpiId", kpiId);
        object.addProperty("isMetric", isMetric);
        object.addProperty("BoundaryInf", boundaryInf);
        object.addProperty("BoundarySup", boundarySup);
        object.addProperty("DefaultInf", defaultInf);
        object.addProperty("DefaultSup", defaultSup);
        object.addProperty("BoundaryInfImp", boundaryInfImp);
        object.addProperty("BoundarySupImp", boundarySupImp);
        object.addProperty("DefaultSupImp", defaultSupImp);
        object.addProperty("DefaultInfImp", defaultInfImp);
        return object;
    }
}
