/*
 * Builds Kpi objects from JSON with Gson and checks which of isDanger, isWarning and isSafe holds
 * first, for tolerance bounds given in either order.
 */
package com.brasato.app;

import static org.junit.Assert.assertEquals;

import com.brasato.app.models.Kpi;
import com.google.gson.Gson;

import org.junit.Test;

/** The danger / warning / safe rule a KPI tile's colour rests on, for both orders of the bounds. */
public class KpiColourRulesTest {

    private static String state(String value, float inf, float sup) {
        Kpi kpi = new Gson().fromJson("{\"KpiValue\":\"" + value + "\",\"Tolerance\":{\"isSet\":true,"
                + "\"BoundaryInf\":" + inf + ",\"BoundarySup\":" + sup + "}}", Kpi.class);
        // The checks run in this order, so a value that matches several states reports the first
        // one; "none" means no state held.
        return kpi.isDanger() ? "danger" : kpi.isWarning() ? "warning" : kpi.isSafe() ? "safe" : "none";
    }

    @Test
    public void higherIsBetterWhenInfIsBelowSup() {
        // With inf 20 below sup 40, higher is better: below 20 is danger, 20 up to just under 40
        // is warning, and 40 or more is the safe state.
        assertEquals("danger", state("19.9", 20, 40));
        assertEquals("warning", state("20", 20, 40));
        assertEquals("warning", state("39.9", 20, 40));
        assertEquals("safe", state("40", 20, 40));
    }

    @Test
    public void lowerIsBetterWhenSupIsBelowInf() {
        // With sup 5 below inf 15, lower is better: 5 or less is the safe state, above 5 up to 15
        // is warning, and above 15 is danger.
        assertEquals("safe", state("5", 15, 5));
        assertEquals("warning", state("5.1", 15, 5));
        assertEquals("warning", state("15", 15, 5));
        assertEquals("danger", state("15.1", 15, 5));
    }
}
