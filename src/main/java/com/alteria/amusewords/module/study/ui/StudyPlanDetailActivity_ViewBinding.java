/*
 * Binds the detail screen's views into the activity's fields and later clears them. The
 * constructors look up each view by id under a root view, check its type and assign it to a field.
 * unbind nulls the same fields and may be called only once per binding.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private StudyPlanDetailActivity target;

  @UiThread
  public StudyPlanDetailActivity_ViewBinding(StudyPlanDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPlanDetailActivity_ViewBinding(StudyPlanDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class. The
    // quoted field name appears in that error message.
    target.mSwitchPlanTv = Utils.findRequiredViewAsType(source, R.id.switch_plan, "field 'mSwitchPlanTv'", TextView.class);
    target.mPlanDay = Utils.findRequiredViewAsType(source, R.id.plan_day, "field 'mPlanDay'", TextView.class);
    target.mEverydayCount = Utils.findRequiredViewAsType(source, R.id.everyday_count, "field 'mEverydayCount'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    target.mBookLayout = Utils.findRequiredViewAsType(source, R.id.book_layout, "field 'mBookLayout'", ViewGroup.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'mBookCover'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookName'", TextView.class);
    target.mStampState = Utils.findRequiredViewAsType(source, R.id.stamp_state_image, "field 'mStampState'", ImageView.class);
    target.mWordLayout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'mWordLayout'", ViewGroup.class);
    target.mWordCountContainer = Utils.findRequiredViewAsType(source, R.id.word_count_container, "field 'mWordCountContainer'", ViewGroup.class);
    target.mWordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCount'", TextView.class);
    target.mWordCountMaster = Utils.findRequiredViewAsType(source, R.id.word_count_master, "field 'mWordCountMaster'", TextView.class);
    target.mWordCountStudy = Utils.findRequiredViewAsType(source, R.id.word_count_study, "field 'mWordCountStudy'", TextView.class);
    target.mWordCountNotStudy = Utils.findRequiredViewAsType(source, R.id.word_count_not_study, "field 'mWordCountNotStudy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPlanDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not held after
    // unbinding.
    target.mSwitchPlanTv = null;
    target.mPlanDay = null;
    target.mEverydayCount = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mBookLayout = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mStampState = null;
    target.mWordLayout = null;
    target.mWordCountContainer = null;
    target.mWordCount = null;
    target.mWordCountMaster = null;
    target.mWordCountStudy = null;
    target.mWordCountNotStudy = null;
  }
}
