/*
 * Shows a full-screen dialog where the user picks a date range from a calendar that runs from one
 * year before tomorrow up to tomorrow. Apply posts the range as a DatesPickedEvent on the default
 * EventBus. The first range comes from the arguments that newInstance sets, or from saved state
 * after the fragment is recreated. It sits in startDate and endDate only until onCreateView moves
 * it into selectedStartDate and selectedEndDate. Every tap then goes through onDateSelected, and
 * updateTopBoard redraws the two labels after each change.
 */
package com.brasato.app.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.timessquare.CalendarPickerView;
import com.brasato.app.R;
import com.brasato.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * In order to use this fragment out of the box it requires setting some parameters to the fragment
 * which need to be passed from parent Activity. To set this parameters simply create a fragment
 * with {@link CalendarFragment#newInstance(Date, Date)} method.
 *
 */

public class CalendarFragment extends DialogFragment implements CalendarPickerView.OnDateSelectedListener {
    /**
     * The same keys serve for the fragment arguments and for the saved instance state, so a
     * restored bundle is read exactly like the arguments.
     */
    public static final String ARG_START = "start_date";
    public static final String ARG_END = "end_date";
    /**
     * Epoch milliseconds, read by checkBundleParameters and turned into Date objects by
     * setRangeDates.
     */
    private long startDateArgs, endDateArgs;
    private Date startDate, endDate;
    /**
     * The live selection. A null start means nothing is picked yet. A start with a null end means
     * only the start has been chosen.
     */
    private Date selectedStartDate, selectedEndDate;
    @BindView(R.id.btn_apply)
    Button applyButton;
    @BindView(R.id.calendar_view)
    CalendarPickerView calendarPickerView;
    @BindView(R.id.start_date)
    TextView startDateTextView;
    @BindView(R.id.end_date)
    TextView endDateTextView;

    public CalendarFragment() { }

    /**
     * Both dates must be non-null, because getTime is called on each of them. Only their
     * millisecond values are stored in the arguments.
     */
    public static CalendarFragment newInstance(Date start, Date end) {
        CalendarFragment f = new CalendarFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_START, start.getTime());
        args.putLong(ARG_END, end.getTime());
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, after onCreateDialog has built the dialog, so getDialog returns a
        // dialog whose window can be stretched to fill the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        // The order matters: the millisecond values must be read before setRangeDates turns them
        // into dates and hands them to the picker.
        checkBundleParameters(savedInstanceState);
        setRangeDates();
        // A start picked without an end saved no end, so the end stays unpicked.
        if (savedInstanceState != null && !savedInstanceState.containsKey(ARG_END)) {
            endDate = null;
        }
        selectedStartDate = startDate;
        selectedEndDate = endDate;
        updateTopBoard();
        // Afterwards startDate and endDate are null, or unused when no end is picked. From here on
        // the selection lives only in selectedStartDate and selectedEndDate.
        updateSelectedDates();
        calendarPickerView.setOnDateSelectedListener(this);

        return view;
    }

    /**
     * Hides fragment dialogs title
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features must be requested before any content is added, so the title is
            // removed here while the dialog is being created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @OnClick(R.id.btn_apply)
    void onApplyButtonClicked(View v) {
        // Each missing end shows its own toast and leaves the dialog open, so the user can keep
        // picking.
        if (selectedStartDate == null) {
            Toast.makeText(getActivity(), R.string.pick_start_date, Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedEndDate == null) {
            Toast.makeText(getActivity(), R.string.pick_end_date, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes first, and then the picked pair is posted to any subscriber on the
        // default EventBus.
        dismiss();
        EventBus.getDefault().post(new DatesPickedEvent(selectedStartDate, selectedEndDate));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only chosen dates are saved. A missing end key reads back as the start in
        // checkBundleParameters, which keeps the picker's range inside its window.
        if (selectedStartDate != null) {
            outState.putLong(ARG_START, selectedStartDate.getTime());
        }

        if (selectedEndDate != null) {
            outState.putLong(ARG_END, selectedEndDate.getTime());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDateSelected(Date date) {
        // A tap starts a new range when nothing is picked yet or when a full range already exists.
        // Otherwise it tries to close the range. For example, with the start on the 10th, a tap on
        // the 8th restarts the range from the 8th with no end, and a later tap on the 12th sets
        // the 12th as the end.
        if (selectedStartDate == null || selectedEndDate != null) {
            selectedStartDate = date;
            selectedEndDate = null;
            calendarPickerView.fixDialogDimens();
        } else {
            // Besides a later date, a date whose DateUtils text equals the start's text is
            // accepted as the end, so tapping the start again gives a range with equal ends.
            if (date.after(selectedStartDate) || DateUtils.getFormattedDate(date).equals(DateUtils.getFormattedDate(selectedStartDate))) {
                selectedEndDate = date;
            } else {
                selectedStartDate = date;
                selectedEndDate = null;
            }
        }

        updateTopBoard();
    }

    @Override
    public void onDateUnselected(Date date) {

    }

    private void updateTopBoard() {
        // Each label is its string resource followed by either the formatted date or "--" when
        // that end is not picked.
        startDateTextView.setText(String.format("%s%s", getString(R.string.start_date),
                (selectedStartDate != null) ? DateUtils.getFormattedDate(selectedStartDate) : "--"));
        endDateTextView.setText(String.format("%s%s", getString(R.string.end_date),
                (selectedEndDate != null) ? DateUtils.getFormattedDate(selectedEndDate) : "--"));
    }

    private void updateSelectedDates() {
        // This runs only when both initial dates exist. After a restore with no saved end, endDate
        // is null here, so the selection set just before is kept unchanged.
        if (startDate != null && endDate != null) {
            selectedStartDate = startDate;
            selectedEndDate = endDate;
            startDate = null;
            endDate = null;
        }
    }

    private void checkBundleParameters(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On a first start the values come from newInstance. A key that is missing reads as 0
            // from getLong.
            startDateArgs = getArguments().getLong(ARG_START);
            endDateArgs = getArguments().getLong(ARG_END);
        } else {
            startDateArgs = savedInstanceState.getLong(ARG_START);
            // In saved state, a missing start key also reads as 0.
            endDateArgs = savedInstanceState.getLong(ARG_END, startDateArgs);
        }
    }

    private void setRangeDates() {
        startDate = new Date(startDateArgs);
        endDate = new Date(endDateArgs);

        List<Date> datesList = new ArrayList<>();
        // Both ends are handed to the picker as its initial range selection.
        datesList.add(startDate);
        datesList.add(endDate);
        Calendar calendar = Calendar.getInstance();
        // Tomorrow is now plus 24 hours. Its value is taken before the calendar moves back, so the
        // window covers the year that ends at tomorrow.
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        Date tomorrow = calendar.getTime();
        // move back by one year for the minimum selectable date
        calendar.add(Calendar.YEAR, -1);
        Date lastYear = calendar.getTime();
        calendarPickerView
                .init(lastYear, tomorrow)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(datesList);
    }
}
