/*
 * Binds BookListActivity's message text and book list fields by id and clears them on unbind. The
 * one-argument constructor uses the window's decor view as root. Missing or wrongly typed views
 * throw during lookup, and a second unbind throws IllegalStateException.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be undone by the next build.
 *
 * 实现框架：ButterKnife
 * 功能描述：课本列表页面
 */
public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // The decor view contains the whole content set by setContentView, so this constructor works
    // only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.mRecyclerView = null;
  }
}
