/*
 * Connects StudyActivity's view fields to the views in its layout and disconnects them again. The
 * constructor looks up each view by id in a source view, by default the window's decor view,
 * checks its type and assigns it to the matching field of the activity, keeping the activity as
 * its target. unbind clears the target and every one of those fields, and can run only once for
 * each binding object.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.alteria.amusewords.R;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content
    // layout can be found from it; the content view must already be set, as StudyActivity does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the source view or the view is of another
    // class, binding fails straight away rather than leaving a null field, and the quoted field
    // name is used in that error message.
    target.mUseTimeTextView = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'mUseTimeTextView'", TextView.class);
    target.mIndexTextView = Utils.findRequiredViewAsType(source, R.id.word_index, "field 'mIndexTextView'", TextView.class);
    target.mStudyProgress = Utils.findRequiredViewAsType(source, R.id.study_progress, "field 'mStudyProgress'", RoundCornerProgressBar.class);
    target.mExperienceContainer = Utils.findRequiredViewAsType(source, R.id.experience_container, "field 'mExperienceContainer'", ViewGroup.class);
    target.mExperienceTextView = Utils.findRequiredViewAsType(source, R.id.experience_text, "field 'mExperienceTextView'", TextView.class);
    target.mGoldTextView = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'mGoldTextView'", TextView.class);
    target.mGoldContainer = Utils.findRequiredViewAsType(source, R.id.gold_container, "field 'mGoldContainer'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mErrorButton = Utils.findRequiredViewAsType(source, R.id.fab_error, "field 'mErrorButton'", FloatingActionButton.class);
    target.mCorrectButton = Utils.findRequiredViewAsType(source, R.id.fab_correct, "field 'mCorrectButton'", FloatingActionButton.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.fab_next, "field 'mNextButton'", FloatingActionButton.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.fab_skip, "field 'mSkipButton'", FloatingActionButton.class);
    target.mAnimContainer = Utils.findRequiredViewAsType(source, R.id.anim_container, "field 'mAnimContainer'", ViewGroup.class);
    target.mOptionContainer = Utils.findRequiredViewAsType(source, R.id.option_button_container, "field 'mOptionContainer'", ViewGroup.class);
    target.mMoreOptionMenu = Utils.findRequiredViewAsType(source, R.id.fab_more, "field 'mMoreOptionMenu'", FloatingActionMenu.class);
    target.mStarButton = Utils.findRequiredViewAsType(source, R.id.fab_star, "field 'mStarButton'", FloatingActionButton.class);
    target.mIgnoreButton = Utils.findRequiredViewAsType(source, R.id.fab_ignore, "field 'mIgnoreButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // A second call throws, because the first call already set target to null; clearing the target
    // before the fields marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the activity's hold on its views, so any later use of
    // these fields in the activity throws a NullPointerException.
    target.mUseTimeTextView = null;
    target.mIndexTextView = null;
    target.mStudyProgress = null;
    target.mExperienceContainer = null;
    target.mExperienceTextView = null;
    target.mGoldTextView = null;
    target.mGoldContainer = null;
    target.mProgressBar = null;
    target.mErrorButton = null;
    target.mCorrectButton = null;
    target.mNextButton = null;
    target.mSkipButton = null;
    target.mAnimContainer = null;
    target.mOptionContainer = null;
    target.mMoreOptionMenu = null;
    target.mStarButton = null;
    target.mIgnoreButton = null;
  }
}
