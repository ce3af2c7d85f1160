/*
 * Binds a word-meaning row's two EditTexts, for word class and meaning, and its close ImageView to
 * views found by id, and nulls them on unbind. A missing view, or one of another type, stops
 * binding with an error naming the field. unbind clears the stored target before the fields, so a
 * second call throws instead of clearing twice.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class WordMeanListRVAdapter$WordMeanViewHolder_ViewBinding implements Unbinder {
  private WordMeanListRVAdapter.WordMeanViewHolder target;

  @UiThread
  public WordMeanListRVAdapter$WordMeanViewHolder_ViewBinding(WordMeanListRVAdapter.WordMeanViewHolder target,
      View source) {
    this.target = target;

    target.wordClass = Utils.findRequiredViewAsType(source, R.id.word_class, "field 'wordClass'", EditText.class);
    target.wordMean = Utils.findRequiredViewAsType(source, R.id.word_mean, "field 'wordMean'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordMeanListRVAdapter.WordMeanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordClass = null;
    target.wordMean = null;
    target.close = null;
  }
}
