/*
 * Connects the education screen's three views to the activity's fields and disconnects them again.
 * The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor looks up input_1, input_2 and count under any root, and fails if a view is missing
 * or has another type. unbind nulls those fields and the target, so a second call throws.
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

public class UpdateUserEducationActivity_ViewBinding implements Unbinder {
  private UpdateUserEducationActivity target;

  @UiThread
  public UpdateUserEducationActivity_ViewBinding(UpdateUserEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserEducationActivity_ViewBinding(UpdateUserEducationActivity target,
      View source) {
    this.target = target;

    target.mSchoolEditText = Utils.findRequiredViewAsType(source, R.id.input_1, "field 'mSchoolEditText'", EditText.class);
    target.mMajorEditText = Utils.findRequiredViewAsType(source, R.id.input_2, "field 'mMajorEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolEditText = null;
    target.mMajorEditText = null;
    target.mCountTextView = null;
  }
}
