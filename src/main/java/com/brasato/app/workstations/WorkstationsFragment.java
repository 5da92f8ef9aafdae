/*
 * Shows the workstations passed in its arguments as a list and hands taps to
 * WorkstationsPresenter. The presenter stores the pick and calls back goToKpis, which opens the
 * KPI screen. The toolbar's calendar item asks the presenter for the stored range, and the range
 * comes back through showCalendar, which opens the picker dialog. The presenter is injected and
 * attached in onCreate. It is registered on the default EventBus only between onStart and onStop,
 * so a picked range reaches it only while this screen is started.
 */
package com.brasato.app.workstations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.brasato.app.R;
import com.brasato.app.adapters.ElementsAdapter;
import com.brasato.app.datepicker.CalendarFragment;
import com.brasato.app.fragment.ListFragment;
import com.brasato.app.kpis.KpiFragment;
import com.brasato.app.models.Workstation;
import com.brasato.app.models.Workstations;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import javax.inject.Inject;

/**
 * Lists the workstations handed in; a click opens the workstation's KPIs. The toolbar's calendar
 * picks the date range.
 */
public class WorkstationsFragment extends ListFragment implements WorkstationsPresenter.WorkstationsView {

    @Inject
    WorkstationsPresenter presenter;

    /**
     * The list travels as a Serializable argument under the "workstations" key, which
     * getWorkstations reads back; fragment arguments are kept when the fragment is recreated, so
     * the list survives that too.
     */
    public static WorkstationsFragment newInstance(Workstations workstations) {
        WorkstationsFragment fragment = new WorkstationsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("workstations", workstations);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before attachView, which is a call on the injected presenter.
        getApp().getNetComponent().inject(this);
        presenter.attachView(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list comes straight from the arguments, with no request, so it shows as soon as the
        // view exists.
        showElements(getWorkstations().getWorkstations());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is registered rather than the fragment, because onDatesPicked, the
        // @Subscribe method, lives on the presenter; unregistering in onStop pairs with this call.
        EventBus.getDefault().register(presenter);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(presenter);
        super.onStop();
    }

    private Workstations getWorkstations() {
        return (Workstations) getArguments().getSerializable("workstations");
    }

    @Override
    protected ElementsAdapter.OnElementClickListener getElementClickListener() {
        return new ElementsAdapter.OnElementClickListener() {
            @Override
            public void onElementClicked(String name, String id) {
                // The adapter passes back only a name and an id, so the workstation is found again
                // by id. The first match wins, and with no match the tap does nothing.
                for (Workstation workstation : getWorkstations().getWorkstations()) {
                    if (workstation.getId().equals(id)) {
                        presenter.onWorkstationClicked(workstation);
                        return;
                    }
                }
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_workstations, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the calendar item is handled here; any other item returns false.
        if (item.getItemId() == R.id.action_calendar) {
            presenter.onCalendarClicked();
            return true;
        }
        return false;
    }

    @Override
    public void goToKpis(String wsName, String wsType) {
        goToFragment(KpiFragment.newInstance(wsName, wsType));
    }

    @Override
    public void showCalendar(Date start, Date end) {
        CalendarFragment.newInstance(start, end).show(getFragmentManager(), "calendar");
    }

    @Override
    public String getTitle() {
        return getString(R.string.workstations);
    }
}
