/*
 * Binds EditKpiFragment's view fields to the views of the inflated layout and wires the save and
 * delete buttons to the fragment's click methods. The constructor looks each view up by id and
 * keeps the two buttons so that unbind can remove their listeners. unbind clears every bound field
 * and both listeners, and may run only once per binding.
 */
package com.brasato.app.kpis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.app.R;

public class EditKpiFragment_ViewBinding implements Unbinder {
  private EditKpiFragment target;

  /**
   * Holds the save button so unbind can remove its listener; view2131230795 does the same for the
   * delete button.
   */
  private View view2131230798;

  private View view2131230795;

  public EditKpiFragment_ViewBinding(final EditKpiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the given field when the id is absent from
    // the layout.
    target.board = Utils.findRequiredView(source, R.id.edit_kpi_board, "field 'board'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The AsType variant also casts the found view to the given widget class.
    target.level1 = Utils.findRequiredViewAsType(source, R.id.txt_level1, "field 'level1'", TextView.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.txt_level2, "field 'level2'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'unit'", TextView.class);
    target.checkBoxMetric = Utils.findRequiredViewAsType(source, R.id.checkbox_metric, "field 'checkBoxMetric'", CheckBox.class);
    target.unitSwitchBoard = Utils.findRequiredView(source, R.id.unit_switch_board, "field 'unitSwitchBoard'");
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
    view2131230798 = view;
    // The debouncing listener ignores a click that follows too quickly after the last one, so a
    // fast double tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditKpiFragment target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.board = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.level1 = null;
    target.level2 = null;
    target.unit = null;
    target.checkBoxMetric = null;
    target.unitSwitchBoard = null;

    // The listeners are removed before the references are dropped, so the buttons no longer hold
    // the fragment.
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
