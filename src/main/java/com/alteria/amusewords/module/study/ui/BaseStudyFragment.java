/*
 * Base for the single-word study fragments: subclasses supply a layout id and wire their views in
 * initView, while this class inflates and caches the root view, shows messages as toasts and holds
 * the shared presenter. The owner must call setPresenter before the view is created, because
 * onViewCreated passes this fragment to the presenter through wordViewCreated.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.study.bean.QuestionWord;
import com.alteria.amusewords.module.study.contract.StudyWordContract;
import com.alteria.amusewords.utils.ToastUtil;

import java.lang.reflect.Field;

public abstract class BaseStudyFragment<WordType extends QuestionWord> extends BaseFragment implements StudyWordContract.WordView<WordType> {
    protected StudyWordContract.Presenter mStudyWordPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is inflated and initView runs only on the first call; later calls return
        // the cached view without running initView again.
        if (getRootView() == null) {
            setRootView(inflater.inflate(getLayoutResource(), container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mStudyWordPresenter is null until setPresenter is called. A fragment the activity
        // restores after turning has none and shows no word; the new session replaces it.
        if (mStudyWordPresenter != null) {
            mStudyWordPresenter.wordViewCreated(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear the fragment's private child manager reference via reflection
        try {
            // The field cleared is mChildFragmentManager on the support Fragment class, which the
            // fragment makes again when it needs one; the fragment's own manager stays, so a
            // fragment kept on the back stack still has it when its view comes back. If no such
            // field exists, the lookup fails and destroying the view throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    protected abstract int getLayoutResource();

    protected abstract void initView(View rootView);


    @Override
    public Context getContextFromView() {
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }


    @Override
    public void setPresenter(StudyWordContract.Presenter presenter) {
        // A null presenter is rejected here with a NullPointerException rather than failing later
        // in onViewCreated.
        mStudyWordPresenter = Preconditions.checkNotNull(presenter);
    }


}
