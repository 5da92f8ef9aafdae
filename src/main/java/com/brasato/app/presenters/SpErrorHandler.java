/*
 * Turns a failure into user feedback on a screen, in a fixed priority: no connectivity first, then
 * Retrofit HTTP errors, then any other exception that has a message. The screen is held weakly and
 * rechecked for attachment before it is touched. Loading is hidden before any message is shown. An
 * HTTP 401 also asks the screen to log out.
 */
package com.brasato.app.presenters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.views.BaseView;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import retrofit2.adapter.rxjava.HttpException;

public class SpErrorHandler implements ErrorHandler {

    private Context appContext;
    private WeakReference<? extends BaseView> view;

    public SpErrorHandler(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void handleError(BaseView view, Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }

        if (view == null) {
            Logger.e("view is null, can't handle error");
            return;
        }

        // Kept in a field so the private helpers below can reach the screen without passing it
        // along.
        this.view = new WeakReference<>(view);
        if (!isViewReady()) {
            Logger.e("view is not ready, can't handle error");
            return;
        }

        this.view.get().hideLoading();

        // Connectivity is checked before the error type, so while offline even an HTTP error only
        // shows the check-internet message.
        if (checkInternetConnection()) return;
        if (checkHttpException(e)) return;

        if (isViewReady() && e != null && e.getMessage() != null) {
            String message = "Sorry. Something went wrong : " + e.getClass().getSimpleName() + " " + e.getMessage();
            this.view.get().showError(message);
        }
    }

    private boolean checkInternetConnection() {
        if (!isInternetConnected()) {
            view.get().showError(R.string.check_internet);
            return true;
        }
        return false;
    }


    private boolean checkHttpException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException ex = (HttpException) e;
            // A 401 logs the user out and still falls through to show the code followed by the
            // exception message.
            if (ex.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Logger.d("401 code: performing logout");
                if (isViewReady()) {
                    view.get().logout();
                }
            }
            String message = null;
            // A code of 0 or a missing message is treated as an unusable server response.
            if (ex.getMessage() == null || ex.code() == 0) {
                view.get().showError("Sorry. Server returned wrong response");
                Logger.e("Server error");
            } else {
                message = ex.code() + " " + ex.getMessage();
                if (isViewReady()) {
                    Logger.d("error :" + message);
                    view.get().showError(message);
                } else {
                    Logger.e("view not attached to show error: " + message);
                }
            }
            // Any HttpException counts as handled, whether or not a message could be shown.
            return true;
        }
        return false;
    }


    @Override
    public boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }


    private boolean isViewReady() {
        BaseView v = view.get();
        return v != null && v.isAttached();
    }

}
