/*
 * Mutable holder for a KPI id and its unit choice. isMetric is the choice and isMetricSet records
 * whether a choice was made; both start false, and each has its own setter.
 */
package com.brasato.app.models;

public class KpiMetaInfo {

    private boolean isMetric;
    private boolean isMetricSet;
    private String id;

    private String additionalInfo = "no_info";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isMetric() {
        return isMetric;
    }

    public void setMetricSet(boolean metricSet) {
        isMetricSet = metricSet;
    }

    public boolean isMetricSet() {
        return isMetricSet;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }
}
