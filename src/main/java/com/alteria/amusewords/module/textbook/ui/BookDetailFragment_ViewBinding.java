/*
 * Connects BookDetailFragment's annotated view fields to views found by id under the given root,
 * and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which throws
 * when the id is absent or the view has another type, with the field name in the message. unbind
 * may run only once for an instance: it nulls target first, so a second call fails with
 * IllegalStateException.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be undone by the next build.
 *
 * 实现框架：ButterKnife
 * 功能描述：课本简介页面
 */
public class BookDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookDetailFragment target;

  /**
   * Every field in the fragment bound by id is assigned here, so the layout passed as source must
   * contain all eight ids.
   */
  @UiThread
  public BookDetailFragment_ViewBinding(BookDetailFragment target, View source) {
    this.target = target;

    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mCreateUserTextView = Utils.findRequiredViewAsType(source, R.id.create_user, "field 'mCreateUserTextView'", TextView.class);
    target.mUseButton = Utils.findRequiredViewAsType(source, R.id.use, "field 'mUseButton'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescTextView'", TextView.class);
    target.mWordCountTextView = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCountTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mUnitRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mUnitRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailFragment target = this.target;
    // Clearing target before nulling the fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mCreateUserTextView = null;
    target.mUseButton = null;
    target.mDescTextView = null;
    target.mWordCountTextView = null;
    target.mPriceTextView = null;
    target.mUnitRecyclerView = null;
  }
}
