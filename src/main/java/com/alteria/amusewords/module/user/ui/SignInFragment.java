/*
 * Shows the sign-in form and passes user actions on. The login button asks the injected presenter
 * to attempt sign-in, and the typed credentials can be read back through getLoginAccount. The
 * floating button asks the hosting listener to switch to the sign-up screen. The root view is
 * inflated once and cached in the base class, so view binding and click listeners are set up only
 * on the first onCreateView. A presenter must be set through setPresenter before the login button
 * is pressed.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.user.callback.OnFragmentChangeListener;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.utils.ToastUtil;

public class SignInFragment extends BaseFragment implements SignInUpContract.ISignInView, View.OnClickListener {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.login_edname)
    EditText account;
    @BindView(R.id.login_edpwd)
    EditText password;
    @BindView(R.id.login_btn)
    Button confirm;

    private SignInUpContract.ISignInPresenter signInPresenter;
    private OnFragmentChangeListener onFragmentChangeListener;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null root means the view was built on an earlier pass, for example when the
        // activity swaps this fragment back into its container. Reusing it avoids inflating and
        // binding a second time.
        if(getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_sign_in, container, false));
            initView(getRootView());
        }

        return getRootView();
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener onFragmentChangeListener) {
        this.onFragmentChangeListener = onFragmentChangeListener;
    }

    private void initView(View view) {

        ButterKnife.bind(this, view);

        fab.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // The listener is optional; without one, tapping the floating button does nothing.
                if (onFragmentChangeListener != null) {
                    onFragmentChangeListener.onFragmentChange(SignInUpActivity.FRAGMENT_TAG_SIGN_UP);
                }
                break;
            case R.id.login_btn:
                // No credentials are passed here; the view exposes them through getLoginAccount.
                signInPresenter.trySignIn();
                break;
        }
    }

    @Override
    public Context getContextFromView() {
        // mContext comes from BaseFragment, not from this class.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void setPresenter(SignInUpContract.ISignInPresenter presenter) {
        signInPresenter = presenter;
    }

    @Override
    public LoginAccount getLoginAccount() {
        // The text is taken as typed and not trimmed, so leading or trailing spaces reach the
        // LoginAccount unchanged.
        String account = this.account.getEditableText().toString();
        String password = this.password.getEditableText().toString();
        return new LoginAccount(account, password);
    }

    @Override
    public void setLoginAccount(LoginAccount account) {

    }
}
