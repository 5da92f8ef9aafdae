/*
 * Shows a company's locations and sends the user on to one location's workstations, leaving each
 * decision to LocationsPresenter. newInstance stores the company id in the arguments. onCreate
 * injects the presenter and attaches this fragment as its view. Each onResume then asks the
 * presenter to fetch workstations for that id and to set up the toolbar. The presenter answers
 * through the LocationView methods: showLocations fills the inherited list, goToWorkstations swaps
 * in a WorkstationsFragment, and setToolbar picks the menu or the back-arrow toolbar.
 */
package com.brasato.app.locations;

import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.brasato.app.R;
import com.brasato.app.adapters.ElementsAdapter;
import com.brasato.app.adapters.ListElement;
import com.brasato.app.fragment.ListFragment;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.models.Workstations;
import com.brasato.app.workstations.WorkstationsFragment;

import java.util.List;

import javax.inject.Inject;

public class LocationsFragment extends ListFragment implements LocationsPresenter.LocationView {

    @Inject
    LocationsPresenter presenter;

    /**
     * The workstations are stored under their own key, but this fragment reads back only
     * company_id, in onResume.
     */
    public static LocationsFragment newInstance(Workstations workstations, String companyId) {
        final LocationsFragment instance = new LocationsFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("workstations", workstations);
        bundle.putSerializable("company_id", companyId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter stays null until the component
        // fills it.
        getApp().getNetComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        final String companyId = getArguments().getString("company_id");
        // This runs on every resume, so coming back to this screen fetches again and may navigate
        // away again.
        presenter.fetchWorkstations(companyId);
        presenter.initToolbar();
    }

    @Override
    public void setToolbar(boolean withMenu) {
        Logger.e("with menu " + withMenu);
        if (withMenu) {
            ((HomeActivity) getActivity()).showMenu();
            getActivity().supportInvalidateOptionsMenu();
        } else {
            getSpActivity().showBackToolbar();
        }
    }

    @Override
    public void goToWorkstations(Workstations workstations, boolean addToBackStack) {
        getSpActivity().showFragment(WorkstationsFragment.newInstance(workstations), addToBackStack);
    }

    @Override
    public void showLocations(List<? extends ListElement> elements) {
        showElements(elements);
    }

    @Override
    public String getTitle() {
        return getString(R.string.locations);
    }

    @Override
    protected ElementsAdapter.OnElementClickListener getElementClickListener() {
        return new ElementsAdapter.OnElementClickListener() {
            @Override
            public void onElementClicked(String name, String id) {
                // The id is ignored, because the presenter finds a location's workstations by
                // matching its name.
                presenter.onLocationClicked(name);
            }
        };
    }
}
