/*
 * Edits the user's nickname in one field that is prefilled from the Intent's default text and
 * returned as typed. initView binds the views, limits input to getMaxCount characters and updates
 * the counter on every edit. dataVerify accepts any non-empty text.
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
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 修改昵称
 */
public class UpdateUserNickActivity extends UpdateUserActivity {

    @BindView(R.id.input)
    EditText mNicknameEditText;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * The default text goes into the Intent under ARG_DEFAULT_TEXT and is read back through
     * getDefaultText in initView.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserNickActivity.class);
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
        // Twenty characters is a hard cap: typing and the default text set below are both cut at
        // 20, so the counter tops out at 20/20.
        mNicknameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxCount())});
        mNicknameEditText.addTextChangedListener(new TextWatcher() {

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
            // setText triggers the watcher, so the counter starts at the default's length.
            mNicknameEditText.setText(text);
        }
    }

    private void setLengthInfo() {
        int contentLength = getContentLength();
        mCountTextView.setText(contentLength + "/" + getMaxCount());
    }

    @Override
    protected boolean dataVerify() {
        // TextUtils.isEmpty checks only the length, so a nickname made of spaces still passes.
        String text = getContentText();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(this, R.string.user_change_nickname_not_data);
            return false;
        }
        return true;
    }

    @Override
    protected String getContentText() {
        return mNicknameEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        return mNicknameEditText.length();
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_nick;
    }

    @Override
    protected int getMaxCount() {
        return 20;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_nickname_title;
    }

}
