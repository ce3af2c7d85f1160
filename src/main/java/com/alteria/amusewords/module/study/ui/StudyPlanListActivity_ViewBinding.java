/*
 * Binds the list screen's RecyclerView into its field and clears it on unbind, which may run only
 * once.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyPlanListActivity_ViewBinding implements Unbinder {
  private StudyPlanListActivity target;

  @UiThread
  public StudyPlanListActivity_ViewBinding(StudyPlanListActivity target) {
    // The decor view is the search root for the recycler_view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPlanListActivity_ViewBinding(StudyPlanListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view, or if that view is not a RecyclerView.
    target.mMyBooksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMyBooksRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPlanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyBooksRecyclerView = null;
  }
}
