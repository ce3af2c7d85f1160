/*
 * Finds DictSearchActivity's SearchView and result RecyclerView by id, either in a given source
 * view or in the window's decor view, and sets them back to null on unbind. Each lookup throws if
 * the view is missing or has another type.
 */
package com.alteria.amusewords.module.dict.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class DictSearchActivity_ViewBinding implements Unbinder {
  private DictSearchActivity target;

  @UiThread
  public DictSearchActivity_ViewBinding(DictSearchActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictSearchActivity_ViewBinding(DictSearchActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictSearchActivity target = this.target;
    // unbind is one-shot: the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mSearchResultRecyclerView = null;
  }
}
