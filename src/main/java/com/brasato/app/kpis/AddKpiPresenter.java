/*
 * Loads all KPI types from the API and, when storage holds a list of absent type ids, narrows the
 * list to those ids before handing it to the view. The request runs on the io scheduler and
 * delivers on the Android main thread; errors go to handleError. A pick writes the chosen id into
 * the stored workspace KPI meta infos, either replacing the entry at position or appending a new
 * one. It then saves the list and tells the view to go back.
 */
package com.brasato.app.kpis;

import com.brasato.app.adapters.ListElement;
import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.KpiMetaInfo;
import com.brasato.app.models.KpiType;
import com.brasato.app.models.KpiTypeDetail;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddKpiPresenter extends BasePresenter<AddKpiPresenter.AddKpiView> {

    /**
     * -1 means no slot was chosen, and onKpiTypeClicked then appends instead of replacing.
     */
    private int position = -1;

    @Inject
    public AddKpiPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchKpiTypes() {
        AddKpiView view = getView();
        if (view != null) {
            view.showLoading();
        }
        api.getAllKpiTypes().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KpiTypeDetail>() {
                    @Override
                    public void call(KpiTypeDetail kpiTypeDetail) {
                        // The view is looked up again on delivery because it may have been
                        // detached while the request ran; in that case nothing is shown.
                        AddKpiView v = getView();
                        if (v != null) {
                            v.hideLoading();
                            List<String> absentKpiTypes = storage.getAbsentKpiTypesIds();
                            // A null or empty id list shows every type unfiltered.
                            if (absentKpiTypes != null && absentKpiTypes.size() > 0) {
                                v.showKpiTypes(getAbsentKpiTypes(kpiTypeDetail.getKpiTypes(), absentKpiTypes));
                            } else {
                                v.showKpiTypes(kpiTypeDetail.getKpiTypes());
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

    // Keeps only the types whose id is among the given ids.
    private List<KpiType> getAbsentKpiTypes(List<KpiType> kpiTypes, List<String> absentTypeIds) {
        // Duplicate ids collapse in the set. Example: types with ids a, b, c and ids [c, a, c]
        // give [a, c], in the order of kpiTypes. Null types and types with a null id are dropped.
        Set<String> absentSet = new HashSet<>(absentTypeIds);
        List<KpiType> absentTypes = new ArrayList<>();
        for (KpiType type : kpiTypes) {
            if (type != null && type.getId() != null && absentSet.contains(type.getId())) {
                absentTypes.add(type);
            }
        }
        return absentTypes;
    }

    public void onKpiTypeClicked(String id) {
        List<KpiMetaInfo> kpiMetaInfos = storage.getWsKpisMetaInfos();
        if (position != -1) {
            // position must be a valid index into the stored list. Position 2, for example,
            // replaces the id of the third entry and keeps its other fields.
            kpiMetaInfos.get(position).setId(id);
        } else {
            KpiMetaInfo info = new KpiMetaInfo();
            info.setId(id);
            kpiMetaInfos.add(info);
        }
        // The whole list is written back, so storage holds the change before the view goes back.
        storage.saveWsKpisMetaInfo(kpiMetaInfos);
        AddKpiView v = getView();
        if (v != null) {
            v.goBack();
        }
    }


    public interface AddKpiView extends BaseView {
        void showKpiTypes(List<? extends ListElement> kpiTypes);

        void goBack();
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
