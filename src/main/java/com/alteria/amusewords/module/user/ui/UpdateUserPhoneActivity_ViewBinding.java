/*
 * Connects the phone screen's four views (number input, code input, get-code label and counter) to
 * the activity's fields and clears them on unbind. The one-argument constructor searches the
 * activity's window decor view, and any missing or wrongly typed view fails at binding time.
 * unbind nulls all four fields and the target, so a second call throws IllegalStateException.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateUserPhoneActivity_ViewBinding implements Unbinder {
  private UpdateUserPhoneActivity target;

  @UiThread
  public UpdateUserPhoneActivity_ViewBinding(UpdateUserPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserPhoneActivity_ViewBinding(UpdateUserPhoneActivity target, View source) {
    this.target = target;

    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mPhoneEditText'", EditText.class);
    target.mAuthCodeEditText = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEditText'", EditText.class);
    target.mAuthCodeGetTextView = Utils.findRequiredViewAsType(source, R.id.auth_code_get, "field 'mAuthCodeGetTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mAuthCodeEditText = null;
    target.mAuthCodeGetTextView = null;
    target.mCountTextView = null;
  }
}
