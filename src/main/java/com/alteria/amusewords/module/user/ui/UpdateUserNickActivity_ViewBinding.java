/*
 * Connects the nickname screen's input and count views to the activity's fields. The
 * single-argument form searches the activity's decor view. A missing view, or one of the wrong
 * type, fails immediately. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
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

public class UpdateUserNickActivity_ViewBinding implements Unbinder {
  private UpdateUserNickActivity target;

  @UiThread
  public UpdateUserNickActivity_ViewBinding(UpdateUserNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNickActivity_ViewBinding(UpdateUserNickActivity target, View source) {
    this.target = target;

    target.mNicknameEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mNicknameEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameEditText = null;
    target.mCountTextView = null;
  }
}
