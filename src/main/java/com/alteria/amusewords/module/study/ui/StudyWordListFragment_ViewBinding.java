/*
 * Assigns the fragment's RecyclerView from the given root view and clears it on unbind. Only a
 * root-view constructor exists, which matches the fragment's call to ButterKnife.bind(this, view).
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyWordListFragment_ViewBinding implements Unbinder {
  private StudyWordListFragment target;

  @UiThread
  public StudyWordListFragment_ViewBinding(StudyWordListFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from the inflated layout or is not a RecyclerView.
    target.mWordListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWordListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyWordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind call throw.
    this.target = null;

    target.mWordListView = null;
  }
}
