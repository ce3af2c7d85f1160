/*
 * Lets the user edit a school and a major in two fields that are carried as one string joined by
 * SPLIT_TAG. initView binds the views, attaches a shared length counter to both fields, then
 * splits the default text from the starting Intent into the fields. getContentText joins the
 * fields again and getContentLength adds their lengths; both are overrides of UpdateUserActivity
 * hooks. dataVerify allows the edit only when the major is non-empty.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 修改教育信息
 */
public class UpdateUserEducationActivity extends UpdateUserActivity {

    @BindView(R.id.input_1)
    EditText mSchoolEditText;
    @BindView(R.id.input_2)
    EditText mMajorEditText;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Separator used both when splitting the incoming default text and when joining the returned
     * content. It has no special meaning in a regex, so String.split matches it literally.
     */
    private static final String SPLIT_TAG = "·";


    /**
     * @param requestCode request代码
     * @param defaultText 默认填写的文字，没有则传""或null
     */
    public static void openActivityForResult(Activity activity, int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserEducationActivity.class);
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
        // Both watchers call setLengthInfo on every change, so the counter always shows the
        // combined length of the two fields.
        mSchoolEditText.addTextChangedListener(new TextWatcher() {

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
        mMajorEditText.addTextChangedListener(new TextWatcher() {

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
        // Fields are filled by position. "A·B" fills both. "·B" gives an empty school and B. "A·"
        // fills only the school, because split drops trailing empty strings. Text without the tag
        // goes entirely into the school. Each setText fires the watchers, so the counter reflects
        // the defaults.
        if (!TextUtils.isEmpty(text)) {
            String[] texts = text.split(SPLIT_TAG);
            int length = texts.length;
            if (length >= 1) {
                mSchoolEditText.setText(texts[0]);
            }
            if (length >= 2) {
                mMajorEditText.setText(texts[1]);
            }
        }
    }

    private void setLengthInfo() {
        int contentLength = getContentLength();
        // For example, a 7-character school and a 5-character major show 12/100.
        mCountTextView.setText(contentLength + "/" + getMaxCount());
    }

    @Override
    protected boolean dataVerify() {
        // Only the major is required, so an empty school passes and is returned as a leading tag.
        String major = mMajorEditText.getText().toString();
        if (TextUtils.isEmpty(major)) {
            ToastUtil.showToast(this, R.string.user_change_education_not_data);
            return false;
        }
        return true;
    }

    @Override
    protected String getContentText() {
        // The tag is always written, so school A and major B give "A·B", empty fields give "·",
        // and initView can split either result back.
        String text = "";
        String school = mSchoolEditText.getText().toString();
        String major = mMajorEditText.getText().toString();
        text += school;
        text += SPLIT_TAG;
        text += major;
        return text;
    }

    @Override
    protected int getContentLength() {
        // Counts the characters of both fields but not the tag, so content "A·B" reports 2 even
        // though the string is 3 characters long.
        int length = 0;
        length += mSchoolEditText.length();
        length += mMajorEditText.length();
        return length;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_education;
    }

    @Override
    protected int getMaxCount() {
        return 100;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_education_title;
    }

}
