/*
 * Looks up every annotated view of SignUpFragment in its layout and assigns it to the matching
 * field, then nulls them all on unbind. ButterKnife.bind(this, view) in the fragment's initView
 * constructs it. The listeners set up right after binding therefore rely on these fields already
 * being filled. Each lookup demands that the id exist with the declared type. A layout missing one
 * of these ids therefore fails at bind time, not later through a null field.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;

    @UiThread
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        // The fields are package-private in SignUpFragment, so this class in the same package can
        // assign them directly.
        target.mTypeGroup = Utils.findRequiredViewAsType(source, R.id.register_type_group, "field 'mTypeGroup'", RadioGroup.class);
        target.mTypeUserName = Utils.findRequiredViewAsType(source, R.id.register_type_name, "field 'mTypeUserName'", RadioButton.class);
        target.mTypePhone = Utils.findRequiredViewAsType(source, R.id.register_type_phone, "field 'mTypePhone'", RadioButton.class);
        target.mTypeEmail = Utils.findRequiredViewAsType(source, R.id.register_type_email, "field 'mTypeEmail'", RadioButton.class);
        target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.register_edname_layout, "field 'mAccountLayout'", TextInputLayout.class);
        target.mAccountEditText = Utils.findRequiredViewAsType(source, R.id.register_edname, "field 'mAccountEditText'", EditText.class);
        // The auth code row is looked up only as a ViewGroup; the fragment only toggles its
        // visibility.
        target.mAuthCodeContainer = Utils.findRequiredViewAsType(source, R.id.register_auth_code_layout, "field 'mAuthCodeContainer'", ViewGroup.class);
        target.mAuthCodeEditText = Utils.findRequiredViewAsType(source, R.id.register_auth_code, "field 'mAuthCodeEditText'", EditText.class);
        // The get-code control is a plain TextView; the fragment changes its text, enabled state
        // and clickability.
        target.mGetAuthCodeView = Utils.findRequiredViewAsType(source, R.id.register_auth_code_get, "field 'mGetAuthCodeView'", TextView.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_edpwd, "field 'mPasswordEditText'", EditText.class);
        target.mPasswordAgainEditText = Utils.findRequiredViewAsType(source, R.id.register_edpwd_again, "field 'mPasswordAgainEditText'", EditText.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.register_fab, "field 'fab'", FloatingActionButton.class);
        target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterButton'", Button.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cv'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpFragment target = this.target;
        // A second unbind throws instead of repeating silently. Clearing target first marks the
        // binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any fragment code that reads these fields, including listeners
        // or the countdown, sees null.
        target.mTypeGroup = null;
        target.mTypeUserName = null;
        target.mTypePhone = null;
        target.mTypeEmail = null;
        target.mAccountLayout = null;
        target.mAccountEditText = null;
        target.mAuthCodeContainer = null;
        target.mAuthCodeEditText = null;
        target.mGetAuthCodeView = null;
        target.mPasswordEditText = null;
        target.mPasswordAgainEditText = null;
        target.fab = null;
        target.mRegisterButton = null;
        target.cv = null;
    }
}
