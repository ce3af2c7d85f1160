/*
 * Binds five TextView fields of AboutActivity to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 */
package com.alteria.amusewords.module.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in the error.
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppName'", TextView.class);
    target.mAppVersionName = Utils.findRequiredViewAsType(source, R.id.app_version_name, "field 'mAppVersionName'", TextView.class);
    target.mCheckUpdate = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'mCheckUpdate'", TextView.class);
    target.mWebSite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebSite'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Nulling target before the fields makes a second unbind() throw instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppName = null;
    target.mAppVersionName = null;
    target.mCheckUpdate = null;
    target.mWebSite = null;
    target.mInfo = null;
  }
}
