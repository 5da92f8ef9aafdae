/*
 * Holds a lazily built list of the strings "1", "2", "3" and "5", created on the first call and
 * then returned as the same shared, mutable instance.
 */
package com.brasato.app.helpers;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    private static List<String> barsAndTolesWorkstation;

    public static List<String> getBarsAndTolesWorkstation() {
        if (barsAndTolesWorkstation == null) {
            barsAndTolesWorkstation = new ArrayList<String>();
            barsAndTolesWorkstation.add("1");
            barsAndTolesWorkstation.add("2");
            barsAndTolesWorkstation.add("3");
            barsAndTolesWorkstation.add("5");
        }
        return barsAndTolesWorkstation;
    }
}
