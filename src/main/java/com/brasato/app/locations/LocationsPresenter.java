/*
 * Loads a company's workstations, groups them by location name, and then either shows a location
 * list or jumps straight to the workstations. fetchWorkstations runs the request on the io
 * scheduler and handles the result on the main thread. It fills missing location names with
 * NO_SITE, keeps the result in fetchedWorkstations and saves the number of distinct locations.
 * When every workstation is NO_SITE, or there is one location, it navigates without a back-stack
 * entry. Otherwise the view lists the locations, and a later tap filters the same stored data by
 * name.
 */
package com.brasato.app.locations;

import com.orhanobut.logger.Logger;
import com.brasato.app.adapters.ListElement;
import com.brasato.app.adapters.NameListElement;
import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.Workstation;
import com.brasato.app.models.Workstations;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocationsPresenter extends BasePresenter<LocationsPresenter.LocationView> {

    // Location name used for workstations the server sends without one
    public static final String NO_SITE = "No Site";

    // Workstations of the company fetched from the server
    private Workstations fetchedWorkstations;

    public LocationsPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void fetchWorkstations(final String companyId) {
        Logger.d("start fetching workstations");
        // getView() is used here without a null check, so attachView must already have run; the
        // fragment attaches in onCreate, before onResume calls this method.
        getView().showLoading();
        api.getWorkstations(storage.getTenId(), companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Workstations>() {
                    @Override
                    public void call(final Workstations fetchedWorkstations) {
                        final LocationView view = getView();
                        // A response that arrives after the view has detached is ignored entirely,
                        // and nothing is stored.
                        if (view != null) {
                            view.hideLoading();
                            LocationsPresenter.this.fetchedWorkstations = fetchedWorkstations;
                            // Filling missing names before grouping makes workstations without a
                            // name form one NO_SITE location, and lets getWorkstationsByName match
                            // them.
                            for (final Workstation workstation: fetchedWorkstations.getWorkstations()) {
                                if (workstation.getLocationName() == null) {
                                    workstation.setLocationName(NO_SITE);
                                }
                            }
                            final List<? extends ListElement> locations = getLocations(fetchedWorkstations);
                            storage.saveLocationsCount(locations.size());
                            // Example: three workstations, two filled with NO_SITE and one that
                            // arrived as "no site". The count is 3, which equals the size 3, so
                            // the app goes straight to the NO_SITE workstations, even though
                            // getLocations sees two distinct names. An empty list also meets 0 ==
                            // 0 and navigates to an empty NO_SITE selection.
                            if (getNullOrNoSiteLocationCount(fetchedWorkstations) == fetchedWorkstations.getWorkstations().size()) {
                                goToWorkstations(NO_SITE, false);
                            } else {
                                // A single location skips the list screen and opens its
                                // workstations without adding a back-stack entry.
                                if (locations.size() == 1 || locations.size() == 0) {
                                    goToWorkstations(locations.get(0).getName(), false);
                                } else {
                                    view.showLocations(locations);
                                }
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
     * Counts workstations whose location is null or equals NO_SITE ignoring case. The null test
     * comes first so that equalsIgnoreCase is never called on null.
     */
    private int getNullOrNoSiteLocationCount(final Workstations workstations) {
        int count = 0;
        for (final Workstation workstation: workstations.getWorkstations()) {
            if (workstation.getLocationName() == null ||
                    workstation.getLocationName().equalsIgnoreCase(NO_SITE)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds one NameListElement per distinct location name through a HashSet. Exact duplicates
     * collapse, but names that differ only in case stay separate, and the order follows the set
     * rather than the server. A null Workstations gives an empty list.
     */
    private List<? extends ListElement> getLocations(final Workstations workstations) {
        if (workstations == null) {
            return new ArrayList<>();
        }
        final List<ListElement> locations = new ArrayList<>();
        final Set<String> locationNames = new HashSet<>();
        for (final Workstation workstation: workstations.getWorkstations()) {
            locationNames.add(workstation.getLocationName());
        }

        for (final String locationName: locationNames) {
            locations.add(new NameListElement(locationName));
        }
        return locations;
    }

    /**
     * A tap adds to the back stack, unlike the automatic jumps in fetchWorkstations, so the user
     * can return to the location list.
     */
    public void onLocationClicked(final String locationName) {
        final LocationView view = getView();
        if (view != null) {
            Logger.d("on location clicked with name: " + locationName);
            view.goToWorkstations(getWorkstationsByName(locationName), true);
        }
    }

    private void goToWorkstations(String locationName, boolean addToBackStack) {
        final LocationView view = getView();
        if (view != null) {
            view.goToWorkstations(getWorkstationsByName(locationName), addToBackStack);
        }
    }

    /**
     * Returns a new Workstations holding the stored workstations whose location matches ignoring
     * case. fetchedWorkstations must already be set by a fetch, and locationName must be non-null,
     * because equalsIgnoreCase is called on it.
     */
    public Workstations getWorkstationsByName(final String locationName) {
        final Workstations workstations = new Workstations();
        for (final Workstation workstation: fetchedWorkstations.getWorkstations()) {
            if (locationName.equalsIgnoreCase(workstation.getLocationName())) {
                workstations.addWorkstation(workstation);
                Logger.d("location name equals");
            }
        }
        return workstations;
    }

    public void initToolbar() {
        // The menu toolbar is used when the stored company count is at most one, and the back
        // toolbar when it is higher.
        getView().setToolbar(storage.getCompaniesCount() <= 1);
    }

    /**
     * The flag in goToWorkstations tells the view whether the new screen gets a back-stack entry.
     */
    interface LocationView extends BaseView {
        void goToWorkstations(Workstations workstations, boolean addToBackStack);
        void showLocations(List<? extends ListElement> locations);
        void setToolbar(boolean withMenu);
    }

}
