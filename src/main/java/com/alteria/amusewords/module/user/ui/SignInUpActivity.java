/*
 * Hosts the sign-in and sign-up screens in one container and swaps between them with slide
 * animations. Each fragment is created lazily the first time it is shown and given this activity
 * as its switch listener. It is also paired with a presenter built from this activity and the
 * fragment. It is then kept in a field, so later switches reuse the same instance and presenter.
 * Fragments request a switch through onFragmentChange with one of the two tags. The view and close
 * interfaces this activity implements provide toasts, closing, and moving on to the main
 * navigation screen.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.callback.UICloseable;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.user.callback.OnFragmentChangeListener;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.presenter.SignInPresenter;
import com.alteria.amusewords.module.user.presenter.SignUpPresenter;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 登陆注册activity
 */

public class SignInUpActivity extends BaseActivity implements SignInUpContract.ISignInUpView, OnFragmentChangeListener, UICloseable {

    private Context mContext;
    private SignInFragment mSignInFragment;
    private SignUpFragment mSignUpFragment;

    /**
     * These are the only tags onFragmentChange reacts to.
     */
    public static final int FRAGMENT_TAG_SIGN_IN = 1;
    public static final int FRAGMENT_TAG_SIGN_UP = 2;


    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SignInUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_up);

        ButterKnife.bind(this);
        mContext = this;

        // The sign-in screen is always the first one shown.
        showSignInFragmentWithAnim();
    }

    @Override
    public void onFragmentChange(int fragmentTag) {
        // Any other tag matches neither branch and leaves the current screen in place.
        if (fragmentTag == FRAGMENT_TAG_SIGN_IN) {
            showSignInFragmentWithAnim();
        } else if (fragmentTag == FRAGMENT_TAG_SIGN_UP) {
            showSignUpFragmentWithAnim();
        }
    }

    @Override
    public void uiClose() {
        finish();
    }

    public void showSignInFragmentWithAnim() {
        // The fragment is built only once, so later calls reuse the same fragment, its cached root
        // view and its presenter.
        if (mSignInFragment == null) {
            mSignInFragment = SignInFragment.newInstance();
            mSignInFragment.setOnFragmentChangeListener(this);
            mSignInFragment.setPresenter(new SignInPresenter(this, mSignInFragment));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Sign-in enters from the left and sign-up from the right, so switching back and forth
        // reads as sliding between two pages.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        // replace removes whatever fragment currently fills the container, so only one of the two
        // is attached at a time.
        transaction.replace(R.id.container, mSignInFragment);
        transaction.commit();
    }

    public void showSignUpFragmentWithAnim() {
        if (mSignUpFragment == null) {
            mSignUpFragment = SignUpFragment.newInstance();
            mSignUpFragment.setOnFragmentChangeListener(this);
            // The fragment is passed twice; it implements both ISignUpView and
            // PhoneVerifyContract.View.
            mSignUpFragment.setPresenter(new SignUpPresenter(this, mSignUpFragment, mSignUpFragment));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.container, mSignUpFragment);
        transaction.commit();
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void openMainView() {
        // Finishing first removes this screen from the back stack, so going back from the
        // navigation screen does not return to sign-in.
        finish();
        NavigationActivity.openActivity(getContextFromView());
    }

    @Override
    public Context getContextFromView() {
        return this;
    }
}
