/*
 * Connects CalendarFragment to the views in its inflated layout. It looks up the apply button, the
 * calendar and the two date labels by id and stores them in the fragment's fields. Apply clicks
 * are routed to onApplyButtonClicked. unbind undoes this by clearing the fields and the click
 * listener, and it may run only once.
 */
package com.brasato.app.datepicker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.squareup.timessquare.CalendarPickerView;
import com.brasato.app.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Holds the apply button so that unbind can remove its click listener.
   */
  private View view7f08004a;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails, and the quoted text names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'applyButton' and method 'onApplyButtonClicked'");
    target.applyButton = Utils.castView(view, R.id.btn_apply, "field 'applyButton'", Button.class);
    view7f08004a = view;
    // The debouncing listener ignores quick repeated taps on apply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyButtonClicked(v);
      }
    });
    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarPickerView'", CalendarPickerView.class);
    target.startDateTextView = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateTextView'", TextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyButton = null;
    target.calendarPickerView = null;
    target.startDateTextView = null;
    target.endDateTextView = null;

    view7f08004a.setOnClickListener(null);
    view7f08004a = null;
  }
}
