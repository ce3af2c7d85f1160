/*
 * Links SignInFragment's annotated view fields to the matching views in its inflated layout, and
 * clears them again on unbind. ButterKnife.bind(this, view) in the fragment's initView creates it.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SignInFragment_ViewBinding implements Unbinder {
    private SignInFragment target;

    @UiThread
    public SignInFragment_ViewBinding(SignInFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given type and throws otherwise. The
        // quoted field name only appears in that error message.
        target.account = Utils.findRequiredViewAsType(source, R.id.login_edname, "field 'account'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.login_edpwd, "field 'password'", EditText.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'confirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFragment target = this.target;
        // A second unbind is rejected; clearing target first marks this binding as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.account = null;
        target.password = null;
        target.fab = null;
        target.confirm = null;
    }
}
