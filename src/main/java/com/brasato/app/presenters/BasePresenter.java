/*
 * Base for presenters: holds the API and storage handed in by the subclass, and keeps its screen
 * through a weak reference. Loading toggles and errors go to that screen only while it reports
 * itself attached. Errors are routed through a per-presenter handler built from the storage's
 * application context, so storage must be non-null at construction.
 */
package com.brasato.app.presenters;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> {

    /**
     * Weak, so a presenter that outlives its screen does not keep it alive; null until attachView
     * is called.
     */
    private WeakReference<V> view;

    protected SpStorage storage;

    protected ApiInterface api;

    private ErrorHandler errorHandler;

    public BasePresenter(ApiInterface api, SpStorage storage) {
        this.storage = storage;
        this.api = api;
        errorHandler = new SpErrorHandler(this.storage.getAppContext());
    }

    public void attachView(V view) {
        this.view = new WeakReference<>(view);
    }

    protected V getView() {
        if (view != null && view.get() != null && view.get().isAttached()) {
            return view.get();
        }
        return null;
    }

    protected void showLoading() {
        V view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    protected void hideLoading() {
        V view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    protected void handleError(Throwable e) {
        if (errorHandler != null) {
            errorHandler.handleError(getView(), e);
        }
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
