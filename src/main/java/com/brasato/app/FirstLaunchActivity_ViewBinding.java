/*
 * Connects the two buttons in FirstLaunchActivity's layout to its click handlers through
 * ButterKnife. unbind removes the listeners and drops every reference.
 */
package com.brasato.app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstLaunchActivity_ViewBinding implements Unbinder {
  private FirstLaunchActivity target;

  private View view7f08004d;

  private View view7f08004c;

  @UiThread
  public FirstLaunchActivity_ViewBinding(FirstLaunchActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLaunchActivity_ViewBinding(final FirstLaunchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the description names the handler in the error.
    view = Utils.findRequiredView(source, R.id.btn_qr_code_scan, "method 'onScanQrCodeClicked'");
    view7f08004d = view;
    // A debouncing listener ignores a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScanQrCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onGalleryClicked'");
    view7f08004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGalleryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08004d.setOnClickListener(null);
    view7f08004d = null;
    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
  }
}
