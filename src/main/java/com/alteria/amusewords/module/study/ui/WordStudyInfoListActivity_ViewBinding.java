package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

/**
 * Binds the word list activity's tabs and view pager by id; the layout must contain both.
 */
public class WordStudyInfoListActivity_ViewBinding implements Unbinder {
  private WordStudyInfoListActivity target;

  @UiThread
  public WordStudyInfoListActivity_ViewBinding(WordStudyInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordStudyInfoListActivity_ViewBinding(WordStudyInfoListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordStudyInfoListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
