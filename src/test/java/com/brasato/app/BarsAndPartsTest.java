/*
 * Tests the lists behind a KPI screen's bottom button. Each test signs in, walks companies, sites
 * and workstations to a KPI screen, taps that button, and checks which list opens and what it
 * shows. Any date range is set in storage beforehand. Saw workstations lead to bars and then to a
 * bar's parts, the drill line leads to parts directly, and an empty result shows the no-parts
 * dialog instead of rows.
 */
package com.brasato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brasato.app.bars.BarsFragment;
import com.brasato.app.company.CompaniesFragment;
import com.brasato.app.directparts.DirectPartsFragment;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.kpis.KpiFragment;
import com.brasato.app.locations.LocationsFragment;
import com.brasato.app.locations.LocationsPresenter;
import com.brasato.app.parts.PartsFragment;
import com.brasato.app.workstations.WorkstationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A workstation's bars and a bar's parts, or its parts directly. */
@RunWith(RobolectricTestRunner.class)
public class BarsAndPartsTest extends AppTestSupport {

    /** Opens the workstation's KPI screen at a site of North Fabrication and taps its bottom button. */
    private static HomeActivity pressBottomButton(String site, String workstation) {
        // Every step goes through shown and clickRow, which wait for the screen or row to appear,
        // because the lists arrive from the backend on other threads.
        HomeActivity home = home("NS-APP-1", "STEEL1");
        clickRow(shown(home, CompaniesFragment.class).getView(), "North Fabrication");
        clickRow(shown(home, LocationsFragment.class).getView(), site);
        clickRow(shown(home, WorkstationsFragment.class).getView(), workstation);
        click(shown(home, KpiFragment.class).getView().findViewById(R.id.bars));
        return home;
    }

    @Test
    public void barsOfTheRangeOpenTheirParts() {
        // The range is stored before any screen opens, so the bars list loads for it; Bar 3 is
        // expected to fall outside this range.
        storage().saveStartDate("2026-12-01");
        storage().saveEndDate("2026-12-03");
        HomeActivity home = pressBottomButton("Plant A", "Saw 1");

        BarsFragment bars = shown(home, BarsFragment.class);
        waitUntil(() -> withText(bars.getView(), "Bar 2") != null);
        assertNull(withText(bars.getView(), "Bar 3"));
        // The bars screen sets the toolbar title to "Bars".
        assertEquals("Bars", String.valueOf(home.getSupportActionBar().getTitle()));
        clickRow(bars.getView(), "Bar 1");

        PartsFragment parts = shown(home, PartsFragment.class);
        waitUntil(() -> withText(parts.getView(), "m12") != null);
        assertNotNull(withText(parts.getView(), "m11"));
        // Opening a bar stores its id, here B1 for Bar 1.
        assertEquals("B1", storage().getBarId());
    }

    @Test
    public void barWithoutPartsShowsNoParts() {
        // Only a start date is saved here. The expected outcome is Bar 3 with no parts, reported
        // as the no-parts dialog.
        storage().saveStartDate("2026-12-05");
        HomeActivity home = pressBottomButton("Plant A", "Saw 1");
        clickRow(shown(home, BarsFragment.class).getView(), "Bar 3");

        shown(home, PartsFragment.class);
        assertEquals(app().getString(R.string.no_parts_message), dialogMessage());
    }

    @Test
    public void otherWorkstationsListTheirPartsDirectly() {
        storage().saveStartDate("2026-12-03");
        HomeActivity home = pressBottomButton("Plant B", "Drill Line");

        DirectPartsFragment parts = shown(home, DirectPartsFragment.class);
        waitUntil(() -> withText(parts.getView(), "d42") != null);
        // Only d42 of the drill line's parts is expected under this start date.
        assertNull(withText(parts.getView(), "d41"));
    }

    @Test
    public void workstationWithoutPartsShowsNoParts() {
        // The Marker workstation sits under the NO_SITE group and is expected to have no parts at
        // all.
        HomeActivity home = pressBottomButton(LocationsPresenter.NO_SITE, "Marker");

        shown(home, DirectPartsFragment.class);
        assertEquals(app().getString(R.string.no_parts_message), dialogMessage());
    }
}
