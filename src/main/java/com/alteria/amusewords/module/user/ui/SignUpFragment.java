/*
 * Shows the registration form, where a radio group picks whether the account is a user name, phone
 * number or email. Every edit to the account, password and repeated password fields goes to the
 * sign-up presenter for checking. The show...Error methods let it mark individual fields. The
 * register button asks it to try the whole sign-up, with the values available through
 * getRegisterAccount. Choosing phone reveals the auth code row. Tapping its get-code view locks
 * that view, starts a countdown and asks the phone verification presenter to send an SMS. Both
 * presenters must be set before onViewCreated, which starts the sign-up presenter, and before any
 * typing.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.user.callback.OnFragmentChangeListener;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.enumerate.RegisterType;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.utils.CountDownTimer;
import com.alteria.amusewords.utils.ToastUtil;

public class SignUpFragment extends BaseFragment implements SignInUpContract.ISignUpView, View.OnClickListener, PhoneVerifyContract.View {

    /**
     * The listener is optional; when it is null, the floating button does nothing.
     */
    private OnFragmentChangeListener onFragmentChangeListener;

    @BindView(R.id.register_type_group)
    RadioGroup mTypeGroup;

    @BindView(R.id.register_type_name)
    RadioButton mTypeUserName;
    @BindView(R.id.register_type_phone)
    RadioButton mTypePhone;
    @BindView(R.id.register_type_email)
    RadioButton mTypeEmail;

    @BindView(R.id.register_edname_layout)
    TextInputLayout mAccountLayout;
    @BindView(R.id.register_edname)
    EditText mAccountEditText;

    @BindView(R.id.register_auth_code_layout)
    ViewGroup mAuthCodeContainer;
    @BindView(R.id.register_auth_code)
    EditText mAuthCodeEditText;
    @BindView(R.id.register_auth_code_get)
    TextView mGetAuthCodeView;

    @BindView(R.id.register_edpwd)
    EditText mPasswordEditText;
    @BindView(R.id.register_edpwd_again)
    EditText mPasswordAgainEditText;

    @BindView(R.id.register_fab)
    FloatingActionButton fab;

    @BindView(R.id.register_btn)
    Button mRegisterButton;
    @BindView(R.id.cardview)
    CardView cv;

    private SignInUpContract.ISignUpPresenter signUpPresenter;
    private PhoneVerifyContract.Presenter phoneVerifyPresenter;

    /**
     * An empty argument bundle is attached; nothing in this class reads from it.
     */
    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();

        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener onFragmentChangeListener) {
        this.onFragmentChangeListener = onFragmentChangeListener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is built and bound only once. Later calls, such as when the activity swaps
        // this fragment back in, return the cached view.
        if(getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_sign_up, container, false));
            initView(getRootView());
        }

        return getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs on every view creation pass, including passes where the cached root is
        // reused.
        this.signUpPresenter.start();
    }

    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division; for example, 45999 ms shows as 45 s.
            mGetAuthCodeView.setText("重新获取(" + millisUntilFinished / 1000 + " s)");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the auth code view is enabled and clickable again and its
            // label restored.
            setSendSMSEnable(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the phone verification presenter only when the fragment itself is destroyed,
        // not when its view is torn down.
        phoneVerifyPresenter.release();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        fab.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);

        mTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Switching type first hides the auth code row, then shows it again only for the
                // phone option. It also swaps the account hint.
                if (mAuthCodeContainer.getVisibility() == View.VISIBLE) {
                    mAuthCodeContainer.setVisibility(View.GONE);
                }

                switch (id) {
                    case R.id.register_type_name:
                        mAccountLayout.setHint(getString(R.string.register_hint_account_name));
                        break;
                    case R.id.register_type_phone:
                        mAccountLayout.setHint(getString(R.string.register_hint_account_phone));
                        mAuthCodeContainer.setVisibility(View.VISIBLE);
                        break;
                    case R.id.register_type_email:
                        mAccountLayout.setHint(getString(R.string.register_hint_account_email));
                        break;
                }
                // Clearing the account text fires the account watcher, so the presenter rechecks
                // the now empty value against the newly chosen type.
                cleanInfo();
            }
        });

        mGetAuthCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is locked and the countdown started before the request is made, so
                // repeated taps cannot trigger a second send while the countdown runs.
                setSendSMSEnable(false);
                phoneVerifyPresenter.sendSMS();
            }
        });

        mAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke is checked against the type currently checked in the group. The
                // raw, untrimmed text is used here, while getAccount trims.
                signUpPresenter.checkAccount(getRegisterTypeEnum(), charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                signUpPresenter.checkPassword(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPasswordAgainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Both fields are read fresh and compared. Only edits to the repeat field trigger
                // this; changing the first password does not recheck the pair.
                signUpPresenter.checkPasswordAgain(getPassword(), getPasswordAgain());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void cleanInfo() {
        mAccountEditText.setText("");
    }

    private RegisterType getRegisterTypeEnum() {
        // With nothing checked, the group returns -1, which falls to UserName, the same as the
        // name option.
        switch (mTypeGroup.getCheckedRadioButtonId()) {
            case R.id.register_type_name:
                return RegisterType.UserName;
            case R.id.register_type_phone:
                return RegisterType.Phone;
            case R.id.register_type_email:
                return RegisterType.Email;
            default:
                return RegisterType.UserName;
        }
    }

    /**
     * Maps the checked option to the numeric type stored in RegisterAccount. An unchecked group
     * gets the same code as the user name option.
     */
    private int getRegisterType() {
        int type;
        switch (mTypeGroup.getCheckedRadioButtonId()) {
            case R.id.register_type_name:
                type = 1101;
                break;
            case R.id.register_type_phone:
                type = 1102;
                break;
            case R.id.register_type_email:
                type = 1103;
                break;
            default:
                type = 1101;
        }
        return type;
    }

    private String getAccount() {
        // Trimmed, so both the registered account and the phone used for SMS drop surrounding
        // spaces; the passwords are not trimmed.
        return mAccountEditText.getText().toString().trim();
    }

    private String getPassword() {
        return mPasswordEditText.getText().toString();
    }

    private String getPasswordAgain() {
        return mPasswordAgainEditText.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                // The presenter reads the form through getRegisterAccount.
                signUpPresenter.trySignUp();
                break;
            case R.id.register_fab:
                if (onFragmentChangeListener != null) {
                    onFragmentChangeListener.onFragmentChange(SignInUpActivity.FRAGMENT_TAG_SIGN_IN);
                }
                break;
        }
    }

    @Override
    public Context getContextFromView() {
        // mContext is inherited from BaseFragment.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        // Unlike the sign-in fragment, this uses getContext() rather than mContext.
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void setPresenter(SignInUpContract.ISignUpPresenter presenter) {
        this.signUpPresenter = presenter;
    }

    @Override
    public RegisterAccount getRegisterAccount() {
        // Takes a snapshot of the form at call time. For example, with the phone option checked,
        // type is 1102.
        String account = getAccount();
        String password = getPassword();
        String confirmPassword = getPasswordAgain();
        int type = getRegisterType();

        RegisterAccount registerAccount = new RegisterAccount();
        registerAccount.setAccount(account);
        registerAccount.setPassword(password);
        registerAccount.setConfirmPassword(confirmPassword);
        registerAccount.setType(type);

        return registerAccount;
    }

    @Override
    public void showAccountError(String error) {
        // setError shows the message on the field itself; passing null clears it.
        mAccountEditText.setError(error);
    }

    @Override
    public void showPasswordError(String error) {
        mPasswordEditText.setError(error);
    }

    @Override
    public void showPasswordAgainError(String error) {
        mPasswordAgainEditText.setError(error);
    }

    @Override
    public void setPhoneVerifyPresenter(PhoneVerifyContract.Presenter presenter) {
        this.phoneVerifyPresenter = presenter;
    }

    @Override
    public String getPhone() {
        // Returns whatever is in the account field, trimmed, whichever type is selected.
        return getAccount();
    }

    @Override
    public String getAuthCode() {
        return mAuthCodeEditText.getText().toString();
    }

    @Override
    public void setSendSMSEnable(boolean enable) {
        // Clickable and enabled both follow the flag.
        mGetAuthCodeView.setClickable(enable);
        mGetAuthCodeView.setEnabled(enable);

        // Disabling cancels any running countdown and starts it again from the beginning. Enabling
        // stops it and puts the get-code label back.
        if (!enable) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        } else {
            mCountDownTimer.cancel();
            mGetAuthCodeView.setText("点击获取");
        }
    }
}
