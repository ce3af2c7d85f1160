/*
 * Connects StudyCompleteActivity's two button fields to the views in its layout and disconnects
 * them again. The constructor finds each view by id, by default in the window's decor view, checks
 * its type and stores it in the activity, while unbind clears both fields and the stored target.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyCompleteActivity_ViewBinding implements Unbinder {
  private StudyCompleteActivity target;

  @UiThread
  public StudyCompleteActivity_ViewBinding(StudyCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCompleteActivity_ViewBinding(StudyCompleteActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another class makes binding fail at
    // once rather than leaving a null field.
    target.mLookStudyHistoryButton = Utils.findRequiredViewAsType(source, R.id.look_study_history, "field 'mLookStudyHistoryButton'", Button.class);
    target.mBackHomeButton = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'mBackHomeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCompleteActivity target = this.target;
    // unbind can run only once, because the first call sets target to null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookStudyHistoryButton = null;
    target.mBackHomeButton = null;
  }
}
