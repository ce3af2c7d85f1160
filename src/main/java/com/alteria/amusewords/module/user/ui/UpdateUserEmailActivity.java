/*
 * Edits the user's email address in a single field that is prefilled from the Intent's default
 * text and returned as typed. initView binds the views, caps the input at getMaxCount characters
 * and keeps the counter in step with every edit. dataVerify first rejects an empty value and then
 * rejects anything RegexUtils.isEmail refuses, showing a different toast for each case.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.RegexUtils;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 修改邮箱
 */
public class UpdateUserEmailActivity extends UpdateUserActivity {

    @BindView(R.id.input)
    EditText mEmailEditText;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * The default text travels in the Intent under ARG_DEFAULT_TEXT and comes back through
     * getDefaultText in initView.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserEmailActivity.class);
        intent.putExtra(ARG_DEFAULT_TEXT, defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The length filter turns getMaxCount into a hard cap, so the counter never reads more
        // than 100/100. Because the filter is set before the default text, an overlong default is
        // also cut.
        mEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxCount())});
        mEmailEditText.addTextChangedListener(new TextWatcher() {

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
        String text = getDefaultText();
        if (!TextUtils.isEmpty(text)) {
            // setText fires the watcher, so the counter shows the length of the default from the
            // start.
            mEmailEditText.setText(text);
        }
    }

    private void setLengthInfo() {
        int contentLength = getContentLength();
        mCountTextView.setText(contentLength + "/" + getMaxCount());
    }

    @Override
    protected boolean dataVerify() {
        // The empty check runs first, so a blank field gets its own message rather than the format
        // error.
        String text = getContentText();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(this, R.string.user_change_email_not_data);
            return false;
        }
        if (!RegexUtils.isEmail(text)) {
            ToastUtil.showToast(this, R.string.user_change_email_format_error);
            return false;
        }
        return true;
    }

    @Override
    protected String getContentText() {
        return mEmailEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        return mEmailEditText.length();
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_email;
    }

    @Override
    protected int getMaxCount() {
        return 100;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_email_title;
    }

}
