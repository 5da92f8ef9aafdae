/*
 * Home screen logic over storage. Logging out marks the user unauthorized and sends the view to
 * login, and updateTenantName pushes the stored tenant name to the view. Both skip the view call
 * when no view is attached.
 */
package com.brasato.app.home;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

public class HomePresenter extends BasePresenter<HomePresenter.HomeView> {

    public HomePresenter(ApiInterface apiService, SpStorage storage) {
        super(apiService, storage);
    }

    public void onLogOutClicked() {
        // Authorization is cleared even when no view is attached to be sent to login.
        storage.setUserAuthorized(false);
        HomeView view = getView();
        if (view != null) {
            view.goToLogin();
        }
    }

    public void updateTenantName() {
        String tenantName = storage.getTenantName();
        // A null name leaves the view untouched; an empty name is passed on and then ignored by
        // HomeActivity.setTenantName.
        if (tenantName != null) {
            HomeView view = getView();
            if (view != null) {
                view.setTenantName(tenantName);
            }
        }
    }

    interface HomeView extends BaseView {
        void goToLogin();

        void setTenantName(String name);
    }
}
