/*
 * Loads the KPI types and KPIs for the workstation and date range held in SpStorage, arranges them
 * into an ordered list of screen slots and passes that list to the KpiView. The slot layout is a
 * KpiMetaInfo list kept in storage. It is built from the first fetch (the first four ids, then "+"
 * for the rest), has its "+" slots stripped when no KPI types are absent, and decides which KPIs
 * appear and in what order. The last screen list is kept so taps, which report slot positions, can
 * be turned into edit or add navigation. fetchKpisAndTypes saves the types first and only then
 * calls fetchKpis.
 */
package com.brasato.app.kpis;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.helpers.Constants;
import com.brasato.app.models.Kpi;
import com.brasato.app.models.KpiMetaInfo;
import com.brasato.app.models.KpiTypeDetail;
import com.brasato.app.models.KpisDetail;
import com.brasato.app.models.Tolerance;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KpiPresenter extends BasePresenter<KpiPresenter.KpiView> {

    /**
     * Counts the slots saveKpiMetaInfo has laid out; each layout starts again from zero.
     */
    private int cptKpisToShow = 0;
    /**
     * Last list passed to showKpis; null until the first successful fetch, and indexed by
     * onKpiClicked.
     */
    private List<Kpi> kpis;

    @Inject
    public KpiPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchKpisAndTypes() {
        // The loading state is only cleared by a successful KPI result with a view attached; every
        // failure goes to handleError.
        showLoading();

        // fetch kpi type
        api
                .getAllKpiTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KpiTypeDetail>() {
                    @Override
                    public void call(KpiTypeDetail kpiTypeDetail) {
                        storage.saveAllKpiTypeIds(kpiTypeDetail.getKpiTypes());

                        // now fetch kpi
                        fetchKpis();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    public void fetchKpis() {
        api
                .getKpis(storage.getTenId(), storage.getCompanyId(), storage.getWsId(), storage.getStartDate(), storage.getEndDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KpisDetail>() {
                    @Override
                    public void call(KpisDetail kpisDetail) {
                        KpiView v = getView();
                        // With no view attached the result is dropped, storage updates included.
                        if (v != null) {
                            v.hideLoading();

                            List<Kpi> kpis = kpisDetail.getKpis();
                            // The layout is only built when none is stored, so later fetches keep
                            // the saved order and "+" slots.
                            if (storage.getWsKpisMetaInfos() == null) {
                                saveKpiMetaInfo(kpis);
                            }

                            // Worked example: KPIs A to F with no stored layout give [A, B, C, D,
                            // +, +]; with no absent types this becomes [A, B, C, D]; otherwise the
                            // two "+" slots stay and appear as plus rows in the minor list.
                            if (storage.getAbsentKpiTypesIds().size() == 0) {
                                deleteEmptyKpi();
                            }
                            List<Kpi> screenKpis = getScreenKpis(kpis);
                            KpiPresenter.this.kpis = screenKpis;
                            v.showKpis(screenKpis);
                            List<String> emptyKpis = storage.getAbsentKpiTypesIds();
                            // The toolbar plus is shown exactly when at least one KPI type is
                            // absent.
                            if (emptyKpis != null && emptyKpis.size() > 0) {
                                v.setTopPlusButtonVisible(true);
                            } else {
                                v.setTopPlusButtonVisible(false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Removes every "+" slot from the stored layout and writes the rest back in the same order.
     */
    private void deleteEmptyKpi() {
        List<KpiMetaInfo> kpis = storage.getWsKpisMetaInfos();
        Iterator<KpiMetaInfo> itr = kpis.listIterator();
        while (itr.hasNext()) {
            KpiMetaInfo next = itr.next();
            if ("+".equals(next.getId())) {
                itr.remove();
            }
        }
        storage.saveWsKpisMetaInfo(kpis);
    }

    private List<Kpi> getScreenKpis(List<Kpi> kpis) {
        List<Kpi> newKpis = new ArrayList<>();
        // The stored layout decides both which KPIs are shown and their order; the fetched order
        // is not used.
        for (KpiMetaInfo metaInfo : storage.getWsKpisMetaInfos()) {
            if (metaInfo.getId().equals("+")) {
                Kpi k = new Kpi();
                k.setId("+");
                // A placeholder with only the "+" id and its slot index, which the adapters draw
                // as a plus tile or row.
                k.setPosition(newKpis.size());
                newKpis.add(k);
                continue;
            }
            // A layout id with no fetched KPI adds nothing, so later slots move down by one;
            // fetched KPIs sharing an id are each added.
            for (Kpi kpi : kpis) {
                if (metaInfo.getId().equals(kpi.getId())) {
                    // found the kpi to show in screen
                    Kpi copiedKpi = new Kpi(kpi);
                    if (copiedKpi.getTolerance() != null) {
                        // Metric rule: the layout's setting wins when set, else the fetched
                        // tolerance's own setting; true stays only when neither applies.
                        copiedKpi.getTolerance().setMetric(true); // default mode when loading from API
                        if (metaInfo.isMetricSet()) {
                            copiedKpi.getTolerance().setMetric(metaInfo.isMetric());
                        } else {
                            if (kpi.getTolerance() != null) {
                                copiedKpi.getTolerance().setMetric(kpi.getTolerance().isMetric());
                            }
                        }
                    } else {
                        // A KPI without tolerance gets a new Tolerance only to carry a metric
                        // choice stored in the layout.
                        if (metaInfo.isMetricSet()) {
                            Tolerance tolerance = new Tolerance();
                            tolerance.setMetric(metaInfo.isMetric());
                            copiedKpi.setTolerance(tolerance);
                        }
                    }
                    // The index in this list, which click listeners report back and onKpiClicked
                    // uses with kpis.get.
                    copiedKpi.setPosition(newKpis.size());
                    newKpis.add(copiedKpi);
                }
            }
        }
        return newKpis;
    }

    private void saveKpiMetaInfo(List<Kpi> kpis) {
        List<KpiMetaInfo> metaInfos = new ArrayList<>();
        // Reset so each layout numbers from zero; the first four KPIs keep their ids and every
        // later one becomes "+".
        cptKpisToShow = 0;
        for (Kpi k : kpis) {
            KpiMetaInfo metaInfo = new KpiMetaInfo();
            if (cptKpisToShow < 4) {
                metaInfo.setId(k.getId());
            } else {
                metaInfo.setId("+");
            }
            metaInfos.add(metaInfo);
            cptKpisToShow++;
        }
        storage.saveWsKpisMetaInfo(metaInfos);
    }

    public void onBarsClicked() {
        KpiView v = getView();
        if (v != null) {
            // Workstation types in the bars-and-toles set open the bars screen; any other type
            // opens direct parts.
            if (Constants.getBarsAndTolesWorkstation().contains(storage.getWsType())) {
                v.showBars();
            } else {
                v.showDirectParts();
            }
        }
    }

    public void onKpiClicked(int position) {
        // Before any list is loaded a tap starts a new fetch instead of navigating.
        if (kpis == null) {
            fetchKpisAndTypes();
            return;
        }
        // The position must be a valid index of the current screen list; "+" slots open the add
        // screen with their slot index.
        Kpi kpiClicked = kpis.get(position);
        if ("+".equals(kpiClicked.getId())) {
            onPlusClicked(position);
        } else {
            KpiView v = getView();
            if (v != null) {
                v.goToEditKpi(kpiClicked);
            }
        }
    }

    public void onPlusClicked(int position) {
        KpiView v = getView();
        if (v != null) {
            // Forwards the position unchanged, which is -1 when the call comes from the toolbar
            // plus.
            v.goToAddKpi(position);
        }
    }

    /**
     * Callbacks the presenter uses to fill the lists, navigate and toggle the toolbar plus.
     */
    public interface KpiView extends BaseView {
        void showKpis(List<Kpi> kpis);

        void showBars();

        void showDirectParts();

        void goToEditKpi(Kpi kpi);

        void goToAddKpi(int position);

        void setTopPlusButtonVisible(boolean visible);
    }
}
