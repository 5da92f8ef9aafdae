/*
 * Binds PartsFragment's recyclerView to the RecyclerView with id bars_recycle_view in the given
 * root, the same id the bars screen binds, and throws if it is absent.
 */
package com.brasato.app.parts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.app.R;

public class PartsFragment_ViewBinding implements Unbinder {
  private PartsFragment target;

  public PartsFragment_ViewBinding(PartsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bars_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartsFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
