/*
 * ButterKnife binding that assigns LoginActivity's three view fields from its layout. unbind nulls
 * them again.
 */
package com.brasato.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'signInBtn'", Button.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'passwordEdit'", EditText.class);
    target.tenantName = Utils.findRequiredViewAsType(source, R.id.tenant_name, "field 'tenantName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target first so the fields can be nulled after the binding's own reference is
    // cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInBtn = null;
    target.passwordEdit = null;
    target.tenantName = null;
  }
}
