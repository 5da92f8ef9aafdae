package com.brasato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.Bar;
import com.brasato.app.models.Kpi;
import com.brasato.app.models.Tolerance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * The backend stand-in's rules, asked through the ApiInterface that NetModule builds, with the
 * header LoginActivity stores.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest extends AppTestSupport {

    private static ApiInterface signedIn(String password) {
        LoginActivity login = login("NS-APP-1", password);
        return login.api;
    }

    private static int code(Observable<?> call) {
        try {
            call.toBlocking().single();
            return 200;
        } catch (HttpException e) {
            return e.code();
        }
    }

    private static Kpi kpi(List<Kpi> kpis, String id) {
        for (Kpi kpi : kpis) {
            if (kpi.getId().equals(id)) return kpi;
        }
        throw new AssertionError("no kpi " + id);
    }

    @Test
    public void callsNeedThePasswordOfTheTenantAskedAbout() {
        assertEquals(401, code(signedIn("WRONG").getCompanies("T1")));

        ApiInterface api = signedIn("STEEL1");
        assertEquals(200, code(api.getCompanies("T1")));
        assertEquals(2, api.getCompanies("T1").toBlocking().single().getCompanies().size());
        assertEquals(401, code(api.getCompanies("T2")));
        assertEquals(401, code(api.getTenant("SS-APP-2")));
        assertEquals(404, code(api.getWorkstations("T1", "C9")));
    }

    @Test
    public void listsKeepOnlyTheRequestedDates() {
        ApiInterface api = signedIn("STEEL1");

        List<String> ids = new ArrayList<>();
        for (Bar bar : api.getBars("T1", "C1", "W1", "2026-12-02", "2026-12-05").toBlocking().single().getBars()) {
            ids.add(bar.getId());
        }
        assertEquals(List.of("B2", "B3"), ids);
        assertEquals(3, api.getBars("T1", "C1", "W1", "", "").toBlocking().single().getBars().size());
        assertEquals(1, api.getDirectParts("T1", "C1", "W3", "2026-12-02", "").toBlocking().single().getParts().size());
    }

    @Test
    public void kpiValueIsTheMeanOfItsRecordsInTheRange() {
        ApiInterface api = signedIn("STEEL1");
        List<Kpi> kpis = api.getKpis("T1", "C1", "W1", "2026-12-01", "2026-12-02")
                .toBlocking().single().getKpis();

        assertEquals("32", kpi(kpis, "1").getValue());
        kpi(kpis, "1").getTolerance().setMetric(false);
        assertEquals("104.99", kpi(kpis, "1").getRoundedValue());
        assertEquals("19", kpi(kpis, "3").getValue());
        assertEquals("300", kpi(kpis, "5").getValue());
        List<Kpi> later = api.getKpis("T1", "C1", "W1", "2026-12-02", "2026-12-03")
                .toBlocking().single().getKpis();
        assertEquals("N/A", kpi(later, "6").getValue());
    }

    @Test
    public void toleranceUpdateIsKept() {
        ApiInterface api = signedIn("STEEL1");
        Tolerance tolerance = api.getTolerance("T1", "C1", "W1", "1").toBlocking().single().getTolerance();
        assertFalse(tolerance.isSet());
        tolerance.setBoundaryInf(30);
        tolerance.setBoundarySup(33);

        assertTrue(api.updateTolerance("T1", "C1", "W1", "1", tolerance.getForApi()).toBlocking().single().isSet());

        Tolerance kept = api.getTolerance("T1", "C1", "W1", "1").toBlocking().single().getTolerance();
        assertTrue(kept.isSet());
        assertEquals(30f, kept.getBoundaryInf(), 0f);
        assertEquals(20f, kept.getDefaultInf(), 0f);
        Kpi speed = kpi(api.getKpis("T1", "C1", "W1", "", "").toBlocking().single().getKpis(), "1");
        assertEquals(33f, speed.getTolerance().getBoundarySup(), 0f);
        assertFalse(api.getTolerance("T1", "C1", "W2", "1").toBlocking().single().getTolerance().isSet());
    }
}
