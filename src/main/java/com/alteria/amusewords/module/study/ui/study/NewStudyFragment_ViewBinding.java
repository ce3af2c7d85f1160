/*
 * Connects five views from an inflated layout to fields of a NewStudyFragment and later detaches
 * them. The constructor looks each view up by id under source and assigns it. unbind clears the
 * same fields so the fragment no longer holds the view tree, and it may run only once per
 * instance.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class NewStudyFragment_ViewBinding implements Unbinder {
  private NewStudyFragment target;

  @UiThread
  public NewStudyFragment_ViewBinding(NewStudyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name appears in the message.
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundImageView'", ImageView.class);
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStudyFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerLayout = null;
    target.mAnswerTextView = null;
  }
}
