/*
 * A common view of bar-like records: label/value rows, an id, a name and whether an arrow is
 * shown.
 */
package com.brasato.app.models;

import com.brasato.app.bars.BarElement;

import java.util.List;

public interface BarBase {
    List<BarElement> getElements();
    String getId();
    String getName();
    boolean isArrowVisible();
}
