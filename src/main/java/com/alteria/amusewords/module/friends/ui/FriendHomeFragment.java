/*
 * Shows the social tab. The layout is inflated once and kept as the root view, and later
 * onCreateView calls return that same view, so initView, which is empty for now, runs only when
 * the root is first built.
 */
package com.alteria.amusewords.module.friends.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseNavigationFragment;

/**
 * 社交模块
 */
public class FriendHomeFragment extends BaseNavigationFragment {

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static FriendHomeFragment newInstance() {
        return new FriendHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getRootView() == null) {
            View view = inflater.inflate(R.layout.fragment_friend_home, container, false);
            setRootView(view);
            initView(getRootView());
        }
        return getRootView();
    }


    private void initView(View view) {

    }

}
