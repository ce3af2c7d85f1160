/*
 * A common base for fragments: it keeps the context it is attached to in mContext and caches the
 * root view, so a fragment inflates its layout once and hands the same view back later.
 */
package com.alteria.amusewords.module.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

    protected Context mContext;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public View getRootView() {
        // a cached root still hangs in the container it was shown in before
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }
}
