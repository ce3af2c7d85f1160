/*
 * Binds the name and word-count TextViews of a book unit row to views found by id, and clears both
 * on unbind. A missing view, or one of another type, stops binding with an error naming the field.
 * unbind clears the stored target first, so a second call throws.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class BookUnitRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookUnitRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public BookUnitRecyclerViewAdapter$ViewHolder_ViewBinding(BookUnitRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookUnitRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.wordCount = null;
  }
}
