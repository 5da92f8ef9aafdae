/*
 * Binds DirectPartsFragment's recyclerView to the view with id bars_recycle_view in the given
 * root, so that screen's layout must contain a RecyclerView with that id or binding fails.
 */
package com.brasato.app.directparts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.app.R;

public class DirectPartsFragment_ViewBinding implements Unbinder {
  private DirectPartsFragment target;

  public DirectPartsFragment_ViewBinding(DirectPartsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bars_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DirectPartsFragment target = this.target;
    // Throws on a second unbind, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
