/*
 * Tests the KPI screen of sample workstations. It covers the grid of four main tiles, the rows of
 * minor KPIs and their tolerance colours, and the bottom button's label per workstation type. It
 * also covers adding a KPI through a "+" tile or the toolbar, editing and saving tolerance levels
 * and units, and deleting a KPI. The fixed screen size keeps the same layout, and so the same
 * bound tiles and rows, on every run. Each test signs in and walks down to the screen first.
 */
package com.brasato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brasato.app.company.CompaniesFragment;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.kpis.AddKpiFragment;
import com.brasato.app.kpis.EditKpiFragment;
import com.brasato.app.kpis.KpiAdapter;
import com.brasato.app.kpis.KpiFragment;
import com.brasato.app.kpis.MinorKpiAdapter;
import com.brasato.app.locations.LocationsFragment;
import com.brasato.app.workstations.WorkstationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A workstation's KPI tiles, adding one, editing its tolerance, removing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class KpiScreenTest extends AppTestSupport {

    /** Opens a workstation of the sample company North Fabrication at Plant A. */
    private static KpiFragment openKpis(HomeActivity home, String workstation) {
        // Walks the first sample company and its Plant A; the wait for the Cutting speed tile
        // means the KPIs have loaded.
        clickRow(shown(home, CompaniesFragment.class).getView(), "North Fabrication");
        clickRow(shown(home, LocationsFragment.class).getView(), "Plant A");
        clickRow(shown(home, WorkstationsFragment.class).getView(), workstation);
        KpiFragment kpis = shown(home, KpiFragment.class);
        waitUntil(() -> withText(kpis.getView(), "Cutting speed") != null);
        return kpis;
    }

    private static int tileColour(KpiFragment kpis, String name) {
        View tile = withText(kpis.getView(), name);
        // Climbs from the name's TextView to the tile's root, kpi_board, whose ColorDrawable
        // background carries the tolerance colour; the name has to sit inside such a board.
        while (tile.getId() != R.id.kpi_board) {
            tile = (View) tile.getParent();
        }
        return ((ColorDrawable) tile.getBackground()).getColor();
    }

    private static int colour(int id) {
        return ContextCompat.getColor(app(), id);
    }

    private static RecyclerView list(KpiFragment kpis, int id) {
        return kpis.getView().findViewById(id);
    }

    /** The "+" tiles and rows that the given list shows. */
    private static int plusTiles(KpiFragment kpis, int id) {
        // Counts only visible "+" texts among the children the list has laid out, because a tile
        // or row that shows a KPI keeps its "+" view hidden.
        int count = 0;
        for (int i = 0; i < list(kpis, id).getChildCount(); i++) {
            TextView plus = withText(list(kpis, id).getChildAt(i), "+");
            if (plus != null && plus.getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }

    /**
     * Sums the grid and the rows, so an empty slot is counted wherever it sits.
     */
    private static int plusTiles(KpiFragment kpis) {
        return plusTiles(kpis, R.id.recycle_main_kpis) + plusTiles(kpis, R.id.recycle_minor_kpis);
    }

    @Test
    public void firstFourKpisFillSlotsColouredByTolerance() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        KpiFragment kpis = openKpis(home, "Saw 1");

        // Saw 1's first four KPIs fill the main grid, coloured by their tolerance. Remnant length
        // is not shown, and the two empty minor rows show "+".
        assertEquals(colour(R.color.warning), tileColour(kpis, "Cutting speed"));
        assertEquals(colour(R.color.safe), tileColour(kpis, "Utilisation"));
        assertEquals(colour(R.color.danger), tileColour(kpis, "Scrap"));
        assertNotNull(withText(kpis.getView(), "Bars cut"));
        assertNull(withText(kpis.getView(), "Remnant length"));
        assertEquals(4, list(kpis, R.id.recycle_main_kpis).getChildCount());
        assertEquals(2, plusTiles(kpis, R.id.recycle_minor_kpis));
        // Saw 1's workstation type makes the bottom button read Bars.
        assertEquals("Bars", ((TextView) kpis.getView().findViewById(R.id.txtbars)).getText().toString());
    }

    @Test
    public void bottomButtonFollowsWorkstationType() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        KpiFragment plates = openKpis(home, "Plate Cutter");
        assertEquals("Plates", ((TextView) plates.getView().findViewById(R.id.txtbars)).getText().toString());

        // Back leaves the KPI screen for the workstations list. Visiting Saw 1 and going back
        // again checks the label per workstation, and the third back returns to locations.
        home.onBackPressed();
        clickRow(shown(home, WorkstationsFragment.class).getView(), "Saw 1");
        home.onBackPressed();
        shown(home, WorkstationsFragment.class);
        home.onBackPressed();
        shown(home, LocationsFragment.class);
        clickRow(shown(home, LocationsFragment.class).getView(), "Plant B");
        clickRow(shown(home, WorkstationsFragment.class).getView(), "Drill Line");
        KpiFragment parts = shown(home, KpiFragment.class);
        // The drill line's type gives Parts instead.
        assertEquals("Parts", ((TextView) parts.getView().findViewById(R.id.txtbars)).getText().toString());
    }

    @Test
    public void plusTileListsOnlyAbsentKpisAndFillsThatSlot() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        KpiFragment kpis = openKpis(home, "Saw 1");

        // Tapping a "+" row opens AddKpiFragment, which lists only the KPIs not already shown, so
        // Cutting speed is absent.
        clickRow(list(kpis, R.id.recycle_minor_kpis), "+");
        AddKpiFragment add = shown(home, AddKpiFragment.class);
        waitUntil(() -> withText(add.getView(), "Downtime") != null);
        assertNull(withText(add.getView(), "Cutting speed"));
        clickRow(add.getView(), "Remnant length");

        KpiFragment back = shown(home, KpiFragment.class);
        // The added KPI fills the tapped slot with its value and unit, leaving one "+" of the two.
        waitUntil(() -> withText(back.getView(), "Remnant length: 195 mm") != null);
        assertEquals(1, plusTiles(back));
    }

    @Test
    public void toolbarPlusAddsAKpi() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        openKpis(home, "Saw 1");

        // The toolbar item opens the same picker.
        shadowOf(home).clickMenuItem(R.id.action_plus);
        AddKpiFragment add = shown(home, AddKpiFragment.class);
        clickRow(add.getView(), "Downtime");

        KpiFragment back = shown(home, KpiFragment.class);
        waitUntil(() -> withText(back.getView(), "Downtime: 0.5 h") != null);
    }

    /** A recycled tile or row shows its new KPI as a fresh one would. */
    @Test
    public void reusedTilesAndRowsShowTheirNewKpi() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        // Deleting Scrap empties a grid slot. Adding Scrap and then Remnant length back on Plate
        // Cutter places both in minor rows, which leaves a mix of "+", coloured and N/A holders to
        // rebind.
        click(edit(home, openKpis(home, "Plate Cutter"), "Scrap").getView().findViewById(R.id.btn_delete));
        for (String name : new String[] {"Scrap", "Remnant length"}) {
            shown(home, KpiFragment.class);
            shadowOf(home).clickMenuItem(R.id.action_plus);
            clickRow(shown(home, AddKpiFragment.class).getView(), name);
        }
        KpiFragment kpis = shown(home, KpiFragment.class);
        waitUntil(() -> withText(kpis.getView(), "Remnant length: N/A mm") != null);
        // grid: speed (coloured), utilisation (N/A), +, bars cut (N/A); rows: +, +, scrap (coloured), remnant (N/A)
        RecyclerView main = list(kpis, R.id.recycle_main_kpis);
        // Positions follow the layout noted above: 2 is the grid's "+", 3 a fresh N/A tile and 0 a
        // coloured tile.
        KpiAdapter.KpiViewHolder plusTile = (KpiAdapter.KpiViewHolder) main.findViewHolderForAdapterPosition(2);
        KpiAdapter.KpiViewHolder freshTile = (KpiAdapter.KpiViewHolder) main.findViewHolderForAdapterPosition(3);
        KpiAdapter.KpiViewHolder colouredTile = (KpiAdapter.KpiViewHolder) main.findViewHolderForAdapterPosition(0);
        ((KpiAdapter) main.getAdapter()).bindViewHolder(plusTile, 0);
        ((KpiAdapter) main.getAdapter()).bindViewHolder(colouredTile, 1);
        // A "+" holder rebound to a KPI must show its name and unit again, and give the value the
        // same text size and colour a fresh tile has.
        assertEquals(View.VISIBLE, plusTile.name.getVisibility());
        assertEquals(View.VISIBLE, plusTile.unit.getVisibility());
        assertEquals(freshTile.value.getTextSize(), plusTile.value.getTextSize(), 0f);
        assertEquals(freshTile.value.getCurrentTextColor(), plusTile.value.getCurrentTextColor());
        // A coloured holder rebound to the N/A KPI at position 1 must drop its colour and return
        // to white.
        assertEquals(colour(R.color.white), ((ColorDrawable) colouredTile.board.getBackground()).getColor());

        RecyclerView minor = list(kpis, R.id.recycle_minor_kpis);
        // In the rows, 0 is a "+" and 2 the coloured Scrap row; they are rebound to Scrap at 2 and
        // Remnant length at 3.
        MinorKpiAdapter.KpiViewHolder plusRow = (MinorKpiAdapter.KpiViewHolder) minor.findViewHolderForAdapterPosition(0);
        MinorKpiAdapter.KpiViewHolder colouredRow = (MinorKpiAdapter.KpiViewHolder) minor.findViewHolderForAdapterPosition(2);
        ((MinorKpiAdapter) minor.getAdapter()).bindViewHolder(plusRow, 2);
        ((MinorKpiAdapter) minor.getAdapter()).bindViewHolder(colouredRow, 3);
        assertEquals(View.VISIBLE, plusRow.name.getVisibility());
        // A row bound to a KPI hides its "+" view.
        assertEquals(View.GONE, plusRow.plus.getVisibility());
        assertEquals(colour(R.color.white), ((ColorDrawable) colouredRow.board.getBackground()).getColor());
    }

    private static EditKpiFragment edit(HomeActivity home, KpiFragment kpis, String name) {
        // Tapping a tile opens the editor; its board turns visible once the KPI has been loaded
        // into it.
        clickRow(kpis.getView().findViewById(R.id.recycle_main_kpis), name);
        EditKpiFragment edit = shown(home, EditKpiFragment.class);
        waitUntil(() -> edit.getView().findViewById(R.id.edit_kpi_board).getVisibility() == View.VISIBLE);
        return edit;
    }

    private static String text(EditKpiFragment edit, int id) {
        return ((TextView) edit.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void savedToleranceIsKeptAndRecolours() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        EditKpiFragment edit = edit(home, openKpis(home, "Saw 1"), "Cutting speed");
        // Cutting speed's bounds, 20 and 40, show as the two levels.
        assertEquals("20", text(edit, R.id.txt_level1));
        assertEquals("40", text(edit, R.id.txt_level2));

        ((TextView) edit.getView().findViewById(R.id.txt_level1)).setText("35");
        ((TextView) edit.getView().findViewById(R.id.txt_level2)).setText("37");
        // With bounds 35 and 37, the current value lands in the safe state, so the tile is polled
        // until it turns that colour. Reopening the editor shows that 35 was kept.
        click(edit.getView().findViewById(R.id.btn_save));

        KpiFragment back = shown(home, KpiFragment.class);
        waitUntil(() -> withText(back.getView(), "Cutting speed") != null
                && tileColour(back, "Cutting speed") == colour(R.color.safe));
        EditKpiFragment again = edit(home, back, "Cutting speed");
        assertEquals("35", text(again, R.id.txt_level1));
    }

    @Test
    public void clearedLevelIsNotSaved() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        EditKpiFragment edit = edit(home, openKpis(home, "Saw 1"), "Cutting speed");

        ((TextView) edit.getView().findViewById(R.id.txt_level1)).setText("");
        // An emptied level is not saved: the error dialog appears and the same editor instance
        // stays on screen.
        click(edit.getView().findViewById(R.id.btn_save));

        assertEquals(app().getString(R.string.kpi_not_updated), dialogMessage());
        assertSame(edit, shown(home, EditKpiFragment.class));
    }

    @Test
    public void levelsShowInOrderOfTheBounds() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        EditKpiFragment edit = edit(home, openKpis(home, "Saw 1"), "Scrap");

        // Scrap's levels show as 5 then 15. line1 takes the safe colour and line3 the danger
        // colour, the lower-is-better order.
        assertEquals("5", text(edit, R.id.txt_level1));
        assertEquals("15", text(edit, R.id.txt_level2));
        assertEquals(colour(R.color.safe), ((ColorDrawable) edit.getView().findViewById(R.id.line1).getBackground()).getColor());
        assertEquals(colour(R.color.danger), ((ColorDrawable) edit.getView().findViewById(R.id.line3).getBackground()).getColor());
    }

    @Test
    public void imperialChoiceSwitchesValuesAndIsKept() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        EditKpiFragment edit = edit(home, openKpis(home, "Saw 1"), "Cutting speed");

        ((CheckBox) edit.getView().findViewById(R.id.checkbox_metric)).setChecked(false);
        // Unchecking metric converts the shown levels: 20 times about 3.281 feet per metre gives
        // 65.6, now in ft/min.
        assertEquals("65.6", text(edit, R.id.txt_level1));
        assertEquals("Unit: ft/min", text(edit, R.id.txt_unit));
        click(edit.getView().findViewById(R.id.btn_save));

        KpiFragment back = shown(home, KpiFragment.class);
        waitUntil(() -> withText(back.getView(), "ft/min") != null);
        // The unit choice is kept after saving: the tile shows ft/min with the value in feet,
        // 124.673.
        assertNotNull(withText(back.getView(), "124.673"));
    }

    @Test
    public void deleteTurnsTheSlotBackIntoPlus() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        EditKpiFragment edit = edit(home, openKpis(home, "Saw 1"), "Utilisation");

        // Deleting Utilisation empties its grid slot, which shows "+" again, making three together
        // with the two minor rows.
        click(edit.getView().findViewById(R.id.btn_delete));

        KpiFragment back = shown(home, KpiFragment.class);
        waitUntil(() -> withText(back.getView(), "Scrap") != null);
        assertNull(withText(back.getView(), "Utilisation"));
        assertEquals(3, plusTiles(back));
    }
}
