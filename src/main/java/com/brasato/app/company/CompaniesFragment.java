/*
 * Shows the companies as a list screen and leaves every decision to CompaniesPresenter. The
 * presenter is injected and attached in onCreate, asked for fresh data on each resume and told
 * which row was tapped. It answers through showCompanies, goToLocations or goToWorkstations, which
 * this fragment turns into list content or a switch to another fragment.
 */
package com.brasato.app.company;

import android.os.Bundle;

import com.brasato.app.R;
import com.brasato.app.adapters.ElementsAdapter;
import com.brasato.app.fragment.ListFragment;
import com.brasato.app.locations.LocationsFragment;
import com.brasato.app.models.Company;
import com.brasato.app.models.Workstations;
import com.brasato.app.workstations.WorkstationsFragment;

import java.util.List;

import javax.inject.Inject;

public class CompaniesFragment extends ListFragment implements CompaniesPresenter.CompaniesView {

    @Inject
    CompaniesPresenter presenter;

    @Override
    public String getTitle() {
        return getString(R.string.companies);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must run before attachView, because the presenter field is null until the
        // component sets it.
        super.onCreate(savedInstanceState);
        // inject dependencies
        getApp().getNetComponent().inject(this);
        // connect fragment to the presenter
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen refetches the
        // list. With exactly one company the presenter moves straight past this screen again.
        presenter.fetchCompanies();
    }

    @Override
    protected ElementsAdapter.OnElementClickListener getElementClickListener() {
        return new ElementsAdapter.OnElementClickListener() {
            @Override
            public void onElementClicked(String name, String value) {
                // Only the display name is passed, and the value argument is ignored. The
                // presenter maps the name back to a company id.
                presenter.onCompanyClicked(name);
            }
        };
    }

    @Override
    public void goToLocations(String companyId, boolean multipleCompanies) {
        goToFragment(LocationsFragment.newInstance(null, companyId), multipleCompanies);
    }

    @Override
    public void goToWorkstations(Workstations workstations, boolean multipleCompanies) {
        goToFragment(WorkstationsFragment.newInstance(workstations), multipleCompanies);
    }

    @Override
    public void showCompanies(List<Company> companies) {
        showElements(companies);
    }
}
