/*
 * Loads parts from the API using four ids read from SpStorage and reports the outcome to whichever
 * PartsView is attached when the response arrives. The request runs on the io scheduler and
 * delivers on the Android main thread, so the view callbacks run on the UI thread. Success leads
 * to showParts or showNoParts, and failures go to the inherited handleError.
 */
package com.brasato.app.parts;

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

public class PartsPresenter extends BasePresenter<PartsPresenter.PartsView> {

    @Inject
    public PartsPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchParts() {
        PartsView view = getView();
        // With no view attached, no loading indicator is shown, but the request is still sent.
        if (view != null) {
            view.showLoading();
        }

        // The ids are read at call time, so a storage change between fetches affects the next
        // request.
        api.getParts(storage.getTenId(), storage.getCompanyId(), storage.getWsId(), storage.getBarId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PartsDetail>() {
                    @Override
                    public void call(PartsDetail partsDetail) {
                        // The view is looked up again on delivery, because it may have been
                        // detached or replaced while the request was pending.
                        PartsView currentView = getView();
                        if (currentView != null) {
                            currentView.hideLoading();
                            List parts = partsDetail.getParts();
                            // A null list and an empty list are handled alike: a response with 0
                            // parts reaches showNoParts, and one with 3 parts reaches showParts.
                            if (parts == null || parts.size() == 0) {
                                currentView.showNoParts();
                            } else {
                                currentView.showParts(parts);
                            }
                        } else {
                            // With no view attached, the result is only logged and dropped;
                            // nothing keeps it for a later view.
                            Logger.e("view can't be updated");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // Errors from the request or its processing are passed to the shared
                        // base-class handling.
                        handleError(t);
                    }
                });
    }

    public interface PartsView extends BaseView {
        void showNoParts();

        void showParts(List<? extends BarBase> parts);
    }
}
