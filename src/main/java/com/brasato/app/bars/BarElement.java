package com.brasato.app.bars;

/**
 * One labelled value of a bar or part, shown as a row of its group.
 */
public class BarElement {

    private String label;
    private String value;

    public BarElement(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
