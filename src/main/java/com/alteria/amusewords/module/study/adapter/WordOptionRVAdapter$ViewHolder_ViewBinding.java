/*
 * Attaches the answer text view and the right-or-wrong icon view of a
 * WordOptionRVAdapter.ViewHolder to its row, and detaches them once on unbind.
 */
package com.alteria.amusewords.module.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class WordOptionRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordOptionRVAdapter.ViewHolder target;

  @UiThread
  public WordOptionRVAdapter$ViewHolder_ViewBinding(WordOptionRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing choice or true_or_false id, or a view of another type, stops binding with an
    // exception that names the field.
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.choice, "field 'answerTextView'", TextView.class);
    target.trueOrFalseImageView = Utils.findRequiredViewAsType(source, R.id.true_or_false, "field 'trueOrFalseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordOptionRVAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerTextView = null;
    target.trueOrFalseImageView = null;
  }
}
