/*
 * Fills WordListActivity's two @BindView fields from its layout. The one-argument constructor
 * searches the window's decor view. findRequiredViewAsType fails if an id is missing or has the
 * wrong type. unbind clears both fields and the stored target.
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

public class WordListActivity_ViewBinding implements Unbinder {
  private WordListActivity target;

  @UiThread
  public WordListActivity_ViewBinding(WordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListActivity_ViewBinding(WordListActivity target, View source) {
    this.target = target;

    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageTextView'", TextView.class);
    target.mWordListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWordListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.mWordListRecyclerView = null;
  }
}
