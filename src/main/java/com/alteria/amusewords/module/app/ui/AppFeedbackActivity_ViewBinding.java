/*
 * Binds the feedback screen's spinner, two text fields and length counter to views looked up by
 * id, and nulls them on unbind. Without a source view it searches the activity's decor view.
 */
package com.alteria.amusewords.module.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  @UiThread
  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has the wrong type, and the quoted
    // field name appears in that error.
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeSpinner'", Spinner.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContentEditText'", EditText.class);
    target.mContentLengthTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mContentLengthTextView'", TextView.class);
    target.mContactsEditText = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFeedbackActivity target = this.target;
    // Clearing target first means a repeated unbind() fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeSpinner = null;
    target.mContentEditText = null;
    target.mContentLengthTextView = null;
    target.mContactsEditText = null;
  }
}
