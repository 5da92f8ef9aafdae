/*
 * Binds KpiFragment's two RecyclerViews and its bars click handler to views in the inflated
 * layout, and undoes all of it in unbind. The required-view lookups throw when a view is missing
 * or has the wrong type, so layout and fields must stay in step.
 */
package com.brasato.app.kpis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.app.R;

public class KpiFragment_ViewBinding implements Unbinder {
  private KpiFragment target;

  /**
   * The bars view is kept only so unbind can remove its click listener.
   */
  private View view7f0a0087;

  public KpiFragment_ViewBinding(final KpiFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerMainKpisView = Utils.findRequiredViewAsType(source, R.id.recycle_main_kpis, "field 'recyclerMainKpisView'", RecyclerView.class);
    target.recyclerMinorKpisView = Utils.findRequiredViewAsType(source, R.id.recycle_minor_kpis, "field 'recyclerMinorKpisView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bars, "method 'onBarsClicked'");
    view7f0a0087 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onBarsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KpiFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMainKpisView = null;
    target.recyclerMinorKpisView = null;

    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
  }
}
