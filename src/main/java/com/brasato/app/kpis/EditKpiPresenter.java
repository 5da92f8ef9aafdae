/*
 * Loads and saves the tolerance of one KPI and can clear its slot. fetchTolerance stores the KPI
 * and requests its tolerance using the ids that storage returns from getTenId, getCompanyId and
 * getWsId. It keeps the KPI's current metric flag on the fetched tolerance and asks the view to
 * show it. onSaveClicked writes the level texts into that tolerance and sends it to the API; on
 * success the metric choice is recorded in the stored KPI meta info at the KPI's position.
 * onDeleteClicked marks that stored slot with the id "+". Both rely on fetchTolerance having run
 * first, since they use the stored KPI.
 */
package com.brasato.app.kpis;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.Kpi;
import com.brasato.app.models.KpiMetaInfo;
import com.brasato.app.models.Tolerance;
import com.brasato.app.models.ToleranceDetail;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditKpiPresenter extends BasePresenter<EditKpiPresenter.EditKpiView> {

    /**
     * Set only by fetchTolerance and read by onSaveClicked, syncToleranceViaApi and
     * onDeleteClicked.
     */
    private Kpi kpi;

    @Inject
    public EditKpiPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchTolerance(final Kpi kpi) {
        this.kpi = kpi;
        showLoading();
        api.getTolerance(storage.getTenId(), storage.getCompanyId(), storage.getWsId(), kpi.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToleranceDetail>() {
                    @Override
                    public void call(ToleranceDetail toleranceDetail) {
                        hideLoading();
                        if (kpi != null) {
                            boolean isMetric;
                            // The flag is taken before the fetched tolerance replaces the KPI's,
                            // so an earlier choice survives; a KPI without a tolerance defaults to
                            // metric. Example: a KPI whose tolerance was imperial gets the fetched
                            // tolerance with metric false.
                            if (kpi.getTolerance() != null) {
                                isMetric = kpi.getTolerance().isMetric();
                            } else {
                                isMetric = true;
                            }
                            Logger.d("tolerance before:" + (new Gson().toJson(kpi.getTolerance())));
                            Tolerance tolerance = toleranceDetail.getTolerance();
                            tolerance.setMetric(isMetric);
                            kpi.setTolerance(tolerance);
                            EditKpiView v = getView();
                            if (v != null) {
                                v.showKpiValues(kpi);
                            }
                        }
                        Logger.d("tolerance after:" + (new Gson().toJson(toleranceDetail.getTolerance())));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleError(error);
                    }
                });
    }

    public void onSaveClicked(String txtLevel1, String txtLevel2, boolean isMetric) {
        EditKpiView view = getView();
        // With no KPI or no view nothing is sent; if a view exists, it is sent back and shown an
        // error.
        if (kpi == null || view == null) {
            if (view != null) {
                view.goBack();
                view.showError(R.string.kpi_not_updated);
            }
            return;
        } else {
            // The local tolerance is updated first so that getForApi serialises the new values.
            // A metric level that is empty or not a number saves nothing and keeps the screen.
            try {
                updateTolerance(txtLevel1, txtLevel2,isMetric);
            } catch (NumberFormatException e) {
                view.showError(R.string.kpi_not_updated);
                return;
            }
            // getForApi is read after updateTolerance, so the request carries the new boundaries
            // and the new metric flag.
            syncToleranceViaApi(kpi.getTolerance().getForApi());
        }
    }

    private void syncToleranceViaApi(JsonObject forApi) {
        showLoading();
        api.updateTolerance(storage.getTenId(), storage.getCompanyId(), storage.getWsId(), kpi.getId(), forApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Tolerance>() {
                    @Override
                    public void call(Tolerance tolerance) {
                        // Storage is updated only while a view is still attached; if the view was
                        // detached during the request, the meta info keeps its old flag.
                        EditKpiPresenter.EditKpiView v = getView();
                        if (v != null) {
                            v.hideLoading();
                            v.goBack();

                            List<KpiMetaInfo> kpiMetaInfos = storage.getWsKpisMetaInfos();
                            // kpi.getPosition() must index the stored meta info list. The entry's
                            // metric flag follows the saved tolerance, defaulting to metric when
                            // there is none, and metricSet records that a choice was made.
                            KpiMetaInfo info = kpiMetaInfos.get(kpi.getPosition());
                            info.setMetric(kpi.getTolerance() == null || kpi.getTolerance().isMetric());
                            info.setMetricSet(true);
                            storage.saveWsKpisMetaInfo(kpiMetaInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleError(error);
                    }
                });
    }

    /**
     * Reverse of the fragment's setLevels. For example, with isSupLessInf and texts "5" and "2",
     * the upper bound becomes 5 and the lower bound 2. Metric texts are parsed by Float.valueOf,
     * which throws NumberFormatException on non-numeric text; onSaveClicked catches it. Imperial
     * texts are stored as given.
     */
    private void updateTolerance(String txtLevel1, String txtLevel2, boolean isMetric) {
        Tolerance tolerance = kpi.getTolerance();
        // If parsing fails, the flag and any boundary set before the failure stay changed on the
        // tolerance.
        tolerance.setMetric(isMetric);
        if (isMetric) {
            if (tolerance.isSupLessInf()) {
                tolerance.setBoundarySup(Float.valueOf(txtLevel1));
                tolerance.setBoundaryInf(Float.valueOf(txtLevel2));
            } else {
                tolerance.setBoundarySup(Float.valueOf(txtLevel2));
                tolerance.setBoundaryInf(Float.valueOf(txtLevel1));
            }
        } else {
            // Example: with isSupLessInf false, the texts "3" and "8" set the imperial inf to "3"
            // and sup to "8".
            if (tolerance.isSupLessInf()) {
                tolerance.setBoundaryInfImp(txtLevel2);
                tolerance.setBoundarySupImp(txtLevel1);
            } else {
                tolerance.setBoundarySupImp(txtLevel2);
                tolerance.setBoundaryInfImp(txtLevel1);
            }
        }
    }


    public void onDeleteClicked() {
        List<KpiMetaInfo> kpiMetaInfos = storage.getWsKpisMetaInfos();
        // "+" is written as the slot's id instead of removing the entry, so later entries keep
        // their positions.
        kpiMetaInfos.get(kpi.getPosition()).setId("+");
        storage.saveWsKpisMetaInfo(kpiMetaInfos);
        EditKpiView v = getView();
        if (v != null) {
            v.goBack();
        }
    }


    /**
     * Implemented by EditKpiFragment; goBack is called after a successful save or a delete.
     */
    public interface EditKpiView extends BaseView {

        void showKpiValues(Kpi kpi);

        void goBack();

    }
}
