/*
 * Binds the signature field and counter of UpdateUserSignatureActivity by id and clears them on
 * unbind. The constructor looks each view up and casts it, and unbind may run only once per
 * binding.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateUserSignatureActivity_ViewBinding implements Unbinder {
    private UpdateUserSignatureActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public UpdateUserSignatureActivity_ViewBinding(UpdateUserSignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateUserSignatureActivity_ViewBinding(UpdateUserSignatureActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view is not of the expected type.
        target.mSignatureEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mSignatureEditText'", EditText.class);
        target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateUserSignatureActivity target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignatureEditText = null;
        target.mCountTextView = null;
    }
}
