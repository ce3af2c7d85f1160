/*
 * Binds the sound button, word, phonogram and meaning views of a word row to views found by id,
 * and clears them on unbind. Each lookup stops with an error naming the field if its view is
 * missing or has another type. unbind takes the target, nulls the stored reference and then the
 * four fields. It can therefore run only once; a second call throws because the bindings are
 * already cleared.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class WordListRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordListRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public WordListRecyclerViewAdapter$ViewHolder_ViewBinding(WordListRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sound = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'sound'", ImageView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.phonogram = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'phonogram'", TextView.class);
    target.means = Utils.findRequiredViewAsType(source, R.id.means, "field 'means'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound = null;
    target.word = null;
    target.phonogram = null;
    target.means = null;
  }
}
