/*
 * Lets the user edit a signature capped at 50 characters. initView limits the input, attaches a
 * watcher that refreshes the used/limit counter, and then loads the default text so the watcher
 * updates the counter for it. The overridden hooks give the layout, title, limit, the text, its
 * length and a non-empty check.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.ToastUtil;

public class UpdateUserSignatureActivity extends UpdateUserActivity {

    @BindView(R.id.input)
    EditText mSignatureEditText;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Passes the current signature under ARG_DEFAULT_TEXT so initView can prefill the field.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String defaultText){
        Intent intent = new Intent(activity, UpdateUserSignatureActivity.class);
        intent.putExtra(ARG_DEFAULT_TEXT, defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The length filter also applies to text set in code, so a default longer than 50
        // characters is cut to 50.
        InputFilter[] filters = {new InputFilter.LengthFilter(getMaxCount())};
        mSignatureEditText.setFilters(filters);

        // Registered before setText below so loading the default already updates the counter; with
        // a null default the counter is not set here.
        mSignatureEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLengthInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String defaultText = getDefaultText();
        if(defaultText != null){
            mSignatureEditText.setText(defaultText);
        }
    }

    private void setLengthInfo() {
        int currentLength = getContentLength();
        mCountTextView.setText(currentLength + "/" + getMaxCount());
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_signature;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_signature_title;
    }

    @Override
    protected int getMaxCount() {
        return 50;
    }

    @Override
    protected String getContentText() {
        return mSignatureEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        // Counts the characters of the current text, which the filter keeps at or below
        // getMaxCount.
        return mSignatureEditText.length();
    }

    @Override
    protected boolean dataVerify() {
        // Rejects only an empty string; text made of spaces passes.
        if (TextUtils.isEmpty(getContentText())) {
            ToastUtil.showToast(this, R.string.user_change_signature_not_data);
            return false;
        }
        return true;
    }
}
