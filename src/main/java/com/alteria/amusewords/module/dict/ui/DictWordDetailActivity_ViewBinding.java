/*
 * Finds DictWordDetailActivity's fragment container FrameLayout by id, either in a given source
 * view or in the window's decor view, and sets the field back to null on unbind.
 */
package com.alteria.amusewords.module.dict.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class DictWordDetailActivity_ViewBinding implements Unbinder {
  private DictWordDetailActivity target;

  @UiThread
  public DictWordDetailActivity_ViewBinding(DictWordDetailActivity target) {
    // Searches the whole window, so the content view must be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictWordDetailActivity_ViewBinding(DictWordDetailActivity target, View source) {
    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictWordDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
  }
}
