/*
 * Fetches bars for the workstation and date range held in SpStorage and hands them to the attached
 * BarsView. It also records which bar was clicked before asking the view to open the parts screen.
 * The request runs on the IO scheduler and its result is delivered on the Android main thread,
 * where the view is touched.
 */
package com.brasato.app.bars;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.Bar;
import com.brasato.app.models.BarsDetail;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the bars of the stored workstation in the stored date range; a clicked bar's id is stored
 * for the parts screen.
 */
public class BarsPresenter extends BasePresenter<BarsPresenter.BarsView> {

    @Inject
    public BarsPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchBars() {
        showLoading();
        api.getBars(storage.getTenId(), storage.getCompanyId(), storage.getWsId(),
                storage.getStartDate(), storage.getEndDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BarsDetail>() {
                    @Override
                    public void call(BarsDetail barsDetail) {
                        // The view may have been detached while the request was in flight, so a
                        // null view drops the result.
                        BarsView view = getView();
                        if (view != null) {
                            view.hideLoading();
                            List<Bar> bars = barsDetail.getBars();
                            // A null list and an empty list are both treated as no bars.
                            if (bars == null || bars.size() == 0) {
                                view.showNoBars();
                            } else {
                                view.showBars(bars);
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

    public void onBarClicked(String barId) {
        // Stored before navigating, so the id is already in storage when goToParts runs.
        storage.saveBarId(barId);
        BarsView view = getView();
        if (view != null) {
            view.goToParts();
        }
    }

    public interface BarsView extends BaseView {
        void showBars(List<Bar> bars);

        void showNoBars();

        void goToParts();
    }
}
