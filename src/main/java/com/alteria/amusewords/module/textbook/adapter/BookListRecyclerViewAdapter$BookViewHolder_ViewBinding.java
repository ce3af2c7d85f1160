/*
 * Binds the five view fields of a book row holder to views found by id in the row layout, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, and the
 * quoted field name is the text used in the error if a view is missing or has the wrong type.
 * unbind may run only once per binding.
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

public class BookListRecyclerViewAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private BookListRecyclerViewAdapter.BookViewHolder target;

  @UiThread
  public BookListRecyclerViewAdapter$BookViewHolder_ViewBinding(BookListRecyclerViewAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.book_desc, "field 'desc'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListRecyclerViewAdapter.BookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are nulled, so a second unbind hits the null
    // check above and throws instead of clearing twice.
    this.target = null;

    target.cover = null;
    target.name = null;
    target.desc = null;
    target.wordCount = null;
    target.price = null;
  }
}
