/*
 * Binds the four views of UpdateUserProfessionActivity to its fields by id and clears them again
 * on unbind. The constructor looks each view up and casts it, and unbind may run only once per
 * binding.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateUserProfessionActivity_ViewBinding implements Unbinder {
    private UpdateUserProfessionActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public UpdateUserProfessionActivity_ViewBinding(UpdateUserProfessionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateUserProfessionActivity_ViewBinding(UpdateUserProfessionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mIndustrySpinner = Utils.findRequiredViewAsType(source, R.id.industry, "field 'mIndustrySpinner'", Spinner.class);
        target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.input_1, "field 'mCompanyEditText'", EditText.class);
        target.mPositionEditText = Utils.findRequiredViewAsType(source, R.id.input_2, "field 'mPositionEditText'", EditText.class);
        target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Nulling target before the fields makes a second unbind throw IllegalStateException
        // instead of running again.
        UpdateUserProfessionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndustrySpinner = null;
        target.mCompanyEditText = null;
        target.mPositionEditText = null;
        target.mCountTextView = null;
    }
}
