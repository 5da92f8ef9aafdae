/*
 * Loads the company list and decides where a tap on a company leads. fetchCompanies keeps the
 * returned list and saves its size, and onCompanyClicked needs that list to map a name to an id
 * before it loads that company's workstations. Both requests run on an io thread and deliver on
 * the main thread, then check the view again before touching it. Failures go to the base class's
 * handleError, and a single company skips the list and is opened at once.
 */
package com.brasato.app.company;

import com.orhanobut.logger.Logger;
import com.brasato.app.adapters.ListElement;
import com.brasato.app.adapters.NameListElement;
import com.brasato.app.api.ApiInterface;
import com.brasato.app.models.CompaniesDetail;
import com.brasato.app.models.Company;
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

public class CompaniesPresenter extends BasePresenter<CompaniesPresenter.CompaniesView> {

    /**
     * The last list received by fetchCompanies, null until the first success and read only by
     * getCompanyIdByName.
     */
    private List<Company> companies;

    public CompaniesPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    /**
     * Does nothing, not even show loading, when the name is null or unknown or the list has not
     * been loaded yet. Otherwise it expects an attached view, since getView() is called before the
     * request without a check.
     */
    public void onCompanyClicked(final String companyName) {
        final String companyId = getCompanyIdByName(companyName);
        // company id not found in memory
        if (companyId == null) {
            return;
        }

        Logger.d("start fetching workstations");
        // load workstations for this company
        getView().showLoading();
        // Workstations are requested for the stored ten id and this company's id. The company id
        // is saved to storage only once the answer arrives.
        api.getWorkstations(storage.getTenId(), companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Workstations>() {
                    @Override
                    public void call(Workstations workstations) {
                        final CompaniesView view = getView();
                        // state can change during the task execution
                        if (view == null) return;

                        // save company id to allow fetch all tasks for this company
                        storage.saveCompanyId(companyId);

                        view.hideLoading();

                        // set No Site for workstations with null location
                        for (Workstation w : workstations.getWorkstations()) {
                            if (w.getLocationName() == null) {
                                // Because the placeholder is filled in before locations are
                                // counted, workstations without a location form one more location
                                // of their own.
                                w.setLocationName("No Site");
                            }
                        }

                        // fork fragments based on the responce (if only 1 location, don't go to it)
                        List<? extends ListElement> locations = getLocations(workstations);
                        // Example: locations A, A and null give the names A and No Site, two
                        // entries, so the locations screen opens. All null gives only No Site, one
                        // entry, so the workstation list opens directly. The flag is true only
                        // when the saved company count is above one.
                        if (locations == null
                                || locations.size() == 0
                                || locations.size() == 1) {
                            view.goToWorkstations(workstations, storage.getCompaniesCount() > 1);
                        } else {
                            view.goToLocations(companyId, storage.getCompaniesCount() > 1);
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
     * Returns one element per distinct location name. The HashSet drops duplicates and gives no
     * fixed order, and a null workstations object yields an empty list.
     */
    private List<? extends ListElement> getLocations(Workstations workstations) {
        if (workstations == null) {
            return new ArrayList<>();
        }

        List<NameListElement> locations = new ArrayList<>();
        Set<String> locationNames = new HashSet<>();
        for (Workstation w : workstations.getWorkstations()) {
            locationNames.add(w.getLocationName());
        }
        for (String name : locationNames) {
            locations.add(new NameListElement(name));
        }

        return locations;
    }

    /**
     * Returns the id of the first company whose name equals the given one exactly, case included,
     * and skips null entries. With duplicate names the earliest wins, and null means no match.
     */
    private String getCompanyIdByName(String companyName) {
        if (companies == null || companies.size() == 0 || companyName == null) {
            return null;
        }

        for (Company c : companies) {
            if (c != null && companyName.equals(c.getName())) {
                return c.getId();
            }
        }

        return null;
    }

    // fetch companies and present them
    public void fetchCompanies() {
        // Like onCompanyClicked, this needs an attached view before the request starts.
        getView().showLoading();

        api.getCompanies(storage.getTenId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompaniesDetail>() {
                    @Override
                    public void call(CompaniesDetail companiesResponse) {
                        final CompaniesView view = getView();
                        // state can change during the task execution
                        if (view == null) return;

                        view.hideLoading();

                        // The list is kept for getCompanyIdByName, and the saved count later
                        // drives the multipleCompanies flag. An answer without a list counts as
                        // an empty one.
                        companies = companiesResponse.getCompanies();
                        if (companies == null) {
                            companies = new ArrayList<>();
                        }
                        // Saved before the single-company branch, so the click that follows sees a
                        // count of one and passes false for multipleCompanies.
                        storage.saveCompaniesCount(companies.size());

                        if (companies != null && companies.size() == 1) {
                            // Opens the only company at once by its name, so the list itself is
                            // not shown in this case.
                            onCompanyClicked(companies.get(0).getName());
                        } else {
                            view.showCompanies(companies);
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
     * The screen side of this presenter. Loading indicators come through BaseView, and the boolean
     * on both navigation methods tells whether more than one company was saved.
     */
    public interface CompaniesView extends BaseView {

        void goToLocations(String companyId, boolean multipleCompanies);

        void goToWorkstations(Workstations workstations, boolean multipleCompanies);

        void showCompanies(List<Company> companies);
    }
}
