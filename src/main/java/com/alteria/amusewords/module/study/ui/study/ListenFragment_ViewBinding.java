/*
 * Assigns ListenFragment's ten annotated view fields from the root view passed to ButterKnife.bind
 * in initView, including the sound circle container and question container that showExplanation
 * toggles, and unbind sets them back to null.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class ListenFragment_ViewBinding implements Unbinder {
  private ListenFragment target;

  @UiThread
  public ListenFragment_ViewBinding(ListenFragment target, View source) {
    this.target = target;

    target.mSoundCircleContainer = Utils.findRequiredViewAsType(source, R.id.sound_circle_container, "field 'mSoundCircleContainer'", ViewGroup.class);
    // In this layout sound_circle_button must be a CircleButton; the typed lookup throws
    // IllegalStateException naming the field if the view is absent or of another class.
    target.mSoundCircleButton = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundCircleButton'", CircleButton.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", ViewGroup.class);
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    // The small speaker icon is the view with id sound, separate from the circle button above.
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound, "field 'mSoundImageView'", ImageView.class);
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
    target.mUserAnswerLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_layout, "field 'mUserAnswerLayout'", ViewGroup.class);
    target.mOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mOptionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenFragment target = this.target;
    // Target is cleared before the fields, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to all bound views; they must not be used again until the
    // fragment is rebound.
    target.mSoundCircleContainer = null;
    target.mSoundCircleButton = null;
    target.mQuestionContainer = null;
    target.mAnswerLayout = null;
    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerTextView = null;
    target.mUserAnswerLayout = null;
    target.mOptionRecyclerView = null;
  }
}
