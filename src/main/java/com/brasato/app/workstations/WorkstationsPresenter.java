/*
 * Reacts to the workstations screen. A tapped workstation's id and type are saved to SpStorage
 * before the view is told to open its KPIs. A date range picked in the calendar arrives as a
 * DatesPickedEvent over EventBus and is saved as two day strings. Opening the calendar reads those
 * strings back and turns them into dates.
 */
package com.brasato.app.workstations;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.datepicker.DatesPickedEvent;
import com.brasato.app.models.Workstation;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.utils.DateUtils;
import com.brasato.app.views.BaseView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

import javax.inject.Inject;

/**
 * Keeps the picked workstation and the picked date range in storage, where the KPI, bars and
 * parts screens read them.
 */
public class WorkstationsPresenter extends BasePresenter<WorkstationsPresenter.WorkstationsView> {

    @Inject
    public WorkstationsPresenter(ApiInterface api, SpStorage storage) {
        super(api, storage);
    }

    public void onWorkstationClicked(Workstation workstation) {
        // Saved before navigating, so the KPI screen finds this id and type in storage when it
        // loads.
        storage.saveWsId(workstation.getId());
        storage.saveWsType(workstation.getType());
        WorkstationsView view = getView();
        // The view may be gone by now; storage is updated either way.
        if (view != null) {
            view.goToKpis(workstation.getName(), workstation.getType());
        }
    }

    /**
     * Opens the calendar on the stored range, or on today while none is stored.
     */
    public void onCalendarClicked() {
        WorkstationsView view = getView();
        if (view != null) {
            view.showCalendar(getStoredDate(storage.getStartDate()), getStoredDate(storage.getEndDate()));
        }
    }

    private Date getStoredDate(String date) {
        // parseDate gives null for empty or malformed text, for example before any range has been
        // saved, and the calendar then starts on the current day.
        Date stored = DateUtils.parseDate(date);
        return stored != null ? stored : new Date();
    }

    @Subscribe
    public void onDatesPicked(DatesPickedEvent event) {
        // Both ends are stored in the yyyy-MM-dd form from DateUtils, the same form getStoredDate
        // parses back.
        storage.saveStartDate(DateUtils.getFormattedDate(event.getStart()));
        storage.saveEndDate(DateUtils.getFormattedDate(event.getEnd()));
    }

    public interface WorkstationsView extends BaseView {
        void goToKpis(String wsName, String wsType);

        void showCalendar(Date start, Date end);
    }
}
