/*
 * Finds the row's question, phonogram and answer TextViews by id inside the source view and
 * assigns them to a SearchRVAdapter.ViewHolder, and unbind sets those fields back to null. Each
 * lookup fails with an exception if the id is absent or the view is not a TextView.
 */
package com.alteria.amusewords.module.dict.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SearchRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRVAdapter.ViewHolder target;

  @UiThread
  public SearchRVAdapter$ViewHolder_ViewBinding(SearchRVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRVAdapter.ViewHolder target = this.target;
    // unbind works only once: after the first call target is null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mAnswerTextView = null;
  }
}
