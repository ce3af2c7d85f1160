/*
 * Assigns AskFragment's annotated view fields from the root view passed to ButterKnife.bind in
 * initView, and unbind later sets those fields back to null.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class AskFragment_ViewBinding implements Unbinder {
  private AskFragment target;

  @UiThread
  public AskFragment_ViewBinding(AskFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or, for
    // the typed form, if the view is not of the requested class.
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundImageView'", ImageView.class);
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
    target.mYes = Utils.findRequiredView(source, R.id.yes, "field 'mYes'");
    target.mNo = Utils.findRequiredView(source, R.id.no, "field 'mNo'");
    target.mUserAnswerLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_layout, "field 'mUserAnswerLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so they are no longer held once unbound.
    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerLayout = null;
    target.mAnswerTextView = null;
    target.mYes = null;
    target.mNo = null;
    target.mUserAnswerLayout = null;
  }
}
