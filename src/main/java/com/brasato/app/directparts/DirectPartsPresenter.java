/*
 * Loads the direct parts for the current selection from the API and hands the outcome to the
 * attached DirectPartsView. fetchParts reads the tenant, company and ws ids and the date range
 * from storage, then runs the request on an IO thread. Results arrive on the Android main thread,
 * where it hides loading and picks showParts or showNoParts. Errors go to handleError from
 * BasePresenter.
 */
package com.brasato.app.directparts;

import com.orhanobut.logger.Logger;
import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.BarBase;
import com.brasato.app.models.PartsDetail;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DirectPartsPresenter extends BasePresenter<DirectPartsPresenter.DirectPartsView> {

    @Inject
    public DirectPartsPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchParts() {

        // The view can be detached, so every use of it first checks getView for null.
        DirectPartsView view = getView();
        if (view != null) {
            view.showLoading();
        }
        api.getDirectParts(
                storage.getTenId(),
                storage.getCompanyId(),
                storage.getWsId(),
                storage.getStartDate(),
                storage.getEndDate()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PartsDetail>() {
                    @Override
                    public void call(PartsDetail partsDetail) {
                        // The view is looked up again here because it may have gone while the
                        // request was running.
                        DirectPartsView view = getView();
                        if (view != null) {
                            view.hideLoading();
                            List<? extends BarBase> parts = partsDetail.getParts();
                            // A null list and an empty list are both treated as no parts.
                            if (parts == null || parts.size() == 0) {
                                view.showNoParts();
                            } else {
                                view.showParts(parts);
                            }
                        } else {
                            // With no view attached, the result is dropped and only logged.
                            Logger.e("view can't be updated");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * The contract that the fragment implements; showLoading and hideLoading come through
     * BaseView.
     */
    public interface DirectPartsView extends BaseView {
        void showParts(List<? extends BarBase> items);

        void showNoParts();
    }

}
