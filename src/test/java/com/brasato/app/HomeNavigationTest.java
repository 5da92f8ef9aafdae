/*
 * Tests navigation after sign-in, against the backend that is started fresh for each test. It
 * covers the drawer header, About and logout, and how companies, sites and workstations are
 * listed. It also checks which lists are skipped when a tenant has one company or a company has
 * one site. Further tests store a tapped workstation and a picked date range, and show how
 * offline, a refused auth header and other HTTP errors are reported. Two tests rewrite the sample
 * data into a temp file and restart the backend on the same port, so the app's configured URL
 * still reaches it.
 */
package com.brasato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.brasato.app.about.AboutFragment;
import com.brasato.app.company.CompaniesFragment;
import com.brasato.app.datepicker.CalendarFragment;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.kpis.KpiFragment;
import com.brasato.app.locations.LocationsFragment;
import com.brasato.app.locations.LocationsPresenter;
import com.brasato.app.utils.DateUtils;
import com.brasato.app.workstations.WorkstationsFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

/** The drawer, companies, locations, workstations, the date range and errors. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest extends AppTestSupport {

    private static NavigationView drawer(HomeActivity home) {
        return home.findViewById(R.id.navigation_view);
    }

    /** Taps the workstations screen's calendar item and waits for the picker. */
    private static CalendarFragment openCalendar(HomeActivity home) {
        // clickMenuItem goes through the activity's options menu, which holds the calendar item
        // that WorkstationsFragment adds; the picker is then looked up by "calendar", the tag that
        // showCalendar uses.
        shadowOf(home).clickMenuItem(R.id.action_calendar);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("calendar") != null);
        return (CalendarFragment) home.getSupportFragmentManager().findFragmentByTag("calendar");
    }

    @Test
    public void drawerShowsTenantAndOpensAboutAndLogsOut() {
        // The tenant name is stored before signing in, so the drawer header can read it when home
        // starts.
        storage().saveTenantName("North Steel");
        HomeActivity home = home("NS-APP-1", "STEEL1");
        TextView header = drawer(home).getHeaderView(0).findViewById(R.id.tenant_name);
        assertEquals("North Steel", header.getText().toString());

        drawer(home).getMenu().performIdentifierAction(R.id.about, 0);
        AboutFragment about = shown(home, AboutFragment.class);
        // The About text joins the app name and BuildConfig.VERSION_NAME with a line break, so
        // this check follows the build's version.
        assertTrue(withText(about.getView(), "Steel Project\nVersion " + BuildConfig.VERSION_NAME) != null);
        assertEquals("About", home.getSupportActionBar().getTitle().toString());

        // Logout has to clear authorization and ask for LoginActivity; followTo fails if any other
        // activity, or none, was started.
        drawer(home).getMenu().performIdentifierAction(R.id.logout, 0);
        followTo(home, LoginActivity.class);
        assertFalse(storage().isUserAuthorized());
    }

    @Test
    public void severalCompaniesAreListedAndOneWithSeveralSitesListsThem() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        CompaniesFragment companies = shown(home, CompaniesFragment.class);

        // Tapping a company stores its id and opens its sites; this company is expected to have
        // two sites plus the NO_SITE group.
        clickRow(companies.getView(), "North Fabrication");

        LocationsFragment locations = shown(home, LocationsFragment.class);
        waitUntil(() -> withText(locations.getView(), "Plant B") != null);
        assertNotNull(withText(locations.getView(), "Plant A"));
        assertNotNull(withText(locations.getView(), LocationsPresenter.NO_SITE));
        // C1 is the first sample company's id.
        assertEquals("C1", storage().getCompanyId());
    }

    @Test
    public void companiesAnswerWithoutAListShowsNoError() throws Exception {
        // The regex renames the first Companies key that follows the second tenant's password
        // entry to Sites, so that tenant's answer holds no company list; $1 puts back the matched
        // password entry and the whitespace after it.
        Path noList = Files.createTempFile("backend", ".json");
        Files.writeString(noList, Files.readString(Paths.get("stubs/backend-data.json"))
                .replaceFirst("(\"Password\": \"SOUTH2\",\\s*)\"Companies\"", "$1\"Sites\""));
        backend.stop();
        backend = BackendStub.start(BackendStub.DEFAULT_PORT, noList);

        shown(home("SS-APP-2", "SOUTH2"), CompaniesFragment.class);

        // Waiting until the latest dialog has closed means the answer has been handled before the
        // test checks that no error dialog was shown.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationsGroupWorkstationsAndNoSiteHoldsThoseWithout() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        clickRow(shown(home, CompaniesFragment.class).getView(), "North Fabrication");

        // NO_SITE groups the workstations that have no site; Saw 1 has a site, so it must not be
        // listed here.
        clickRow(shown(home, LocationsFragment.class).getView(), LocationsPresenter.NO_SITE);

        WorkstationsFragment workstations = shown(home, WorkstationsFragment.class);
        waitUntil(() -> withText(workstations.getView(), "Marker") != null);
        assertEquals(null, withText(workstations.getView(), "Saw 1"));
    }

    @Test
    public void singleCompanyOpensItselfStraightToItsWorkstations() {
        // This tenant has one company, so home is expected to skip the companies and locations
        // lists and open its workstations.
        HomeActivity home = home("SS-APP-2", "SOUTH2");

        WorkstationsFragment workstations = shown(home, WorkstationsFragment.class);
        waitUntil(() -> withText(workstations.getView(), "Saw 3") != null);
        assertNotNull(withText(workstations.getView(), "Saw 2"));
    }

    @Test
    public void companyWithOneSiteGoesStraightToItsWorkstations() {
        HomeActivity north = home("NS-APP-1", "STEEL1");
        // The second sample company has one site, so its locations list is skipped.
        clickRow(shown(north, CompaniesFragment.class).getView(), "North Logistics");
        WorkstationsFragment yard = shown(north, WorkstationsFragment.class);
        waitUntil(() -> withText(yard.getView(), "Loader") != null);
    }

    @Test
    public void workstationOpensItsKpisAndIsStored() {
        HomeActivity home = home("SS-APP-2", "SOUTH2");

        clickRow(shown(home, WorkstationsFragment.class).getView(), "Saw 2");

        shown(home, KpiFragment.class);
        // Tapping Saw 2 stores its id W6 and type 3 before navigating. The title is polled because
        // KpiFragment sets it after it is shown.
        assertEquals("W6", storage().getWsId());
        assertEquals("3", storage().getWsType());
        waitUntil(() -> "Saw 2".equals(String.valueOf(home.getSupportActionBar().getTitle())));
    }

    @Test
    public void pickedRangeIsStoredAndSent() {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        clickRow(shown(home, CompaniesFragment.class).getView(), "North Fabrication");
        clickRow(shown(home, LocationsFragment.class).getView(), "Plant A");
        shown(home, WorkstationsFragment.class);

        CalendarFragment calendar = openCalendar(home);
        // The two taps pick a start and then an end. Apply passes the range on, and the presenter
        // stores it in day form.
        calendar.onDateSelected(DateUtils.parseDate("2026-12-01"));
        calendar.onDateSelected(DateUtils.parseDate("2026-12-02"));
        click(calendar.getView().findViewById(R.id.btn_apply));

        assertEquals("2026-12-01", storage().getStartDate());
        assertEquals("2026-12-02", storage().getEndDate());
        // With the range stored, the KPI screen is expected to show that range's values, for
        // example 32.
        clickRow(shown(home, WorkstationsFragment.class).getView(), "Saw 1");
        KpiFragment kpis = shown(home, KpiFragment.class);
        waitUntil(() -> withText(kpis.getView(), "Cutting speed") != null);
        assertNotNull(withText(kpis.getView(), "32"));
    }

    @Test
    public void rangeNeedsBothEndsAndAnEarlierTapRestartsIt() {
        HomeActivity home = home("SS-APP-2", "SOUTH2");
        shown(home, WorkstationsFragment.class);
        CalendarFragment calendar = openCalendar(home);

        // A second tap earlier than the first starts the range over, so only a start is picked.
        // Apply then refuses with a toast and stores nothing, leaving the start as an empty
        // string.
        calendar.onDateSelected(DateUtils.parseDate("2026-12-03"));
        calendar.onDateSelected(DateUtils.parseDate("2026-12-01"));
        click(calendar.getView().findViewById(R.id.btn_apply));
        assertEquals(app().getString(R.string.pick_end_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", storage().getStartDate());

        // Tapping the same day again makes it the end, so a one-day range is stored with both ends
        // equal.
        calendar.onDateSelected(DateUtils.parseDate("2026-12-01"));
        click(calendar.getView().findViewById(R.id.btn_apply));
        assertEquals("2026-12-01", storage().getStartDate());
        assertEquals("2026-12-01", storage().getEndDate());
    }

    @Test
    public void startPickedWithoutEndSurvivesRecreation() {
        HomeActivity home = home("SS-APP-2", "SOUTH2");
        shown(home, WorkstationsFragment.class);
        // Today is used so the expected text matches whatever day the test runs; the picker shows
        // the day in DateUtils form.
        Date today = new Date();
        openCalendar(home).onDateSelected(today);

        // Recreating the activity that the last followTo started rebuilds its fragments. The
        // picker must then show the picked start again and "--" for the missing end.
        started.recreate();

        CalendarFragment calendar = (CalendarFragment) ((HomeActivity) started.get())
                .getSupportFragmentManager().findFragmentByTag("calendar");
        assertNotNull(withText(calendar.getView(), app().getString(R.string.start_date) + DateUtils.getFormattedDate(today)));
        assertNotNull(withText(calendar.getView(), app().getString(R.string.end_date) + "--"));
    }

    @Test
    public void offlineShowsCheckInternet() {
        LoginActivity login = login("NS-APP-1", "STEEL1");
        // Sign-in finishes online first. The backend is stopped and the network reported absent
        // only afterwards, before home loads.
        waitUntil(() -> storage().isUserAuthorized());
        backend.stop();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        followTo(login, HomeActivity.class);

        assertEquals(app().getString(R.string.check_internet), dialogMessage());
    }

    @Test
    public void refusedHeaderLogsOut() {
        LoginActivity login = login("NS-APP-1", "STEEL1");
        waitUntil(() -> storage().isUserAuthorized());
        // A header the backend refuses replaces the stored one. Home's first request is then
        // turned away, which clears authorization and returns to LoginActivity.
        storage().saveAuthHeader("Basic bm8tb25lOm5vdGhpbmc=");

        HomeActivity home = followTo(login, HomeActivity.class);

        waitUntil(() -> !storage().isUserAuthorized());
        followTo(home, LoginActivity.class);
    }

    @Test
    public void otherHttpErrorShowsCodeAndMessage() throws Exception {
        HomeActivity home = home("NS-APP-1", "STEEL1");
        CompaniesFragment companies = shown(home, CompaniesFragment.class);
        // The company list has already loaded before the data changes, so only the tap on the
        // company meets the edited data.
        waitUntil(() -> withText(companies.getView(), "North Fabrication") != null);
        Path withoutC1 = Files.createTempFile("backend", ".json");
        Files.writeString(withoutC1, Files.readString(Paths.get("stubs/backend-data.json"))
                .replace("\"CompanyId\": \"C1\"", "\"CompanyId\": \"C1-closed\""));
        backend.stop();
        backend = BackendStub.start(BackendStub.DEFAULT_PORT, withoutC1);

        clickRow(companies.getView(), "North Fabrication");

        String message = dialogMessage();
        assertTrue(message, message.startsWith("404 ") && message.endsWith("Not Found"));
    }
}
