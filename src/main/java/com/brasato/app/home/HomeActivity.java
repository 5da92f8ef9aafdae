/*
 * Main screen with a navigation drawer. onCreate injects the presenter, binds views, shows
 * CompaniesFragment, wires the drawer menu and toggle, attaches the presenter, asks it for the
 * tenant name and starts a Google Play update check. The drawer menu switches between the
 * companies list, the about screen and logout, and onBackPressed rebuilds the drawer toggle once
 * the back stack is empty. showMenu restores the drawer indicator after 750 ms through a Handler
 * that any later showFragment cancels. The presenter reports back through setTenantName and
 * goToLogin.
 */
package com.brasato.app.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.material.navigation.NavigationView;
import com.orhanobut.logger.Logger;
import com.brasato.app.LoginActivity;
import com.brasato.app.R;
import com.brasato.app.SpBaseActivity;
import com.brasato.app.about.AboutFragment;
import com.brasato.app.company.CompaniesFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class HomeActivity extends SpBaseActivity implements HomePresenter.HomeView {

    @Inject
    HomePresenter presenter;

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private ActionBarDrawerToggle drawerToggle;

    private Handler menuHandler;
    private Runnable menuRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the presenter is used at the end of onCreate.
        getSpApp().getNetComponent().inject(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        postInit();
        showFragment(new CompaniesFragment(), false);
        initNavigationView();
        // Must follow setContentView and binding, since the toggle needs drawerLayout and the
        // toolbar; onPostCreate then relies on drawerToggle having been set here.
        initDrawerToggle();
        presenter.attachView(this);
        presenter.updateTenantName();
        initAppUpdater();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The runnable is rebuilt on each resume, and showMenu posts whichever instance is
        // current.
        initMenuRunnable();
    }

    private void initMenuRunnable() {
        // Runs on the thread that called showMenu once the delay ends; it re-enables the up button
        // and drawer indicator, and syncState then matches the icon to the drawer's state.
        menuRunnable = new Runnable() {
            @Override
            public void run() {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    drawerToggle.setDrawerIndicatorEnabled(true);
                    drawerToggle.syncState();
                }
            }
        };
    }

    private void initAppUpdater() {
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
        appUpdater.start();
    }

    /**
     * Called at startup, when Home is picked from the drawer and when back empties the stack; the
     * overridden callbacks invalidate the options menu whenever the drawer opens or closes.
     */
    public void initDrawerToggle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Logger.e("init drawer tooggle");
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toggle this replaces stops listening to the drawer.
            if (drawerToggle != null) {
                drawerLayout.removeDrawerListener(drawerToggle);
            }
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(),
                    R.string.drawer_open, R.string.drawer_close) {
                public void onDrawerClosed(View view) {
                    supportInvalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                    supportInvalidateOptionsMenu();
                }
            };
            // The toggle draws its indicator in the up-button slot enabled above; syncState then
            // matches it to the drawer's current open or closed state.
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
    }

    public void showMenu() {
        // Cancelling first means only the latest request runs: two calls 100 ms apart give a
        // single run 750 ms after the second.
        cancelHandler();
        menuHandler = new Handler();
        menuHandler.postDelayed(menuRunnable, 750);
    }

    /**
     * removeCallbacks drops a pending run that has not yet fired.
     */
    private void cancelHandler() {
        if (menuHandler != null) {
            menuHandler.removeCallbacks(menuRunnable);
            menuHandler = null;
            Logger.d("menu handler cancelled");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The first drawer item is checked again after every back press.
        navigationView.getMenu().getItem(0).setChecked(true);
        // Zero entries means the root screen is showing again, so the drawer toggle is rebuilt in
        // place of whatever the toolbar showed.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            initDrawerToggle();
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean isBackStack) {
        // A pending showMenu run is cancelled on every navigation, so it cannot re-enable the
        // drawer indicator on the new screen.
        cancelHandler();
        super.showFragment(fragment, isBackStack);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    private void initNavigationView() {
        // Looks up the same id that ButterKnife already bound and reassigns the field.
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        drawerLayout.closeDrawers();
                        switch (menuItem.getItemId()) {
                            case R.id.home:
                                // Home clears the back stack, shows a fresh companies list and
                                // restores the drawer toggle.
                                clearBackStack();
                                showFragment(new CompaniesFragment(), false);
                                initDrawerToggle();
                                return true;
                            case R.id.about:
                                Fragment fragment = getTopFragment();
                                // Tapping About while it is already on top does nothing, so
                                // repeated taps do not stack copies.
                                if (fragment != null && fragment instanceof AboutFragment) {
                                    return true;
                                }
                                showFragment(new AboutFragment(), true);
                                showBackToolbar();
                                return true;
                            case R.id.logout:
                                presenter.onLogOutClicked();
                                return true;
                        }
                        // Unmatched items also return true, so every tap counts as handled.
                        return true;
                    }
                });
    }

    @Override
    public void setTenantName(String tenantName) {
        // Uses header index 0; a missing header or an empty name is logged and ignored, leaving
        // the previous text.
        View headerView = navigationView.getHeaderView(0);
        if (headerView == null) {
            Logger.e("header is null, can't set tenant name");
            return;
        }
        if (TextUtils.isEmpty(tenantName)) {
            Logger.d("tenant name is empty");
            return;
        }
        TextView name = headerView.findViewById(R.id.tenant_name);
        name.setText(tenantName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void goToLogin() {
        moveWithoutHistoryTo(LoginActivity.class);
    }

    @Override
    public void logout() {
        // The presenter clears authorization and moves to login before the base logout runs.
        presenter.onLogOutClicked();
        super.logout();
    }
}
