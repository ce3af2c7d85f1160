/*
 * Changes the phone number through an SMS code. The user types a number, requests a code and
 * confirms, and the screen returns a result only after PhoneVerifyPresenter reports success. The
 * activity also serves as the presenter's View: it supplies the phone, the code and a context, and
 * it toggles the get-code button. That button and a 60-second countdown share state. Disabling the
 * button restarts the timer, the timer's finish re-enables the button, and onDestroy stops both
 * the timer and the presenter.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.module.user.presenter.PhoneVerifyPresenter;
import com.alteria.amusewords.utils.CountDownTimer;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 修改手机号
 */
public class UpdateUserPhoneActivity extends UpdateUserActivity implements PhoneVerifyContract.View {

    @BindView(R.id.input)
    EditText mPhoneEditText;
    @BindView(R.id.auth_code)
    EditText mAuthCodeEditText;
    @BindView(R.id.auth_code_get)
    TextView mAuthCodeGetTextView;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Created in onCreate. setPhoneVerifyPresenter can replace it, and onDestroy releases
     * whichever presenter is held at that point.
     */
    private PhoneVerifyContract.Presenter mPhoneVerifyPresenter;

    public static void openActivityForResult(Activity activity, int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserPhoneActivity.class);
        intent.putExtra(ARG_DEFAULT_TEXT, defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate, so initView, which runs inside it, must
        // not use it; the click handler only reaches it later.
        mPhoneVerifyPresenter = new PhoneVerifyPresenter(this);
        mPhoneVerifyPresenter.start();
        // dataVerify here always returns false, so this listener is the path by which a successful
        // change closes the screen with a result.
        mPhoneVerifyPresenter.setPhoneVerifySuccessListener(new PhoneVerifyPresenter.PhoneVerifySuccessListener() {
            @Override
            public void onVerifySuccessResult() {
                setResultAndFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's SMS handler and stops the countdown, which otherwise outlive
        // the screen.
        mPhoneVerifyPresenter.release();
        countDownTimer.cancel();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Caps the number at 11 characters, the same figure getMaxCount shows in the counter.
        mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxCount())});
        mPhoneEditText.addTextChangedListener(new TextWatcher() {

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
        mAuthCodeGetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first blocks repeated taps and starts the countdown before the SMS
                // request is sent.
                setSendSMSEnable(false);
                mPhoneVerifyPresenter.sendSMS();
            }
        });
    }

    private void setLengthInfo() {
        int contentLength = getContentLength();
        mCountTextView.setText(contentLength + "/" + getMaxCount());
    }

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        // The timer object is built with the activity, before onCreate, so setSendSMSEnable and
        // onDestroy can always reach it. Its callbacks use mAuthCodeGetTextView, which is already
        // bound whenever start can be called.
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows as 59 s.
            mAuthCodeGetTextView.setText("重新获取(" + millisUntilFinished / 1000 + " s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button when the countdown ends, clickable again as well, so a new
            // code can be asked for.
            setSendSMSEnable(true);
        }
    };


    @Override
    protected boolean dataVerify() {
        // Only the number is checked here. The code field is passed on through getAuthCode.
        String text = getContentText();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(this, R.string.user_change_phone_not_data);
            return false;
        }
        // Starts verification yet still returns false, so completion comes only through the
        // success listener set in onCreate.
        mPhoneVerifyPresenter.verify();
        return false;
    }

    @Override
    protected String getContentText() {
        return mPhoneEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        return mPhoneEditText.length();
    }

    @Override
    public void showMessage(CharSequence message) {
        // Toasts with this activity as the context, the same object getContextFromView returns.
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void setPhoneVerifyPresenter(PhoneVerifyContract.Presenter presenter) {
        mPhoneVerifyPresenter = presenter;
    }

    @Override
    public String getPhone() {
        return mPhoneEditText.getText().toString();
    }

    @Override
    public String getAuthCode() {
        return mAuthCodeEditText.getText().toString();
    }

    @Override
    public void setSendSMSEnable(boolean enable) {
        // Clickable and enabled are always set to the same value.
        mAuthCodeGetTextView.setClickable(enable);
        mAuthCodeGetTextView.setEnabled(enable);
        // Cancel before start restarts the countdown from 60 s instead of overlapping; enabling
        // cancels it and puts the get-code prompt back.
        if (!enable) {
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            mAuthCodeGetTextView.setText("点击获取");
        }
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_phone;
    }

    @Override
    protected int getMaxCount() {
        return 11;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_phone_title;
    }

}
